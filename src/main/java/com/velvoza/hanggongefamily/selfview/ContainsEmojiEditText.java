/*
 * Adds an input filter that turns down any typed or pasted text containing a surrogate character
 * or a character between 0x2600 and 0x27BF.
 */
package com.velvoza.hanggongefamily.selfview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * An EditText that refuses emoji (characters outside the basic plane and symbol blocks).
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        // Passing null attrs goes through the two-argument constructor, so both ways of creating
        // the view get the filter.
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        // The filter is appended to the existing ones, so filters set in the layout, such as a
        // length limit, still apply.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // One such character rejects the whole insertion: returning "" inserts
                    // nothing, while returning null below keeps the source as typed.
                    if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) return "";
                }
                return null;
            }
        };
        setFilters(filters);
    }
}
