/*
 * Stand-in for the Taobao ACCS push channel, written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: nothing connects.
 */
package com.taobao.accs;

public class AccsClientConfig {
    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
