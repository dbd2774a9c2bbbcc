/*
 * Wires the activity's annotated fields and its click handler to views in the layout. The
 * constructor looks up views from a root, fills six fields, and gives four views debouncing click
 * listeners that all forward to onViewClick. Those four views are kept in fields so unbind can
 * detach their listeners. unbind also clears the target's fields and throws if the bindings were
 * already cleared.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    public FindPasswordActivity target;
    public View view2131296462;
    public View view2131296479;
    public View view2131296965;
    public View view2131297656;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Searches the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPassword'", EditText.class);
        // Butter Knife's findRequiredView throws with this description text if the id is not under
        // source. The code button and the eye icon get both a field and a listener; submit and the
        // toolbar back image get only a listener.
        View view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClick'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        this.view2131296462 = view;
        // DebouncingOnClickListener passes clicks to doClick and ignores rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_psw_control, "field 'mIvPswControl' and method 'onViewClick'");
        target.mIvPswControl = Utils.castView(view2, R.id.iv_psw_control, "field 'mIvPswControl'", ImageView.class);
        this.view2131296965 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        this.view2131296479 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'onViewClick'");
        this.view2131297656 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        // target serves as the bound flag: it is nulled first, so a second unbind reaches this
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolBar = null;
        target.mEdtPhoneNumber = null;
        target.mEdtCode = null;
        target.mEdtPassword = null;
        target.mBtnGetCode = null;
        target.mIvPswControl = null;
        // Listeners are removed before their views are dropped, so the views no longer call
        // onViewClick on the activity.
        this.view2131296462.setOnClickListener(null);
        this.view2131296462 = null;
        this.view2131296965.setOnClickListener(null);
        this.view2131296965 = null;
        this.view2131296479.setOnClickListener(null);
        this.view2131296479 = null;
        this.view2131297656.setOnClickListener(null);
        this.view2131297656 = null;
    }
}
