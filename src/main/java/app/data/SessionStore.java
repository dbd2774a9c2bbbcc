/*
 * Reads the session id and login name from UserSession and turns null into an empty string.
 */
package app.data;

import android.content.Context;

import app.util2.UserSession;

public class SessionStore {

	/**
	 * Calls UserSession.getSession on every use; a null ses_id comes back as "", so callers can
	 * append it without a null check.
	 */
	public static String getSharePSesId(Context context) {
		String sesId = UserSession.getSession(context).ses_id;
		if(sesId == null) sesId = "";
		return sesId;
	}
	
	public static String getSharePLoginName(Context context) {
		String loginName = UserSession.getSession(context).login_name;
		if(loginName == null) loginName = "";
		return loginName;
	}
	/** 会话id */
	public String ses_id;
	/** 登录名 */
	public String login_name;
	
}
