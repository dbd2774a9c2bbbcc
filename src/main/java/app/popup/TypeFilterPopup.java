/*
 * Drop-down popup offering three sort choices as TextViews, whose click listeners callers supply.
 * showPopup writes the window attributes back unchanged before showing, so this popup does not dim
 * the window. The dismiss listener still resets the window alpha to 1.0.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

public class TypeFilterPopup extends PopupWindow {

    public TextView earlyText, newText, likeText;

    public Activity activity;
    public View anchorView;

    public TypeFilterPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_type, null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        earlyText = view.findViewById(R.id.tv_early);
        newText = view.findViewById(R.id.tv_new);
        likeText = view.findViewById(R.id.tv_like);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the alpha to 1.0 even though showPopup never lowered it, so a dim left by
                // another popup is cleared as well.
                restoreWindowAlpha();
            }
        });
    }

    public void restoreWindowAlpha() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Like the other two setters, this calls dismiss, which does nothing if the popup is not
     * showing and closes it if it is.
     */
    public void setEarlyClickListener(View.OnClickListener listener) {
        earlyText.setOnClickListener(listener);
        dismiss();
    }

    public void setNewClickListener(View.OnClickListener listener) {
        newText.setOnClickListener(listener);
        dismiss();
    }

    public void setLikeClickListener(View.OnClickListener listener){
        likeText.setOnClickListener(listener);
        dismiss();
    }

    public void showPopup() {
        // The attributes are read and set back without changes, so the window alpha stays as it
        // was.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
        // Shown below anchorView at its left edge, sized to its content.
        showAsDropDown(anchorView);
    }

}
