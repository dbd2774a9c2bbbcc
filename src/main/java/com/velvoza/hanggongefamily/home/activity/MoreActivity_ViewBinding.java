/*
 * Fills each view field of a MoreActivity by looking up its id under a root view, the window's
 * decor view unless one is passed. unbind() sets the same fields back to null and clears the
 * stored target, so a second call throws.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ObservableScrollView;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class MoreActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); that is how a repeated unbind is detected.
     */
    public MoreActivity target;

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rg_show = Utils.findRequiredViewAsType(source, R.id.rg_shwo, "field 'rg_show'", RadioGroup.class);
        target.rg_hide = Utils.findRequiredViewAsType(source, R.id.rg_hide, "field 'rg_hide'", RadioGroup.class);
        target.recycler_morefunc = Utils.findRequiredViewAsType(source, R.id.recycler_morefunc, "field 'recycler_morefunc'", RecyclerView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.tool_bar_title = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tool_bar_title'", TextView.class);
        target.recycler_hotfunc = Utils.findRequiredViewAsType(source, R.id.recycler_hotfunc, "field 'recycler_hotfunc'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        // These two are bound as plain View, so no type cast is checked.
        target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
        target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
        target.mline_topuset = Utils.findRequiredViewAsType(source, R.id.line_topuset, "field 'mline_topuset'", LinearLayout.class);
        target.line_nolmaluse = Utils.findRequiredViewAsType(source, R.id.line_nolmaluse, "field 'line_nolmaluse'", LinearLayout.class);
        target.txt_editFunc = Utils.findRequiredViewAsType(source, R.id.txt_editFunc, "field 'txt_editFunc'", TextView.class);
        target.recy_myfunc = Utils.findRequiredViewAsType(source, R.id.recy_myfunc, "field 'recy_myfunc'", RecyclerView.class);
        target.frame_hidelayout = Utils.findRequiredViewAsType(source, R.id.frame_hidelayout, "field 'frame_hidelayout'", LinearLayout.class);
        target.recy_hidemyfun = Utils.findRequiredViewAsType(source, R.id.recy_hidemyfun, "field 'recy_hidemyfun'", RecyclerView.class);
        target.txt_edithideFun = Utils.findRequiredViewAsType(source, R.id.txt_edithideFun, "field 'txt_edithideFun'", TextView.class);
        target.rec_mymorefun = Utils.findRequiredViewAsType(source, R.id.rec_mymorefun, "field 'rec_mymorefun'", RecyclerView.class);
        target.txt_isshow = Utils.findRequiredViewAsType(source, R.id.txt_isshow, "field 'txt_isshow'", TextView.class);
        target.hrs_hide = Utils.findRequiredViewAsType(source, R.id.hrs_hide, "field 'hrs_hide'", HorizontalScrollView.class);
        target.hrc_show = Utils.findRequiredViewAsType(source, R.id.hrc_show, "field 'hrc_show'", HorizontalScrollView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreActivity target = this.target;
        // Unbinding twice is refused rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.rg_show = null;
        target.rg_hide = null;
        target.recycler_morefunc = null;
        target.mToolBar = null;
        target.tool_bar_title = null;
        target.recycler_hotfunc = null;
        target.scrollView = null;
        target.middlePanel = null;
        target.topPanel = null;
        target.mline_topuset = null;
        target.line_nolmaluse = null;
        target.txt_editFunc = null;
        target.recy_myfunc = null;
        target.frame_hidelayout = null;
        target.recy_hidemyfun = null;
        target.txt_edithideFun = null;
        target.rec_mymorefun = null;
        target.txt_isshow = null;
        target.hrs_hide = null;
        target.hrc_show= null;
        target.rl = null;
    }
}
