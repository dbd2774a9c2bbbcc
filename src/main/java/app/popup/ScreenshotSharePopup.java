/*
 * Full-screen share sheet that previews an image and offers four share targets plus cancel. A
 * setter must run first: each one except setShareUri builds umImage, which shareTo passes to
 * ShareHelper together with the chosen target type. Every target click closes the popup before
 * sharing. showDimmed dims an Activity host window to 0.7 alpha, and the dismiss listener restores
 * it to 1.0.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;

import java.io.File;

import app.util2.ShareHelper;
import image.ImageLoader;

/**
 * 类描述 ：截屏图片分享弹窗，包括微信/朋友圈/QQ/QQ空间
 */
public class ScreenshotSharePopup extends PopupWindow {

    public TextView cancelText;
    public LinearLayout wechatShareLayout, wechatCircleLayout, qqShareLayout, qzoneShareLayout;
    public ImageView shareImageView;

    /**
     * Null until setShareImageRes, setShareBitmap, setShareFile or setShareUrl runs; while it is
     * null, shareTo only shows a toast.
     */
    public UMImage umImage;

    public Context context;
    public View anchorView;

    public ScreenshotSharePopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_screenshot, null);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        wechatShareLayout = view.findViewById(R.id.ll_wechat_share);
        wechatCircleLayout = view.findViewById(R.id.ll_wcricle_share);
        qqShareLayout = view.findViewById(R.id.ll_qq_share);
        qzoneShareLayout = view.findViewById(R.id.ll_qzone_share);
        cancelText = view.findViewById(R.id.tv_cancel);
        shareImageView = view.findViewById(R.id.iv_share_image);
        // Each target closes the popup first, which restores the window alpha, and then starts the
        // share.
        wechatShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenshotSharePopup.this.closePopup();
                shareTo(ShareHelper.TYPE_WECHAT);
            }
        });
        wechatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenshotSharePopup.this.closePopup();
                shareTo(ShareHelper.TYPE_MOMENTS);
            }
        });
        qqShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenshotSharePopup.this.closePopup();
                shareTo(ShareHelper.TYPE_QQ);
            }
        });
        qzoneShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenshotSharePopup.this.closePopup();
                shareTo(ShareHelper.TYPE_QZONE);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopup();
            }
        });

        // Undoes the 0.7 alpha that showDimmed applies under the same class check, however the
        // popup was closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
        // Animation used when the popup shows and when it is dismissed.
        setAnimationStyle(R.style.PopupBottomAnim);
    }

    public void closePopup() {
        // The dismiss listener restores the alpha.
        this.dismiss();
    }

    /**
     * The same resource id feeds both the share image and the preview.
     */
    public void setShareImageRes(int resId) {
        umImage = new UMImage(context, resId);
        ImageLoader.with(context).loadResource(resId).into(shareImageView);
    }

    /**
     * The bitmap is shown directly in the preview, without ImageLoader.
     */
    public void setShareBitmap(Bitmap bitmap){
        umImage = new UMImage(context, bitmap);
        shareImageView.setImageBitmap(bitmap);
    }
    /**
     * Only the preview changes. umImage keeps its previous value, so shareTo either shows the
     * toast or shares an earlier image that no longer matches the preview.
     */
    public void setShareUri(Uri uri) {
        ImageLoader.with(context).loadUri(uri).into(shareImageView);
    }

    public void setShareFile(File file) {
        umImage = new UMImage(context, file);
        ImageLoader.with(context).loadFile(file).into(shareImageView);
    }

    public void setShareUrl(String url) {
        umImage = new UMImage(context, url);
        ImageLoader.with(context).loadUrl(url).into(shareImageView);
    }

    public void showDimmed() {
        // Dims the host window to 70% opacity before showing; the dismiss listener restores it,
        // also after a dismiss by outside touch or back key.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);
        }
        // The popup is MATCH_PARENT in both directions yet is shown as a drop-down from
        // anchorView.
        showAsDropDown(anchorView);
    }

    public void shareTo(int mediaType) {
        if (umImage == null) {
            // The toast is the only feedback when no share image has been set.
            Toast.makeText(context, "图片格式错误", Toast.LENGTH_SHORT).show();
        } else {
            // The listener's callbacks are empty, so success, error and cancel all pass silently.
            ShareHelper.shareImageToPlatform(context, "示例应用", umImage, mediaType, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
        }
    }
}
