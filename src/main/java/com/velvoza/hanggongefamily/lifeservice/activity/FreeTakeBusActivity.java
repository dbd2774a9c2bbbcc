/*
 * Shows a toolbar titled for free bus rides and a submit button. The button hands the session
 * user's name and certificate number to an external app, addressed by an explicit component. If
 * that launch fails for any reason, the screen shows a toast and tries the app store page for the
 * same package.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.UserBean;
import app.util2.UserSession;

public class FreeTakeBusActivity extends BaseActivity {

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_take_bus;
    }

    // Opens the app store page of the given package.
    public final void openMarket(Context context, String packageName) {
        // If no installed app handles the market scheme, the exception is only printed, so the
        // user sees nothing beyond the toast already shown.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        toolBar.setTitle("免费乘公交");
        toolBar.setDefaultBackImage();
        toolBar.setLeftImageFinish(this);
    }

    // Launches the citizen card app with the user's name and ID number; falls back to its store page.
    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Catching Exception covers a missing target app, which startActivity reports as
        // ActivityNotFoundException, and a null session user, which fails on user.name; both cases
        // lead to the toast and the store fallback.
        try {
            UserBean user = UserSession.getUser(FreeTakeBusActivity.this);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType("smkpay/");
            intent.putExtra("name", user.name);
            intent.putExtra("smkApp", "labour_union");
            intent.putExtra("oidno", user.cert_no);
            // The fixed component sends the intent only to that activity in package com.smk, which
            // receives the name, smkApp and oidno extras.
            ComponentName cn = new ComponentName("com.smk", "com.smk.activity.LaunchActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "您未安装杭州市民卡", Toast.LENGTH_SHORT).show();
            openMarket(FreeTakeBusActivity.this, "com.smk");
        }
    }


}
