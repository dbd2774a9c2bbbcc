/*
 * Accepts any codes whenever isLast is false, and nothing when it is true.
 */
package rule;

import androidx.annotation.NonNull;

public class InvertedRule extends Rule {

	public InvertedRule(@NonNull String value) {
		super(value);
	}

	@Override
	public boolean accept(@NonNull CharSequence codes, boolean isLast) {
		return !isLast;
	}
}
