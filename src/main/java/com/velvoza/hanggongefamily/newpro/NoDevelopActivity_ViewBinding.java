/*
 * Binds NoDevelopActivity's back icon and title to their views and routes back-icon clicks to its
 * onClick through a debouncing listener. The back view is kept in backView so that unbind can
 * remove that listener; unbind also nulls both fields and throws if it is called twice.
 */
package com.velvoza.hanggongefamily.newpro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoDevelopActivity_ViewBinding implements Unbinder {
    public NoDevelopActivity target;

    public View backView;

    @UiThread
    public NoDevelopActivity_ViewBinding(NoDevelopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoDevelopActivity_ViewBinding(NoDevelopActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can detach the click listener from this view.
        backView = view;
        // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoDevelopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
