/*
 * Response carrying a single apply_time string through a plain getter and setter.
 */
package app.family.model;

import app.model.ResponseBase;

public class ApplyBean extends ResponseBase {
    String apply_time;

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
}
