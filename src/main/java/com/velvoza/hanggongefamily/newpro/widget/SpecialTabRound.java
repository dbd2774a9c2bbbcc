/*
 * Bottom-bar tab item that inflates its own layout and switches its icon and title color between a
 * default look and a selected look. setChecked applies the matching drawable and color and records
 * the state. setSelectedDrawable and setDefaultDrawable update the icon at once only when it
 * matches the current state. The color setters and initialize only store values, which appear on
 * the next setChecked. Message badges go straight to the inflated RoundMessageView.
 */
package com.velvoza.hanggongefamily.newpro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import androidx.core.content.ContextCompat;

/**
 * 普通的tab
 */
public class SpecialTabRound extends BaseTabItem {

    public ImageView icon;
    public final TextView title;
    public final RoundMessageView messages;

    public Drawable selectedDrawable;
    public Drawable defaultDrawable;

    /**
     * Starts false, so before any setChecked call setDefaultDrawable updates the icon and
     * setSelectedDrawable does not.
     */
    public boolean checked;
    /**
     * Both colors start at the same value, so checked and unchecked titles look alike until the
     * color setters are called.
     */
    public int textDefaultColor = 0x56000000;
    public int textCheckedColor = 0x56000000;

    public SpecialTabRound(Context context) {
        this(context, null);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view with true makes the layout's children part of the tab, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.special_tab_round, this, true);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        messages = findViewById(R.id.messages);
    }

    @Override
    public String getTitle() {
        return title.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            icon.setImageDrawable(selectedDrawable);
            title.setTextColor(textCheckedColor);
        } else {
            icon.setImageDrawable(defaultDrawable);
            title.setTextColor(textDefaultColor);
        }
        // Stored after the views change, so the drawable setters know which drawable is on screen.
        this.checked = checked;
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messages.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        messages.setMessageNumber(number);
    }

    public void setTextCheckedColor(@ColorInt int textCheckedColor) {
        this.textCheckedColor = textCheckedColor;
    }

    public void setTextDefaultColor(@ColorInt int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        if (checked) {
            icon.setImageDrawable(selectedDrawable);
        }
    }

    @Override
    public void setDefaultDrawable(Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
        if (!checked) {
            icon.setImageDrawable(defaultDrawable);
        }
    }

    /**
     * Sets the title at once, but the drawables show only on the next setChecked call.
     */
    public void initialize(@DrawableRes int defaultResID, @DrawableRes int selectedResID, String titleStr) {
        this.defaultDrawable = ContextCompat.getDrawable(getContext(),defaultResID);
        this.selectedDrawable = ContextCompat.getDrawable(getContext(),selectedResID);
        this.title.setText(titleStr);
    }
}
