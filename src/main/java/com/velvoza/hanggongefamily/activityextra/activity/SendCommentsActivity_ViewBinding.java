package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

/**
 * Wires the views and click handlers of SendCommentsActivity and releases them again in unbind.
 */
public class SendCommentsActivity_ViewBinding implements Unbinder {
  private SendCommentsActivity target;

  private View viewSend;

  private View viewCamera;

  private View viewCheckPhoto;

  @y0_2
  public SendCommentsActivity_ViewBinding(SendCommentsActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public SendCommentsActivity_ViewBinding(final SendCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEditText = g_2.f(source, R.id.edt_content, "field 'mEditText'", EditText.class);
    target.mRecyclerView = g_2.f(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Both picture buttons share onViewClick, which tells them apart by view id.
    view = g_2.e(source, R.id.tv_send, "method 'sendComments'");
    viewSend = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.sendComments();
      }
    });
    view = g_2.e(source, R.id.iv_camera, "method 'onViewClick'");
    viewCamera = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClick(p0);
      }
    });
    view = g_2.e(source, R.id.iv_check_photo, "method 'onViewClick'");
    viewCheckPhoto = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    SendCommentsActivity target = this.target;
    // unbind works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEditText = null;
    target.mRecyclerView = null;

    // Clearing the listeners stops the released views from calling into the activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewCheckPhoto.setOnClickListener(null);
    viewCheckPhoto = null;
  }
}
