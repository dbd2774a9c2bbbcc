/*
 * Lets the signed-in user enter an identity card number and submit it to the U/U028 endpoint with
 * an empty name field. The toolbar's right button runs validateInput, which rejects blank or
 * malformed numbers before submitCertNo posts the request with the stored login name and session
 * id. On a zero result the number and the returned level and point totals are written into the
 * cached user info. When the response lists point rewards, a popup is shown first and the screen
 * finishes when that popup is dismissed; otherwise it finishes at once.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置身份证设置界面
 */
public class SetMycardActivity extends BaseActivity {

    /**
     * Its text is read again both when submitting and when saving, so the cached card number is
     * whatever the field holds when the response arrives.
     */
    @BindView(R.id.edt_cert_no)
    EditText mEdtCertNo;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * These hold the result popup currently shown so onDestroy can dismiss it; each show call
     * replaces the reference with a new instance, and both stay null when no reward list comes
     * back.
     */
    public IntegralPopup integratedPopup;
    public LevelChangePopup levelChangePopup;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_mycard;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * The left button finishes without any request, and the right button starts validation, which
     * is the only path to the network call.
     */
    public final void initView() {
        mToolBar.setTitle("设置身份证");
        mToolBar.setLeftTv("取消");
        mToolBar.setRightTv("完成");
        mToolBar.setLeftTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateInput();
            }
        });
    }

    /**
     * 验证输入信息的合法性。
     * <p>
     * 函数通过检查身份证信息是否为空、是否合法，来验证输入信息的合法性。
     * 如果输入信息不合法，则显示相应的错误信息；如果输入信息合法，则调用提交身份证信息的接口。
     */
    public final void validateInput() {
        // 检查身份证信息是否为空
        String cert = mEdtCertNo.getText().toString();
        // An empty entry stops here with a toast, so isIdCard only ever sees non-empty text.
        if (StringUtils.isEmpty(cert)) {
            showToast("请输入身份证号");
        } else {
            // 检查身份证信息是否合法
            if (!StringUtils.isIdCard(mEdtCertNo.getText().toString())) {
                showToast("请输入正确的身份证号");
            } else {
                // 提交身份证信息的接口
                submitCertNo();
            }
        }
    }

    /**
     * 提交证书编号的方法。
     *
     * 此方法的作用是：
     * 首先显示进度对话框，然后构建请求的参数列表，包括登录名称、会话ID、姓名和证书编号，
     * 再通过Http请求发送到指定的接口，最后根据响应结果进行相应的处理。
     */
    public final void submitCertNo() {
        // 显示进度对话框
        showProgressDialog();
        // 构建请求的参数列表
        Map<String, String> params = new HashMap<>();
        // Login name and session id come from stored login state, not from this screen's fields.
        params.put("login_name", GhApplication.getLoginName(SetMycardActivity.this));
        params.put("ses_id", GhApplication.getSesId(this));
        // SetNameActivity posts to the same path and sends the name with cert_no blank; here the
        // roles are reversed.
        params.put("name", "");
        params.put("cert_no", mEdtCertNo.getText().toString());


        // 构建并执行Http请求
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U028")
                .params(params).execute(new HttpCallback<IntegratedAddBean>() {

            @Override
            public void onError(String msg) {
                // 隐藏进度对话框
                hideProgressDialog();
                // 显示错误信息
                showToast(msg);
            }

            @Override
            public void onSuccess(IntegratedAddBean response) {
                // 隐藏进度对话框
                hideProgressDialog();
                // 根据响应结果进行相应的处理
                if (response.result.equals("0")) {
                    // 提交成功，显示成功信息
                    showToast("身份信息修改成功");
                    // 获取积分列表
                    List<IntegratedDetail> interal_list = response.interal_list;
                    // 如果积分列表为空，直接关闭界面
                    if (interal_list == null || interal_list.size() == 0) {
                        // With no rewards to show, the cache is updated and the screen closes
                        // immediately, with no popup.
                        saveCertToSession(response);
                        finish();
                    } else {
                        // 否则，显示结果弹出框
                        showResultPopup(response);
                        // 保存证书信息到会话中
                        saveCertToSession(response);
                    }


                } else if (response.result.equals("999996")) {
                    // Stored login info and user info are removed before the dialog appears, so
                    // both entries are gone whichever button the user presses.
                    UserSession.remove(SetMycardActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.remove(SetMycardActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(SetMycardActivity.this, "提示",
                            "改用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // This dismisses the dialog and opens LoginActivity without finishing
                            // this screen.
                            startActivity(new Intent(SetMycardActivity.this, LoginActivity.class));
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
                } else if (response.result.equals("999990")) {
                    // For this code the server message goes to the inherited error dialog instead
                    // of a toast, and the cached user info is left untouched.
                    showErrorDialog(SetMycardActivity.this,response.msg);
                } else {
                    // 提交失败，显示错误信息
                    showToast(response.msg);
                }
            }
        });
    }


    /**
     * Chooses one popup by comparing against the level still cached from before this request. A
     * cached level of 0 always gets the points popup; otherwise a higher returned level gets the
     * level-change popup instead. For example, cached 2 with returned 3 shows the level change,
     * while returned 2 shows the points list. This must run before saveCertToSession, which
     * overwrites the cached level with the returned one, so the comparison could then never be
     * true.
     */
    public final void showResultPopup(IntegratedAddBean response) {
        int levelId = UserSession.getUserInfo(SetMycardActivity.this).level_id;
        // 如果该用户没有等级，直接显示积分
        if (levelId == 0) {
            showIntegratedPopup(response.interal_list);
        } else {
            // 比较 如果是等级改变 不显示积分弹出框 显示改变等级弹出框
            if (response.level_id > levelId) {
                showLevelChangePopup(response.level_name);
            } else {
                showIntegratedPopup(response.interal_list);
            }
        }
    }

    /**
     * Reads the cached UserBean and overwrites its card number with the field's text. When a
     * response is given, it also replaces the level, level name and the three point and experience
     * totals with the response's values. It then stores the bean back under USER_INFO.
     */
    public final void saveCertToSession(IntegratedAddBean response) {
        // 获取用户信息
        UserBean userInfo = UserSession.getUserInfo(SetMycardActivity.this);
        // 设置用户信息中的身份证字段为输入的字符串
        userInfo.cert_no = mEdtCertNo.getText().toString();
        // 如果response不为空，则更新用户信息
        if (response != null) {
            userInfo.level_id = response.level_id;
            userInfo.level_name = response.level_name;
            userInfo.total_integral = response.total_integral;
            userInfo.totle_exper = response.totle_exper;
            userInfo.remain_integral = response.remain_integral;
        }
        // 将用户信息保存到session中
        UserSession.save(SetMycardActivity.this, ApiConfig.PrefKeys.USER_INFO, userInfo);
    }

    /**
     * Any popup still showing is dismissed before the references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除弹出框
        if (integratedPopup != null && integratedPopup.isShowing()) {
            integratedPopup.dismiss();
        }
        if (levelChangePopup != null && levelChangePopup.isShowing()) {
            levelChangePopup.dismiss();
        }
        integratedPopup = null;
        levelChangePopup = null;
    }

    /**
     * The popup is anchored to the toolbar and shows the reward list; dismissing it finishes the
     * activity, which is how the screen closes after rewards are shown.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> rewards) {
        integratedPopup = new IntegralPopup(SetMycardActivity.this, mToolBar);
        integratedPopup.showReward(rewards);
        integratedPopup.showPopup();
        integratedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Used instead of the points popup when the level rose, so only the new level name is shown;
     * its dismissal also finishes the activity.
     */
    public final void showLevelChangePopup(String levelName) {
        levelChangePopup = new LevelChangePopup(SetMycardActivity.this, mToolBar);
        levelChangePopup.showLevel(levelName);
        levelChangePopup.show();
        levelChangePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }


}
