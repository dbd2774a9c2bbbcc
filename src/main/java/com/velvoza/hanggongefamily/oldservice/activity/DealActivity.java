/*
 * Shows the result of a payment. init sets up the toolbar, reads the integer "isSuccess" extra
 * into resultCode and then picks the icon and message from it, so readResultCode must run before
 * showResult. Pressing confirm opens LifeServiceWebActivity with the code and closes this screen.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * 交易结果
 */

public class DealActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_result)
    TextView tvResult;


    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public int resultCode;  // 结果标志位


    public interface ResultListener {
        void onResult(boolean result);
    }

    public ResultListener resultListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void init() {
        initView();
        readResultCode();
        showResult();



    }

    public final void showResult() {
        // 0 means success and -2 a payment the user cancelled; any other value, including the
        // default 1, shows the closed-transaction message.
        if (resultCode==0) {
            img.setImageResource(R.mipmap.success);
            tvResult.setText("交易成功");
        } else if (resultCode==-2) {
            img.setImageResource(R.mipmap.fail);
            tvResult.setText("用户取消支付");
        } else {
            img.setImageResource(R.mipmap.fail);
            tvResult.setText("交易关闭，如您已完成支付，支付金额将退回您原支付账户");
        }
    }


    public final void initView() {
        mToolBar.setDefaultBackImage();
        mToolBar.setTitle("交易结果");

        mToolBar.setLeftImageFinish(this);
    }

    public final void readResultCode() {
        final Intent intent = getIntent();
        // A missing extra gives 1, which showResult treats as a failure, not a success.
        resultCode = intent.getIntExtra("isSuccess",1);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        Intent intent = new Intent(this, LifeServiceWebActivity.class);
        intent.putExtra("payType", "支付宝");
        intent.putExtra("payResultCode", resultCode);
        startActivity(intent);
        // Finishing here means going back from the web page does not return to this result screen.
        finish();
    }


}
