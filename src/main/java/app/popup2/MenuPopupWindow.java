/*
 * Popup window that makes itself focusable and outside-touchable with a background and measures
 * its content once. It uses that measured size to place itself above a target view. The
 * constructors either wrap a given view or inflate a layout, and both call setupWindow last,
 * because measuring needs the content already set. The toggle methods show the popup at one of
 * four placements when it is hidden and dismiss it when it is showing.
 */
package app.popup2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.R;

import util.ViewMeasureUtils;

public class MenuPopupWindow extends PopupWindow {

    //内容高度
    public int contentHeight;
    //内容宽度
    public int contentWidth;

    public final void setupWindow(Context context) {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xui_bg_center_popwindow));
        measureContent();
    }

    public final void inflateContent(Context context, int contentLayout, int widh, int height) {
        View popupContent = View.inflate(context, contentLayout, null);
        setContentView(popupContent);
        setWidth(widh);
        setHeight(height);
    }

    public void measureContent() {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the content reports its natural size;
        // the stored values go stale if the content changes later.
        getContentView().measure(0, 0);
        contentHeight = getContentView().getMeasuredHeight();
        contentWidth = getContentView().getMeasuredWidth();
    }

    public void toggleDropDown(View target) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(target);
        }
    }

    public void toggleDropDownOffset(View target, int x, int y) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(target, x, y);
        }
    }

    public void toggleAboveCenter(View target) {
        if (isShowing()) {
            dismiss();
        } else {
            showAboveCenter(target);
        }
    }

    public void toggleAboveAnchor(View target) {
        if (isShowing()) {
            dismiss();
        } else {
            showAboveAnchor(target);
        }
    }

    public void showAboveCenter(View target) {
        int[] targetLoc = new int[2];
        target.getLocationOnScreen(targetLoc);
        int xCenter = targetLoc[0] + target.getWidth() / 2;
        // Places the popup's bottom half a target height above the target's top: a target at (100,
        // 500) sized 80x40 with content 120x60 gives x 140 - 60 = 80 and y 500 - 20 - 60 = 420.
        int yTop = targetLoc[1] - target.getHeight() / 2 - contentHeight;
        showAtLocation(target, Gravity.NO_GRAVITY, xCenter - contentWidth / 2, yTop);
    }

    public void showAboveAnchor(View target) {
        int[] targetLoc = new int[2];
        target.getLocationOnScreen(targetLoc);
        // Centres the popup on the target's left edge rather than its middle, with the popup's
        // bottom flush against the target's top.
        int xCenter = targetLoc[0];
        int yTop = targetLoc[1] - contentHeight;
        showAtLocation(target, Gravity.NO_GRAVITY, xCenter - contentWidth / 2, yTop);
    }

    public MenuPopupWindow(View contentView) {
        this(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MenuPopupWindow(View contentView, int width, int height) {
        // The superclass is given focusable false, but setupWindow then turns focus on.
        super(contentView, width, height, false);
        setupWindow(contentView.getContext());
    }

    public MenuPopupWindow(Context context, int contentLayout) {
        this(context, contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MenuPopupWindow(Context context, int contentLayout, int widh, int height) {
        inflateContent(context, contentLayout, widh, height);
        setupWindow(context);
    }

    public static void dismissPopup(MenuPopupWindow popupWindow) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The result is cast to whatever type the caller expects, so a mismatched type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T findTypedView(int id) {
        return getContentView().findViewById(id);
    }

    public View findView(int id) {
        return getContentView().findViewById(id);
    }

    public Context getContext2() {
        return getContentView().getContext();
    }

    public void setListHeight(ListView lv) {
        // Overrides the measured height, so call it after the list is filled and before
        // showAboveCenter or showAboveAnchor.
        contentHeight = ViewMeasureUtils.getListViewHeight(lv);
    }
}
