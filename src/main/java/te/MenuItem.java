/*
 * Holds a menu entry's title, type and an int src, plus three boolean flags, isChecked, isRead and
 * isManager, that callers toggle through setters.
 */
package te;

public class MenuItem {
	
	private String title;
	private String type;
	private int src;
	private boolean isChecked;
	private boolean isRead;
	private boolean isManager;
	/**
	 * Leaves title and type null and src at 0.
	 */
	public MenuItem() {
	}
	/**
	 * Sets only title, src and type; isChecked, isRead and isManager start false, so a freshly
	 * built item is unchecked and unread.
	 */
	public MenuItem(String title, int src, String type) {
		this.title = title;
		this.src = src;
		this.type = type;
	}
	
	public int getSrc() {
		return src;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public boolean isManager() {
		return isManager;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setManager(boolean isManager) {
		this.isManager = isManager;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	public void setSrc(int src) {
		this.src = src;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	

}
