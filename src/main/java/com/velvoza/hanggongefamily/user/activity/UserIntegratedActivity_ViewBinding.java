/*
 * Connects UserIntegratedActivity's six view fields to the layout and routes clicks on the level
 * label, mall icon and record icon to onViewClick. The three clickable views are kept in fields so
 * that unbind can detach their listeners. unbind also nulls every bound field and may be called
 * only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserIntegratedActivity_ViewBinding implements Unbinder {
  public UserIntegratedActivity target;

  public View levelView;

  public View mallView;

  public View recordView;

  @UiThread
  public UserIntegratedActivity_ViewBinding(UserIntegratedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntegratedActivity_ViewBinding(final UserIntegratedActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mIvUser'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    View view;
    // tv_level is both a bound field and a click target, so it is found once as a plain View, cast
    // to TextView, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mLevel' and method 'onViewClick'");
    target.mLevel = Utils.castView(view, R.id.tv_level, "field 'mLevel'", TextView.class);
    levelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTotalRecord = Utils.findRequiredViewAsType(source, R.id.tv_total_record, "field 'mTotalRecord'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view1;
    // The mall and record icons have no field in the activity, so only their listeners are set.
    view1 = Utils.findRequiredView(source, R.id.iv_to_mall, "method 'onViewClick'");
    mallView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    View view2;
    view2 = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClick'");
    recordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntegratedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvUser = null;
    target.mName = null;
    target.mLevel = null;
    target.mTotalRecord = null;
    target.mRecyclerView = null;

    // Listeners are cleared before the view references are dropped, so these views no longer call
    // into the unbound activity.
    levelView.setOnClickListener(null);
    levelView = null;
    mallView.setOnClickListener(null);
    mallView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
