/*
 * Binds the six view fields of a CommunityDetailActivity and sends clicks on the join button and
 * the back image to onViewClick. The two clickable views are kept in view2131296466 and
 * view2131296907, so unbind can detach their listeners. Calling unbind a second time throws.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  public CommunityDetailActivity target;

  public View view2131296466;

  public View view2131296907;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
    target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
    // The join button is fetched once as a plain View and serves both as the typed field and as
    // the click source. castView throws if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_join_community, "field 'mBtnJoinCommunity' and method 'onViewClick'");
    target.mBtnJoinCommunity = Utils.castView(view, R.id.btn_join_community, "field 'mBtnJoinCommunity'", Button.class);
    view2131296466 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_back has no field, only the click route to onViewClick. target is final so the listeners
    // can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.mIvIcon = null;
    target.mTvCommunityName = null;
    target.mRecyclerView = null;
    target.mTvUserName = null;
    target.mTvIDCard = null;
    target.mBtnJoinCommunity = null;

    // Removing the listeners stops both views from holding the activity through the anonymous
    // classes after unbind.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
