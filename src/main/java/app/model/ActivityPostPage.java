/*
 * Paged response that carries activity and post lists side by side, with its page counters kept as
 * strings.
 */
package app.model;

import java.util.List;

public class ActivityPostPage extends ResponseBase {
    public String total_count;
    public String curr_page;
    public String total_page;
    public List<ActivityItem> list_act;
    public List<PostItem> list_post;
}
