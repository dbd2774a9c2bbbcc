/*
 * Shows a contact-the-organizer screen whose only content is an image loaded from the URL in the
 * "image_url" intent extra into mQRCode. init sets up the toolbar first and then starts the image
 * load, and both steps rely on the bound view fields being ready.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import com.bumptech.glide.Glide;

public class CallHostActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.iv_qrcode)
    ImageView mQRCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_host;
    }

    @Override
    public void init() {
        initToolbar();
        initData();
    }

    public final void initData() {
        Intent intent = getIntent();
        String image_url = intent.getStringExtra("image_url");
        RequestOptions options = new RequestOptions();
        // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded result on disk,
        // so reopening the screen with the same URL can be served from cache.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(image_url).apply(options).into(mQRCode);
    }

    public final void initToolbar() {
        mToolBar.setTitle("联系主办方");
        // The default back image is set before the finish handler is attached to it, so the left
        // toolbar image both shows and closes this activity.
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }
}
