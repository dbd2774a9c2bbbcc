/*
 * Looks up the views of the EditMeunActivity layout by id and stores them in the activity's
 * fields, then nulls those fields again in unbind. Binding has to run after the content view is
 * set, because every lookup is required and fails if the id is absent or the view has another
 * type. unbind may run once per binding; it clears the stored target, so a second call throws.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EditMeunActivity_ViewBinding implements Unbinder {
  public EditMeunActivity target;

  @UiThread
  public EditMeunActivity_ViewBinding(EditMeunActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // whole hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMeunActivity_ViewBinding(EditMeunActivity target, View source) {
    this.target = target;

    target.toolBarLeftImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    // lines is the only field bound as a plain View, so no type check is made for it.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.recyclerHomeZs = Utils.findRequiredViewAsType(source, R.id.recycler_home_zs, "field 'recyclerHomeZs'", RecyclerView.class);
    target.magicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'magicTab'", MagicIndicator.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.recyclerOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'recyclerOrderList'", RecyclerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding drops its own reference before the fields are cleared, so after unbind it no
    // longer holds the activity even if a later step fails.
    EditMeunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarLeftImg = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.toolBar = null;
    target.recyclerHomeZs = null;
    target.magicTab = null;
    target.appbarlayout = null;
    target.recyclerOrderList = null;
    target.coordinator = null;
  }
}
