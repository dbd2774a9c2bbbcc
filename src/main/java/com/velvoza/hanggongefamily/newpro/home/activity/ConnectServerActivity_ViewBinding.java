/*
 * ButterKnife binding for ConnectServerActivity. The constructor finds the back arrow and the
 * phone RecyclerView in the given root view, assigns them to the activity's fields and routes
 * back-arrow clicks to the activity's onClick. unbind reverses each step.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConnectServerActivity_ViewBinding implements Unbinder {
    public ConnectServerActivity target;
    public View ivBackView;

    @UiThread
    public ConnectServerActivity_ViewBinding(ConnectServerActivity connectServerActivity) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(connectServerActivity, connectServerActivity.getWindow().getDecorView());
    }

    @UiThread
    public ConnectServerActivity_ViewBinding(final ConnectServerActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rvPhone'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectServerActivity connectServerActivity = this.target;
        // A second call to unbind throws, because target is set to null on the first call.
        if (connectServerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        connectServerActivity.ivBack = null;
        connectServerActivity.rvPhone = null;
        // Removing the listener stops the view from holding a reference to the activity after
        // unbinding.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
