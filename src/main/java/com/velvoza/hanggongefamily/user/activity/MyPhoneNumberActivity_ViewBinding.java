/*
 * Binds the phone-number screen's input field and toolbar to a MyPhoneNumberActivity and sends
 * clicks on the confirm button to its onViewClicked method. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one does the lookups and attaches the
 * listener. unbind reverses both steps by nulling the fields and detaching the listener. unbind
 * may run only once per binding, because a second call throws.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class MyPhoneNumberActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    public MyPhoneNumberActivity target;

    /**
     * Kept only so unbind can detach the click listener from this same view, since the activity
     * has no field for the button.
     */
    public View btnSurePhone;

    @UiThread
    public MyPhoneNumberActivity_ViewBinding(MyPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPhoneNumberActivity_ViewBinding(final MyPhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        target.etxtMyphone = Utils.findRequiredViewAsType(source, R.id.etxt_myphone, "field 'etxtMyphone'", EditText.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        // findRequiredView fails with an error naming this binding if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_surephone, "method 'onViewClicked'");
        btnSurePhone = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhoneNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etxtMyphone = null;
        target.mToolBar = null;

        btnSurePhone.setOnClickListener(null);
        btnSurePhone = null;
    }
}
