/*
 * Provides the abstract base for the app's screens: subclasses supply a layout through getLayoutId
 * and their setup through init, and onCreate calls both after fixing font scaling, applying the
 * status bar color, binding views and registering the screen in a shared activity stack. After
 * every resume it reads the clipboard. Plain text containing "hzgh_" is sent to the server when
 * the user is logged in, and a matching reply opens a share dialog whose buttons clear the
 * clipboard; a logged-out user gets a login prompt instead. It also holds shared helpers: one
 * reusable loading dialog that dims the window, a reused toast, keyboard control, list layout
 * managers and updates to the cached user after points or verification changes.
 */
package com.velvoza.hanggongefamily.base;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.CommonDialogWithImg;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ImageUrlResponse;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import androidx.core.content.ContextCompat;

import app.util2.PermissionHelper;
import app.util2.UserSession;
import app.util2.StringUtils;
import app.util2.StatusBarUtils;
import app.util2.ActivityStack;

import app.util.Logger;
import app.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One toast reused by showToast, so a new message replaces the text of the visible one instead
     * of queueing another; onStop and onDestroy cancel it.
     */
    protected Toast mtoast = null;
    /**
     * Color resource id that onCreate reads once to color the status bar; changing it after
     * onCreate has run does not recolor the bar.
     */
    public int color = R.color.colorPrimary;

    /**
     * Passed to setContentView in onCreate before ButterKnife binding, so bound views already
     * exist when init runs.
     */
    public abstract int getLayoutId();

    /**
     * Called last in onCreate's setup, after the content view is set, views are bound and the
     * screen is in the activity stack.
     */
    public abstract void init();

    /**
     * Built on the first showProgressDialog call and reused for later calls; onDestroy cancels it.
     */
    protected Dialog progressDialog;
    /**
     * Message label inside progressDialog, looked up again on every show.
     */
    TextView msg;
    /**
     * Orientation codes for getLayoutManager; any value other than TYPE_HORIZONTAL gives a
     * vertical list.
     */
    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;

    /**
     * Vertical manager with vertical scrolling enabled.
     */
    public LinearLayoutManager getLayoutManager() {
        return getLayoutManager(TYPE_VERTICAL, true);
    }

    /**
     * Ends whichever of the refresh or load-more animations is running, so a request callback can
     * call this once whichever gesture started the load; a null layout is ignored.
     */
    public void rvStopLoading(SwipeToLoadLayout swipeLayout) {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * The anonymous subclass overrides only canScrollVertically, so canScroll false blocks
     * vertical scrolling but leaves horizontal scrolling of a horizontal manager unchanged.
     */
    public LinearLayoutManager getLayoutManager(int orientation, final boolean canScroll) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };
        if (orientation == TYPE_HORIZONTAL) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        return linearLayoutManager;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After the platform handling, every result is forwarded to the shared PermissionHelper, so
     * requests made through that helper get their outcome on any screen built on this class.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onPermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Each lookup resets the resources' configuration to defaults before returning it, so the
     * system font-scale setting does not enlarge text measured in sp.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting scaledDensity to density makes sp units scale exactly like dp; onRestart repeats
        // the same assignment.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density;
        setStatusColor(color);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color));
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Added here and removed in onDestroy, so the shared stack follows the screens that are
        // alive.
        ActivityStack.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();

        // The intent targets this same screen class with SINGLE_TOP, so firing it reuses an
        // instance already on top instead of stacking a new one; FLAG_IMMUTABLE keeps its contents
        // fixed.
        Intent msgIntent = new Intent(this, getClass());
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPendingIntent = PendingIntent.getActivity(this, 0, msgIntent, PendingIntent.FLAG_IMMUTABLE);


    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after each resume, including a return from another app, so copied text is checked
        // as soon as the screen is visible.
        searchShareString();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden through the window's root view token so it does not stay open
        // after the screen stops.
        if (softInputIsActive()) {
            hideSoftInput(this.getWindow().getDecorView().getRootView());
        }
        if (mtoast != null) {
            mtoast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mtoast != null) {
            mtoast.cancel();
        }

        // The loading dialog is cancelled so it is not left showing on a destroyed window.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * isActive without a view argument reports whether some view is active for the input method,
     * not whether the keyboard is on screen.
     */
    public boolean softInputIsActive() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.isActive();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
        // hideSoftInput.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void setStatusColor(int color) {
        this.color = color;
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载中..");
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog("正在加载中..", cancelable);
    }

    public void showProgressDialog(String msgTips) {
        showProgressDialog(msgTips, true);
    }

    /**
     * The first call builds the dialog with the loading layout and a transparent background and
     * sets touch-outside cancelling from cancelable; later calls only replace the message text, so
     * the first call's cancelable choice stays for the life of this screen.
     */
    public void showProgressDialog(String msgTips, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(msgTips);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        } else {
            msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(msgTips);
        }
        // The window drops to 70% alpha while loading; the cancel listener restores full alpha
        // when the user cancels the dialog.
        setBackgroundAlpha(0.7f);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Skipped while the screen is finishing; a dialog still open then is cancelled in
        // onDestroy.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            setBackgroundAlpha(1f);
            progressDialog.dismiss();
        }

    }

    /**
     * With dismiss false the dialog closes but the window keeps the 0.7 alpha set by
     * showProgressDialog until something resets it.
     */
    public void hideProgressDialog(boolean dismiss) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            if (dismiss) {
                setBackgroundAlpha(1f);
            }
            progressDialog.dismiss();
        }

    }

    /**
     * Alpha applies to the whole activity window; 1 is fully opaque.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * If creating or showing the toast throws, for example when called off the main thread, the
     * message goes through ToastUtils.showOnMainThread instead.
     */
    public void showToast(String message) {
        try {
            if (mtoast != null) {
                mtoast.setText(message);
            } else {
                mtoast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            }
            mtoast.show();
        } catch (Exception e) {
            ToastUtils.showOnMainThread(this, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The submit button, labelled login, dismisses and starts LoginActivity from the given
     * context; cancel and a touch outside only close the dialog.
     */
    public void showErrorDialog(final Context context, String errorMsg) {

        final CommonDialog commonDialog = new CommonDialog(context, "提示", errorMsg);
        commonDialog.hideTitle();
        commonDialog.setSubmitText("登录");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                startActivity(new Intent(context, LoginActivity.class));

            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();

    }


    /**
     * True only when a cached user exists and its verify field equals "1"; no user or an empty
     * field counts as unverified.
     */
    public static boolean isAuth(Context context) {
        UserBean userBean = UserSession.getUserBean(context);
        if (userBean != null && !StringUtils.isEmpty(userBean.verify)) {
            return userBean.verify.equals("1");
        }
        return false;
    }


    // 清空剪切版的方法
    public void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                // Setting the current clip again and then null text replaces the clipboard
                // contents, so a handled passphrase is not found on the next resume; any error is
                // swallowed.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * With an empty award list only the message is toasted. A user at level_id 0 is updated first
     * and shown the awards. Otherwise a higher level in the response shows the level-up popup
     * instead of the awards, and the user is updated afterwards so the comparison uses the old
     * level. Example: cached level 2 and response level 3 shows the level-up popup; response level
     * 2 shows the award list.
     */
    public void updateHuiZhang(IntegratedAddBean integratedAddBean, ToolBar toolBar) {
        if (integratedAddBean == null)
            return;
        if (integratedAddBean.interal_list == null || integratedAddBean.interal_list.size() == 0) {
            showToast(integratedAddBean.msg);
            return;
        }
        UserBean userBean = UserSession.getUserBean(BaseActivity.this);

        int lastLevel = userBean.level_id;
        if (lastLevel == 0) {
            notifyUserBean(userBean, integratedAddBean);
            showIntegratedPopup(integratedAddBean.interal_list, toolBar);
        } else {
            if (integratedAddBean.level_id > lastLevel) {
                showLevelChangePopup(integratedAddBean.level_name, toolBar);
            } else {
                showIntegratedPopup(integratedAddBean.interal_list, toolBar);
            }
            notifyUserBean(userBean, integratedAddBean);
        }

    }

    /**
     * Copies the level and points fields from the response onto the cached user and persists it
     * through UserSession.
     */
    private void notifyUserBean(UserBean userBean, IntegratedAddBean integratedAddBean) {
        userBean.level_id = integratedAddBean.level_id;
        userBean.level_name = integratedAddBean.level_name;
        userBean.total_integral = integratedAddBean.total_integral;
        userBean.totle_exper = integratedAddBean.totle_exper;
        userBean.remain_integral = integratedAddBean.remain_integral;

        UserSession.updateUserBean(BaseActivity.this, userBean);


    }

    /**
     * The popup is anchored to the given toolbar and lists each awarded item.
     */
    private void showIntegratedPopup(List<IntegratedDetail> list, ToolBar toolBar) {
        IntegralPopup popup = new IntegralPopup(this, toolBar);
        popup.showReward(list);
        popup.showPopup();
    }

    private void showLevelChangePopup(String levelName, ToolBar toolBar) {
        LevelChangePopup popup = new LevelChangePopup(this, toolBar);
        popup.showLevel(levelName);
        popup.show();
    }

    /**
     * Stores the verification flag, name and cert_no on the cached user and saves it under the
     * USER_BEAN key, which isAuth and GhApplication.isCertified then read.
     */
    public void changeVerify(String verify, String name, String cert_no) {
        UserBean userBean = UserSession.getUserBean(this);
        userBean.verify = verify;
        userBean.name = name;
        userBean.cert_no = cert_no;
        UserSession.saveUserBean(this, ApiConfig.PrefKeys.USER_BEAN, userBean);

    }

    /**
     * Both buttons, and cancelling by a touch outside or the back key, clear the clipboard, so a
     * later searchShareString call will not match the same passphrase and reopen this dialog.
     */
    public void createShareDialog(String url, String img) {
        // The dialog shows the server image; submit opens the returned url in CommonWebActivity
        // under the "url" extra.
        CommonDialogWithImg dialog = new CommonDialogWithImg(this);
        dialog.setImage(img);
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearClipboard();
                startActivity(new Intent(BaseActivity.this, CommonWebActivity.class).putExtra("url", url));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                clearClipboard();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearClipboard();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen directly; repeats from a held key fall through
        // to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    //读取剪切板的结果(服务器接口)
    public void searchSqueak(String s) {
        // The clipboard text goes out as squeak_password and the cached login name as user_id to
        // the OP/OP41 path.
        Map<String, String> params = new HashMap<>();
        String loginName = GhApplication.getLoginName(this);
        params.put("squeak_password", s);
        params.put("user_id", loginName);
        // Errors and unknown codes are ignored. For a known code the share dialog opens, unless this
        // screen was left meanwhile: the code stays on the clipboard for the next screen's lookup.
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.baseUrl)
                .path("OP/OP41")
                .params(params)
                .execute(new HttpCallback<ImageUrlResponse>() {

                    @Override
                    public void onSuccess(ImageUrlResponse response) {

                        if (!isFinishing() && "0".equals(response.result)) {
                            createShareDialog(response.url, response.image);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    //进行剪切板读取
    public void searchShareString() {

        // Returns early on an empty clipboard; only plain-text clips are examined, and only their
        // first item.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!cmb.hasPrimaryClip()) {
            return;
        }

        ClipDescription description = cmb.getPrimaryClipDescription();
        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) { //过滤，判断数据是否是文字
            ClipData cdText = cmb.getPrimaryClip();//获取剪切板数据
            ClipData.Item item = cdText.getItemAt(0);
            if (item.getText() == null) {
                return;
            }
            String squeakPassword = item.getText().toString();//获取剪切板文字
            //判定内容是否为口令
            if (squeakPassword.contains("hzgh_")) {
                Logger.log("剪切板", "onClick: " + squeakPassword);
                //判断用户是否在登录的状态下
                if (GhApplication.isLoggedIn(this)) {
                    searchSqueak(squeakPassword);
                } else {
                    // The clipboard is left as it is here, so the prompt returns on every resume
                    // until the user logs in or the clip changes.
                    createNologinDialog();
                }
            }
        }
    }

    /**
     * The labels are swapped: the cancel button reads login and opens LoginActivity, while the
     * submit button reads cancel and only dismisses.
     */
    private void createNologinDialog() {
        CommonDialog ct = new CommonDialog(this, "", "完成登录后即可参与活动");
        ct.hideTitle();
        ct.setCancelText("登录");
        ct.setSubmitText("取消");
        ct.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct.dismiss();
            }
        });
        ct.setCanceledOnTouchOutside(true);
        ct.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ct.dismiss();
                // 登录操作
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
        });

        ct.show();
    }

    private PendingIntent mPendingIntent;

}
