package app.family.model;

/**
 * One of the week's discount activities (AC/AC30): title, picture, dates, state ("1" remind, "2" reminded,
 * "3" join, "4" ended), type ("1" to "10") and how many plan to join.
 */
public class DiscountWeek {
    private String act_id;
    private String title;
    private String photo_url;
    private String start_date;
    private String end_date;
    private String state;
    private String type;
    private String num;

    public String getAct_id() {
        return act_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
