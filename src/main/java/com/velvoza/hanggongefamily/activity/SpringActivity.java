/*
 * Lists spring campaign services and opens each one, mostly as a web page chosen by an action key.
 * Two sets of views reach the same gate: the seven tv_ views are bound to onViewClick through the
 * generated binder that ButterKnife.bind uses, and six more use this activity as their click
 * listener through bindViews. The gate reads the join state held in the application object: "0"
 * and "3" get a prompt to join the union, "1" gets a notice that the application is under review,
 * and any other state goes through. Accepting the prompt opens the join form for a result.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;

public class SpringActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spring);
        // Binding must come after setContentView, because the binder looks up views in the layout
        // just set.
        ButterKnife.bind(this);
        bindViews();
    }

    public int defaultCode = 1000;
    private String joinStatus;
    /**
     * Request code that onActivityResult matches to recognise the return from the join form.
     */
    private int joinRequestCode = 7;

    TextView feedbackHelpView;
    TextView womenHelpView;


    private void bindViews() {
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = findViewById(R.id.app_title);
        textView.setText("春风行动");

        feedbackHelpView = findViewById(R.id.spring_feedback_help);
        womenHelpView = findViewById(R.id.spring_women_help);
        // The null checks let the layout leave out these two help views.
        if (null != feedbackHelpView)
            feedbackHelpView.setOnClickListener(this);
        if (null != womenHelpView)
            womenHelpView.setOnClickListener(this);

        findViewById(R.id.wenyi).setOnClickListener(this);

        findViewById(R.id.tiyu).setOnClickListener(this);
        findViewById(R.id.spring_medical).setOnClickListener(this);
        findViewById(R.id.spring_outside).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Same gate as onViewClick; for example, a state of "3" shows the join prompt and no other
        // screen opens.
        if (MyApplication.getApplicationInstance2().getJoinState().equals("0") || MyApplication.getApplicationInstance2().getJoinState().equals("3")) {
            showJoinPrompt();
            return;
        } else if (MyApplication.getApplicationInstance2().getJoinState().equals("1")) {
            ToastUtils.show(this, "你提交的信息正在审核中！");
            return;
        }

        Intent intent = new Intent(this, WebBrowserActivity.class);
        // Set when a case has already started its own screen, so the web browser intent is not
        // started as well.
        boolean intent_flag = false;
        switch (v.getId()) {
            case R.id.spring_feedback_help:
                intent.putExtra("action_key", "spring_feedback");
                break;
            case R.id.spring_women_help:
                intent.putExtra("action_key", "spring_women");
                break;
            case R.id.wenyi:
                intent.putExtra("action_key", "spring_study");
                break;
            case R.id.tiyu:
                Intent intent1 = new Intent(this, SpringBreezeSActivity.class);
                startActivity(intent1);
                intent_flag = true;
                break;
            case R.id.spring_medical:
                intent.putExtra("action_key", "spring_doctor");
                break;
            case R.id.spring_outside:
                intent.putExtra("action_key", "spring_outside");
                break;
        }
        // A view ID matching no case still opens the web browser, without an action key.
        if (!intent_flag)
            startActivity(intent);
    }

    @OnClick({R.id.tv_warm, R.id.tv_cold, R.id.tv_brave, R.id.tv_organ, R.id.tv_low, R.id.tv_help, R.id.tv_alone})
    public void onViewClick(View view) {

        if (MyApplication.getApplicationInstance2().getJoinState().equals("0") || MyApplication.getApplicationInstance2().getJoinState().equals("3")) {
            showJoinPrompt();
            return;
        } else if (MyApplication.getApplicationInstance2().getJoinState().equals("1")) {
            ToastUtils.show(this, "你提交的信息正在审核中！");
            return;
        }
        // Each tv_ view maps to one action key, which the web browser screen receives as an extra.
        Intent intent = new Intent(this, WebBrowserActivity.class);
        switch (view.getId()) {
            case R.id.tv_warm:
                intent.putExtra("action_key", "spring_warm");
                break;
            case R.id.tv_cold:
                intent.putExtra("action_key", "spring_cold");
                break;
            case R.id.tv_brave:
                intent.putExtra("action_key", "spring_brave");
                break;
            case R.id.tv_organ:
                intent.putExtra("action_key", "spring_organ");
                break;
            case R.id.tv_low:
                intent.putExtra("action_key", "spring_low");
                break;
            case R.id.tv_help:
                intent.putExtra("action_key", "spring_help");
                break;
            case R.id.tv_alone:
                intent.putExtra("action_key", "spring_alone");
                break;

        }
        startActivity(intent);
    }

    private void showJoinPrompt() {
        // The positive button opens the join form for a result under joinRequestCode; the negative
        // one only dismisses the dialog.
        final Dialog dialog = new Dialog(SpringActivity.this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        message.setText("您尚未加入工会,是否加入工会？");
        Button positive = dialog.findViewById(R.id.ok);
        Button negative = dialog.findViewById(R.id.no);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        negative.setText("取消");
        positive.setText("确定");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SpringActivity.this, MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                startActivityForResult(intent, joinRequestCode);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the join form is used; the join state is then read back
        // from the application object into joinStatus.
        if (resultCode == RESULT_OK && requestCode == joinRequestCode) {
            joinStatus = MyApplication.getApplicationInstance2().getJoinState();
        }
    }

    /**
     * The dialog cannot be closed with the back key, so whoever holds joinDialog has to dismiss
     * it.
     */
    public void showJoinDialog(String content) {
        joinDialog = new Dialog(this, R.style.NobackDialog);
        joinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        joinDialog.setContentView(R.layout.dialog_join);
        joinDialog.setCancelable(false);
        TextView textView = joinDialog.findViewById(R.id.name);
        textView.setText(content);
        joinDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }
}
