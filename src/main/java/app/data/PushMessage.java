/*
 * Wraps one pushed message: its display type, id, optional delay bound and a NotificationBody that
 * holds what is shown.
 */
package app.data;

/**
 * 友盟推送的消息对象
 */
public class PushMessage {
	String display_type;	// notification或者message，前者为通知，后者为自定义消息
	String msg_id;
	/**
	 * An Integer rather than an int, so null can stand for unset, apart from an explicit 0.
	 */
	Integer random_min; // 随机分钟上限
	NotificationBody body;
	
	public PushMessage(){
		
	}
	
	/**
	 * Stores the given body reference as is, so later changes to that NotificationBody show
	 * through getBody.
	 */
	public PushMessage(String display_type, String msg_id, Integer random_min, NotificationBody body) {
		super();
		this.display_type = display_type;
		this.msg_id = msg_id;
		this.random_min = random_min;
		this.body = body;
	}
	public NotificationBody getBody() {
		return body;
	}
	public String getDisplay_type() {
		return display_type;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public Integer getRandom_min() {
		return random_min;
	}
	public void setBody(NotificationBody body) {
		this.body = body;
	}
	public void setDisplay_type(String display_type) {
		this.display_type = display_type;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public void setRandom_min(Integer random_min) {
		this.random_min = random_min;
	}
	
	
}
