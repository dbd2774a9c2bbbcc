package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.utils.glide.GlideBlurTransformation;
import com.velvoza.hanggongefamily.newpro.utils.glide.GlideCircleWithBorder;

import e.NonNull;
import e.Nullable;

import h4.RequestOptions;

import i3.Glide;

import i4.SimpleTarget;

import j4.Transition;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import l4.Util;

import n3.DecodeFormat;

import q3.DiskCacheStrategy;

import y3.j_2;
import y3.x_2;

/**
 * 图片处理
 */
public class ImageLoader {

    /**
     * 圆角圖片
     * @param context
     * @param view
     * @param object
     * @param round
     * @param size
     * @param errorPic
     */
    public static void loadRoundedObject(Context context, ImageView view, Object object, int round, int size, int errorPic){
        // A null view throws here, before Util.t() or the source is looked at. loadUrlNoCheck,
        // loadUrlCrossFade, loadUrlIfNotEmpty and setBackgroundBlur skip this check.
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        // A null object starts no request, so whatever the view already shows stays. Any model
        // Glide accepts may be passed, such as a URL string, File, Uri, resource id or Bitmap.
        if (object != null) {
            // round is in dp. RoundedCornersTransformation multiplies it by the screen density, so
            // round 8 on a density 2.0 screen gives a 16 px radius.
            RequestOptions error = new RequestOptions()
                    .d()
                    .y(errorPic)
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .H0(size)
                    .c1(new RoundedCornersTransformation(context, round));
            // Glide.with(context) ties the request to that context's lifecycle. into(view)
            // replaces any earlier request on the same view, so a recycled view ends up with the
            // latest load.
            Glide.with(context).load(object).apply(error).into(view);
        }
    }

    /**
     * 加载图片并应用变换
     * @param context
     * @param view
     * @param photoUrl
     * @param round
     */
    public static void loadTransformedUrl(Context context, ImageView view, String photoUrl, int round){
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        // TextUtils.isEmpty treats null and "" alike. A whitespace-only URL still reaches Glide.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions error = new RequestOptions()
                    .c1(new x_2(round))
                    .diskCacheStrategy(DiskCacheStrategy.a);
            Glide.with(context).load(photoUrl).apply(error).into(view);
        }
    }

    /**
     * 圆角图片带有默认加载出错备用图
     * @param context
     * @param view
     * @param photoUrl
     * @param round
     * @param holderId
     * @param errorId
     */
    public static void loadRoundedUrlWithError(Context context, ImageView view, String photoUrl, int round, int holderId, int errorId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions error = new RequestOptions()
                    .d()
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .H0(holderId)
                    .y(errorId)
                    .c1(new RoundedCornersTransformation(context, round));
            Glide.with(context).load(photoUrl)
                    .apply(error)
                    .into(view);
        }
    }

    /**
     * 加载圆角图片
     * @param context
     * @param view
     * @param photoUrl
     * @param round
     */
    public static void loadRoundedUrl(Context context, ImageView view, String photoUrl, int round) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions error = new RequestOptions()
                    .d()
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .c1(new RoundedCornersTransformation(context, round));
            Glide.with(context).load(photoUrl)
                    .apply(error)
                    .into(view);
        }
    }

    /**
     * 加载资源图片
     * @param context
     * @param view
     * @param resId
     */
    public static void loadResId(Context context, ImageView view, int resId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The second diskCacheStrategy call replaces the first, so this request uses
        // DiskCacheStrategy.d.
        RequestOptions error = new RequestOptions()
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .diskCacheStrategy(DiskCacheStrategy.d);
        Glide.with(context).load(resId)
                .apply(error)
                .into(view);
    }

    /**
     * Neither this method nor loadResId rejects resId 0. Only loadResRounded returns early on it.
     */
    public static void loadResIdWithError(Context context, ImageView view, int resId, int errorId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions error = new RequestOptions()
                .p()
                .y(errorId)
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(resId)
                .apply(error)
                .into(view);
    }

    /**
     * Loads an image from resources into ImageView.
     *
     * @param context
     * @param imageView
     * @param resId
     * @param round
     * @param size
     */
    public static void loadResRounded(Context context, ImageView imageView, int resId, int round, int size) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // This runs after the view check, so a null view throws even when Util.t() is false.
        if (!Util.t()) {
            return;
        }
        // 0 is never a valid Android resource id, so it is treated as no image and the view is
        // left as it is.
        if (resId == 0) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .y(size)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .H0(round);
        Glide.with(context).load(resId)
                .apply(error).into(imageView);
    }

    /**
     * Loads an image from Bitmap.
     *
     * @param context
     * @param view
     * @param bitmap
     */
    public static void loadBitmap(Context context, ImageView view, Bitmap bitmap) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        // A null bitmap is ignored rather than handed to Glide, so the current image stays.
        if (bitmap == null) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(bitmap)
                .apply(error)
                .into(view);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param view
     * @param file
     */
    public static void loadFile(Context context, ImageView view, File file) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (file == null) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(file)
                .apply(error)
                .into(view);
    }

    /**
     * This takes the same path as loadFile and loadBitmap for any model type. The null test is its
     * only input filter.
     */
    public static void loadObject(Context context, ImageView view, Object object) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (object == null) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(object)
                .apply(error)
                .into(view);
    }

    /**
     * 加载图片，并设置尺寸
     * @param context
     * @param view
     * @param object
     * @param size
     * @param errorPic
     */
    public static void loadObjectWithSize(Context context, ImageView view, Object object, int size, int errorPic){
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (object == null) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .y(errorPic)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .H0(size);
        Glide.with(context).load(object)
                .apply(error)
                .into(view);
    }

    /**
     * Loads an image from photoUrl into ImageView.
     * Does nothing if photoUrl is null or empty.
     *
     * @param context the ImageView's context
     * @param view target ImageView
     * @param photoUrl url or null
     */
    public static void loadBitmapUrl(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).u()
                .load(photoUrl)
                .apply(error).into(view);
    }

    /**
     * 加载图片
     * @param context
     * @param view
     * @param photoUrl
     * @param round
     */
    public static void loadUrlRounded(Context context, ImageView view, String photoUrl, int round) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .f()
                .y(round)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .H0(round);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }
    /**
     * 加载图片
     * @param context
     * @param view
     * @param photoUrl
     * @param size
     * @param errorRound
     */
    public static void loadUrlRoundedWithError(Context context, ImageView view, String photoUrl, int size, int errorRound) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .y(errorRound)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .H0(size);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }

    /**
     * 加载图片
     * @param context
     * @param view
     * @param photoUrl
     * @param placeHolder
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView view, String photoUrl, Drawable placeHolder) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .d()
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .I0(placeHolder);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }

    /**
     * 加载图片不做任何检查
     * @param context
     * @param photoUrl
     * @param view
     */
    public static void loadUrlNoCheck(Context context, String photoUrl, ImageView view) {
        // Nothing is checked here. A null view goes straight to into(view), and a null or empty
        // photoUrl still reaches Glide.
        RequestOptions error = new RequestOptions()
                .d()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }

    /**
     * Like loadUrlNoCheck, this validates neither argument. It differs only by the added f() call.
     */
    public static void loadUrlCrossFade(Context context, String photoUrl, ImageView view) {
        RequestOptions error = new RequestOptions()
                .d()
                .f()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }

    /**
     * 设置背景模糊
     * @param context
     * @param view
     * @param photoUrl
     */
    public static void setBackgroundBlur(Context context, final View view, String photoUrl) {
        // view is not checked. It is used only inside onResourceReady, when the image arrives.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .p()
                .c1(new GlideBlurTransformation(context))
                .c1(new j_2());
        // A SimpleTarget is needed because the result becomes the view background, which
        // into(ImageView) cannot set. The target is not bound to the view. Two calls on the same
        // view therefore both run, and whichever finishes last sets the background.
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // setBackgroundDrawable is the deprecated name of setBackground. The
                        // drawable is stretched to the view bounds.
                        view.setBackgroundDrawable(resource);
                    }
                });
    }

    /**
     * load an argb bitmap image using the specified URL
     */
    public static void loadArgbBitmap(Context context, ImageView view, String url) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // PREFER_ARGB_8888 asks for 4 bytes per pixel, so a 1000 x 1000 image takes about
        // 4,000,000 bytes in memory.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).u().load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * load a bitmap at half size, showing the given drawable while loading
     */
    public static void loadBlurBitmap(Context context, ImageView view, String url, Drawable placehodler) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .d()
                .z(placehodler)
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .I0(placehodler);
        Glide.with(context).u().R(0.5f)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 载入头像
     * @param context
     * @param view
     * @param photoUrl
     */
    public static void loadCircleAvatar(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // The launcher icon is supplied both as a Drawable and as a resource id.
        // Color.parseColor("#ffffff") is opaque white, passed together with 0 to
        // GlideCircleWithBorder.
        Glide.with(context).load(photoUrl)
                .apply(new RequestOptions()
                        .z(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .H0(R.mipmap.ic_launcher)
                        .d()
                        .diskCacheStrategy(DiskCacheStrategy.a)
                        .c1(new GlideCircleWithBorder(context, 0, Color.parseColor("#ffffff"))))
                .into(view);
    }

    /**
     * 载入资源图片
     * @param context
     * @param view
     * @param resourceId
     */
    public static void loadGifRes(Context context, ImageView view, int resourceId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = new RequestOptions()
                .p()
                .diskCacheStrategy(DiskCacheStrategy.c);
        // Unlike the other loaders, this one uses DiskCacheStrategy.c.
        Glide.with(context).x()
                .load(resourceId)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 载入图片
     * @param context
     * @param view
     * @param photoUrl
     */
    public static void loadGifUrl(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).x()
                .load(photoUrl)
                .apply(requestOptions).into(view);
    }


    /**
     * 设置默认图片
     * @param context
     * @param view
     * @param photoUrl
     * @param placeholder
     * @param round
     */
    public static void loadUrlRoundedPlaceholder(Context context, ImageView view, String photoUrl, Drawable placeholder, int round) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .h()
                .p()
                .z(placeholder)
                .c1(new x_2(round))
                .diskCacheStrategy(DiskCacheStrategy.a)
                .I0(placeholder);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }

    public static void loadBitmapBlur(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .p()
                .y(R.mipmap.ic_launcher);
        Glide.with(context).u().R(0.5f)
                .load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }


    public static void loadUrlSimple(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .p().diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlSized(Context context, ImageView view, String photoUrl, int placehodlerId,
                                    int width, int height) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.t()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .d()
                .y(height)
                .override(width, placehodlerId)
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .H0(height);
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlNoAnimation(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .E();
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlIfNotEmpty(Context context, String photoUrl, ImageView view) {
        // "".equals(photoUrl) is false for null, so the order of the two tests does not matter.
        // There is no view check in this method.
        if ("".equals(photoUrl) || photoUrl == null) {
            return;
        }
        RequestOptions error = new RequestOptions()
                .p()
                .diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(context).load(photoUrl)
                .apply(error)
                .into(view);
    }

    //通过URL获取 Drawable
    public static Drawable fetchDrawable(String urlString) {
        // This is a blocking network read on the calling thread. On the Android main thread it
        // throws NetworkOnMainThreadException, which is not an IOException and escapes this
        // method.
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new URL(urlString).openStream(), "image.jpg");
        } catch (IOException e) {
        }
        // Returns null when the URL is malformed or the stream cannot be opened or read, since
        // MalformedURLException is an IOException.
        return drawable;
    }
}
