/*
 * Adds one date, kept as an unparsed string, to ResponseBase.
 */
package app.model;

public class DateResponse extends ResponseBase
{
    public String date;
}
