/*
 * Shows a placeholder screen with no presenter, a white status bar and the fixed title "升级中..."
 * ("upgrading"); tapping the back icon finishes the activity and returns to the previous screen.
 */
package com.velvoza.hanggongefamily.newpro;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

public class NoDevelopActivity  extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_develop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        tvTitle.setText("升级中...");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
