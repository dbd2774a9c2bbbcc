/*
 * Plain data holder for a typed callback that names a callback and carries user, session and
 * channel values.
 */
package model;

public class CallbackRequest {

	public String type;
	public CallbackInfo callBack;


	/**
	 * Non-static inner class, so creating one in code needs an enclosing CallbackRequest instance.
	 */
	public class CallbackInfo {
		public String callBackName;
		public CallbackParams callBackParms;
	}

	public class CallbackParams {
		public String userId;
		public String sesId;
		public String channel;
	}
}
