package app.data;

import java.util.List;

import app.model.ResponseBase;

/**
 * A month of sign-in points (U/U083): data[i] is the points of day i + 1, 0 for no sign-in.
 */
public class CalendarDataResponse extends ResponseBase {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
