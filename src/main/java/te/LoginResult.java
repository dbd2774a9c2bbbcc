/*
 * Adds a LoginData payload with five public String fields to ResponseBase.
 */
package te;

import app.model.ResponseBase;

public class LoginResult extends ResponseBase {

    public LoginData data;

    /**
     * Inner, not static: creating one needs an enclosing LoginResult.
     */
    public class LoginData{
        public String token;
        public String expireTime;
        public String isAgreeAuthorize;
        public String content;
        public String isNewUser;
    }
}
