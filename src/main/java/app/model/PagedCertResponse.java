/*
 * PagedResponse that adds num, certified_num and list_sfrz, all of them plain strings.
 */
package app.model;

public class PagedCertResponse<T> extends PagedResponse<T> {
    public String num;
    public String certified_num;
    public String list_sfrz;
}
