/*
 * A title bar that inflates R.layout.layout_tool_bar into itself and offers setters for its back
 * image, left and right texts, right image, close view, title and divider. Most setters look the
 * child view up by id on each call and store it in a public field, so the fields hold only the
 * last lookup and stay null until some setter has run. Several setters make a view visible as they
 * fill it, and the close and back helpers finish the given Activity.
 */
package com.velvoza.hanggongefamily.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import util.ColorUtils;

public class ToolBar extends RelativeLayout {

    public ImageView leftImage;

    public ImageView rightImage;

    public TextView leftTextView;

    public TextView rightTextView;

    public TextView closeView;

    public TextView titleView;

    public RelativeLayout rootLayout;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Inflating with this view as root attaches the layout's views as children, which every
        // findViewById below relies on.
        inflate(getContext(), R.layout.layout_tool_bar, this);
    }

    /**
     * 显示并设置默认图片的后退按键
     */
    public void setDefaultBackImage() {
        // Passing 0 makes setBackImage use the default back icon.
        setBackImage(0);
    }

    /**
     * 隐藏关闭按钮
     *
     */
    public void setCloseGone(Activity activity) {
        // Unlike the other setters, this one reuses a cached close view and looks it up only when
        // none is stored.
        if (closeView == null) {
            closeView = findViewById(R.id.tool_bar_close);
        }
        closeView.setVisibility(GONE);
        // The finish listener is attached even though the view is hidden, so it applies if the
        // view is later made visible without a new listener.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setCloseVisable(Activity activity) {
        closeView = findViewById(R.id.tool_bar_close);
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 显示左侧返回按键并设置图片，resId为0时使用默认图片
     */
    public void setBackImage(int resId) {
        leftImage = findViewById(R.id.tool_bar_left_img);
        leftImage.setVisibility(VISIBLE);
        if (resId != 0) {
            leftImage.setImageResource(resId);
        } else {
            leftImage.setImageResource(R.mipmap.icon_top_back_white);
        }
    }

    /**
     * 设置顶部色
     */
    public void setBackgroudColor(int color) {
        rootLayout = findViewById(R.id.rl);
        rootLayout.setBackgroundColor(color);
    }

    /**
     * 设置后退按键
     */
    public void setLeftImageFinish(final Activity activity) {
        leftImage = findViewById(R.id.tool_bar_left_img);
        // Only attaches the listener and leaves visibility as it is; setBackImage is the method
        // that sets the image VISIBLE.
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftTv(String leftText) {
        leftTextView = findViewById(R.id.tool_bar_left_tv);
        leftTextView.setText(leftText);
        leftTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示并设置右侧图片浏览按键
     */
    public void setRightImg(int imgid) {
        rightImage = findViewById(R.id.tool_bar_right_image);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(imgid);
    }

    /**
     * 设置右侧图片按钮隐藏
     */
    public void hideRightImage() {
        rightImage = findViewById(R.id.tool_bar_right_image);
        rightImage.setVisibility(GONE);
    }

    /**
     * 右边文本点击事件
     */
    public void setRightTvClickListener(OnClickListener clickListener) {
        rightTextView = findViewById(R.id.tool_bar_right_tv);
        rightTextView.setOnClickListener(clickListener);
    }

    /**
     * 显示并设置右边文本
     *
     */
    public void setRightTv(String rightText) {
        rightTextView = findViewById(R.id.tool_bar_right_tv);
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(rightText);
    }

    public void setRightTvWithColor(String rightText, int color, Context context) {
        setRightTv(rightText);
        // The color argument goes through ColorUtils.getColor with the given context, whereas
        // setTitleColor applies its argument directly as the color.
        rightTextView.setTextColor(ColorUtils.getColor(context, color));
    }

    public void hideRightTv() {
        // The view is looked up on every call, as in hideRightImage.
        rightTextView = findViewById(R.id.tool_bar_right_tv);
        rightTextView.setVisibility(GONE);
    }

    /**
     * 设置左侧文本点击事件
     */
    public void setLeftTvClick(OnClickListener listener) {
        leftTextView = findViewById(R.id.tool_bar_left_tv);
        leftTextView.setOnClickListener(listener);
    }

    /**
     * 设置返回图片按钮点击事件
     */
    public void setLeftImageClickListener(OnClickListener onClick) {
        leftImage = findViewById(R.id.tool_bar_left_img);
        leftImage.setOnClickListener(onClick);
    }

    /**
     * 右侧图片浏览点击事件
     */
    public void setRightIvClick(OnClickListener clickListener) {
        rightImage = findViewById(R.id.tool_bar_right_image);
        rightImage.setOnClickListener(clickListener);
    }

    public void setCloseListener(Activity activity, OnClickListener listener) {
        closeView = findViewById(R.id.tool_bar_close);
        // Shows the close view and replaces any listener set earlier by setCloseGone or
        // setCloseVisable.
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(listener);
    }


    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView = findViewById(R.id.tool_bar_title);
        titleView.setText(title);
    }

    /**
     * 设置标题颜色
     *
     */
    public void setTitleColor(int color) {
        titleView = findViewById(R.id.tool_bar_title);
        titleView.setTextColor(color);
    }

    public void hideDivider() {
        // Looks the divider up on each call without caching it.
        findViewById(R.id.lines).setVisibility(GONE);
    }

}
