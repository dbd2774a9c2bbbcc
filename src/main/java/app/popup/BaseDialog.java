/*
 * Base dialog with a title, a submit button and a cancel button, whose views are looked up only
 * after a content view is given. The overridden setContentView(View) calls initViews, so every
 * setter here needs that call first, or its view field is still null. Only the View overload does
 * this; the layout-id overload inherited from Dialog does not. Cancel dismisses the dialog until
 * setCancelListener replaces that listener, and a null or empty title hides the title view.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {

    public TextView cancelView, submitView;
    public TextView titleView;
    public String title;
    public View linesView;

    public BaseDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        this.title = title;
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        submitView = findViewById(R.id.tv_dialog_submit);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        linesView = findViewById(R.id.lines);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            hideTitle();
        }
    }

    public void hideButtons(){
        // Hides the divider and the cancel button together, while submit stays visible.
        linesView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        initViews();
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setCancelListener(View.OnClickListener clickListener) {
        cancelView.setOnClickListener(clickListener);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    //隐藏按钮
    public void hideSubmit() {
        submitView.setVisibility(View.GONE);
    }

    public void setCancelText(String text) {
        // A null text is ignored, and the layout's text is kept.
        if (text == null)return;
        cancelView.setText(text);
    }

    public void setSubmitListener(View.OnClickListener clickListener) {
        submitView.setOnClickListener(clickListener);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setSubmitText(String text) {
        if (text == null)return;
        submitView.setText(text);
    }
}
