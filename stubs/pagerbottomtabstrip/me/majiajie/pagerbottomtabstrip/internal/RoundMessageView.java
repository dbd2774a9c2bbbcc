// Stand-in for PagerBottomTabStrip's RoundMessageView (not served by the registry), written for this app: a small
// red badge showing a dot or a message count.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RoundMessageView extends TextView {
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        setVisibility(hasMessage || getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setMessageNumber(int number) {
        setText(number > 0 ? (number > 99 ? "99+" : String.valueOf(number)) : "");
        setVisibility(number > 0 || hasMessage ? VISIBLE : GONE);
    }
}
