/*
 * Bottom popup with camera, take-photo and file options plus a cancel button, shown at the bottom
 * centre of the anchor's window. The constructors chain: the two-argument one inflates and wires
 * everything, and the longer ones only set texts afterwards. showDimmed drops the activity
 * window's alpha to 0.7 and shows the popup, both posted through runOnUiThread. Any dismissal runs
 * restoreAlpha, which sets alpha back to 1 the same way. The file option is made visible when its
 * listener is set.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import androidx.core.content.ContextCompat;

public class BottomPopupWindow extends PopupWindow {

    public Activity activity;
    public View anchorView;
    public TextView cameraView, takePhotoView, cancelView;
    public LinearLayout takeFileView;

    public BottomPopupWindow(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }

    public BottomPopupWindow(Activity activity, View anchorView, String cameraText, String photoText) {
        this(activity, anchorView);
        setCameraText(cameraText);
        setTakePhotoText(photoText);
    }


    public BottomPopupWindow(Activity activity, View anchorView, String cameraText, String photoText, String cancelText) {
        this(activity, anchorView, cameraText, photoText);
        setCancelText(cancelText);
    }

    public final void initView() {
        // Inflated with no parent because the popup owns the view; its size comes from setWidth
        // and setHeight instead.
        View customView = LayoutInflater.from(activity).inflate(R.layout.popup_window_bottom, null);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(customView);
        // A background drawable lets the outside-touchable flag close the popup on a tap outside
        // it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        cameraView = customView.findViewById(R.id.tv_camera);
        takePhotoView = customView.findViewById(R.id.tv_take_photo);
        cancelView = customView.findViewById(R.id.tv_cancel);
        takeFileView = customView.findViewById(R.id.tv_take_file);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs on every dismissal, whether from cancel, an outside tap or a dismiss call, so the
        // dim applied by showDimmed is undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreAlpha();
            }
        });
        setAnimationStyle(R.style.PopupBottomAnim);
    }

    public void restoreAlpha() {
        // Posted through runOnUiThread so it can be called from any thread; on the UI thread it
        // runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    public void setCameraText(String text) {
        cameraView.setText(text);
    }

    public void setTakePhotoText(String text) {
        takePhotoView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setCameraClickListener(View.OnClickListener clickListener) {
        cameraView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setTakePhotoClickListener(View.OnClickListener clickListener) {
        takePhotoView.setOnClickListener(clickListener);
        dismiss();
    }

    public void setTakeFileClickListener(View.OnClickListener clickListener) {
        takeFileView.setOnClickListener(clickListener);
        takeFileView.setVisibility(View.VISIBLE);
        dismiss();
    }

    /**
     * colorRes is a color resource id, resolved through ContextCompat, not a packed color value.
     */
    public void setCameraTextColored(String text, int colorRes) {
        setCameraText(text);
        cameraView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * sp goes to setTextSize, which reads it in scaled pixels.
     */
    public void setCameraTextStyled(String text, int colorRes, int sp) {
        setCameraTextColored(text, colorRes);
        cameraView.setTextSize(sp);
    }

    public void setTakePhotoTextColored(String text, int colorRes) {
        setTakePhotoText(text);
        takePhotoView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setCancelTextColored(String text, int colorRes) {
        setCancelText(text);
        cancelView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public void showDimmed() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 0.7f;
                activity.getWindow().setAttributes(params);
                // BOTTOM combined with CENTER_HORIZONTAL and zero offsets puts the popup at the
                // bottom centre of the window that holds the anchor; the anchor only supplies that
                // window.
                showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }
}
