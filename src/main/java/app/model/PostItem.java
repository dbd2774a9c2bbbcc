package app.model;

/**
 * A holder for one post's id, title and content.
 */
public class PostItem {
    public String post_id;//文章id
    public String title;//文章标题
    public String content;//文章内容
}
