/*
 * Binds all eight view fields of MytradeUnionActivity by id and sets them back to null in unbind.
 * Each lookup goes through Utils and fails if the id is missing, and every field except lines is
 * also cast to its declared type. No click listeners are set, so unbinding only has to clear
 * fields.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class MytradeUnionActivity_ViewBinding implements Unbinder {
  public MytradeUnionActivity target;

  @UiThread
  public MytradeUnionActivity_ViewBinding(MytradeUnionActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MytradeUnionActivity_ViewBinding(MytradeUnionActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.toolBarLeftImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    // lines is declared as a plain View, so it needs no cast and uses findRequiredView.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.livTradelist = Utils.findRequiredViewAsType(source, R.id.liv_tradelist, "field 'livTradelist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MytradeUnionActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.toolBarLeftImg = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.livTradelist = null;
  }
}
