/*
 * Wraps Glide in static helpers that check their arguments, skip empty input, build a
 * RequestOptions and start an asynchronous load into an ImageView, or, in setBackgroundBlur, into
 * a view's background. Most helpers throw IllegalArgumentException for a null ImageView. Several
 * also return silently when Util.isOnMainThread() is false or the source is null, empty or zero,
 * and a skipped call leaves the view as it was. Corners are rounded in two ways:
 * RoundedCornersTransformation scales its radius by screen density, while Glide's RoundedCorners
 * takes pixels as given. The nested Builder gathers a source and options over chained calls and
 * starts the request only in into(), while fetchDrawable reads a URL on the calling thread and
 * returns a Drawable or null.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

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
     * @param placeholderId
     * @param errorPic
     */
    public static void loadRoundedObject(Context context, ImageView view, Object object, int round, int placeholderId, int errorPic){
        // A null view throws here, before Util.isOnMainThread() or the source is looked at. loadUrlNoCheck,
        // loadUrlCrossFade, loadUrlIfNotEmpty and setBackgroundBlur skip this check.
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Only a null object skips the load; unlike the URL helpers, an empty string still reaches
        // Glide. There is no main-thread check here. RoundedCornersTransformation multiplies round
        // by screen density, so round 8 at density 2.0 gives 16 px corners.
        if (object != null) {
            // RoundedCornersTransformation center-crops the bitmap to the requested output size
            // itself before drawing the rounded mask. DiskCacheStrategy.ALL keeps both the fetched
            // source data and the transformed result on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(errorPic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholderId)
                    .transform(new RoundedCornersTransformation(context, round));
            Glide.with(context).load(object).apply(requestOptions).into(view);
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
        // TextUtils.isEmpty is true for both null and "", so either returns without touching the
        // view. RoundedCorners takes round in pixels with no density scaling, so round 8 gives 8
        // px corners here but 16 px through loadRoundedUrl at density 2.0.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(round))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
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
        // Same request as loadRoundedUrl plus two resources: holderId shows while loading and
        // errorId replaces it if the load fails. Unlike loadUrlRoundedWithError, this method has
        // no main-thread check.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(holderId)
                    .error(errorId)
                    .transform(new RoundedCornersTransformation(context, round));
            Glide.with(context).load(photoUrl)
                    .apply(requestOptions)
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
        // An empty or null URL leaves the view unchanged. The corner radius here is
        // density-scaled, unlike loadTransformedUrl.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornersTransformation(context, round));
            Glide.with(context).load(photoUrl)
                    .apply(requestOptions)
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
        // DiskCacheStrategy.RESOURCE.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // resId goes to Glide as a resource id; 0 is not filtered here as it is in loadResRounded.
        Glide.with(context).load(resId)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Same as loadResId, but errorId shows on failure and DiskCacheStrategy.ALL stays in force
     * because only one strategy call is made.
     */
    public static void loadResIdWithError(Context context, ImageView view, int resId, int errorId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(resId)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Loads an image from resources into ImageView.
     *
     * @param context
     * @param imageView
     * @param resId
     * @param placeholderId
     * @param errorId
     */
    public static void loadResRounded(Context context, ImageView imageView, int resId, int placeholderId, int errorId) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // This runs after the view check, so a null view throws even when Util.isOnMainThread() is false.
        if (!Util.isOnMainThread()) {
            return;
        }
        // Android never assigns resource id 0, so it is treated as no image and the view keeps its
        // current drawable.
        if (resId == 0) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId);
        Glide.with(context).load(resId)
                .apply(requestOptions).into(imageView);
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
        // Off the main thread the call returns silently, so a worker-thread caller gets neither a
        // load nor an error; the null-view check above still runs first.
        if (!Util.isOnMainThread()) {
            return;
        }
        // A null bitmap leaves the view unchanged rather than clearing it.
        if (bitmap == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(bitmap)
                .apply(requestOptions)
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
        if (!Util.isOnMainThread()) {
            return;
        }
        if (file == null) {
            return;
        }
        // The file's existence is not checked here; Glide reports a missing or unreadable file as
        // a failed load, and no error image is set for that case.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(file)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Accepts any model Glide can load, such as a URL string, Uri, File, resource id or Bitmap.
     * Only null is filtered, so an empty string still reaches Glide.
     */
    public static void loadObject(Context context, ImageView view, Object object) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        if (object == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(object)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 加载图片，并设置尺寸
     * @param context
     * @param view
     * @param object
     * @param placeholderId
     * @param errorPic
     */
    public static void loadObjectWithSize(Context context, ImageView view, Object object, int placeholderId, int errorPic){
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        if (object == null) {
            return;
        }
        // No override is set, so the decoded size follows the ImageView's measured size, as in
        // most helpers here; loadUrlSized is the one that fixes a size.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(errorPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId);
        Glide.with(context).load(object)
                .apply(requestOptions)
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
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asBitmap decodes a single still bitmap, so an animated GIF URL shows only its first
        // frame.
        Glide.with(context).asBitmap()
                .load(photoUrl)
                .apply(requestOptions).into(view);
    }

    /**
     * 加载图片
     * @param context
     * @param view
     * @param photoUrl
     * @param placeholderId
     */
    public static void loadUrlRounded(Context context, ImageView view, String photoUrl, int placeholderId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // circleCrop crops the image to a centered circle. Because placeholderId is used both
        // while loading and as the error image, a failed load looks the same as one still in
        // progress.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }
    /**
     * 加载图片
     * @param context
     * @param view
     * @param photoUrl
     * @param placeholderId
     * @param errorId
     */
    public static void loadUrlRoundedWithError(Context context, ImageView view, String photoUrl, int placeholderId, int errorId) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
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
        // No main-thread check is made here, unlike loadUrlRoundedWithError; only the view and the
        // URL are tested.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolder);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 加载图片不做任何检查
     * @param context
     * @param photoUrl
     * @param view
     */
    public static void loadUrlNoCheck(Context context, String photoUrl, ImageView view) {
        // Nothing is checked, so null or empty arguments reach Glide unchanged, and the call
        // proceeds on any thread.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Like loadUrlNoCheck, this validates neither argument. It differs only by the added circleCrop() call.
     */
    public static void loadUrlCrossFade(Context context, String photoUrl, ImageView view) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 设置背景模糊
     * @param context
     * @param view
     * @param photoUrl
     */
    public static void setBackgroundBlur(Context context, final View view, String photoUrl) {
        // Only the URL is checked. The view is captured by the anonymous target below and is
        // touched only when the image arrives.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // MultiTransformation runs its steps in order, so GlideBlurTransformation processes the
        // bitmap first and CenterCrop then crops that result to the request size.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new MultiTransformation<Bitmap>(new GlideBlurTransformation(context), new CenterCrop()));
        // The result goes to a SimpleTarget instead of an ImageView, so the image becomes the
        // background of any View type rather than its content.
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Glide calls this on the main thread once the drawable is ready.
                        // onLoadFailed is not overridden, so a failure keeps the old background.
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
        // PREFER_ARGB_8888 asks for 4 bytes per pixel, so a 1000 x 1000 image takes about 4 MB in
        // memory.
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap().load(url)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * load a bitmap at half size, showing the given drawable while loading
     */
    public static void loadBlurBitmap(Context context, ImageView view, String url, Drawable placeholder) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The same drawable serves as placeholder and error image, so a failed load keeps the
        // placeholder on screen.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder);
        // thumbnail(0.5f) runs a second request at half the target size alongside the full one.
        // The thumbnail is shown only if it finishes first, and the full image then replaces it;
        // for a 400 x 300 view, the thumbnail is decoded at about 200 x 150.
        Glide.with(context).asBitmap().thumbnail(0.5f)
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
        // The launcher icon is used twice: as the placeholder by id, and as the error image
        // through a Drawable fetched with Resources.getDrawable. GlideCircleWithBorder is the last
        // option set, with the arguments 0 and white.
        Glide.with(context).load(photoUrl)
                .apply(new RequestOptions()
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleWithBorder(context, 0, Color.parseColor("#ffffff"))))
                .into(view);
    }

    /**
     * 载入资源图片
     * @param context
     * @param view
     * @param resourceId
     */
    public static void loadGifRes(Context context, ImageView view, int resourceId) {
        // An int id has no emptiness check, so resourceId 0 goes to Glide as is.
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // Unlike the other loaders, this one uses DiskCacheStrategy.DATA.
        Glide.with(context).asDrawable()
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
        // asDrawable lets Glide choose the decoder from the data, so one call serves both still
        // images and GIFs. No placeholder or error image is set.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asDrawable()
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
        // RoundedCorners takes round in pixels with no density scaling, so round 12 gives 12 px
        // corners at any density. The placeholder drawable doubles as the error image.
        RequestOptions requestOptions = new RequestOptions()
                .centerInside()
                .dontAnimate()
                .error(placeholder)
                .transform(new RoundedCorners(round))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder);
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
        // R.mipmap.ic_launcher is shown only on failure. No placeholder is set, so nothing is
        // shown while loading.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.ic_launcher);
        // This uses the same half-size thumbnail pairing as loadBlurBitmap, but without
        // centerCrop.
        Glide.with(context).asBitmap().thumbnail(0.5f)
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
        // displayImage and display both route here, so any change to these options changes them
        // too.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlSized(Context context, ImageView view, String photoUrl, int placeholderId,
                                    int width, int height) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // override fixes the decode size at width x height pixels instead of the view's measured
        // size. centerCrop then fills that box, so 200 x 100 gives a 200 x 100 bitmap even in a
        // larger view.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(placeholderId)
                .override(width, height)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId);
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlNoAnimation(Context context, ImageView view, String photoUrl) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio. This
        // helper has no main-thread check.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();
        Glide.with(context).load(photoUrl).apply(requestOptions).into(view);
    }

    public static void loadUrlIfNotEmpty(Context context, String photoUrl, ImageView view) {
        // This tests by hand instead of with TextUtils.isEmpty, with the same result for null and
        // "". The view is never checked.
        if ("".equals(photoUrl) || photoUrl == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(photoUrl)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 加载图片（圆角）
     */
    public static void loadImage(Context context, ImageView view, String photoUrl, int round) {
        // Delegates unchanged, so it throws for a null view and uses density-scaled corners, like
        // loadRoundedUrl.
        loadRoundedUrl(context, view, photoUrl, round);
    }

    /**
     * Each call returns a new Builder, so chained settings never carry over between requests;
     * withContext behaves the same.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder withContext(Context context) {
        return new Builder(context);
    }

    /**
     * ImageLoader has no instance fields, so this single instance only serves as a receiver for
     * the two instance methods below.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        // view.getContext() runs before loadUrlSimple's check, so a null view throws
        // NullPointerException here instead of IllegalArgumentException.
        loadUrlSimple(view.getContext(), view, url);
    }

    public void display(String url, ImageView view) {
        loadUrlSimple(view.getContext(), view, url);
    }

    /** One request: the source, then options, then into(view). */
    public static class Builder {
        private final Context context;
        private Object source;
        /**
         * Each option call below stores the RequestOptions it gets back, so settings build up in
         * call order and a later setting of the same option wins.
         */
        private RequestOptions options = new RequestOptions();
        /**
         * Read only in into(). It adds a cross-fade transition and does not change options.
         */
        private boolean crossFade;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(Object source) {
            // A later load call replaces the source. If load is never called, source is still null
            // when into() runs.
            this.source = source;
            return this;
        }

        public Builder loadUrl(String url) {
            return load(url);
        }

        public Builder loadResource(int resId) {
            return load(resId);
        }

        public Builder loadUri(android.net.Uri uri) {
            return load(uri);
        }

        public Builder loadFile(File file) {
            return load(file);
        }

        public Builder apply(RequestOptions requestOptions) {
            // Merges requestOptions into what is set so far: options it sets override earlier
            // ones, and the rest are kept.
            options = options.apply(requestOptions);
            return this;
        }

        public Builder placeholder(int resId) {
            options = options.placeholder(resId);
            return this;
        }

        public Builder centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public Builder crossFade() {
            crossFade = true;
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy strategy) {
            options = options.diskCacheStrategy(strategy);
            return this;
        }

        public Builder cacheStrategy(DiskCacheStrategy strategy) {
            return diskCacheStrategy(strategy);
        }

        public void into(ImageView view) {
            // load(Object) gives a Drawable request, which is why the cross-fade below uses
            // DrawableTransitionOptions.
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(source).apply(options);
            if (crossFade) {
                request = request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            }
            // Nothing reaches Glide before this line. The Builder is not reset, so calling into
            // again starts another request with the same source and options.
            request.into(view);
        }
    }

    //通过URL获取 Drawable
    public static Drawable fetchDrawable(String urlString) {
        // Stays null, and is returned as null, when the URL cannot be opened or read, or when the
        // stream does not decode to an image.
        Drawable drawable = null;
        InputStream stream = null;
        try {
            // Opens and reads the connection on the calling thread, so the call blocks until the
            // download ends. Android rejects network access on the main thread with a runtime
            // exception, which the IOException catch does not catch. A malformed URL throws
            // MalformedURLException, which is an IOException, so it also yields null.
            stream = new URL(urlString).openStream();
            drawable = Drawable.createFromStream(stream, "image.jpg");
        } catch (IOException e) {
        } finally {
            // stream stays null if openStream failed, so close is skipped. An exception while
            // closing is ignored and does not change the return value.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return drawable;
    }
}
