/*
 * Shows a campaign screen: it sizes a background image to the screen width, asks two endpoints of
 * ApiConfig.API16 at startup for the user's counts (U/U053) and a sponsor id (U/U054), and lets
 * the user share a join link built from that id or read a rules dialog. Both requests start
 * together with the same parameter map, and two flags close the progress dialog only after both
 * have finished, in either order. The attend button depends on sponId, which is set only by a "0"
 * result from U/U054; until then the button toasts the last message from that call. A "999996"
 * result clears stored login data and offers a login screen.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.popup.BaseDialog;
import app.data.IntegrationJoin;
import app.data.SessionStore;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util.ToastUtils;
import app.util2.ScreenUtils;
import app.util2.ShareHelper;
import app.util2.StringUtils;
import app.util2.UserSession;

import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

public class FiveOneActivity extends BaseActivity {

    @BindView(R.id.btn_attend)
    Button mBtnAttend;
    @BindView(R.id.tv_rules)
    TextView mTvRules;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.iv_bg)
    ImageView mIvBackground;
    @BindView(R.id.tv_success_count)
    TextView mTvSuccessCount;
    @BindView(R.id.tv_sum_count)
    TextView mTvSumCount;

    /**
     * Filled once in initData and passed to both requests, so both carry the same login name,
     * session id and timestamp.
     */
    public Map<String, String> requestParams = new HashMap<>();
    /**
     * Stays null until U/U054 answers with result "0"; the attend button checks it to choose
     * between sharing and a toast.
     */
    public String sponId;
    /**
     * statusLoaded and sponsorLoaded are set by the onFinish of U/U053 and U/U054. Each callback
     * hides the progress dialog only if the other flag is already true, so whichever request
     * finishes second closes it.
     */
    public boolean statusLoaded;
    public boolean sponsorLoaded;
    /**
     * Holds msg from the latest U/U054 response whatever its result. The attend button toasts it
     * when no sponsor id is set, and it is null before that response arrives.
     */
    public String message;

    @Override
    public void init() {
        //根据屏幕宽度设置背景高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer math keeps the height proportional to the width at 1535:750; e.g. a width of
        // 1080 px gives 1080 * 1535 / 750 = 2210 px, with the fraction dropped. Multiplying before
        // dividing keeps the precision, and this fixed height replaces WRAP_CONTENT.
        params.height = ScreenUtils.getScreenWidth(this) * 1535 / 750;
        mIvBackground.setLayoutParams(params);

        initData();
    }

    /**
     * Reads the stored session and fills the shared parameters, then starts both requests. The map
     * must be complete before either request is built, because both pass the same map.
     */
    public final void initData() {
        SessionStore userInfo = UserSession.getSession(this);
        requestParams.put("login_name", userInfo.login_name);
        requestParams.put("ses_id", userInfo.ses_id);
        requestParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        showProgressDialog();
        loadActivityStatus();
        loadSponsorId();
    }

    @OnClick({R.id.iv_back, R.id.img_rules, R.id.btn_attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_rules:
                // act_rules is passed only so showRulesDialog can measure its length; the dialog's
                // text comes from act_rules1 to act_rules6.
                showRulesDialog(getResources().getString(R.string.act_rules));
                break;
            case R.id.btn_attend:
                // A non-empty sponId means U/U054 succeeded; otherwise the server's last message
                // is shown, which is null if the server has not answered yet.
                if (!StringUtils.isEmpty(sponId)) {
                    shareNews();
                } else {
                    showToast(message);
                }
                break;
        }
    }

    public final void shareNews() {

        UMImage image = new UMImage(this, R.mipmap.icon_share_logo);
        // The shared page URL carries sponId as its spon_id query parameter, and share_content_act
        // fills two of the text arguments. Only the error callback reacts, by toasting the
        // throwable's message.
        ShareHelper.shareWebWithBoard(null, this, ApiConfig.SERVER + "unionApp/module/h5/nofunc_toJoinAct?spon_id=" + sponId, image,
                getResources().getString(R.string.share_title_act),
                getResources().getString(R.string.share_content_act),
                getResources().getString(R.string.share_content_act), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showWithContext(FiveOneActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    /**
     * Fetches the sponsor id from U/U054. Result "0" stores spon_id, and "999996" removes the
     * login state and user info, then shows a dialog whose submit button opens LoginActivity.
     * "999990" shows an error dialog with msg, and any other result only records msg.
     */
    public final void loadSponsorId() {
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.API16)
                .path("U/U054")
                .params(requestParams)
                .execute(new HttpCallback<IntegrationJoin>() {
                    @Override
                    public void onSuccess(IntegrationJoin integrationJoin) {
                        if (integrationJoin.result.equals("0")) {
                            sponId = integrationJoin.spon_id;
                        } else if (integrationJoin.result.equals("999996")) {
                            UserSession.remove(FiveOneActivity.this, ApiConfig.PrefKeys.LOGIN_STATE);
                            UserSession.remove(FiveOneActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            final CommonDialog dialog = new CommonDialog(FiveOneActivity.this, "提示", "改用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(FiveOneActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (integrationJoin.result.equals("999990")) {
                            showErrorDialog(FiveOneActivity.this, integrationJoin.msg);
                        }
                        // Runs for every result, including "0", so message mirrors the latest
                        // response.
                        message = integrationJoin.msg;
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onFinish(Request request) {
                        super.onFinish(request);
                        // Sets its own flag before checking the other, so the second request to
                        // finish sees both flags true.
                        sponsorLoaded = true;
                        if (statusLoaded) {
                            hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Fetches counts from U/U053 and renders them only on result "0"; other results leave the text
     * views unchanged and show nothing.
     */
    public final void loadActivityStatus() {
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.API16)
                .path("U/U053")
                .params(requestParams)
                .execute(new HttpCallback<IntegrationJoin>() {
                    @Override
                    public void onSuccess(IntegrationJoin integrationJoin) {
                        if (integrationJoin.result.equals("0")) {
                            showCounts(integrationJoin);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onFinish(Request request) {
                        super.onFinish(request);
                        statusLoaded = true;
                        if (sponsorLoaded) {
                            hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Builds two labels and enlarges and colours just the number inside each. The prefixes "已成功发起"
     * and "累计获得" are 5 and 4 characters long, so those are the span starts; e.g. num "12" gives
     * "已成功发起12次" with the span over indices 5 to 7. num and integration must be non-null, because
     * their lengths set the span ends.
     */
    public final void showCounts(IntegrationJoin integrationJoin) {
        String success=  "已成功发起"+integrationJoin.num+"次";
        String sum = "累计获得"+integrationJoin.integration+"积分";

        SpannableString successSpan = new SpannableString(success);
        // 18 sp is converted to pixels because AbsoluteSizeSpan built from a single int takes
        // pixels.
        successSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(this,18)),5, integrationJoin.num.length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        successSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_little_yellow)), 5, integrationJoin.num.length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString sumSpan = new SpannableString(sum);
        sumSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(this,18)),4, integrationJoin.integration.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sumSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_little_yellow)), 4, integrationJoin.integration.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSuccessCount.setText(successSpan);
        mTvSumCount.setText(sumSpan);
    }

    /**
     * Shows a scrollable dialog of six rule paragraphs from string resources, and str only decides
     * the height of the scroll area. The dismiss button is the only listener set here.
     */
    public final void showRulesDialog(String str) {

        final BaseDialog dialog = new BaseDialog(this, "");
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_activity_tips, null);
        TextView content1 = dialogView.findViewById(R.id.dialog_content1);
        TextView content2 = dialogView.findViewById(R.id.dialog_content2);
        TextView content3 = dialogView.findViewById(R.id.dialog_content3);
        TextView content4 = dialogView.findViewById(R.id.dialog_content4);
        TextView content5 = dialogView.findViewById(R.id.dialog_content5);
        TextView content6 = dialogView.findViewById(R.id.dialog_content6);
        Button btnSubmit = dialogView.findViewById(R.id.btn_dialog_submit);
        ScrollView layout = dialogView.findViewById(R.id.dialog_scroll);
        //根据字体多少设置高度
        if (str != null && str.length() > 100) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(this, 180);
            layout.setLayoutParams(params);
        }
        dialog.setContentView(dialogView);

        SpannableString spannableString1 = new SpannableString(getResources().getString(R.string.act_rules1));
        // Span bounds are fixed character offsets into the resource strings: rules1 is coloured
        // from index 62 to its end, rules2 entirely, and rules3 from 44 to 63. setSpan throws
        // IndexOutOfBoundsException if a string is shorter than these offsets, so the offsets must
        // change with the text.
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_little_yellow)),62,spannableString1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content1.setText(spannableString1);
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.act_rules2));
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_little_yellow)),0,spannableString2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setText(spannableString2);
        SpannableString spannableString3 = new SpannableString(getResources().getString(R.string.act_rules3));
        spannableString3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_little_yellow)),44,63,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content3.setText(spannableString3);
        content4.setText(getResources().getString(R.string.act_rules4));
        content5.setText(getResources().getString(R.string.act_rules5));
        content6.setText(getResources().getString(R.string.act_rules6));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fine_one;
    }
}
