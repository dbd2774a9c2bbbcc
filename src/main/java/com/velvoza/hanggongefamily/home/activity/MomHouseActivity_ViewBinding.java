/*
 * Binds the mom-house screen's toolbar, map view, area list and area header into the activity's
 * fields, and routes taps on the header to the activity's click method. The one-argument
 * constructor searches the window decor view, so the activity's layout must be set first. unbind
 * clears the fields and the header listener, and a second call throws because the activity
 * reference it checks is already null.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MomHouseActivity_ViewBinding implements Unbinder {
    private MomHouseActivity activity;
    private View selectView;

    @UiThread
    public MomHouseActivity_ViewBinding(MomHouseActivity activity) {
        // Uses the decor view as the search root, so each bound id must exist in the content
        // layout or the lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MomHouseActivity_ViewBinding(final MomHouseActivity target, View source) {
        this.activity = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
        // rl_select is both a field and the click target, so one lookup serves both: it is cast to
        // RelativeLayout for the field and also kept here.
        View view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'click'");
        target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        this.selectView = view;
        // The debouncing listener ignores repeat taps until the main thread has handled the first
        // one, so a fast double tap toggles the list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomHouseActivity target = this.activity;
        // A null activity means unbind already ran, which is reported as an error.
        if (target != null) {
            this.activity = null;
            target.mToolBar = null;
            target.mMapView = null;
            target.rvSelect = null;
            target.rlSelect = null;
            target.tvSelect = null;
            this.selectView.setOnClickListener((View.OnClickListener) null);
            this.selectView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
