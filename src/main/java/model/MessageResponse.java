package model;

import app.model.ResponseBase;

/**
 * The token service's answer: data holds its message for the user.
 */
public class MessageResponse extends ResponseBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
