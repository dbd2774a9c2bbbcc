/*
 * Shows one record passed in as a Serializable MessageBean under the intent extra "data". onCreate
 * binds the views, sets the toolbar, reads the record and fills the theme, name, date and content
 * fields, and the back image finishes the screen.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;

public class MyKeepLawDetail extends BaseActivity {

    @Bind(R.id.theme)//主题
    TextView theme;
    @Bind(R.id.user)//成员
    TextView user;
    @Bind(R.id.date)//日期
    TextView date;
    @Bind(R.id.content)//内容
    TextView content;
    @Bind(R.id.toolbar_center_tv)
    TextView toolbarCenterTv;
    @Bind(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    private MessageBean lawRecord;//维权与保障对象类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mykeeplawdetail);
        ButterKnife.bind(this);
        setupToolbar();
        // readData must come before bindData, because bindData dereferences lawRecord, which stays
        // null until the extra is read.
        readData();
        bindData();

    }

    private void setupToolbar() {
        toolbarLeftImg.setImageResource(R.mipmap.back2x);
        toolbarCenterTv.setText("我的维权与保障");
    }

    private void readData() {
        lawRecord = (MessageBean) getIntent().getSerializableExtra("data");
    }

    private void bindData() {
        theme.setText(lawRecord.getThing());
        user.setText(lawRecord.getName());
        // The modification date is shown as year-month-day with no time part, using the
        // four-digit-year pattern given here.
        date.setText(DateFormat.format("yyyy-MM-dd", lawRecord.getModifyDate()));
        content.setText(lawRecord.getThingcase());
    }

    @OnClick({R.id.toolbar_left_img})
    public void onViewClicked() {
        finish();
    }
}
