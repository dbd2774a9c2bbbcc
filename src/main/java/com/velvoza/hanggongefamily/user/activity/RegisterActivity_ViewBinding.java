/*
 * Connects a RegisterActivity's registration form to its views. These are the phone number, SMS
 * code, password, invite code and picture-code inputs, the agreement checkbox, two layout
 * containers, a text view and six clickable views. A click on any of the six (get-code button,
 * password toggle, submit button, picture-code image, top back icon or help text) goes to the
 * single onViewClick(View) with the clicked view passed in. unbind clears the thirteen fields,
 * detaches all six listeners and drops the saved views, and it may run only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and checked first there so a repeated call throws instead of touching the
     * cleared activity.
     */
    public RegisterActivity target;

    /**
     * The six clickable views are kept apart from the activity's fields because two of them, the
     * back icon and the help text, have no activity field, yet unbind still has to detach their
     * listeners.
     */
    public View btnGetCodeView;
    public View ivPswControlView;
    public View btnSubmitView;
    public View imgCodeView;
    public View ivTopBackView;
    public View tvHelpView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the activity field where
        // there is one, saved, then given a listener.
        View view;
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPassword'", EditText.class);
        target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
        // findRequiredView followed by castView, instead of findRequiredViewAsType, because the
        // same untyped View also receives the listener; castView fails if btn_get_code is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClick'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        btnGetCodeView = view;
        // Debouncing drops a second click delivered before the first has been handled, so a double
        // tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_psw_control, "field 'mIvPswControl' and method 'onViewClick'");
        target.mIvPswControl = Utils.castView(view, R.id.iv_psw_control, "field 'mIvPswControl'", ImageView.class);
        ivPswControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        // Same pattern as the get-code button, so a missing or non-Button view fails construction
        // before any later view is bound.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSumbit' and method 'onViewClick'");
        target.mBtnSumbit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSumbit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        // Plain bindings with no listener, which unbind only nulls.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", LinearLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.edtPicCode = Utils.findRequiredViewAsType(source, R.id.edt_pic_code, "field 'edtPicCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClick'");
        target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
        imgCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        target.prviceText = Utils.findRequiredViewAsType(source, R.id.prvice_text, "field 'prviceText'", TextView.class);
        // The back icon and help text are bound for clicks only, and the saved view is the only
        // reference unbind has to each.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClick'");
        ivTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the fields can still be nulled after
        // the binding is marked as cleared.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPhoneNumber = null;
        target.mEdtCode = null;
        target.mEdtPassword = null;
        target.mEdtInviteCode = null;
        target.mBtnGetCode = null;
        target.mIvPswControl = null;
        target.mBtnSumbit = null;
        target.mRootView = null;
        target.mLayoutBottom = null;
        target.mCheckBox = null;
        target.edtPicCode = null;
        target.imgCode = null;
        target.prviceText = null;

        // Listeners are detached through the saved views because the activity fields were nulled
        // above, and two of these views never had a field.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        ivPswControlView.setOnClickListener(null);
        ivPswControlView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        imgCodeView.setOnClickListener(null);
        imgCodeView = null;
        ivTopBackView.setOnClickListener(null);
        ivTopBackView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
    }
}
