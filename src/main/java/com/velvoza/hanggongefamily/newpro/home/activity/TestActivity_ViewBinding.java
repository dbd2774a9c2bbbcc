package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import annotations.MustCallSuper;
import annotations.UiThreadOnly;

import bindings.ViewLookup;

public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;

    @UiThreadOnly
    public TestActivity_ViewBinding(TestActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThreadOnly
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.text = ViewLookup.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @MustCallSuper
    public void unbind() {
        TestActivity target = this.target;
        // A second unbind throws. The target is released before its field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
