/*
 * Login result made of a success flag and a LoginUser; success defaults to false and data to null,
 * so getData() returns null for a response that was never filled.
 */
package app.family.model;

public class LoginResponse {
    private boolean success;
    private LoginUser data;

    public LoginUser getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(LoginUser data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it needs no LoginResponse instance; storeId and userId are ints and
     * read as 0 when never set, while token, tokenKey, username and mobilephone read as null.
     */
    public static class LoginUser {

        private int storeId;
        private String tokenKey;
        private int userId;
        private String username;
        private String mobilephone;
        /**
         * token and tokenKey are separate fields; this class stores each as given and ties neither
         * to the other.
         */
        private String token;

        public String getMobilephone() {
            return mobilephone;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getToken() {
            return token;
        }

        public String getTokenKey() {
            return tokenKey;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTokenKey(String tokenKey) {
            this.tokenKey = tokenKey;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


}
