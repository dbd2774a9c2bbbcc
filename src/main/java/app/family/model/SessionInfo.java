/*
 * Holds userId, sesId and Channel strings. The three-argument constructor sets all of them. The
 * one-argument constructor sets only userId, leaving sesId and Channel null until their setters
 * run.
 */
package app.family.model;

public class SessionInfo {
    String userId;
    String sesId;
    /**
     * Capitalised field name; the constructor and setter assign it without this because the
     * parameter name differs in case.
     */
    String Channel;

    public SessionInfo(String userId, String sesId, String channel) {
        this.userId = userId;
        this.sesId = sesId;
        Channel = channel;
    }

    public SessionInfo(String userId) {

        this.userId = userId;
    }

    public String getChannel() {
        return Channel;
    }

    public String getSesId() {
        return sesId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public void setSesId(String sesId) {
        this.sesId = sesId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
