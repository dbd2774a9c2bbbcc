/*
 * Adds one int num to ResponseBase; num is 0 until it is assigned.
 */
package app.model;

public class NumResponse extends ResponseBase {
    public int num;
}
