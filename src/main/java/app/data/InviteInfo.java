/*
 * Holds an invite code and two counts, all stored as Strings.
 */
package app.data;

import app.model.ResponseBase;

public class InviteInfo extends ResponseBase {
    public String invite_code;
    public String totalInvite;
    public String num;

}
