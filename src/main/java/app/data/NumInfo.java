/*
 * Carries a single count as a String, read through getNum and written through setNum.
 */
package app.data;

import app.model.ResponseBase;

public class NumInfo extends ResponseBase {
	String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
