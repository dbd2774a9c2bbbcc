/*
 * Abstract base fragment that ties a lazily created presenter, a root view inflated once and
 * cached, and an immersion-bar proxy to the fragment lifecycle. It also offers shared dialogs, a
 * loading overlay and list helpers. The view is inflated and bound with ButterKnife in
 * onCreateView, initData runs in onActivityCreated, and loadData runs whenever the proxy calls
 * initImmersionBar. The presenter is attached on the first getOrCreatePresenter call and dropped
 * in onDestroyView. Many helpers dereference the activity field, so they must run between onAttach
 * and onDetach.
 */
package app.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import app.data.UserBean;

import androidx.core.content.ContextCompat;

import app.util.ToastUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

public abstract class BaseFragment<P extends MvpPresenter> extends androidx.fragment.app.Fragment implements MvpView<P>, SimpleImmersionOwner {


    /**
     * Set in onAttach only when the context is an Activity, and cleared in onDetach.
     */
    public Activity activity;
    public Toast toast;
    /**
     * Created lazily by showLoadingDialog and nulled by dismissLoading, so the next show after a
     * dismissal builds a fresh dialog.
     */
    public Dialog loadingDialog;
    public P presenter;
    /**
     * onDestroy dismisses only this field; the dialog helpers below build local dialogs that
     * nothing here tracks.
     */
    public CommonDialog dialog;
    /**
     * showLoadingDialog and its dismiss listener share this object, and the listener writes alpha
     * back to 1 on it.
     */
    public WindowManager.LayoutParams windowParams;
    public int horizontalOrientation = LinearLayout.HORIZONTAL;
    public int verticalOrientation = LinearLayout.VERTICAL;


    public LayoutInflater inflater;
    /**
     * Kept across onDestroyView, so a recreated view reuses this instance instead of inflating
     * again.
     */
    public View rootView;
    /**
     * Every forwarded callback null-checks this field, so createLifecycleListener may return null.
     */
    public SimpleImmersionProxy lifecycleListener;


    /**
     * True only when a stored user exists and its verify equals "1"; no user, an empty verify or
     * any other value gives false.
     */
    public static boolean isRealNameVerified(Context context) {
        UserBean userBean = UserSession.getUser(context);
        return userBean != null && !StringUtils.isEmpty(userBean.verify)
                && userBean.verify.equals("1");
    }

    /**
     * Static, so every fragment and caller in the process shares one click window.
     */
    public static long lastClickTime;
        /**
     * 是否是快速点击
     * @return 不是快速点击返回 true
     */
    public static boolean isNotFastClick() {
        // Example: after a click accepted at 5000 ms, a click at 5600 gives a gap of 600 and is
        // rejected without moving lastClickTime, while a click at 6100 gives 1100 and is accepted.
        // A gap of zero or less counts as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }



    /**
     * Each call builds a new dialog, and confirming it opens PersonMessageActivity from the
     * attached activity.
     */
    public void showRealNameDialog() {
        final CommonDialog dialog = new CommonDialog(activity, "", "该操作需要先完成实名认证");
        dialog.hideTitle();
        dialog.setSubmitText("去实名");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, PersonMessageActivity.class));
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    public void showAlert(String content) {
        final CommonDialog dialog = new CommonDialog(activity, "提示", content);
        dialog.hideButtons();
        dialog.setSubmitText("确认");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    public void showJoinUnionDialog() {
        final CommonDialog dialog = new CommonDialog(activity, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, CompleteMessageActivity.class));
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(v -> dialog.dismiss());
        dialog.show();
    }










    /**
     * createLifecycleListener runs here, before a subclass's field initializers and constructor
     * body, so an override must not read the subclass's own instance fields.
     */
    public BaseFragment() {
        lifecycleListener = createLifecycleListener();

    }

    public abstract SimpleImmersionProxy createLifecycleListener();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before the proxy is notified, so whatever it prepares exists before the
        // proxy can call initImmersionBar and therefore loadData.
        initData(savedInstanceState);
        SimpleImmersionProxy listener = lifecycleListener;
        if (listener != null) {
            listener.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity as it was, which is null on the first
        // attach.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SimpleImmersionProxy listener = lifecycleListener;
        if (listener != null) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflation and binding happen only on the first call with a positive layout id. When
        // there is no rootView and the id is zero or less, null is returned and the fragment has
        // no view.
        if(rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            bindUI(rootView);
        } else if (rootView != null) {
            // 复用已创建的视图，先从原父布局中移除
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(rootView);
            }
        }
        return rootView;

    }


    @Override
    public void onDestroy() {
        // Dialogs held in fields are dismissed before super.onDestroy, and the proxy is notified
        // after it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        SimpleImmersionProxy listener = lifecycleListener;
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If no presenter exists yet, getOrCreatePresenter first creates and attaches one, which
        // is then detached straight away.
        if (getOrCreatePresenter() != null) {
            getOrCreatePresenter().detachView();
        }
        // Clearing the field makes the next getOrCreatePresenter call ask getPresenter for a fresh
        // presenter once the view is recreated.
        this.presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Helpers that use activity must not be called again until the next onAttach.
        this.activity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SimpleImmersionProxy listener = lifecycleListener;
        if (listener != null) {
            listener.onHiddenChanged(hidden);
        }
    }

    /**
     * canScroll overrides only vertical scrolling, so a horizontal manager keeps its horizontal
     * scrolling. Any orientation other than horizontalOrientation, such as 5, yields a vertical
     * manager.
     */
    public LinearLayoutManager createLinearLayoutManager(int orientation, final boolean canScroll) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };

        if (orientation == horizontalOrientation) {
            mLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        }
        return mLayoutManager;
    }

    /**
     * If getPresenter returns null, nothing is attached and the next call tries again.
     */
    public P getOrCreatePresenter() {
        if (this.presenter == null) {
            this.presenter = getPresenter();
            if (this.presenter != null) {
                this.presenter.attachView(this);
            }
        }
        return this.presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SimpleImmersionProxy listener = lifecycleListener;
        if (listener != null) {
            listener.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void showLoading() {
        showLoadingMessage("正在加载中..");
    }

    public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }


    /**
     * The dialog is built once and reused, and each call resets its text and dismiss listener.
     * Back always cancels it, while cancelEnable controls only touches outside. While it shows,
     * the host window's alpha drops to 0.7, and the dismiss listener restores it to 1 after either
     * a dismiss or a cancel. getContext and getActivity must be non-null.
     */
    public void showLoadingDialog(String message, boolean cancelEnable) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), com.velvoza.hanggongefamily.R.style.load_dialog);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tv = loadingDialog.findViewById(com.velvoza.hanggongefamily.R.id.id_tv_loadingmsg);
        tv.setText(message);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(cancelEnable);
        windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getActivity().getWindow().setAttributes(windowParams);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                windowParams.alpha = 1f;
                getActivity().getWindow().setAttributes(windowParams);
            }
        });
        loadingDialog.show();
    }


    /**
     * Does nothing while the host is finishing. Only a showing dialog is dismissed and dropped; a
     * dialog that is not showing stays cached for reuse.
     */
    public void dismissLoading() {
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Uses the passed context for the dialog and the Intent, but starts LoginActivity through the
     * fragment's own startActivity.
     */
    public void showLoginDialog(Context context, String content) {
        CommonDialog dialog = new CommonDialog(context, "提示", content);
        dialog.hideTitle();
        dialog.setSubmitText("登录");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(context, LoginActivity.class));
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Inflates with recyclerView as the parent for layout params but does not attach the view; the
     * caller decides where it goes.
     */
    public View createEmptyView(int imgSrc, String message, RecyclerView recyclerView) {
        View view = getLayoutInflater().inflate(com.velvoza.hanggongefamily.R.layout.empty_view, recyclerView, false);
        TextView messageView = view.findViewById(com.velvoza.hanggongefamily.R.id.tv_content);
        ImageView imageView = view.findViewById(com.velvoza.hanggongefamily.R.id.iv);
        messageView.setText(message);
        imageView.setImageResource(imgSrc);
        return view;
    }

    /**
     * 是否有相应的权限
     *
     * @param permission 需要申请的权限
     * @return 是否拥有权限
     */
    public boolean hasPermission(String permission) {
        int status = ContextCompat.checkSelfPermission(activity, permission);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String msg) {
        ToastUtils.showWithContext(activity, msg);
    }

    /**
     * Binds this fragment's ButterKnife fields from rootView through ViewBinder, and the returned
     * Unbinder is not kept.
     */
    @Override
    public void bindUI(View rootView) {
        ViewBinder.bindWithSource(this, rootView);
    }

    /**
     * Ties loading to the immersion callback, so loadData runs each time the proxy invokes this
     * method.
     */
    @Override
    public void initImmersionBar() {
        loadData();
    }


    /**
     * Hands the subclass's isReady result to the proxy as its enabled flag.
     */
    @Override
    public boolean immersionBarEnabled() {
        return isReady();
    }

    public abstract boolean isReady();

    public abstract void loadData();
}
