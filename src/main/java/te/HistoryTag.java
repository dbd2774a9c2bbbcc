package te;

/**
 * One saved search text of the search screens' history; two tags with the same text are equal.
 */
public class HistoryTag {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryTag && (content == null ? ((HistoryTag) o).content == null : content.equals(((HistoryTag) o).content));
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
