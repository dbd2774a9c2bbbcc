/*
 * Adds a single act_id string to ResponseBase and nothing more.
 */
package app.model;

public class ActivityResponse extends ResponseBase {
    public String act_id;
}
