/*
 * Connects SendCommentsActivity to its layout. The constructor fills the toolbar, text box and
 * grid fields and gives three views click listeners: send calls sendComments, and camera and
 * check-photo both call onViewClick with the clicked view, whose id check tells them apart. unbind
 * clears all of this, and a second call throws.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendCommentsActivity_ViewBinding implements Unbinder {
  private SendCommentsActivity target;

  private View viewSend;

  private View viewCamera;

  private View viewCheckPhoto;

  @UiThread
  public SendCommentsActivity_ViewBinding(SendCommentsActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCommentsActivity_ViewBinding(final SendCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendComments'");
    viewSend = view;
    // DebouncingOnClickListener passes each click on to doClick, which calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because camera and check-photo share one handler.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_photo, "method 'onViewClick'");
    viewCheckPhoto = view;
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
    SendCommentsActivity target = this.target;
    // A null target means unbind has already run; it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEditText = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped, so no click can reach the
    // activity after unbinding.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewCheckPhoto.setOnClickListener(null);
    viewCheckPhoto = null;
  }
}
