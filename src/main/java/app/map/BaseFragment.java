/*
 * Abstract base for screen fragments: onCreateView inflates the subclass layout once, binds
 * ButterKnife to it, runs initViews, and keeps the result in rootView so later view creations
 * return the same view. On top of that it offers shared UI helpers: a lazily built loading dialog
 * that dims the host window while shown, one reused toast that onStop cancels, and confirm dialogs
 * for login, joining a union and privacy consent. The privacy dialog's agree path stores the
 * consent flag and then starts the map, analytics, X5 web, cache and WeChat setup in a fixed
 * order.
 */
package app.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.amap.api.maps.MapsInitializer;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import androidx.annotation.Nullable;

import util.ColorUtils;

import app.util.ToastUtils;
import app.util2.SdkInitializer;
import app.util2.StatusBarUtils;
import app.util2.UserSession;

import app.wakeup.CacheCleaner;

public abstract class BaseFragment extends Fragment {

    /**
     * Cached inflated layout; the null check in onCreateView means inflation, binding and
     * initViews run once per fragment instance.
     */
    public View rootView;
    /**
     * onStart overwrites this through setSelectedIndex(baseIndex), so it differs from baseIndex
     * only if a subclass overrides that setter.
     */
    public int selectedIndex;
    /**
     * Single toast reused by showToast, so a new message replaces the text of the current one
     * instead of queuing another toast.
     */
    public Toast toast;
    /**
     * Created on first showLoadingDialog and reused afterwards; null until a loading call happens.
     */
    public Dialog loadingDialog;
    /**
     * Host window attributes captured when the dialog shows; the dismiss listener writes alpha
     * back into this same object.
     */
    public WindowManager.LayoutParams windowParams;

    /**
     * Preference key under which the privacy dialog stores "agree" in UserSession.
     */
    public String privacyKey = "private_law";

    /**
     * createLinearLayoutManager compares its type against this value (0) for horizontal; any other
     * type, including defaultLayoutType 1, gives vertical.
     */
    public int horizontalLayoutType = 0;
    public int defaultLayoutType = 1;

    public int baseIndex = 0;

    /**
     * Runs Umeng setup on a new thread, and only in the main process, with the application context
     * rather than the fragment's.
     */
    private void startBackgroundInit() {
        if (SdkInitializer.isMainProcess(getActivity())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SdkInitializer.initUmeng(getContext().getApplicationContext());
                }
            }).start();
        }
    }

    /**
     * Stores the WeChat API object in the static GhApplication.wxApi so other screens reach the
     * same registered instance.
     */
    private void registerWechat() {
        GhApplication.wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        GhApplication.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initX5WebView() {
        // Both callback hooks take no action, so initialization runs without anything waiting on
        // its result.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // x5內核初始化完成回调
                String tip = " onViewInitFinished is " + isX5;
            }
        };
        QbSdk.initX5Environment(getContext().getApplicationContext(), cb);
    }

    /**
     * Clears refresh and load-more separately, so whichever indicator is active stops; a null
     * layout is ignored.
     */
    public void stopLoading(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }



    /**
     * The title argument is shown as the message body because hideTitle hides the header;
     * confirming opens LoginActivity, while cancel or an outside touch only dismisses.
     */
    public void showLoginRequiredDialog(final Context context, String title) {
        final CommonDialog dialog = new CommonDialog(context, "提示", title);
        dialog.hideTitle();
        dialog.setSubmitText("登录");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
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
    }

    /**
     * Same shape as the login dialog, but confirming opens CompleteMessageActivity.
     */
    public void showJoinGuildDialog() {
        final CommonDialog dialog = new CommonDialog(getContext(), "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), CompleteMessageActivity.class);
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
    }

    public void showPrivacyDialog() {
        final CommonDialog dialog = new CommonDialog(getContext(), "温馨提示", "此功能会采集您的设备信息，由于您拒绝了《示例应用隐私协议》，暂不能使用。若要使用此功能，需要您同意《示例应用隐私协议》");
        // Button roles are swapped: the cancel button is labelled agree and carries the consent
        // path, the submit button is labelled refuse and only dismisses. An outside touch also
        // dismisses without consent.
        dialog.setCancelText("同意");
        dialog.setSubmitText("拒绝");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is stored before the SDKs start, and the map privacy notice and
                // agreement are passed to AMap before any other setup runs.
                UserSession.putString(getActivity(), privacyKey, "agree");
                MapsInitializer.updatePrivacyShow(getActivity(), true, true);
                MapsInitializer.updatePrivacyAgree(getActivity(), true);
                startBackgroundInit();
                initX5WebView();
                // Cache cleaning starts only in the main process, as Umeng does, while X5 and
                // WeChat setup run in every process.
                if (SdkInitializer.isMainProcess(getActivity())) {
                    CacheCleaner.init(getActivity());
                }
                registerWechat();
            }
        });
        dialog.show();
    }

    /**
     * Uses showLoadingMessage, so the dialog can be closed by an outside touch.
     */
    public void showLoading() {
        showLoadingMessage("正在加载中..");
    }

    /**
     * Each call resets the message and the dismiss listener on the one cached dialog. Because
     * setCancelable is always true, back always closes it, and the cancelable argument only
     * decides whether an outside touch does. The window alpha drops to 0.7 while the dialog is
     * shown and returns to 1.0 on dismiss.
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), com.velvoza.hanggongefamily.R.style.load_dialog);
            loadingDialog.setContentView(com.mobile.auth.R.layout.layout_loading);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView tvPrompt = loadingDialog.findViewById(com.velvoza.hanggongefamily.R.id.id_tv_loadingmsg);
        tvPrompt.setText(message);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        //显示dialog的时候,就显示遮罩层
        windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getActivity().getWindow().setAttributes(windowParams);
        //dialog消失的时候DiSS掉遮罩层
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                windowParams.alpha = 1.0f;
                getActivity().getWindow().setAttributes(windowParams);
            }
        });
        loadingDialog.show();
    }

    public void showLoadingCancelable(boolean cancelable) {
        showLoadingDialog("正在加载中..", cancelable);
    }

    /**
     * If making or showing the toast throws, for example on a thread without a Looper, the message
     * is handed to ToastUtils to show on the main thread.
     */
    public void showToast(String msg) {
        try {
            if (null != toast) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            ToastUtils.showOnMainThread(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView that survives onDestroyView is returned as is, so subclasses must not expect
        // initViews to run again on return.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Status bar colour is set only when selectedIndex ends up different from baseIndex; the
        // colour comes from ColorUtils for that index.
        setSelectedIndex(baseIndex);
        if (selectedIndex != baseIndex) {
            StatusBarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(getContext(), selectedIndex));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the shared toast so it does not stay on screen after the fragment stops being
        // visible.
        if (null != toast) {
            toast.cancel();
        }
    }

    /**
     * Layout resource inflated once for rootView.
     */
    public abstract int getLayoutId();

    /**
     * Called after ButterKnife binding, so bound view fields are already set.
     */
    public abstract void initViews();

    /**
     * Vertical list with scrolling enabled.
     */
    public LinearLayoutManager createLayoutManager() {
        return createLinearLayoutManager(defaultLayoutType, true);
    }

    /**
     * The override returns scrollEnable whatever the orientation, while horizontal scrolling keeps
     * the default behaviour. For example, (0, false) gives a horizontal manager that reports no
     * vertical scrolling.
     */
    public LinearLayoutManager createLinearLayoutManager(final int layoutType, final boolean scrollEnable) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnable;
            }
        };
        if (layoutType == horizontalLayoutType) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        return manager;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * Does nothing if no dialog was ever built or it is already hidden.
     */
    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, with no flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
