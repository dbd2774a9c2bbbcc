/*
 * Full-width bottom popup offering my, search and all options, an input field, a share icon and
 * cancel. As in BottomPopupWindow, the two-argument constructor builds the views and the longer
 * ones only set texts. showDimmed lowers the activity alpha to 0.7 before showing the popup at the
 * bottom, and a dismiss listener restores it to 1. Unlike that class, the alpha changes run
 * directly on the calling thread, so showDimmed and dismiss belong on the UI thread.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import androidx.core.content.ContextCompat;

public class CommentPopupWindow extends PopupWindow {

    public Activity activity;
    public View anchorView;
    public TextView myView, searchView, allView, cancelView;
    public TextView inputView;
    public ImageView shareView;

    public CommentPopupWindow(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }

    public CommentPopupWindow(Activity activity, View anchorView, String myText, String searchText) {
        this(activity, anchorView);
        setMyText(myText);
        setSearchText(searchText);
    }

    public CommentPopupWindow(Activity activity, View anchorView, String myText, String searchText, String allText) {
        this(activity, anchorView, myText, searchText);
        setAllText(allText);
    }

    public final void initView() {
        // Inflated with no parent; width and height come from the setters that follow.
        View customView = LayoutInflater.from(activity).inflate(R.layout.popup_window_comment, null);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(customView);
        // The background drawable lets the outside-touchable flag close the popup on a tap outside
        // it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        myView = customView.findViewById(R.id.tv_my);
        searchView = customView.findViewById(R.id.tv_search);
        allView = customView.findViewById(R.id.tv_all);
        cancelView = customView.findViewById(R.id.tv_cancel);
        // Held as a TextView; only a click listener is ever set on it here, so the caller gets a
        // tap rather than typed text.
        inputView = customView.findViewById(R.id.edt_input);
        shareView = customView.findViewById(R.id.iv_share);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Any dismissal, including cancel and outside taps, restores full alpha.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreAlpha();
            }
        });
        setAnimationStyle(R.style.PopupBottomAnim);
    }

    public void restoreAlpha() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    public void setMyText(String text) {
        myView.setText(text);
    }

    public void setSearchText(String text) {
        searchView.setText(text);
    }

    public void setAllText(String text) {
        allView.setText(text);
    }

    public void setInputClickListener(View.OnClickListener clickListener) {
        inputView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setShareClickListener(View.OnClickListener clickListener) {
        shareView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setMyClickListener(View.OnClickListener clickListener) {
        myView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setSearchClickListener(View.OnClickListener clickListener) {
        searchView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setAllClickListener(View.OnClickListener clickListener) {
        allView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setMyTextColored(String text, int colorRes) {
        setMyText(text);
        // colorRes is a color resource id, resolved through ContextCompat.
        myView.setTextColor(ContextCompat.getColor(activity,colorRes));
    }
    public void setMyTextStyled(String text, int colorRes, int sp){
        setMyTextColored(text,colorRes);
        // sp goes to setTextSize, which reads it in scaled pixels.
        myView.setTextSize(sp);
    }

    public void setSearchTextColored(String text, int colorRes){
        setSearchText(text);
        searchView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setAllTextColored(String text, int colorRes){
        setAllText(text);
        allView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public void showDimmed() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // Only Gravity.BOTTOM with zero offsets; the MATCH_PARENT width already spans the window,
        // so no horizontal centering is needed.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
