/*
 * Shows the outcome of a payment from an integer code in the launching intent, then moves on
 * either to the main screen or to the life-service web screen with that code. onCreate binds the
 * views, sets up the toolbar, reads the code, and only then draws the result, because showResult
 * depends on resultCode.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

public class DealActivity extends BaseActivity {

    @Bind(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @Bind(R.id.toolbar_center_tv)
    TextView toolbarCenterTv;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    private int resultCode;
    private ResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        ButterKnife.bind(this);
        initToolbar();
        readIntent();
        showResult();
    }

    private void readIntent(){
        Intent intent = getIntent();
        // A missing "isSuccess" extra defaults to 1, which lands in the final else branch and
        // shows the closed-transaction message.
        resultCode = intent.getIntExtra("isSuccess",1);
    }

    private void showResult(){
        // 0 means success and -2 means the user cancelled; any other value, such as the default 1,
        // is treated as a closed or failed transaction.
        if (resultCode == 0){
            img.setImageResource(R.mipmap.success);
            tvResult.setText("交易成功");
        }else if (resultCode == -2){
            img.setImageResource(R.mipmap.fail);
            tvResult.setText("用户取消支付");
        }else {
            img.setImageResource(R.mipmap.fail);
            tvResult.setText("交易关闭，如您已完成支付，" +
                    "支付金额将退回您原支付账户");
        }

    }

    private void initToolbar(){
        toolbarLeftImg.setImageResource(R.mipmap.back2x);
        toolbarLeftImg.setVisibility(View.VISIBLE);
        toolbarCenterTv.setText("交易结果");
    }

    @OnClick({R.id.toolbar_left_img, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                // Back opens MainActivity and then closes this screen.
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_confirm:
                Intent intent1 = new Intent(this,LifeServiceWebActivity.class);
                // The confirm path forwards a fixed payment type label together with the raw
                // result code read from the intent.
                intent1.putExtra("payType","支付宝");
                intent1.putExtra("payResultCode", resultCode);
                startActivity(intent1);
                finish();
                break;
        }
    }

    public interface ResultListener{
        void onResult(boolean result);
    }
}
