/*
 * Binds the views of SearchFunResultActivity to its public fields and wires its clicks, in the way
 * Butter Knife does. The constructor looks up each id in source, which defaults to the window's
 * decor view. It fails if a view is missing or has the wrong type, and otherwise stores the view
 * in the matching target field. The back, clean and cancle views also get debouncing click
 * listeners that forward to onBindClick. Those views are kept in fields so that unbind can detach
 * the listeners after it clears every bound field.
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

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchFunResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which makes a second unbind throw.
   */
  public SearchFunResultActivity target;

  public View backView;

  public View cleanView;

  public View cancleView;

  @UiThread
  public SearchFunResultActivity_ViewBinding(SearchFunResultActivity target) {
    // Searches the activity's whole window, so this works only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFunResultActivity_ViewBinding(final SearchFunResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBindClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap cannot run
    // onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // The edit field is bound without a listener; the activity only sets its text.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onBindClick'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.realtive_search = Utils.findRequiredViewAsType(source, R.id.realtive_search, "field 'realtive_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onBindClick'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.delect_fun = Utils.findRequiredViewAsType(source, R.id.delect_fun, "field 'delect_fun'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
    target.line_history = Utils.findRequiredViewAsType(source, R.id.line_history, "field 'line_history'", LinearLayout.class);
    target.rv_function = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv_function'", RecyclerView.class);
    target.empty_tx = Utils.findRequiredViewAsType(source, R.id.empty_tx, "field 'empty_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first marks the binding as cleared before the views
    // are released.
    SearchFunResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit = null;
    target.clean = null;
    target.realtive_search = null;
    target.cancle = null;
    target.delect_fun = null;
    target.history = null;
    target.line_history = null;
    target.rv_function = null;
    target.empty_tx = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
