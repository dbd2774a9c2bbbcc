/*
 * Connects ServiceStationActivity's fields to the views in its layout and routes six clickable
 * views to its onClick. The constructor looks up each id under the source view, casts the view to
 * the field's type and assigns the field. The six clickable views also get a listener and are kept
 * in fields so that unbind can detach them. unbind clears every bound field and listener, and may
 * be called only once.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;

public class ServiceStationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses its null value to detect a second call.
     */
    public ServiceStationActivity target;
    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    public View backView;
    public View menuView;
    public View searchView;
    public View locationView;
    public View phoneView;
    public View navView;

    @UiThread
    public ServiceStationActivity_ViewBinding(ServiceStationActivity target) {
        // Binds against the activity window's decor view, so every id is searched for across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceStationActivity_ViewBinding(final ServiceStationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession. It forwards
        // the rest to the activity's single onClick, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views with no click handler are looked up and cast in one step.
        target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);

        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
        target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_nav, "field 'rlNav' and method 'onClick'");
        target.rlNav = Utils.castView(view, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        navView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceStationActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views.
        target.ivBack = null;
        target.ivMenu = null;
        target.llSearch = null;
        target.rvOption = null;
        target.rlTop = null;
        target.mMapView = null;
        target.ivLocation = null;
        target.tvTitle = null;
        target.tvAddr = null;
        target.tvTime = null;
        target.rlPhone = null;
        target.rlNav = null;
        target.llDetail = null;

        // Removing the listeners means the views no longer reach the activity through
        // target.onClick.
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        navView.setOnClickListener(null);
        navView = null;
    }
}
