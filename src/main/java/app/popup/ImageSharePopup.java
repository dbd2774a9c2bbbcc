/*
 * Full-screen popup that previews an image and offers save, share and close. showDimmed lowers the
 * host Activity window to 0.7 alpha, and the dismiss listener restores it. Save and share act only
 * on the bitmap field, so setBitmap must be called first; the other setters only load the preview.
 * Save writes a JPEG under savePath and broadcasts a media-scan request for it. Share passes the
 * bitmap to a new ScreenshotSharePopup, which is shown after this popup is dismissed.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util2.BitmapUtils;
import app.util2.ShareHelper;
import image.ImageLoader;

/**
 * 类描述 ：图片分享弹窗，包括保存本地/一键分享
 */
public class ImageSharePopup extends PopupWindow {

    public Button saveButton, shareButton;
    public ImageView shareImageView, closeImageView;
    public UMImage umImage;
    public Bitmap bitmap;
    /**
     * Computed once, when the class is loaded, from the external storage directory; it ends with a
     * slash.
     */
    public static String savePath = Environment.getExternalStorageDirectory() + "/GongHuiPic/";

    public Context context;
    public View anchorView;

    /**
     * The dimming in showDimmed and in the dismiss listener only happens when context is an
     * Activity.
     */
    public ImageSharePopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initViews();
    }

    public final void initViews() {
        // The layout is inflated with a null parent, so the root's own layout params are ignored.
        // The popup size comes from setWidth and setHeight instead.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_yixingstep, null);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        // A non-null background, together with outside-touchable and focusable, lets outside
        // touches and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        saveButton = view.findViewById(R.id.btn_save);
        shareButton=view.findViewById(R.id.btn_share);
        shareImageView = view.findViewById(R.id.iv_share_image);
        closeImageView = view.findViewById(R.id.img_cancel);
        closeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Restores the alpha that showDimmed sets under the same class check, however the popup
        // was closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context instanceof Activity){
                    Activity  activity= (Activity) context;
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bitmap, the click does nothing and the popup stays open.
                if (bitmap != null) {
                    // The boolean from saveBitmap is not checked, so the popup is dismissed
                    // whether or not the save worked.
                    saveBitmap(context, bitmap);
                    ImageSharePopup.this.dismiss();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享之前先进行压缩
                BitmapUtils.compressToWebp(bitmap,800);
                if (bitmap != null) {
                    // Sharing passes the same bitmap to a new ScreenshotSharePopup. This popup is
                    // dismissed, restoring the alpha, before the new one is shown, dimming the
                    // window again.
                    ScreenshotSharePopup screenshotSharePopup = new ScreenshotSharePopup(context, anchorView);
                    screenshotSharePopup.setShareBitmap(bitmap);
                    ImageSharePopup.this.dismiss();
                    screenshotSharePopup.showDimmed();
                }
            }

        });
    }

    public void closePopup(){
        // The dismiss listener restores the alpha.
        this.dismiss();
    }
    /**
     * This setter and the uri, file and url setters below only fill the preview. They leave bitmap
     * unset, so the save and share buttons ignore images supplied this way.
     */
    public void setShareImageRes(int resId) {
        ImageLoader.with(context).loadResource(resId).into(shareImageView);
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        shareImageView.setImageBitmap(bitmap);
    }

    public void setShareUri(Uri uri) {
        ImageLoader.with(context).loadUri(uri).into(shareImageView);
    }

    public void setShareFile(File file) {
        ImageLoader.with(context).loadFile(file).into(shareImageView);
    }

    public void setShareUrl(String url) {
        ImageLoader.with(context).loadUrl(url).into(shareImageView);
    }


    /**
     * Dims the window only for an Activity context, then shows the popup as a drop-down under
     * anchorView.
     */
    public void showDimmed() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);
        }
        showAsDropDown(anchorView);
    }



    //存储图片
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // mkdir creates only the last path segment, so the external storage directory must already
        // exist. Its result is not checked; a missing folder surfaces as an IOException below.
        File savefile = new File(savePath);
        if (!savefile.exists()) {
            savefile.mkdir();
        }
        String fileName;
        File file;
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        fileName = System.currentTimeMillis() + ".jpg";//图片名字

        file = new File(savefile, fileName);
        boolean isSuccess = false;

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 60 here, unlike the quality 100 used by CommonUtils.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
            } finally {
                // The inner finally closes the stream even if compress or flush throws; that
                // IOException then reaches the outer catch.
                out.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan request is sent even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a toast when umImage is null. The listener's callbacks are empty, so the share result,
     * error or cancel is not reported back.
     */
    public void shareTo(int mediaType) {
        if (umImage == null) {
            Toast.makeText(context, "图片格式错误", Toast.LENGTH_SHORT).show();
        } else {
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
