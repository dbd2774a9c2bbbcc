package app.family.model;

/**
 * One row of the 12351 hotline screen: what may be asked, when, and its icon (a drawable id).
 */
public class Consult {
    private String title;
    private String time;
    private int pic;

    public Consult(String title, String time, int pic) {
        this.title = title;
        this.time = time;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getPic() {
        return pic;
    }
}
