/*
 * Finds MemberSearchActivity's toolbar, total count text, search field and result list in a root
 * view and assigns them to the activity, and wires the search button to onViewClicked through a
 * debouncing listener. The button view is kept so unbind can take its listener off again. unbind
 * clears every bound field and may be called only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * Binds the views and the search button of MemberSearchActivity; unbind undoes them.
 */
public class MemberSearchActivity_ViewBinding implements Unbinder {
  public MemberSearchActivity target;

  public View btnSearchView;

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    // Binding against the decor view needs the activity's layout to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSearchActivity_ViewBinding(final MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // A missing btn_search fails here with the quoted description rather than later on a click.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    // The debouncing listener ignores a second click before the first has been handled, so one tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchActivity target = this.target;
    // The first unbind sets target to null; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvTotalCount = null;
    target.edSearch = null;
    target.rvSearch = null;

    // Removing the listener stops the button from holding the activity after unbinding.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
