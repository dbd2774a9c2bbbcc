/*
 * Response that extends ResponseBase with one time string, null until set.
 */
package app.family.model;

import app.model.ResponseBase;

public class TimeInfo extends ResponseBase {
    String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
