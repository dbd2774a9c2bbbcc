/*
 * Shows the union's name and logo, and a QR code that encodes the share URL with the session's
 * login name appended. A bottom popup offers saving that code to the gallery, and each screenshot
 * opens a share popup. The menu popup dims the window while it is open, and its dismiss listener
 * restores it. Picking the first option saves the code once, tracked by saved. Screenshot
 * detection runs between onStart and onStop. A shot stores its path, shows a non-cancelable
 * progress dialog and posts a delayed message, and the handler then decodes the image and shows
 * the share popup.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.SessionStore;
import app.data.UserBean;

import app.popup.ScreenshotSharePopup;

import app.util2.BitmapUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import app.qrcode.EncodingUtils;

import adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class QRCodeActivity extends BaseActivity implements OptionAdapter.OptionListener, ScreenShotListenManager.OnShotListener {

    @BindView(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_company_name)
    TextView mName;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    /**
     * Set after a successful save and never reset, so later save attempts on this screen only show
     * a toast.
     */
    private boolean saved;
    private Bitmap qrBitmap;
    /**
     * Written by onShot and read by the handler one second later. A newer shot in between replaces
     * it.
     */
    private String screenShotPath;
    /**
     * Rebuilt on every menu tap. onOptionSelected dismisses whichever popup was shown last.
     */
    private PopupWindow optionsPopup;
    /**
     * Created lazily on the first screenshot and then reused. Its showing state also lets onShot
     * ignore further shots.
     */
    private ScreenshotSharePopup shareDialog;
    private ScreenShotListenManager screenShotManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void init() {
        initToolbar();
        loadCompanyInfo();
        // onStart calls startListen on this manager, so init must have created it before onStart
        // runs.
        initScreenShot();
    }

    private void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);
        screenShotManager.setListener(this);
    }

    private void initToolbar() {
        mToolBar.setTitle("工会二维码");
        mToolBar.setDefaultBackImage();
        mToolBar.setRightImg(R.mipmap.icon_menu);
        mToolBar.setLeftImageFinish(this);

        mToolBar.setRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPopup();
            }
        });
    }

    private void loadCompanyInfo() {
        // The returned user is read without a null check, so a stored user is a precondition for
        // this screen.
        UserBean user = UserSession.getUser(this);
        mName.setText(user.union_name);

        SessionStore session = UserSession.getSession(this);
        // The encoded text is the share URL followed by login_name: a login "abc" yields the URL
        // with "abc" appended. It is drawn into a 360 by 360 bitmap.
        qrBitmap = EncodingUtils.createQRCode(ApiConfig.Share.url.concat(session.login_name), 360, 360, null);
        // The logo loads only when a URL is set. DiskCacheStrategy.ALL lets Glide cache both the
        // source and the transformed image on disk.
        if (!StringUtils.isEmpty(user.union_url)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(user.union_url).apply(options).into(mIvCompanyLogo);
        }
        // If createQRCode returns null, the image view keeps its layout default and the save
        // option reports an empty image.
        if (qrBitmap != null) {
            mIvQrcode.setImageBitmap(qrBitmap);
        }
    }

    @Override
    public void onOptionSelected(int position) {
        // Every choice closes the popup. Only position 0, the first entry of getOptions, does
        // anything, and position 1 just dismisses.
        optionsPopup.dismiss();
        if (position == 0) {
            // The already-saved check comes before the null check, and a null bitmap never reaches
            // saveBitmapToGallery.
            if (saved) {
                showToast("该图片已经保存");
            } else if (qrBitmap != null) {
                saveQrImage();
            } else {
                showToast("图片为空");
            }
        }
    }

    private void saveQrImage() {
        if (BitmapUtils.saveBitmapToGallery(this, qrBitmap)) {
            showToast("保存成功");
            saved = true;
        } else {
            showToast("保存失败");
        }
    }

    private void showOptionsPopup() {
        optionsPopup = new PopupWindow(this);
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        optionsPopup.setContentView(mPopView);
        optionsPopup.setWidth(ScreenUtils.getScreenWidth(this));
        // The next call overwrites this height, so the popup wraps its content.
        optionsPopup.setHeight(ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - mToolBar.getHeight());
        optionsPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        optionsPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setFocusable(true);

        RecyclerView mRecyclerView = mPopView.findViewById(R.id.recycler_view_popup);
        mRecyclerView.setLayoutManager(getLayoutManager());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // getOptions returns two entries, so the list wraps its content. The fixed 400-pixel
        // height applies only above five entries.
        if (getOptions().size() > 5) {
            lp.height = 400;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        optionsPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Dims the activity window to 0.7 alpha while the popup shows. onDismiss sets it back to
        // 1, whether the popup closes through a choice or an outside touch.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        mRecyclerView.setLayoutParams(lp);
        mRecyclerView.setAdapter(new OptionAdapter(getOptions(), this));
        optionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        optionsPopup.setAnimationStyle(R.style.AnimTranslate);
        // The toolbar serves only to supply a window token. Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        optionsPopup.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Labels for saving the image and for cancelling. Their order is the position mapping that
     * onOptionSelected relies on.
     */
    private List<String> getOptions() {
        List<String> options = new ArrayList<>();
        options.add("保存图片");
        options.add("取消");
        return options;
    }

    @Override
    public void onShot(String imagePath) {
        // Stops repeated screenshots from stacking dialogs while the share popup is up.
        if (shareDialog != null && shareDialog.isShowing()) {
            // 如果截屏弹窗已经显示，就不执行后续代码
            return;
        }
        showProgressDialog();
        // showProgressDialog just above creates progressDialog, so this call must follow it.
        // Non-cancelable keeps the dialog up until the handler hides it.
        progressDialog.setCancelable(false);
        screenShotPath = imagePath;
        // The handler ignores the message's contents and reads screenShotPath after the one-second
        // delay.
        messageHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopListen in onStop, so shots are only caught while the screen is visible.
        screenShotManager.startListen();
    }

    @Override
    public void onStop() {
        super.onStop();
        screenShotManager.stopListen();
    }

    @Override
    public void onDestroy() {
        // Pending delayed messages are dropped first, so the handler cannot open a popup on a
        // destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created during activity construction on the main thread, so the handler runs there and may
     * touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            // A null path means no shot has been recorded. A file that fails to decode gives a
            // null bitmap, and nothing is shown.
            if (screenShotPath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
                BitmapUtils.compressToWebp(bitmap, 800);
                if (bitmap != null) {
                    // The share popup is built once, anchored on the toolbar, and receives the new
                    // bitmap on each shot.
                    if (shareDialog == null) {
                        shareDialog = new ScreenshotSharePopup(QRCodeActivity.this, mToolBar);
                    }
                    shareDialog.setShareBitmap(bitmap);
                    shareDialog.showDimmed();
                }
            }
        }
    };
}
