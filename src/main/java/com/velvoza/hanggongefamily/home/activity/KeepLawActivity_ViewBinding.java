/*
 * Connects a KeepLawActivity to its toolbar and six text rows by id. It hooks each row's click to
 * the matching activity method: four rows go to onViewClicked, the news row to lawNews, and the
 * policy row to lawPolicy. Each clickable view is also kept in a field of this object so that
 * unbind can detach its listener. unbind nulls the activity's seven view fields, may run only
 * once, and throws on a second call.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KeepLawActivity_ViewBinding implements Unbinder {
  public KeepLawActivity target;

  /**
   * There is one field per clicked row. The toolbar takes no click here, so it has none.
   */
  public View lawConsuleView;

  public View lawNewsView;

  public View hotFocusView;

  public View lawyerSaysView;

  public View communityLawView;

  public View policyLawView;

  @UiThread
  public KeepLawActivity_ViewBinding(KeepLawActivity target) {
    // The lookups fail if the activity's layout is not yet set on its window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepLawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvLawConsule = null;
    target.mTvLawNews = null;
    target.mTvHotFocus = null;
    target.mTvLawyerSays = null;
    target.mTvCommunityLaw = null;
    target.mTvPolicyLaw = null;

    // Each listener holds the activity, so removing them stops the views from calling into or
    // keeping it after unbinding.
    lawConsuleView.setOnClickListener(null);
    lawConsuleView = null;
    lawNewsView.setOnClickListener(null);
    lawNewsView = null;
    hotFocusView.setOnClickListener(null);
    hotFocusView = null;
    lawyerSaysView.setOnClickListener(null);
    lawyerSaysView = null;
    communityLawView.setOnClickListener(null);
    communityLawView = null;
    policyLawView.setOnClickListener(null);
    policyLawView = null;

  }

  @UiThread
  public KeepLawActivity_ViewBinding(final KeepLawActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // Consult, hot focus, lawyer says and community law all share onViewClicked and pass the
    // clicked view, whose id decides where the activity navigates.
    view = Utils.findRequiredView(source, R.id.tv_law_consule, "field 'mTvLawConsule' and method 'onViewClicked'");
    target.mTvLawConsule = Utils.castView(view, R.id.tv_law_consule, "field 'mTvLawConsule'", TextView.class);
    lawConsuleView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The news row calls lawNews with no arguments, and each tap toggles the visibility of the
    // four rows below it.
    view = Utils.findRequiredView(source, R.id.tv_law_news, "field 'mTvLawNews' and method 'lawNews'");
    target.mTvLawNews = Utils.castView(view, R.id.tv_law_news, "field 'mTvLawNews'", TextView.class);
    lawNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.lawNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_focus, "field 'mTvHotFocus' and method 'onViewClicked'");
    target.mTvHotFocus = Utils.castView(view, R.id.tv_hot_focus, "field 'mTvHotFocus'", TextView.class);
    hotFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lawyer_says, "field 'mTvLawyerSays' and method 'onViewClicked'");
    target.mTvLawyerSays = Utils.castView(view, R.id.tv_lawyer_says, "field 'mTvLawyerSays'", TextView.class);
    lawyerSaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_law, "field 'mTvCommunityLaw' and method 'onViewClicked'");
    target.mTvCommunityLaw = Utils.castView(view, R.id.tv_community_law, "field 'mTvCommunityLaw'", TextView.class);
    communityLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The policy row is also one of the rows that lawNews hides, so it can only be tapped while
    // the list is expanded.
    view = Utils.findRequiredView(source, R.id.tv_policy_law, "field 'mTvPolicyLaw' and method 'lawPolicy'");
    target.mTvPolicyLaw = Utils.castView(view, R.id.tv_policy_law, "field 'mTvPolicyLaw'", TextView.class);
    policyLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.lawPolicy();
      }
    });
  }
}
