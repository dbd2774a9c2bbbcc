package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.view.View;

import com.velvoza.hanggongefamily.base.GhApplication;

import app.util2.UserSession;

/**
 * The privacy consent shown over the main screen on first start (CommonDialog's dialog_private).
 * Agreeing stores private_law = "agree" and finishes the SDK setup that waits for it; refusing
 * only closes the dialog, and the features that need consent ask again.
 */
public class PressinDialog extends CommonDialog {

    public PressinDialog(final Context context) {
        super(context);
        setCancelable(false);
        setAgreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GhApplication application = (GhApplication) context.getApplicationContext();
                UserSession.putString(context, application.privacyKey, "agree");
                application.initAfterPrivacy();
                dismiss();
            }
        });
        setLawCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
