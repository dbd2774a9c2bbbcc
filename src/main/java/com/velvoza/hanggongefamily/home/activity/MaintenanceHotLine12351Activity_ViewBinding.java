/*
 * Binds the hot-line screen's views into the activity's fields and routes taps on the call button
 * to the activity's click method, then undoes both in unbind. The one-argument constructor
 * searches the whole window decor view, so it needs the activity's layout to be set already.
 * unbind may run only once, because the activity reference it clears is what it checks on the next
 * call.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaintenanceHotLine12351Activity_ViewBinding implements Unbinder {
    private MaintenanceHotLine12351Activity activity;
    private View callView;

    @UiThread
    public MaintenanceHotLine12351Activity_ViewBinding(MaintenanceHotLine12351Activity activity) {
        // Uses the decor view as the search root, so each id below must exist somewhere in the
        // content layout or the lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MaintenanceHotLine12351Activity_ViewBinding(final MaintenanceHotLine12351Activity target, View source) {
        this.activity = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_img, "field 'ivLeft'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvNoData'", TextView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.rvHotLine = Utils.findRequiredViewAsType(source, R.id.rv_hot_line_12351, "field 'rvHotLine'", RecyclerView.class);
        // The call view has no activity field and is kept here only so unbind can detach its
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_call, "method 'click'");
        callView = view;
        // The debouncing listener ignores repeat taps until the main thread has handled the first
        // one, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceHotLine12351Activity target = this.activity;
        // A null activity means unbind already ran, and that is reported by the exception below
        // rather than ignored.
        if (target != null) {
            this.activity = null;
            target.tvTitle = null;
            target.ivLeft = null;
            target.tvNoData = null;
            target.ivBanner = null;
            target.rvHotLine = null;
            this.callView.setOnClickListener((View.OnClickListener) null);
            this.callView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
