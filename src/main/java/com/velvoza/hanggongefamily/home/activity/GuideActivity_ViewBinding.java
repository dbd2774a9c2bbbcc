/*
 * Connects a GuideActivity to its view tree. The constructor looks up the pager and the start
 * button by id, stores them in the activity's fields, and sends button clicks to btnStart. unbind
 * undoes this only once: it clears those fields and the listener, and a second call throws because
 * target is already null.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View btnStartView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButton = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The button is looked up once and serves as both the typed field and the click source;
    // btnStartView keeps it so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mButton' and method 'btnStart'");
    target.mButton = Utils.castView(view, R.id.btn_start, "field 'mButton'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnStart();
      }
    });
  }
}
