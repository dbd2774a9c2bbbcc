/*
 * Wires an ApplyForLawActivity to its layout through ButterKnife. The constructor looks up the
 * toolbar, seven text inputs and seven RecyclerViews by id and stores them straight into the
 * activity's fields. It then attaches debounced click listeners to the submit button and seven
 * text views, all of which call the activity's click(View). The clickable views are kept in this
 * object's own fields so unbind can later detach their listeners and null every reference. unbind
 * may run only once after construction; a second call throws.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ApplyForLawActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    public ApplyForLawActivity target;

    /**
     * Held only so unbind can remove the listener from each clickable view; the activity gets no
     * field for these.
     */
    public View viewSubmit;
    public View viewIdCard;
    public View viewContract;
    public View viewWages;
    public View viewInjuryJob;
    public View viewLabour;
    public View viewSb;
    public View viewRelieve;

    @UiThread
    public ApplyForLawActivity_ViewBinding(ApplyForLawActivity target) {
        // With no explicit root, lookups search the window's decor view, so every id must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForLawActivity_ViewBinding(final ApplyForLawActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception when the id is absent or the view has
        // another type; the quoted text names the field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtCertNo = Utils.findRequiredViewAsType(source, R.id.edt_cert_no, "field 'mEdtCertNo'", EditText.class);
        target.mEdtPhoneNumber =
            Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        target.mEdtSex = Utils.findRequiredViewAsType(source, R.id.edt_sex, "field 'mEdtSex'", EditText.class);
        target.edtUnion = Utils.findRequiredViewAsType(source, R.id.edt_union, "field 'edtUnion'", EditText.class);
        target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
        target.rvIdCard = Utils.findRequiredViewAsType(source, R.id.rv_id_card, "field 'rvIdCard'", RecyclerView.class);
        target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
        target.rvWages = Utils.findRequiredViewAsType(source, R.id.rv_wages, "field 'rvWages'", RecyclerView.class);
        target.rvInjuryJob =
            Utils.findRequiredViewAsType(source, R.id.rv_injury_job, "field 'rvInjuryJob'", RecyclerView.class);
        target.rvLabour = Utils.findRequiredViewAsType(source, R.id.rv_labour, "field 'rvLabour'", RecyclerView.class);
        target.rvSb = Utils.findRequiredViewAsType(source, R.id.rv_sb, "field 'rvSb'", RecyclerView.class);
        target.rvRelieve = Utils.findRequiredViewAsType(source, R.id.rv_relieve, "field 'rvRelieve'", RecyclerView.class);
        // Submit and the seven text views below all route to the same target.click, which receives
        // the clicked view so it can tell which one was pressed.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
        viewSubmit = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap on submit calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_id_card, "method 'click'");
        viewIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract, "method 'click'");
        viewContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wages, "method 'click'");
        viewWages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_injury_job, "method 'click'");
        viewInjuryJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_labour, "method 'click'");
        viewLabour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sb, "method 'click'");
        viewSb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relieve, "method 'click'");
        viewRelieve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForLawActivity target = this.target;
        // Enforces the one-shot contract: target is nulled on the next line, so any later call
        // lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding stops referring to the activity even while the fields
        // below are reset.
        this.target = null;

        // After this the activity's bound view fields are null, so activity code that touches them
        // later gets a NullPointerException.
        target.mToolBar = null;
        target.mEdtName = null;
        target.mEdtCertNo = null;
        target.mEdtPhoneNumber = null;
        target.mEdtAddress = null;
        target.mEdtSex = null;
        target.edtUnion = null;
        target.mEdtReason = null;
        target.rvIdCard = null;
        target.rvContract = null;
        target.rvWages = null;
        target.rvInjuryJob = null;
        target.rvLabour = null;
        target.rvSb = null;
        target.rvRelieve = null;

        // Each anonymous listener holds the final target, so detaching it is what stops the views
        // from keeping the activity reachable.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewIdCard.setOnClickListener(null);
        viewIdCard = null;
        viewContract.setOnClickListener(null);
        viewContract = null;
        viewWages.setOnClickListener(null);
        viewWages = null;
        viewInjuryJob.setOnClickListener(null);
        viewInjuryJob = null;
        viewLabour.setOnClickListener(null);
        viewLabour = null;
        viewSb.setOnClickListener(null);
        viewSb = null;
        viewRelieve.setOnClickListener(null);
        viewRelieve = null;
    }
}
