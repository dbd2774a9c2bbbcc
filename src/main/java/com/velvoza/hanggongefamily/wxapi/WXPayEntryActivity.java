/*
 * Shows the outcome of a WeChat payment and reports it to the mall web page. onCreate and
 * onNewIntent hand each incoming intent to the shared GhApplication.wxApi, which calls back
 * onResp. onResp records the error code and updates the image and message on the UI thread. When a
 * stored payment type exists, it also invokes the page's payResult JavaScript with a result state
 * and the stored order id, then finishes. The confirm button instead forwards the recorded code to
 * LifeServiceWebActivity.
 */
package com.velvoza.hanggongefamily.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.oldservice.activity.LifeServiceWebActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.UserSession;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@BindView(R.id.img)
	ImageView mImageView;
	@BindView(R.id.tv_result)
	TextView mTextView;
	@BindView(R.id.btn_confirm)
	Button mButton;
	@BindView(R.id.tool_bar)
	ToolBar mToolBar;
	/**
	 * Both are loaded from UserSession in initData; an empty payType means no JavaScript callback
	 * is made.
	 */
	public String payType,orderId;
	/**
	 * Holds the last errCode seen by onResp; it stays 0 if confirm is pressed before any pay
	 * response arrives.
	 */
	public int resultCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal);
		ButterKnife.bind(this);
		// initData runs before handleIntent because handling the intent can lead to onResp, which
		// reads payType and orderId.
		initData();
        GhApplication.wxApi.handleIntent(getIntent(), this);
    }

    public final void initData() {
    	mToolBar.setTitle("微信支付");
    	payType = UserSession.getString(this, "wechat_pay");
    	 orderId = UserSession.getString(this, "wechat_order_id");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Re-dispatches when the activity receives a new intent, so a later response also reaches
        // onResp.
        GhApplication.wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only payment responses are handled; other response types leave the screen unchanged.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
		    new StringBuilder().append("onResp: ").append(resp.errCode);
		    resultCode=resp.errCode;
		    new StringBuilder().append("resultCode: ").append(resultCode);
			// Maps errCode to a result state: 0 gives "9000", -2 gives "6000", and any other code
			// gives "4000".
			switch (resp.errCode){
                case 0:
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	mImageView.setImageResource(R.mipmap.success);
                    	mTextView.setText("交易成功");
                    	if (!TextUtils.isEmpty(payType)) {
							try {
								JSONObject object = new JSONObject();
								object.put("resultState", "9000");
								object.put("out_order_id",orderId);
								// Loads a payResult call whose argument is the JSON object holding
								// resultState "9000" and the stored out_order_id, inlined as a
								// JavaScript literal; the activity finishes only after this call.
								IntegralMallWebActivity.instance.getWebView().loadUrl("javascript:payResult(" + object + ")");
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
                    }

                    });
	                break;
                // A cancelled payment follows the same flow as success but reports "6000".
                case -2:
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	mImageView.setImageResource(R.mipmap.fail);
                    	mTextView.setText("用户取消支付");
                    	if (!TextUtils.isEmpty(payType)) {
                    		try {
                    			JSONObject object = new JSONObject();
                    			object.put("resultState", "6000");
                    			object.put("out_order_id",orderId);
                    			IntegralMallWebActivity.instance.getWebView().loadUrl("javascript:payResult(" + object + ")");
                    			finish();
                    		} catch (JSONException e) {
                    			e.printStackTrace();
                    		}
                    	}
                    }

                    });
	                break;
                // Every other errCode shows the closed-transaction message and reports "4000".
                default:
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	mImageView.setImageResource(R.mipmap.fail);
                    	mTextView.setText("交易关闭，如您已完成支付，支付金额将退回您原支付账户");
                    	if (!TextUtils.isEmpty(payType)) {
                    		try {
                    			JSONObject object = new JSONObject();
                    			object.put("resultState", "4000");
                    			object.put("out_order_id",orderId);
                    			IntegralMallWebActivity.instance.getWebView().loadUrl("javascript:payResult(" + object + ")");
                    			finish();
                    		} catch (JSONException e) {
                    			e.printStackTrace();
                    		}
                    	}
                    }

                    });
	                break;
            }
		}
	}

	/**
	 * Bound to btn_confirm through the binding class; passes resultCode as payResultCode and the
	 * fixed payType text to LifeServiceWebActivity, then closes this screen.
	 */
	@OnClick(R.id.btn_confirm)
	public void confirm() {
		Intent intent = new Intent(this, LifeServiceWebActivity.class);
		intent.putExtra("payType", "微信");
		intent.putExtra("payResultCode",resultCode);
        startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
