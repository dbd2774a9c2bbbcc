/*
 * Sets up the message box screen: the title, a back arrow that closes the screen, the list's
 * layout manager and a visible place holder. The view fields carry no binding annotations here, so
 * init relies on them having been assigned before it runs.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

/**
 * The message box: a titled, refreshable list that shows its place holder while it is empty.
 * Its views are bound by MessageBoxActivity_ViewBinding.
 */
public class MessageBoxActivity extends BaseActivity {
    /**
     * These fields are package-visible so that a class in the same package can assign them.
     */
    TextView tvRefresh;
    RefreshHeaderView swipeRefreshHeader;
    RecyclerView recyclerView;
    TextView tvPlaceHolder;
    ScrollView swipeTarget;
    ImageView ivRefresh;
    TextView tvLoadmore;
    RefreshFooterView swipeLoadMoreFooter;
    SwipeToLoadLayout swipeLayout;
    TextView tvTitle;
    ImageView ivLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box;
    }

    @Override
    public void init() {
        tvTitle.setText("消息盒子");
        // The back arrow only finishes this activity; nothing is passed back to the screen that
        // opened it.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout manager comes from BaseActivity's getLayoutManager.
        recyclerView.setLayoutManager(getLayoutManager());
        // The place holder is shown from the start, while the list has no items.
        tvPlaceHolder.setVisibility(View.VISIBLE);
    }
}
