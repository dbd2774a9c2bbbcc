/*
 * Response that extends ResponseBase with four lists: banner items, home icons, centre icons and
 * news entries. Each list is package-private and stays null until its setter runs or a
 * deserializer fills it, so readers must null-check what the getters return.
 */
package app.family.model;

import app.model.ArticleItem;
import app.model.ResponseBase;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import java.util.List;

public class HomeData  extends ResponseBase{

    public List<IconBean> getIcon_centre_list() {
        return icon_centre_list;
    }

    public List<NewsBean> getNews_list() {
        return news_list;
    }

    /**
     * Package-private, so classes in this package can read these lists directly as well as through
     * the getters.
     */
    List<IconBean> icon_centre_list;
    List<NewsBean> news_list;

    List<ArticleItem> banner_list;
    List<HomeIcon> icon_list;

    public List<HomeIcon> getIcon_list() {
        return icon_list;
    }

    public void setBanner_list(List<ArticleItem> banner_list) {
        this.banner_list = banner_list;
    }

    public void setIcon_centre_list(List<IconBean> icon_centre_list) {
        this.icon_centre_list = icon_centre_list;
    }

    public void setIcon_list(List<HomeIcon> icon_list) {
        this.icon_list = icon_list;
    }

    public void setNews_list(List<NewsBean> news_list) {
        this.news_list = news_list;
    }

    public List<ArticleItem> getBanner_list() {
        return banner_list;
    }
}
