/*
 * Builds a themed dialog in one of two shapes. The title-and-message constructors inflate
 * dialog_common and wire the title, message, submit and cancel views, while the context-only
 * constructor inflates dialog_private with law, cancel and agree views. Each constructor sets the
 * content view before looking up views, and each shape fills only its own fields, so only the
 * setters for the views of the constructor's own layout can be used.
 */
package com.velvoza.hanggongefamily.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

public class CommonDialog extends Dialog {

    public Context context;
    public TextView titleView;
    public TextView submitButton;
    public TextView contentView;
    public TextView cancelButton;
    public TextView lawView;
    public TextView lawCancelView;
    public TextView agreeView;
    public View linesView;
    public String titleText;
    public String contentText;

    public CommonDialog(Context context, String title, String message) {
        super(context, R.style.DialogTheme);
        this.setContentView(R.layout.dialog_common);
        this.context = context;
        this.contentText = message;
        this.titleText = title;
        initViews();
    }

    public CommonDialog(Context context, int themeResId, String title, String message) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_common);
        this.contentText = message;
        this.context = context;
        this.titleText = title;
        initViews();
    }

    public CommonDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.setContentView(R.layout.dialog_private);
        initLawViews();
    }


    public final void initLawViews() {
        lawView = findViewById(R.id.tv_law);
        lawCancelView = findViewById(R.id.tv_cancel);
        agreeView = findViewById(R.id.tv_agree);
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        submitButton = findViewById(R.id.tv_dialog_submit);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        linesView = findViewById(R.id.lines);
        // By default cancel just dismisses; setCancelClickListener replaces this handler, so a
        // custom listener must call dismiss itself if the dialog should close.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty title hides the title view with GONE instead of showing blank text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            hideTitle();
        }

        contentView.setText(contentText);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setAgreeClickListener(View.OnClickListener l) {
        agreeView.setOnClickListener(l);
    }

    public void setLawCancelListener(View.OnClickListener l) {
        lawCancelView.setOnClickListener(l);
    }

    public void setLawListener(View.OnClickListener l) {
        lawView.setOnClickListener(l);
    }

    /**
     * Hides the cancel button and its divider, leaving submit as the only action.
     */
    public void hideButtons() {
        linesView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void setCancelClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setCancelTextColor(int textColor) {
        cancelButton.setTextColor(textColor);
    }

    public void setCancelText(String cancelText) {
        // A null text is ignored and the layout's text kept; setSubmitText does the same.
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
    }

    public void setSubmitTextColor(int textColor) {
        submitButton.setTextColor(textColor);
    }

    public void setSubmitText(String submitText) {
        if (submitText != null) {
            submitButton.setText(submitText);
        }
    }

    /**
     * Submit has no handler by default, so until this is called tapping it does nothing.
     */
    public void setSubmitClickListener(View.OnClickListener l) {
        submitButton.setOnClickListener(l);
    }
}
