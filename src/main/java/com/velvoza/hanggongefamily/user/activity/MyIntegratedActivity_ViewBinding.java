/*
 * Binds MyIntegratedActivity's annotated view fields by id, wires rl_level's click to
 * onViewClicked, and undoes both in unbind. The one-argument constructor binds against the
 * window's decor view. Each lookup fails when the id is missing or the view has another type. The
 * click goes through DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;
import com.velvoza.hanggongefamily.widget.microblogline.ViewPagerTitle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyIntegratedActivity_ViewBinding implements Unbinder {
  public MyIntegratedActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View rlLevel;

  @UiThread
  public MyIntegratedActivity_ViewBinding(MyIntegratedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegratedActivity_ViewBinding(final MyIntegratedActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mVpTitle = Utils.findRequiredViewAsType(source, R.id.vpTitle, "field 'mVpTitle'", ViewPagerTitle.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvIntegrated = Utils.findRequiredViewAsType(source, R.id.tv_integrated, "field 'tvIntegrated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onViewClicked'");
    rlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegratedActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mVpTitle = null;
    target.mVp = null;
    target.ivUserPhoto = null;
    target.tvLevelName = null;
    target.tvLevel = null;
    target.tvIntegrated = null;

    // Removing the listener drops the anonymous listener, which holds the activity through its
    // captured target.
    rlLevel.setOnClickListener(null);
    rlLevel = null;
  }
}
