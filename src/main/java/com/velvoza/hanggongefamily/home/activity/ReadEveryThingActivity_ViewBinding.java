/*
 * Wires ReadEveryThingActivity to its layout. It finds the toolbar, the container, the three tab
 * labels and the three tab layouts by id and stores them in the activity's fields. The three
 * labels get click listeners that call onViewClick, and the contribute view gets one that calls
 * contribute. The clickable views are kept in fields so unbind can detach their listeners, and
 * unbind throws if called a second time.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ReadEveryThingActivity_ViewBinding implements Unbinder {
  public ReadEveryThingActivity target;

  public View cityView;

  public View bookView;

  public View peopleView;

  public View contributeView;

  @UiThread
  public ReadEveryThingActivity_ViewBinding(ReadEveryThingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadEveryThingActivity_ViewBinding(final ReadEveryThingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    // The label is looked up once as a plain view and then cast, so the same reference serves as
    // the field and as the listener target. A missing id or a view that is not a TextView throws.
    view = Utils.findRequiredView(source, R.id.tv_read_city, "field 'mReadCity' and method 'onViewClick'");
    target.mReadCity = Utils.castView(view, R.id.tv_read_city, "field 'mReadCity'", TextView.class);
    cityView = view;
    // All three tab labels share onViewClick, which tells them apart by view id. The debouncing
    // listener drops taps that arrive before the main thread re-enables it after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_book, "field 'mReadBook' and method 'onViewClick'");
    target.mReadBook = Utils.castView(view, R.id.tv_read_book, "field 'mReadBook'", TextView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_people, "field 'mReadPeople' and method 'onViewClick'");
    target.mReadPeople = Utils.castView(view, R.id.tv_read_people, "field 'mReadPeople'", TextView.class);
    peopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'mRelativeLayout1'", RelativeLayout.class);
    target.mRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'mRelativeLayout2'", RelativeLayout.class);
    target.mRelativeLayout3 = Utils.findRequiredViewAsType(source, R.id.rl_03, "field 'mRelativeLayout3'", RelativeLayout.class);
    // The contribute view has no field on the activity; only its listener is bound, to contribute.
    view = Utils.findRequiredView(source, R.id.tv_contribute, "method 'contribute'");
    contributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contribute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadEveryThingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mFrameLayout = null;
    target.mReadCity = null;
    target.mReadBook = null;
    target.mReadPeople = null;
    target.mRelativeLayout1 = null;
    target.mRelativeLayout2 = null;
    target.mRelativeLayout3 = null;

    // Detaching the listeners keeps the anonymous classes, which hold the activity, from outliving
    // the binding.
    cityView.setOnClickListener(null);
    cityView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    peopleView.setOnClickListener(null);
    peopleView = null;
    contributeView.setOnClickListener(null);
    contributeView = null;
  }
}
