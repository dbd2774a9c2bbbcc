/*
 * Benefits menu screen. Each entry is dispatched by view id from one click handler. Four entries
 * show a one-button "not yet available" dialog. One opens the newest-benefits screen. Two open a
 * shared web screen, passing a title and one of two server pages. The back image closes the
 * screen.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

public class FuLiHuiActivity extends BaseActivity {

    @Bind(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @Bind(R.id.toolbar_center_tv)
    TextView toolbarCenterTv;

    /**
     * Both page addresses are built once per instance from ApiConfig.SERVER plus a fixed path.
     */
    private String welfareUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "exthtml/union/gh-union-welfare.html";
    private String redPacketUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "exthtml/union/gh-union-red.html";
    /**
     * Set by the click handler just before openCommonWeb reads it; it holds the last page chosen.
     */
    private String selectedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fulihui);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        toolbarLeftImg.setImageResource(R.mipmap.back2x);
        toolbarCenterTv.setText("福利惠");
    }

    @OnClick({R.id.toolbar_left_img, R.id.tv_vip_activity, R.id.tv_vip_supermarket, R.id
            .tv_fruits, R.id.tv_cake, R.id.tv_fuliquan, R.id.tv_charge_send, R.id.tv_newest_benefit})
    public void onViewClicked(View view) {
        // Ids not in the listed cases do nothing.
        switch (view.getId()) {
            case R.id.toolbar_left_img:
                finish();
                break;
            // The four entries from here down to the cake entry all show the same placeholder
            // dialog.
            case R.id.tv_vip_activity://VIP会员活动
                showComingSoonDialog();
                break;
            case R.id.tv_vip_supermarket://会员超市
                showComingSoonDialog();
                break;
            case R.id.tv_fruits://水果选购
                showComingSoonDialog();
                break;
            case R.id.tv_cake://蛋糕定制
                showComingSoonDialog();
                break;
            case R.id.tv_newest_benefit://最新优惠
                startActivity(new Intent(this, NewestBenefitActivity.class));
                break;
            // The welfare and recharge entries differ only in the page and the title passed to the
            // web screen.
            case R.id.tv_fuliquan:
                selectedUrl = welfareUrl;
                openCommonWeb("福利券");
                break;
            case R.id.tv_charge_send:
                selectedUrl = redPacketUrl;
                openCommonWeb("充值送");
                break;
        }
    }

    /**
     * Starts CommonWebActivity with "title" and "url" extras; the url is whatever selectedUrl
     * holds at that moment.
     */
    private void openCommonWeb(String title) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", selectedUrl);
        startActivity(intent);
    }

    /**
     * Builds a fresh untitled dialog on each call, with a fixed message and one confirm button
     * that only dismisses it.
     */
    private void showComingSoonDialog() {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips);
        TextView tv = dialog.findViewById(R.id.message);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        View lines = dialog.findViewById(R.id.lines);
        // The second button and its divider are hidden, so the tip dialog shows a single button.
        no.setVisibility(View.GONE);
        lines.setVisibility(View.GONE);
        tv.setText("此类功能暂未开放");
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pop) {
                dialog.dismiss();
            }
        });
        ok.setTextColor(ContextCompat.getColor(this, R.color.text_rb_color));

        dialog.show();
    }
}
