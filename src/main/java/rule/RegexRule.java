/*
 * Accepts codes only when its pattern matches the whole sequence, not just part of it; the pattern
 * comes from a regex string or a supplied Pattern, and isLast is ignored.
 */
package rule;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public class RegexRule extends Rule {

	public Pattern pattern;
	
	public RegexRule(@NonNull String value, @NonNull String regex) {
		super(value);
		pattern = Pattern.compile(regex);
	}

	public RegexRule(@NonNull String value, @NonNull Pattern pattern) {
		super(value);
		this.pattern = pattern;
	}

	@Override
	public boolean accept(@NonNull CharSequence codes, boolean isLast) {
		return pattern.matcher(codes).matches();
	}

}
