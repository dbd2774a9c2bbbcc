/*
 * Butter Knife binding for LawHelpActivity. The constructor finds each required view under the
 * source view, casts it and stores it in the activity's fields. It also attaches click listeners
 * that forward to the activity's annotated methods. Each clickable view is kept in a field here so
 * unbind can detach its listener later. unbind clears the activity's fields and these references,
 * and it may run only once.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class LawHelpActivity_ViewBinding implements Unbinder {
  public LawHelpActivity target;

  public View viewLawNews;

  public View viewLawHelp;

  public View viewLawConsule;

  public View viewApply;

  public View viewQuery;

  public View viewHotFocus;

  public View viewLawyerSays;

  @UiThread
  public LawHelpActivity_ViewBinding(LawHelpActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawHelpActivity_ViewBinding(final LawHelpActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw when the id is missing, and the quoted description names
    // the field or method in the error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_law_news, "field 'mTvLawNews' and method 'lawNews'");
    target.mTvLawNews = Utils.castView(view, R.id.tv_law_news, "field 'mTvLawNews'", TextView.class);
    viewLawNews = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lawNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law_help, "field 'mTvLawHelp' and method 'lawHelp'");
    target.mTvLawHelp = Utils.castView(view, R.id.tv_law_help, "field 'mTvLawHelp'", TextView.class);
    viewLawHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lawHelp();
      }
    });
    target.mLayoutNews = Utils.findRequiredViewAsType(source, R.id.ll_law_news, "field 'mLayoutNews'", LinearLayout.class);
    target.mLayoutHelp = Utils.findRequiredViewAsType(source, R.id.ll_law_help, "field 'mLayoutHelp'", LinearLayout.class);
    // The consult, apply and query views all forward to onViewClick, which tells them apart by
    // view id. The hot-focus and lawyer-says views likewise share onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_law_consule, "method 'onViewClick'");
    viewLawConsule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_focus, "method 'onViewClicked'");
    viewHotFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lawyer_says, "method 'onViewClicked'");
    viewLawyerSays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LawHelpActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvLawNews = null;
    target.mTvLawHelp = null;
    target.mLayoutNews = null;
    target.mLayoutHelp = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewLawNews.setOnClickListener(null);
    viewLawNews = null;
    viewLawHelp.setOnClickListener(null);
    viewLawHelp = null;
    viewLawConsule.setOnClickListener(null);
    viewLawConsule = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewHotFocus.setOnClickListener(null);
    viewHotFocus = null;
    viewLawyerSays.setOnClickListener(null);
    viewLawyerSays = null;
  }
}
