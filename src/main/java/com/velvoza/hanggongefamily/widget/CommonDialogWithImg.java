/*
 * Builds a themed dialog from dialog_with_pic, with an image above submit and cancel actions. The
 * views are looked up in the constructor, so every setter can be called right after construction.
 * Cancel dismisses by default until a listener replaces it, and the image is loaded through
 * ImageLoader only when a URL is given.
 */
package com.velvoza.hanggongefamily.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

public class CommonDialogWithImg extends Dialog {

    public TextView titleView;
    public TextView submitButton;
    public TextView cancelButton;
    public ImageView imageView;
    public View linesView;

    public CommonDialogWithImg(Context context) {
        super(context, R.style.DialogTheme);
        this.setContentView(R.layout.dialog_with_pic);
        initViews();
    }

    public final void initViews() {
        imageView = findViewById(R.id.img_dialog);
        submitButton = findViewById(R.id.tv_dialog_submit);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        linesView = findViewById(R.id.lines);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty URL removes the image view with GONE rather than leaving empty space; a
     * later non-empty URL loads into the view without making it visible again.
     */
    public void setImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.with(getContext()).load(imgUrl).into(imageView);
        } else {
            hideImage();
        }
    }

    /**
     * Only the cancel button and the divider are hidden; hideSubmit hides the other action.
     */
    public void hideButtons() {
        linesView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void hideImage() {
        imageView.setVisibility(View.GONE);
    }

    public void setCancelClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setCancelTextColor(int textColor) {
        cancelButton.setTextColor(textColor);
    }

    public void setCancelText(String cancelText) {
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
    }

    public void setSubmitTextColor(int textColor) {
        submitButton.setTextColor(textColor);
    }

    public void hideSubmit() {
        submitButton.setVisibility(View.GONE);
    }

    public void setSubmitText(String submitText) {
        if (submitText != null) {
            submitButton.setText(submitText);
        }
    }

    public void setSubmitClickListener(View.OnClickListener l) {
        submitButton.setOnClickListener(l);
    }
}
