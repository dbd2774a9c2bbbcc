/*
 * Confirm dialog with a title, a message, and submit and cancel buttons. The constructor sets the
 * layout, then assigns title and content, and only then calls initViews, which needs both the
 * views and the fields. A null or empty title hides the title view, and cancel dismisses until
 * setCancelListener replaces it.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

public class ConfirmDialog extends Dialog {

    public TextView cancelView, submitView;
    public TextView titleView;
    public TextView contentView;
    public String content;
    public Context context;
    public String title;

    public ConfirmDialog(Context context, String title, String content) {
        super(context, R.style.DialogTheme);
        // Must precede initViews; the findViewById calls there return null until a layout is set.
        setContentView(R.layout.dialog_auth_comfire);
        this.context = context;
        this.content = content;
        this.title = title;
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        submitView = findViewById(R.id.tv_dialog_submit);
        cancelView = findViewById(R.id.tv_dialog_cancel);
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
        // The content is set as given; unlike the title, an empty message keeps its view shown.
        contentView.setText(content);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setCancelListener(View.OnClickListener clickListener) {
        cancelView.setOnClickListener(clickListener);
    }

    public void setSubmitListener(View.OnClickListener clickListener) {
        submitView.setOnClickListener(clickListener);
    }
}
