/*
 * Stand-in for the Easemob chat SDK, written for this app from the app's own calls; not the vendor's
 * code. No chat server is reached: accounts, sign-in and messages are kept in memory in this process.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
