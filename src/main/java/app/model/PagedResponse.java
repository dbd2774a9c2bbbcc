/*
 * Generic paged response: one page of T items in list, with the page counters kept as strings.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PagedResponse<T> extends ResponseBase implements Serializable
{
    public String curr_page;
    public String total_count;
    public String total_page;
    public List<T> list;
}
