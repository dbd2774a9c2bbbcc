/*
 * Holds one click record as a mutable bean: the eight-argument constructor sets every field at
 * once, while the no-arg constructor plus setters let fields be filled one at a time.
 */
package entity;

public class ClickRecord {
    /**
     * Boxed Long, so it stays null after the no-arg constructor, whereas click_num and related_id
     * start at 0.
     */
    private Long Id;
    private String date;
    private String user_id;
    private int click_num;
    private String type;
    private String title;
    private String term_id;
    private int related_id;

    /**
     * Arguments are taken in field order; term_id is a String while related_id is an int.
     */
    public ClickRecord(Long id, String date, String user_id, int click_num, String type, String title, String term_id, int related_id) {
        // The field is capitalised and the parameter is not, so no this qualifier is needed here
        // or in setId.
        Id = id;
        this.date = date;
        this.user_id = user_id;
        this.click_num = click_num;
        this.type = type;
        this.title = title;
        this.term_id = term_id;
        this.related_id = related_id;
    }

    public ClickRecord() {
    }

    public int getClick_num() {
        return this.click_num;
    }
    public String getDate() {
        return this.date;
    }
    public Long getId() {
        return this.Id;
    }
    public int getRelated_id() {
        return this.related_id;
    }
    public String getTerm_id() {
        return this.term_id;
    }
    public String getTitle() {
        return this.title;
    }
    public String getType() {
        return this.type;
    }
    public String getUser_id() {
        return this.user_id;
    }
    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setRelated_id(int related_id) {
        this.related_id = related_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
