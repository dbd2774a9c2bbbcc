/*
 * Lets the signed-in user enter a name and posts it to the same U/U028 endpoint the card screen
 * uses, this time with an empty cert_no. Validation only rejects an empty name and applies no
 * format check. A zero result caches the new name together with the returned level and point
 * totals, and any reward list is shown in a popup whose dismissal closes the screen. Other result
 * codes either remove the stored login data, open an error dialog or show a toast.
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

public class SetNameActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    /**
     * These reference whichever result popup is showing and are kept for onDestroy; they stay null
     * when no reward list was returned.
     */
    public IntegralPopup integratedPopup;
    public LevelChangePopup levelChangePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * The left button closes the screen without a request, and the right button runs
     * validateInput.
     */
    public final void initView() {
        mToolBar.setTitle("设置姓名");
        mToolBar.setLeftTv("取消");
        mToolBar.setLeftTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mToolBar.setRightTv("完成");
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
     * 函数通过检查姓名，来验证输入信息的合法性。
     * 如果输入信息不合法，则显示相应的错误信息；如果输入信息合法，则调用提交姓名的接口。
     */
    public final void validateInput() {
        // 检查姓名是否为空
        String name = mEdtName.getText().toString();
        // Only emptiness is checked here; any non-empty text goes straight to submitName.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入您的姓名");
        } else {
            // 提交姓名接口
            submitName();
        }
    }

    public final void submitName() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(SetNameActivity.this));
        params.put("ses_id", GhApplication.getSesId(this));
        // Unlike the card screen, the name is sent and cert_no is left blank.
        params.put("name", mEdtName.getText().toString());
        params.put("cert_no", "");
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U028")
                .params(params).execute(new HttpCallback<IntegratedAddBean>() {
            @Override
            public void onSuccess(IntegratedAddBean response) {
                hideProgressDialog();
                // Only result "0" updates the cache. The other branches leave the stored user info
                // as it was, except 999996, which deletes it.
                if (response.result.equals("0")) {
                    showToast("身份信息修改成功");
                    List<IntegratedDetail> interal_list = response.interal_list;
                    // A null or empty reward list saves and finishes at once. Otherwise the popup
                    // is chosen before saving, so it still compares against the old cached level.
                    if (interal_list == null || interal_list.size() == 0) {
                        saveNameToSession(response);
                        finish();
                    } else {
                        showResultPopup(response);
                        saveNameToSession(response);
                    }


                } else if (response.result.equals("999996")) {
                    // Both stored entries are removed before the dialog, so cancelling it still
                    // leaves them deleted.
                    UserSession.remove(SetNameActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.remove(SetNameActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(SetNameActivity.this, "提示",
                            "改用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(SetNameActivity.this, LoginActivity.class));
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
                    // Shows the server message in the inherited error dialog instead of a toast.
                    showErrorDialog(SetNameActivity.this,response.msg);
                } else {
                    showToast(response.msg);
                }

            }

            @Override
            public void onError(String msg) {
                // The progress dialog is hidden on the error path as well as on success, so a
                // failed request does not leave it on screen.
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Worked example: a cached level of 0 with a returned level of 5 shows the points popup,
     * because a user without a level never gets the level-change popup. A cached 1 with a returned
     * 2 shows the level change, and a cached 2 with a returned 2 or 1 shows points.
     */
    public final void showResultPopup(IntegratedAddBean response) {
        int levelId = UserSession.getUserInfo(SetNameActivity.this).level_id;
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
     * Writes the field's current text into the cached name and copies the level and totals from a
     * non-null response. It then saves the bean back under USER_INFO, replacing the previous
     * entry.
     */
    public final void saveNameToSession(IntegratedAddBean response) {
        // 获取用户信息
        UserBean userInfo = UserSession.getUserInfo(SetNameActivity.this);
        // 设置用户信息中的姓名字段为输入的字符串
        userInfo.name = mEdtName.getText().toString();
        if (response != null) {
            userInfo.level_id = response.level_id;
            userInfo.level_name = response.level_name;
            userInfo.total_integral = response.total_integral;
            userInfo.totle_exper = response.totle_exper;
            userInfo.remain_integral = response.remain_integral;
        }

        // 将用户信息保存到session中
        UserSession.save(SetNameActivity.this, ApiConfig.PrefKeys.USER_INFO, userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any popup still showing is dismissed before the references are dropped.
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
     * Dismissing this toolbar-anchored popup finishes the activity, so the screen stays open until
     * the user closes the reward list.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> rewards) {
        integratedPopup = new IntegralPopup(SetNameActivity.this, mToolBar);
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
     * Shown only when the level rose; it displays the level name alone, and its dismissal also
     * finishes the activity.
     */
    public final void showLevelChangePopup(String levelName) {
        levelChangePopup = new LevelChangePopup(SetNameActivity.this, mToolBar);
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
