/*
 * Collects a name, ID number, employer name and employer address for joining the union, validates
 * them, shows them in a confirm dialog and posts them to U/U026. onResume refills the name and ID
 * fields from the stored user profile and locks them, along with the auth button, whenever isAuth
 * reports true. After a join reply with result "0", checkUserStatus refetches the profile from
 * U/U005 and saves it. The integralResponse field carries that join reply into checkUserStatus and
 * showPopupByLevel. Leaving by the back arrow or back key opens MainActivity first only when the
 * jumpType extra is "advertisement".
 */
package com.velvoza.hanggongefamily.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.mysetting.activity.RealNameNoticeActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.family.model.EventMessage;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import app.util2.AppUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteMessageActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_id_card)
    EditText mEdtIDCard;
    @BindView(R.id.edt_company_name)
    EditText mEdtCompanyName;
    @BindView(R.id.edt_company_address)
    EditText mEdtCompanyAddress;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    @BindView(R.id.auth)
    Button auth;

    /**
     * Set only by showLevelChangePopup and dropped again in onDestroy; stays null when the
     * integral popup is shown instead.
     */
    public LevelChangePopup levelPopup;
    /**
     * Null when the starting intent has no "jumpType" extra, which is why each comparison checks
     * for null first; the re-login dialog in submit forwards it to LoginActivity.
     */
    public String jumpType;
    /**
     * Null until U/U026 answers with result "0"; checkUserStatus and showPopupByLevel dereference
     * it, so they must only run after that assignment.
     */
    public IntegratedAddBean integralResponse ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_compelete_message;
    }

    @Override
    public void init() {
        jumpType = getIntent().getStringExtra("jumpType");
        initView();
    }

    public final void initView() {
        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("加入工会");
        mToolBar.setDefaultBackImage();
    }

    /**
     * Reached only after checkInput passes; it echoes the untrimmed field text, the same text
     * submit sends, and only the submit button starts the request, while cancel leaves the form as
     * typed.
     */
    public final void showConfirmDialog() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_message_insure, null);
        view.setLayoutParams(params);
        dialog.setContentView(view);

        TextView dgName = view.findViewById(R.id.dg_tv_name);
        TextView dgIdCard = view.findViewById(R.id.dg_tv_id_card);
        TextView dgCompanyName = view.findViewById(R.id.dg_tv_company_name);
        TextView dgCompanyAddress = view.findViewById(R.id.dg_tv_company_address);

        TextView btnSubmit = view.findViewById(R.id.tv_dialog_submit);
        TextView btnCancel = view.findViewById(R.id.tv_dialog_cancel);

        dgName.setText(mEdtName.getText().toString());
        dgIdCard.setText(mEdtIDCard.getText().toString());
        dgCompanyName.setText(mEdtCompanyName.getText().toString());
        dgCompanyAddress.setText(mEdtCompanyAddress.getText().toString());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submit();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One handler for three views, dispatched by view id; ButterKnife wires it through the
     * generated binding class.
     */
    @OnClick({R.id.tool_bar_left_img, R.id.btn_join, R.id.auth})
    public void joinCommunity(View v) {
        switch (v.getId()) {
            case R.id.tool_bar_left_img:
                if(jumpType != null && jumpType.equals("advertisement")){
                    startActivity(new Intent(this,MainActivity.class));
                }
                finish();
                break;
            case R.id.btn_join:
                checkInput();
                break;
            case R.id.auth:
                // The auth button forwards trimmed values as "cert" and "name", unlike submit,
                // which sends the fields untrimmed.
                String idCard = mEdtIDCard.getText().toString().trim();
                String name = mEdtName.getText().toString().trim();
                Intent intent = new Intent(this, RealNameNoticeActivity.class);
                intent.putExtra("cert",idCard);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加入社区
     */
    public final void submit() {
        // Both values come from the stored login; if either is empty, the user gets a toast and no
        // request is made.
        final String userId = GhApplication.getLoginName(this);
        final String sesId = GhApplication.getSesId(this);
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(sesId)) {
            showToast("登录信息为空");
            return;
        }
        showProgressDialog();
        // This map is later handed to checkUserStatus, which clears and refills it, so it must not
        // be reused for the join request afterwards.
        final Map<String, String> map = new HashMap<>();
        map.put("login_name", userId);
        map.put("ses_id", sesId);
        map.put("name", mEdtName.getText().toString());
        map.put("cert_no", mEdtIDCard.getText().toString());
        map.put("company_name", mEdtCompanyName.getText().toString());
        map.put("address", mEdtCompanyAddress.getText().toString());

        new HttpRequest
                .RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setApiPath("U/U026")
                .setParams(map)
                .execute(new HttpCallback<IntegratedAddBean>() {
                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        EventBus.getDefault().post(new EventMessage(6, ""));
                        Intent intent = new Intent(CompleteMessageActivity.this,CommonWebActivity.class);
                        intent.putExtra("url",ApiConfig.SERVER + "unionApp/module/newH5/#/joinUnion/result?result=2");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onSuccess(IntegratedAddBean response) {
                        if (response.result.equals("0")) {
                            integralResponse = response;
                            // The progress dialog stays up here; finish() leaves it to onDestroy,
                            // and the U/U005 callbacks, coming after it, show no popup or dialog.
                            checkUserStatus(userId,sesId,map);
                            EventBus.getDefault().post(new EventMessage(6, ""));
                            Intent intent = new Intent(CompleteMessageActivity.this,CommonWebActivity.class);
                            intent.putExtra("url",ApiConfig.SERVER + "unionApp/module/newH5/#/joinUnion/result?result=1");
                            startActivity(intent);
                            finish();
                        } else if(response.result.equals("999996")){
                            hideProgressDialog();
                            UserSession.removeValue(CompleteMessageActivity.this, ApiConfig.PrefKeys.LOGIN_KEY);
                            UserSession.removeValue(CompleteMessageActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            final CommonDialog dialog = new CommonDialog(CompleteMessageActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(CompleteMessageActivity.this,LoginActivity.class);
                                    intent.putExtra("jumpType",jumpType);
                                    startActivity(intent);
                                    finish();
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
                        }else if(response.result.equals("110074")){
                            hideProgressDialog();
                            showErrorMessageDialog(response.msg);
                        }else {
                            EventBus.getDefault().post(new EventMessage(6, ""));
                            Intent intent = new Intent(CompleteMessageActivity.this,CommonWebActivity.class);
                            intent.putExtra("url",ApiConfig.SERVER + "unionApp/module/newH5/#/joinUnion/result?result=2");
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Reuses the caller's map: the join fields are cleared, and only login name, session id and
     * the app version name go to U/U005.
     */
    public final void checkUserStatus(final String userId, final String sesId, final Map<String, String> map){
        map.clear();
        map.put("login_name", userId);
        map.put("ses_id", sesId);
        map.put("app_ver_no", AppUtils.getVersionName(CompleteMessageActivity.this));
        new HttpRequest
                .RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setApiPath("U/U005")
                .setParams(map)
                .execute(new HttpCallback<UserBean>() {
                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(UserBean response) {
                        hideProgressDialog();
                        if (response.result.equals("0")) {
                            // With a null or empty interal_list, or once submit has finished this
                            // screen, no popup is shown. The profile is saved in both branches.
                            if(isFinishing() || integralResponse.interal_list == null || integralResponse.interal_list.size() == 0){
                                saveUserInfo(response);
                            }else{
                                showPopupByLevel();
                                saveUserInfo(response);
                            }
                        } else if(response.result.equals("999996")) {
                            UserSession.removeValue(CompleteMessageActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            UserSession.removeValue(CompleteMessageActivity.this, ApiConfig.PrefKeys.LOGIN_KEY);

                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The logout success toast goes through runOnUiThread, so
                                        // it runs on the UI thread whatever thread delivers the
                                        // callback.
                                        CompleteMessageActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast("环信退出登录成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {

                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }
                            final CommonDialog dialog = new CommonDialog(CompleteMessageActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(CompleteMessageActivity.this, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }else if(response.result.equals("999990") && !isFinishing()){
                            showErrorDialog(CompleteMessageActivity.this,response.msg);
                        }else {
                            showToast(response.msg);
                        }
                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast; for example,
     * an empty name together with a malformed ID reports only the missing name.
     */
    public final void checkInput() {
        if (TextUtils.isEmpty(mEdtName.getText())) {
            showToast("请填写您的姓名");
            return;
        }
        if (TextUtils.isEmpty(mEdtIDCard.getText())) {
            showToast("请填写您的身份证号");
            return;
        }
        if (TextUtils.isEmpty(mEdtCompanyName.getText())) {
            showToast("请填写您的单位名称");
            return;
        }
        if (TextUtils.isEmpty(mEdtCompanyAddress.getText())) {
            showToast("请填写您的单位地址");
            return;
        }
        // The ID format is checked only once all four fields are non-empty, so an empty ID never
        // reaches isIdCard.
        if (!StringUtils.isIdCard(mEdtIDCard.getText().toString())) {
            showToast("身份证号格式不正确");
            return;
        }
        if (!mCheckBox.isChecked()) {
            showToast("请先阅读加入工会协议");
            return;
        }
        // Real-name authentication is the last gate; only when it passes does the confirm dialog
        // open.
        if(isAuth(this)){
            showConfirmDialog();
        }else{
            showToast("请先实名认证");
        }
    }

    /**
     * Shows the server's msg under the "提示" title; the submit listener only dismisses it, and the
     * form stays open.
     */
    public final void showErrorMessageDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(this, "提示", msg);
        dialog.hideButtons();
        dialog.setCancelText("关闭");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Compares the stored profile's level_id with the join reply's: a stored level of 0 shows the
     * integral popup; stored 2 with reply 3 shows the level change popup with level_name; stored 2
     * with reply 2 or lower shows the integral popup with interal_list. Only one of the two popups
     * is shown.
     */
    public final void showPopupByLevel(){
        int level = UserSession.getUserBean(this).level_id;
        if(level != 0){
            if(integralResponse.level_id > level){
                showLevelChangePopup(integralResponse.level_name);
            }else{
                showIntegratedPopup(integralResponse.interal_list);
            }
        }else{
            showIntegratedPopup(integralResponse.interal_list);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        levelPopup = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on ACTION_DOWN with the same rule as the toolbar arrow, and the event is
        // still passed on to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(jumpType != null && jumpType.equals("advertisement")){
                startActivity(new Intent(this,MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The stored profile is reread each time the screen returns to the foreground, so a
        // changed auth state shows up without recreating the activity.
        super.onResume();
        updateAuthView();
    }

    public final void updateAuthView() {
        // The profile fields are read directly, so this expects getUserBean to return an object.
        UserBean userBean = UserSession.getUserBean(this);

        // Only non-empty stored values overwrite the fields; text the user typed stays when the
        // profile lacks a name or cert_no.
        if(!StringUtils.isEmpty(userBean.name)){
            mEdtName.setText(userBean.name);
        }
        if(!StringUtils.isEmpty(userBean.cert_no)){
            mEdtIDCard.setText(userBean.cert_no);
        }

        // When authenticated, name and ID become read-only and the auth button is disabled and
        // relabelled; otherwise all three are re-enabled so the user can type and authenticate.
        if(isAuth(this)){
            mEdtName.setEnabled(false);
            mEdtIDCard.setEnabled(false);

            auth.setBackgroundResource(R.drawable.bg_auth_comfir_cancel);
            auth.setText("已实名");
            auth.setEnabled(false);
            auth.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
           mEdtName.setEnabled(true);
           mEdtIDCard.setEnabled(true);

            auth.setBackgroundResource(R.drawable.bg_btn_red);
            auth.setText("进行实名认证");
            auth.setEnabled(true);
            auth.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Anchored to the toolbar; dismissing the popup finishes the activity, so the reward display
     * is the last thing on this screen.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> integrates) {
        IntegralPopup integralPopup = new IntegralPopup(this, mToolBar);
        integralPopup.showReward(integrates);
        integralPopup.showPopup();
        integralPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Kept in levelPopup, anchored to the toolbar; its dismissal also finishes the activity.
     */
    public final void showLevelChangePopup(String levelName) {
        levelPopup = new LevelChangePopup(this, mToolBar);
        levelPopup.showLevel(levelName);
        levelPopup.show();
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * A null profile is skipped, leaving the previously stored user info unchanged.
     */
    public final void saveUserInfo(UserBean userBean) {
        if (userBean != null) {
            UserSession.saveValue(this, ApiConfig.PrefKeys.USER_INFO, userBean);
        }
    }

}
