/*
 * Base activity for MVP screens. onCreate locks portrait, stores the activity in a field, notifies
 * the push agent, inflates and binds getLayoutId() when it is positive, and always calls initData.
 * The presenter is created and attached lazily by getP. onDestroy dismisses dialogs, unregisters
 * from EventBus and detaches the presenter. A single loading dialog is reused, and the window is
 * dimmed while it shows. Other helpers handle list layout and dividers, empty views, toasts, the
 * keyboard, brightness, the status bar, a click throttle and an auth check on the stored user.
 */
package com.velvoza.hanggongefamily.newpro.module.base;

import app.data.UserBean;
import app.popup.GridDividerDecoration;
import org.greenrobot.eventbus.EventBus;
import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import app.mvp.ViewBinder;
import app.util.ToastUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import androidx.annotation.Nullable;

public abstract class XActivity<P extends MvpPresenter> extends RxAppCompatActivity implements MvpView<P> {

    /**
     * Set in onCreate before setContentView and initData. createStyledBuilder and showToast read
     * it, so they cannot be used before onCreate.
     */
    public Activity activity;
    /**
     * Filled on the first getP call and set to null in onDestroy.
     */
    public P presenter;
    public Dialog loadingDialog;
    public TextView loadingMsgView;

    /**
     * Compared with getLayoutManager's type argument. Only a match with horizontal gives a
     * horizontal list, and any other value, not just vertical, gives a vertical one.
     */
    public int horizontal = 0;
    public int vertical = 1;
    public CommonDialog commonDialog;
    public Dialog dialog;

    // 距上次通过的点击超过一秒时返回 true
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // Example: with lastClickTime 5000, a call at 5400 gives delta 400 and returns false
        // without updating, and a call at 6200 returns true and records 6200. The window therefore
        // runs from the last accepted click. A delta of 0 or less also passes. The field is
        // static, so the throttle is shared by every activity.
        if (0 < delta && delta < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 判断是否认证
     */
    public static boolean isAuth(Context mContext) {
        // Returns true only for a stored user whose verify equals "1". A missing user, empty
        // verify or any other value returns false.
        UserBean user = UserSession.getUser(mContext);
        if (user != null) {
            if (StringUtils.isEmpty(user.verify)) {
                return false;
            }

            if (user.verify.equals("1")) {
                return true;
            }
        }
        return false;
    }

    public static long lastClickTime;

    /**
     * line_color is a color resource id. width and height are in dp and converted to px against
     * the activity.
     */
    public GridDividerDecoration createStyledBuilder(int line_color, int width, int height) {
        return GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(line_color))
                .setDividerWidth(ScreenUtils.dp2px(activity, width))
                .setDividerHeight(ScreenUtils.dp2px(activity, height))
                .build();
    }

    /**
     * Ends both the pull-to-refresh state and the load-more state, so one helper serves either
     * kind of request.
     */
    public void finishRefreshAndLoad(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public View createEmptyView(int image, String tips, RecyclerView view) {

        // Inflating with the RecyclerView as parent but attachToRoot false gives the view layout
        // params without adding it to the list. The caller must place it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, view, false);

        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_content);
        ImageView iv = emptyView.findViewById(R.id.iv);
        tvEmptyTip.setText(tips);
        iv.setImageResource(image);
        return emptyView;
    }

    public P getP() {
        // A null result from getPresenter leaves the field null, so the next call tries again.
        // attachView runs only on the call that creates the presenter.
        if (presenter == null) {
            presenter = getPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // view only supplies the window token, so any view attached to the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏
    }

    public void setScreenBrightness(float level) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Per WindowManager.LayoutParams, 0 to 1 sets the brightness for this window only, and a
        // negative value returns to the user's setting.
        lp.screenBrightness = level;
        window.setAttributes(lp);
    }

    public LinearLayoutManager getLayoutManager(int type, final boolean canScrollV) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(XActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return canScrollV;
            }
        };
        if (type == horizontal) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        return layoutManager;
    }

    @Override
    public Resources getResources() {// 字体大小不随系统字体大小改变
        // Each call replaces the configuration with a fresh default one before returning, so every
        // resource lookup pays for this update.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    public void hideProgressDialog() {
        // Skipped while finishing, so the window alpha is not restored then.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Undoes the 0.7 dim applied in showProgressDialog.
            setBackgroundAlpha(1f);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from the orientation request is ignored, and creation goes on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        activity = this;
        PushAgent.getInstance(this).onAppStart();
        // A layout id of 0 or less skips both setContentView and bindUI, but initData still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
        }
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before super.onDestroy, while the window they belong to is still
        // present.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        super.onDestroy();
        // Unregistering only when registered lets subclasses that never registered share this
        // path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // getP() may create and attach a presenter here, then detach it at once.
        if (getP() != null)
            getP().detachView();
        // Cleared so that any later getP call builds a new presenter instead of reusing the
        // detached one.
        presenter = null;
    }

    /**
     * The alpha of the whole window: 0.7 while loading, 1 for fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void showProgressDialog() {
        // Uses the default message and goes through the two-argument overload with cancelable
        // true.
        showProgressDialog("正在加载中..");
    }

    //自定义消息
    public void showToast(String tips) {
    	// Sets center gravity on the utility library's default toast maker before the app's
    	// ToastUtils shows the message.
    	com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
    	ToastUtils.showWithContext(activity, tips);
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // The dialog is built once and reused. cancelable is applied to back and outside touches on
        // every call.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.load_dialog);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.getWindow().
                    setBackgroundDrawableResource(android.R.color.transparent);
            // The message view is looked up again on reuse too, so loadingMsgView always points
            // into the current dialog.
            loadingMsgView = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingMsgView.setText(msg);
        } else {
            loadingMsgView = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
            loadingMsgView.setText(msg);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        // Dimmed before show(). It is restored by the cancel listener below when the user cancels,
        // or by hideProgressDialog when code dismisses the dialog.
        setBackgroundAlpha(0.7f);
        //添加取消对话框监听
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setBackgroundAlpha(1f);
            }
        });
        loadingDialog.show();
    }

    @Override
    public void bindUI(View rootView) {
        // rootView is ignored, and binding goes by the activity itself.
        ViewBinder.bind(this);
    }

    public void setStatusBarColor(int color) {
        ImmersionBar bar = ImmersionBar.with(this);
        // Dark status-bar icons and fitsSystemWindows are always on, and init() applies the chain.
        bar.statusBarColor(color).statusBarDarkFont(true).fitsSystemWindows(true).init();

    }

    public void enableButtonWhenFilled(final EditText et, final EditText fields[], final Button button) {
        // Only et is watched, though every one of fields is checked. Whitespace-only text counts as
        // empty, and an empty fields array enables the button.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 检查是否输入完毕，完毕之后，将确定按钮使能
            @Override
            public void afterTextChanged(Editable s) {
                boolean enableButton = true;
                for (EditText et : fields) {
                    // Each change re-checks every field from scratch, so clearing one field
                    // disables the button again. Example: fields "x" and "  " leave it disabled.
                    // Until et first changes, the button keeps whatever state it had.
                    if (et.getText().toString().trim().equals("")) {
                        enableButton = false;
                        break;
                    }
                }
                if (enableButton) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
