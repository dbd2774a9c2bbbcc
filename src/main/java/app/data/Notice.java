/*
 * One notification entry whose package-private fields are read and written through plain getters
 * and setters, with no checks or conversion.
 */
package app.data;

/**
 * 通知实体类
 */
public class Notice {
	String notice_id;
	String notice_type;
	String content;
	/**
	 * Held as a String, so readers must compare it with "1" as text; null or any other value
	 * counts as unread.
	 */
	String read_flag;// “1”为已读，其他代表未读
	String create_time;

	
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getNotice_id() {
		return notice_id;
	}
	public String getNotice_type() {
		return notice_type;
	}
	public String getRead_flag() {
		return read_flag;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}
	public void setNotice_type(String notice_type) {
		this.notice_type = notice_type;
	}
	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}


	
	
}
