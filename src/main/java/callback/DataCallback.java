package callback;

import com.velvoza.hanggongefamily.entity.resp.NewsBean;

/** An ErrorListener of a page of news. */
public interface DataCallback extends ErrorListener<NewsBean> {
}
