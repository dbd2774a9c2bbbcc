/*
 * Shows a notice passed entirely through intent extras, with no network call. init() reads
 * "title", "content", "date" and "messageBody", then initView() fills the toolbar and the text
 * views.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.util2.StringUtils;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    public String messageBody;
    public String content;
    public String date;
    public String title;

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        date = getIntent().getStringExtra("date");
        messageBody = getIntent().getStringExtra("messageBody");
        initView();
    }

    public final void initView() {
        mToolBar.setTitle("通知详情");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mTvTitle.setText(title);
        // The body text comes from the "messageBody" extra.
        mTvContent.setText(messageBody);
        // The date is shown only when it is non-null and non-empty, reformatted as "yyyy-MM-dd
        // HH:mm"; otherwise the view keeps its layout text.
        if (date != null && !date.equals("")) {
            mTvDate.setText(StringUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }
}
