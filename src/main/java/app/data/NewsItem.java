/*
 * One news entry: id, title, creation time, link and body text, all Strings.
 */
package app.data;

import app.model.ResponseBase;

public class NewsItem extends ResponseBase {

	public String id;
	public String title;
	public String create_time;
	public String url;
	public String content;
}
