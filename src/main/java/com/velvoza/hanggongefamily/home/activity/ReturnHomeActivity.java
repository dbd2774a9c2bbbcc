/*
 * Runs a screen with a rules text and an apply action. init turns a fixed range of the rules
 * string into a tappable link that opens an address dialog. It also sets up a toolbar whose
 * right-hand text opens the result screen. Tapping apply, unless within two seconds of the last
 * accepted tap, posts the signed-in user's mobile number to the server. A result of "0" opens the
 * apply form, and any other result shows the server message in a dialog. The static helpers only
 * forward to instance methods of the given activity.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.net.HttpCallback;
import app.data.UserBean;
import app.model.ResponseBase;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

public class ReturnHomeActivity extends BaseActivity {
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    public String rulesText;
    /**
     * Character offsets into the rules string that bound the clickable span. The string must be at
     * least 223 characters long, or setSpan throws.
     */
    public int spanStart = 217;
    public int spanEnd = 223;
    /**
     * Static, so the two-second window is shared by every instance of this activity in the
     * process.
     */
    public static long lastClickTime;

    // 两秒内的重复点击返回 true
    public static boolean isRapidClick() {
        long curTime = System.currentTimeMillis();
        long sinceLastClick = curTime - lastClickTime;
        // Example: an accepted tap at 10000 ms stores 10000. A tap at 11500 gives 1500 and is
        // rejected without updating the time, so a tap at 12100 gives 2100 and is accepted.
        if (sinceLastClick < 2000) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    public UserBean userInfo;
    public Dialog addressDialog;

    public final void showAddressDialog() {
        // The dialog object is created once and reused, but its content view is inflated again on
        // each call, so the close listener is always attached to the view now shown.
        if (addressDialog == null) {
            addressDialog = new Dialog(this, R.style.DialogTheme);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        addressDialog.setContentView(view);


        ImageView imageView = view.findViewById(R.id.iv_exit);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();

            }
        });
        addressDialog.setCancelable(true);

        addressDialog.show();
    }


    public final void submitReturnApply() {
        // The user is reread from the session on each request, and the progress dialog shown next
        // is hidden in both callbacks.
        userInfo = UserSession.getUserInfo(this);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("mobile_no", userInfo.mobile);
        showProgressDialog();
        new HttpRequest.Builder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(requestBody, "applyRight")
                .enqueue(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // Only the string "0" counts as success; any other result shows the
                        // server's msg.
                        if (response.result.equals("0")) {
                            Intent intent = new Intent(ReturnHomeActivity.this, ReturnHomeApplyActivity.class);
                            startActivity(intent);
                        } else {
                            showDialogMessage(ReturnHomeActivity.this, response.msg);
                        }
                    }
                });

    }

    public final void showCommonDialog(String information) {

        // A new dialog is built for every message. With its title and buttons hidden, it is closed
        // by touching outside it.
        final CommonDialog dialog = new CommonDialog(this, "提示", information);
        dialog.hideTitle();

        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("确认");
        dialog.hideButtons();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_home;
    }

    @Override
    public void init() {
        rulesText = getResources().getString(R.string.return_home_2019);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rulesText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
        // LinkMovementMethod is what routes taps on the text to the span.
        spannableStringBuilder.setSpan(new RulesClickSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
        tvRules.setText(spannableStringBuilder);

        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("平安返乡报销");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightTvWithColor("查询结果", R.color.white, this);
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnHomeActivity.this, ReturnHomeResultActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // Taps within two seconds of the last accepted one are ignored, so one burst of taps does
        // not send several apply requests.
        if (!isRapidClick()) {
            submitReturnApply();
        }

    }


    public static void showDialogMessage(ReturnHomeActivity returnHomeActivity, String information) {
        returnHomeActivity.showCommonDialog(information);
    }


    public static void openAddressDialog(ReturnHomeActivity returnHomeActivity) {
        returnHomeActivity.showAddressDialog();
    }

    public class RulesClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            openAddressDialog(ReturnHomeActivity.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and the superclass's link styling is not applied, so the span
            // shows no underline.
            ds.setColor(getResources().getColor(R.color.text_blue));
        }
    }
}
