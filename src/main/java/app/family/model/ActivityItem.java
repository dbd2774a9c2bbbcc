package app.family.model;

/**
 * An activity the member can sign in to (AC/AC20): name, place, times, organiser, how many have signed,
 * is_sign ("0" signed for this period, "1" not yet) and the place's position (text, may be empty).
 */
public class ActivityItem {
    private String act_id;
    private String act_name;
    private String act_address;
    private String begin_time;
    private String end_time;
    private String act_source;
    private String num;
    private String is_sign;
    private String latitude;
    private String longitude;

    public String getAct_id() {
        return act_id;
    }

    public String getAct_name() {
        return act_name;
    }

    public String getAct_address() {
        return act_address;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAct_source() {
        return act_source;
    }

    public String getNum() {
        return num;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
