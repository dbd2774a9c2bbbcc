/*
 * Connects SpringActivity to its layout. The constructor stores the toolbar in the activity and
 * attaches a click handler to thirteen views, and each handler forwards to target.onViewClick. The
 * clickable views are kept in fields only so that unbind can detach their listeners later. unbind
 * must be called once after binding: it clears the listeners and references, and it treats a null
 * target as proof that it already ran.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpringActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it to detect a repeated call.
     */
    public SpringActivity target;

    /**
     * Each view field holds a view that got a listener in the constructor, so unbind can reach it
     * again.
     */
    public View springJq;
    public View springZx;
    public View springMedical;
    public View springOutside;
    public View springFeedbackHelp;
    public View springWomenHelp;
    public View tvWarm;
    public View tvCold;
    public View tvBrave;
    public View tvOrgan;
    public View tvLow;
    public View tvHelp;
    public View tvAlone;

    @UiThread
    public SpringActivity_ViewBinding(SpringActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpringActivity_ViewBinding(final SpringActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tool_bar is missing or is not a ToolBar; the quoted text names the failing
        // field in the error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        // A required lookup: a missing id throws at bind time rather than failing later on a
        // click.
        view = Utils.findRequiredView(source, R.id.spring_jq, "method 'onViewClick'");
        springJq = view;
        // ButterKnife's debouncing listener ignores a click that follows another before the main
        // thread gets back to it; only accepted clicks reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same method with itself as v, so the activity tells
                // the views apart by v.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spring_zx, "method 'onViewClick'");
        springZx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spring_medical, "method 'onViewClick'");
        springMedical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spring_outside, "method 'onViewClick'");
        springOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spring_feedback_help, "method 'onViewClick'");
        springFeedbackHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spring_women_help, "method 'onViewClick'");
        springWomenHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The seven tv_ views below follow the same pattern as the six spring_ views above.
        view = Utils.findRequiredView(source, R.id.tv_warm, "method 'onViewClick'");
        tvWarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cold, "method 'onViewClick'");
        tvCold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brave, "method 'onViewClick'");
        tvBrave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_organ, "method 'onViewClick'");
        tvOrgan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_low, "method 'onViewClick'");
        tvLow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
        tvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Last of the thirteen; unbind must detach each view bound here.
        view = Utils.findRequiredView(source, R.id.tv_alone, "method 'onViewClick'");
        tvAlone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is nulled before the cleanup below uses target.
        SpringActivity target = this.target;
        // A second unbind lands here, since the first one nulled the field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The toolbar got no listener here, so only the reference is dropped.
        target.mToolBar = null;
        // Detaching matters: each anonymous listener captured target, so a view kept alive
        // elsewhere would otherwise keep the activity alive too.
        springJq.setOnClickListener(null);
        springJq = null;
        springZx.setOnClickListener(null);
        springZx = null;
        springMedical.setOnClickListener(null);
        springMedical = null;
        springOutside.setOnClickListener(null);
        springOutside = null;
        springFeedbackHelp.setOnClickListener(null);
        springFeedbackHelp = null;
        springWomenHelp.setOnClickListener(null);
        springWomenHelp = null;
        tvWarm.setOnClickListener(null);
        tvWarm = null;
        tvCold.setOnClickListener(null);
        tvCold = null;
        tvBrave.setOnClickListener(null);
        tvBrave = null;
        tvOrgan.setOnClickListener(null);
        tvOrgan = null;
        tvLow.setOnClickListener(null);
        tvLow = null;
        tvHelp.setOnClickListener(null);
        tvHelp = null;
        tvAlone.setOnClickListener(null);
        tvAlone = null;
    }
}
