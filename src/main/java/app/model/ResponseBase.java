/*
 * Supplies the common msg, result and trcode strings that most response classes here extend.
 */
package app.model;

public class ResponseBase
{
    public String msg;
    public String result;
    public String trcode;

}
