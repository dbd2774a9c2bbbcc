/*
 * Carries one key string alongside the fields inherited from ResponseBase.
 */
package app.data;

import app.model.ResponseBase;

public class KeyConfig extends ResponseBase {

    public String keyStr;

}
