/*
 * A query holding an ID number, with trcode preset on every new instance.
 */
package app.data;

public class IdCardQuery {
	public String trcode="flyzajcx";
	public String sfzh;
}
