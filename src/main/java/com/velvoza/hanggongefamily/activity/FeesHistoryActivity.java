/*
 * Shows a "充值缴费" screen with a toolbar, a vertical RecyclerView and a filter popup. onCreate
 * inflates the layout, then ButterKnife.bind fills the @Bind fields and click handlers before
 * initViews uses them. The right toolbar text opens a popup of payment categories whose taps come
 * back to onClick. Only the water item is handled; it sends a WeChat PayReq through the
 * application's wxApi.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;

public class FeesHistoryActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;

    @Bind(R.id.toolbar_right_tv)
    TextView mRightTv;

    /**
     * Kept so a repeated tap can close the open popup and onDestroy can dismiss it.
     */
    private PopupWindow mPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_history);
        // bind must run after setContentView so the views exist, and before initViews, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        mTitle.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mTitle.setText("充值缴费");
        mRightTv.setText("筛选");
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right_tv)
    public void showPopupWindow(){
        //一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_top_select, null);
        // A popup that is still showing is dismissed before the reference is replaced, so no
        // earlier window stays on screen.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        mPopWindow = new PopupWindow(contentView);
        // The sizes are set explicitly because a PopupWindow built from only a content view starts
        // with zero width and height.
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.AnimTools);
        mPopWindow.showAsDropDown(mRightTv);
        //设置监听事件
        TextView tvWaterPay = contentView.findViewById(R.id.tv_water_pay);
        TextView tvGasPay = contentView.findViewById(R.id.tv_gas_pay);
        TextView tvElectricPay = contentView.findViewById(R.id.tv_electric_pay);
        TextView tvTalkPay = contentView.findViewById(R.id.tv_talk_pay);
        TextView tvFloatPay = contentView.findViewById(R.id.tv_float_pay);
        // All five category items route their taps to this activity's onClick.
        tvWaterPay.setOnClickListener(this);
        tvGasPay.setOnClickListener(this);
        tvElectricPay.setOnClickListener(this);
        tvTalkPay.setOnClickListener(this);
        tvFloatPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_water_pay has a case; taps on the other four items do nothing.
        switch (v.getId()){
            case R.id.tv_water_pay:
                launchWechatPay();
                break;
        }
    }

    /**
     * Fills a PayReq with app id, partner id, prepay id, package, nonce, timestamp and signature,
     * then hands it to the application's wxApi through sendReq.
     */
    private void launchWechatPay(){
        PayReq req = new PayReq();
        req.appId			= "YOUR_WECHAT_APP_ID";
        req.partnerId		= "YOUR_MERCHANT_ID";
        req.prepayId		= "wx20170420105546df60dee1d30225490796";
        req.packageValue	= "Sign = WXPay";
        req.nonceStr		= "df438e5206f31600e6ae4af72f2725f1";
        req.timeStamp		= "1492656967";
        req.sign			= "YOUR_PAY_SIGN";
        MyApplication.getApplicationInstance2().wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup from outliving the activity window; unbind after super
        // then clears the bound view fields.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
