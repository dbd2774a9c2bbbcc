/*
 * Shows a promotion as a dialog whose image is sized by the promotion's type and loaded from its
 * photo URL. The promotion must be set, by the three-argument constructor or by setAdvertisement,
 * before the dialog is first created, because onCreate reads its type to pick the layout and then
 * calls initViews to size the image, load it and attach the click handlers. Taps on the image and
 * on the cancel image go to the AdvertisementListener, while a tap on the root view dismisses the
 * dialog.
 */
package com.velvoza.hanggongefamily.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvoza.hanggongefamily.R;

import app.family.model.PromotionBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import display.DimenHelper;
import com.blankj.utilcode.util.ScreenUtils;

public class AdvertisementDialog extends Dialog {

    public ImageView adImage;
    public Context context;
    /**
     * Read when onCreate and initViews run; changing it afterwards does not rebuild the views.
     */
    public PromotionBean advertisement;
    /**
     * May stay null, in which case taps on the image and on the cancel image do nothing.
     */
    public AdvertisementListener listener;
    public ImageView cancelImage;


    public AdvertisementDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AdvertisementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AdvertisementDialog(@NonNull Context context, int themeResId, PromotionBean advertisement) {
        super(context, themeResId);
        this.context = context;
        this.advertisement = advertisement;
    }

    public AdvertisementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    public void setAdvertisement(PromotionBean advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * The root view is given the display's width and height, so it covers the window, and a click
     * on it dismisses the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        View view;
        // Type "4" inflates the full-screen layout and every other type the standard one;
        // advertisement is read here without a check, so it must be non-null when the dialog is
        // created.
        if (TextUtils.equals("4", advertisement.getType())) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement_full, null, true);   // 得到加载view
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement, null, true);   // 得到加载view
        }
        setContentView(view, params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initViews();
    }

    /**
     * Both layouts are expected to hold iv_advertisement and iv_cancel, and the image's parent
     * must be a RelativeLayout, since its layout params are cast to that type for types "2", "3"
     * and "4"; any other type keeps the size given in the layout XML.
     */
    public final void initViews() {
        adImage = findViewById(R.id.iv_advertisement);

        if (advertisement != null) {
            int sWidth = ScreenUtils.getScreenWidth();
            int sHeight = ScreenUtils.getScreenHeight();
            if (TextUtils.equals("2", advertisement.getType())) {
                // Type "2" uses a 600:900 portrait ratio at the screen width less
                // DimenHelper.toPx(76); if that inset is 228 on a 1080-wide screen, the image is
                // 852 wide and 852 / 600 * 900 = 1278 high.
                int width = sWidth - DimenHelper.toPx(76.0F);
                ViewGroup.LayoutParams params = adImage.getLayoutParams();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
                lp.height = (int) (width / 600d * 900);
                lp.width = width;
                adImage.setLayoutParams(lp);
            } else if (TextUtils.equals("3", advertisement.getType())) {
                int width = sWidth - DimenHelper.toPx(76.0F);
                ViewGroup.LayoutParams params = adImage.getLayoutParams();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
                // Type "3" keeps the same width at a 600:500 ratio, so 852 wide gives 852 / 600 *
                // 500 = 710 high after truncation.
                lp.height = (int) (width / 600d * 500);
                lp.width = width;
                adImage.setLayoutParams(lp);
            } else if (TextUtils.equals("4", advertisement.getType())) {
                ViewGroup.LayoutParams params = adImage.getLayoutParams();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
                // Type "4" spans the full screen width and the screen height less a fixed 370 px.
                lp.height = sHeight - 370;
                lp.width = sWidth;
                adImage.setLayoutParams(lp);
            }

        }
        cancelImage = findViewById(R.id.iv_cancel);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdvertisementClick(advertisement);
                }
            }
        });
        // The cancel image only notifies the listener and does not dismiss the dialog itself, so
        // closing it is left to the listener's cancel.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        if (advertisement != null) {
            RequestOptions options = new RequestOptions();
            // The start_page drawable is shown in the image view while the photo URL loads.
            options.placeholder(R.drawable.start_page);
            ImageLoader.with(context).load(advertisement.getPhoto_url()).apply(options).into(adImage);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    public interface AdvertisementListener {
        void onAdvertisementClick(PromotionBean advertisement);

        void cancel();
    }
}
