/*
 * Abstract strategy that computes an integer measure for a piece of text.
 */
package rule;

public abstract class Measurer {
	public abstract int measure(CharSequence text);
}
