/*
 * Shows the logged-in user's membership card: init sets up the toolbar, then loadCardInfo reads
 * the stored user once and fills the card number text, a QR image built from that number, and the
 * avatar.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.widget.ToolBar;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.data.UserBean;

import app.qrcode.EncodingUtils;

import app.util2.StringUtils;
import app.util2.UserSession;

public class UserCradDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.iv_user_icon)
    ImageView mIvUser;

    @BindView(R.id.iv_qrcode)
    ImageView mIvQRCode;

    @BindView(R.id.tv_crad_no)
    TextView mCardNo;

    @Override
    public int getLayoutId() {
        return  R.layout.activity_user_card_detail;
    }

    @Override
    public void init() {
        initToolbar();
        loadCardInfo();
    }

    /**
     * Sets the title and default back image, and makes a tap on the left toolbar image finish this
     * activity.
     */
    public final void initToolbar(){
        mToolBar.setTitle("我的会员卡");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    /**
     * 加载用户信息以及会员卡号
     */
    public final void loadCardInfo(){
        UserBean user = UserSession.getUser(this);
        String card_no = user.card_no;
        // With an empty card number, neither the text nor the QR view is touched; otherwise the
        // number is passed to EncodingUtils.createQRCode with a 440 by 440 size and the returned
        // bitmap is shown.
        if (!StringUtils.isEmpty(card_no)){
            mCardNo.setText(card_no);
            Bitmap bitmap = EncodingUtils.createQRCode(card_no, 440, 440, null);
            mIvQRCode.setImageBitmap(bitmap);
        }

        // The avatar is skipped only when pic_url is null; otherwise Glide loads it through
        // GlideCricleTransform into mIvUser.
        if (user.pic_url != null){
            RequestOptions options = new RequestOptions();
            options.transform(new GlideCricleTransform(this));
            Glide.with(this).load(user.pic_url).apply(options).into(mIvUser);
        }
    }
}
