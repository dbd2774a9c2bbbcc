/*
 * Looks up the message list screen's five views and stores them in the activity's fields. The
 * leave-message text view also gets a debounced click listener that calls leaveMessage. Only that
 * view is kept here, since it is the only one with a listener to remove. unbind sets the fields to
 * null and clears the listener, and throws if called a second time.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class LeaveMessageListActivity_ViewBinding implements Unbinder {
  public LeaveMessageListActivity target;

  public View viewTvLeaveMessage;

  @UiThread
  public LeaveMessageListActivity_ViewBinding(LeaveMessageListActivity target) {
    // Searches from the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageListActivity_ViewBinding(final LeaveMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    // This view is both a field and a click target, so it is fetched once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_leave_message, "field 'mTvLeaveMessage' and method 'leaveMessage'");
    target.mTvLeaveMessage = Utils.castView(view, R.id.tv_leave_message, "field 'mTvLeaveMessage'", TextView.class);
    viewTvLeaveMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageListActivity target = this.target;
    // target is set to null next, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
    target.mTvLeaveMessage = null;

    // The listener is cleared so the view no longer calls into the activity once unbound.
    viewTvLeaveMessage.setOnClickListener(null);
    viewTvLeaveMessage = null;
  }
}
