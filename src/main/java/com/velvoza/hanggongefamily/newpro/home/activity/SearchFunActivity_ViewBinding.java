/*
 * Binds the ten views that SearchFunActivity declares, looking each one up by id under a root view
 * and checking its type. It attaches a click listener to back, cancle, delect_fun and clean that
 * forwards to onBindClick. Those four views are also kept here so unbind can detach their
 * listeners after it has nulled the activity's fields. unbind may run only once; a second call
 * throws.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchFunActivity_ViewBinding implements Unbinder {
  public SearchFunActivity target;

  /**
   * Kept only for unbind, which clears the activity's back field before it removes this view's
   * listener.
   */
  public View backView;

  public View cancleView;

  public View delectFunView;

  public View cleanView;

  @UiThread
  public SearchFunActivity_ViewBinding(SearchFunActivity target) {
    // Searches the whole window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFunActivity_ViewBinding(final SearchFunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if R.id.back is missing,
    // and castView throws if the view is not an ImageView, so the layout and the field type must
    // agree.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBindClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onBindClick with the clicked view, and
        // onBindClick branches on the view's id.
        target.onBindClick(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one step and keeps no reference here.
    target.realtive_search = Utils.findRequiredViewAsType(source, R.id.realtive_search, "field 'realtive_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onBindClick'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect_fun, "field 'delect_fun' and method 'onBindClick'");
    target.delect_fun = Utils.castView(view, R.id.delect_fun, "field 'delect_fun'", ImageView.class);
    delectFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
    target.rv_function = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv_function'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.lineHistory = Utils.findRequiredViewAsType(source, R.id.line_history, "field 'lineHistory'", LinearLayout.class);
    target.emptytx = Utils.findRequiredViewAsType(source, R.id.empty_tx, "field 'emptytx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onBindClick'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFunActivity target = this.target;
    // The first call sets target to null, so a repeated unbind fails here before it touches the
    // listener fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.realtive_search = null;
    target.cancle = null;
    target.delect_fun = null;
    target.history = null;
    target.rv_function = null;
    target.edit = null;
    target.lineHistory = null;
    target.emptytx = null;
    target.clean = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listeners that captured it.
    backView.setOnClickListener(null);
    backView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    delectFunView.setOnClickListener(null);
    delectFunView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
