/*
 * Base rule that holds a replaceable string value and decides through accept whether given codes
 * qualify, given an isLast flag.
 */
package rule;

import androidx.annotation.NonNull;

public abstract class Rule {

	public String value;
	
	public Rule(@NonNull String value) {
		this.value = value;
	}
	
	@NonNull
	public String getValue() {
		return value;
	}
	
	public abstract boolean accept(@NonNull CharSequence codes, boolean isLast);

	public void setValue(@NonNull String value) {
		this.value = value;
	}
}
