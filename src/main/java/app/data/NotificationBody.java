/*
 * Describes the visible part of a pushed notification and is held by PushMessage as its body. It
 * can be built empty and filled through setters, or filled in one step through the full
 * constructor; every accessor stores or returns its value unchanged.
 */
package app.data;

/**
 * 消息体
 */
public class NotificationBody {
	String after_open;	// 点击消息栏后，需要做的动作，可能的值为：‘go_activity’   ‘go_url’   ‘go_custom
	String ticker;	// 类似短信，在状态栏上出现的一行小字。
	String img;	// 大图，可能有的推送平台不支持，没有就会不显示   当推送消息有图片的时候展示
	String activity;	// 当after_open=go_activity的时候启动需要的activity
	String builder_id;	// 自定义notification的布局ID
	String text;	// 显示的内容
	String title;	// 通知的标题
	String notice_id;
	
	/**
	 * Leaves every field null, so the setters must fill whatever a reader later needs.
	 */
	public NotificationBody() {
		
	}
	

	/**
	 * All eight parameters are Strings in field order, so swapping two arguments still compiles
	 * and silently stores values in the wrong fields.
	 */
	public NotificationBody(String after_open, String ticker, String img, String activity, String builder_id,
			String text, String title, String notice_id) {
		super();
		this.after_open = after_open;
		this.ticker = ticker;
		this.img = img;
		this.activity = activity;
		this.builder_id = builder_id;
		this.text = text;
		this.title = title;
		this.notice_id = notice_id;
	}


	public String getActivity() {
		return activity;
	}
	public String getAfter_open() {
		return after_open;
	}
	public String getBuilder_id() {
		return builder_id;
	}
	public String getImg() {
		return img;
	}
	public String getNotice_id() {
		return notice_id;
	}
	public String getText() {
		return text;
	}
	public String getTicker() {
		return ticker;
	}
	public String getTitle() {
		return title;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public void setAfter_open(String after_open) {
		this.after_open = after_open;
	}
	public void setBuilder_id(String builder_id) {
		this.builder_id = builder_id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTicker(String ticker) {
		this.ticker = ticker;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	

}
