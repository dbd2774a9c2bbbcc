/*
 * Binds LoginActivity's fields and click handling to its view tree. Fourteen activity fields are
 * assigned, and seven views get debouncing listeners that all forward the clicked view to
 * target.onClick. Each clicked view is also kept in a field of this object, so unbind can detach
 * its listener after clearing the activity's fields. iv_top and iv_top_back take part only in
 * clicks and have no field on the activity.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * These seven views are held so unbind can remove their listeners. The activity fields alone
     * would not be enough, because two of these views have no activity field.
     */
    public View findPswView;
    public View registerView;
    public View loginView;
    public View codeView;
    public View imgCodeView;
    public View topView;
    public View topBackView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the lookup root, so the login layout must already be set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'rootView'", LinearLayout.class);
        target.lastView = Utils.findRequiredViewAsType(source, R.id.last_view, "field 'lastView'", LinearLayout.class);
        // One findRequiredView call serves both the field and the click listener, and castView
        // then checks that the view is a TextView. The description names both uses, so a missing
        // view reports what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_find_psw, "field 'mTvFindPsw' and method 'onClick'");
        target.mTvFindPsw = Utils.castView(view, R.id.tv_find_psw, "field 'mTvFindPsw'", TextView.class);
        findPswView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same onClick, so the activity must tell the seven
                // views apart by the View argument.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPassword'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.lineTv = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'lineTv'", TextView.class);
        // tv_code and img_code follow the same pattern as the text buttons, except that imgCode is
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'codeTv' and method 'onClick'");
        target.codeTv = Utils.castView(view, R.id.tv_code, "field 'codeTv'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtPicCode = Utils.findRequiredViewAsType(source, R.id.edt_pic_code, "field 'edtPicCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onClick'");
        target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
        imgCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // prviceText and select are plain fields with no listener, and select must be an
        // AppCompatCheckBox in the layout.
        target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", AppCompatCheckBox.class);
        // The description names only the method because iv_top has no activity field; the view is
        // kept in topView only for unbind.
        view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onClick'");
        topBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws here because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.lastView = null;
        target.mTvFindPsw = null;
        target.mTvRegister = null;
        target.mTvLogin = null;
        target.mEdtName = null;
        target.mEdtPassword = null;
        target.mTabLayout = null;
        target.lineTv = null;
        target.codeTv = null;
        target.edtPicCode = null;
        target.imgCode = null;
        target.prviceText = null;
        target.select = null;

        // The anonymous listeners capture target, so removing them drops the views' path back to
        // the activity. Each stored view is then nulled so this binding holds no views either.
        findPswView.setOnClickListener(null);
        findPswView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        imgCodeView.setOnClickListener(null);
        imgCodeView = null;
        topView.setOnClickListener(null);
        topView = null;
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
