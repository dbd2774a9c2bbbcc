/*
 * Holds one public isSuccess flag, which is false until set.
 */
package app.family.model;

public class SimpleResult {
    public boolean isSuccess;
}
