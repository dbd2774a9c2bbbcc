/*
 * Builds a GradientDrawable for rounded buttons from RoundButton XML attributes: create reads
 * colors, border and radius settings and returns a configured instance. Background and border go
 * through setBackgroundColor and setBorder, and with usesDefaultDrawing returning true both hand
 * their ColorStateList straight to GradientDrawable. onStateChange reapplies any stored color
 * lists for the new state, and onBoundsChange can turn the shape into a pill by using half the
 * shorter side as radius.
 */
package ui.roundbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.xuexiang.xui.R;

import androidx.annotation.Nullable;

import res.ResourceUtils;

public class RoundButtonDrawable extends GradientDrawable {
    public ColorStateList backgroundColor;
    public ColorStateList borderColor;
    /**
     * Defaults to true, but create overrides it with the XML value, which defaults to false.
     */
    public boolean adjustBounds = true;
    public int borderWidth = 0;

    public static RoundButtonDrawable create(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        ColorStateList backgroundColor = attributeArray.getColorStateList(R.styleable.RoundButton_rb_backgroundColor);
        ColorStateList borderColor = attributeArray.getColorStateList(R.styleable.RoundButton_rb_borderColor);
        // Border width and the uniform radius fall back to dimen resources; the four corner radii
        // fall back to 0.
        int borderWidth = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_borderWidth, ResourceUtils.getDimensionPixelSize(R.dimen.default_rb_border_width));
        boolean adjustBounds = attributeArray.getBoolean(R.styleable.RoundButton_rb_isRadiusAdjustBounds, false);
        int radius = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_radius, ResourceUtils.getDimensionPixelSize(R.dimen.default_rb_radius));
        int radiusTopLeft = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopLeft, 0);
        int radiusTopRight = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopRight, 0);
        int radiusBottomLeft = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomLeft, 0);
        int radiusBottomRight = attributeArray.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomRight, 0);
        attributeArray.recycle();

        RoundButtonDrawable drawable = new RoundButtonDrawable();

        drawable.setBackgroundColor(backgroundColor);
        drawable.setBorder(borderWidth, borderColor);
        drawable.setAdjustBounds(adjustBounds);

        // Any corner above 0 switches to per-corner mode, corners left unset become square, and
        // radius is then unused.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            // Pairs of x and y radii in GradientDrawable's order: top-left, top-right,
            // bottom-right, bottom-left; top corners of 8 with bottom corners of 0 give
            // {8,8,8,8,0,0,0,0}.
            float[] radiusArray = new float[8];
            radiusArray[0] = radiusArray[1] = radiusTopLeft;
            radiusArray[2] = radiusArray[3] = radiusTopRight;
            radiusArray[4] = radiusArray[5] = radiusBottomRight;
            radiusArray[6] = radiusArray[7] = radiusBottomLeft;
            drawable.setCornerRadii(radiusArray);
        } else {
            drawable.setCornerRadius(radius);
        }

        return drawable;
    }

    public void setBackgroundColor(@Nullable ColorStateList colorStateList) {
        if (usesDefaultDrawing()) {
            super.setColor(colorStateList);
        } else {
            this.backgroundColor = colorStateList;
            // Resolves the list against the current state, falling back to transparent when no
            // list is given.
            setColor((colorStateList != null) ? colorStateList.getColorForState(getState(), Color.TRANSPARENT) : Color.TRANSPARENT);
        }
    }

    public void setBorder(int widthPx, @Nullable ColorStateList colorStateList) {
        if (usesDefaultDrawing()) {
            super.setStroke(widthPx, colorStateList);
        } else {
            this.borderWidth = widthPx;
            this.borderColor = colorStateList;
            setStroke(widthPx, (colorStateList != null) ? colorStateList.getColorForState(getState(), Color.TRANSPARENT) : Color.TRANSPARENT);
        }
    }

    // Always lets GradientDrawable resolve the state colors itself
    public final boolean usesDefaultDrawing() {
        return true;
    }

    @Override
    public boolean isStateful() {
        return (backgroundColor != null && backgroundColor.isStateful()) ||
                (borderColor != null && borderColor.isStateful()) ||
                super.isStateful();
    }

    public void setAdjustBounds(boolean adjustBounds) {
        this.adjustBounds = adjustBounds;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Bounds of 200x60 give a radius of 30, making the short ends fully round; this runs on
        // every resize and replaces the radius chosen in create.
        if (adjustBounds)
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2F);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // Super runs first so GradientDrawable's own state handling happens, then the stored lists
        // override the colors.
        boolean superState = super.onStateChange(stateSet);
        boolean changed = superState;

        // Counts as changed whenever a list is stored, even if the resolved color did not differ.
        if (backgroundColor != null) {
            setColor(backgroundColor.getColorForState(stateSet, Color.TRANSPARENT));
            changed = true;
        }

        if (borderColor != null) {
            int strokeColor = borderColor.getColorForState(stateSet, Color.TRANSPARENT);

            setStroke(borderWidth, strokeColor);
            changed = true;
        }

        return changed;
    }
}
