/*
 * Connects UserCardActivity's view fields and sends clicks on four views to its onViewClick. The
 * constructor finds each view by id, either in the decor view or in a given root, and casts it to
 * the field's type. For the code image, scene, card detail and help views it also sets a
 * DebouncingOnClickListener that forwards the clicked view. The help view has no field and is kept
 * only for its listener. unbind nulls the activity's fields, detaches the four listeners and
 * releases those views. It works once; a second call throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCardActivity_ViewBinding implements Unbinder {

    UserCardActivity target;

    /**
     * These four views are kept so unbind can remove their listeners, which would otherwise still
     * call into the released activity.
     */
    private View codeView;
    private View sceneView;
    private View cardDetailView;
    private View helpView;

    @UiThread
    public UserCardActivity_ViewBinding(UserCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mMember = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mMember'", TextView.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardNumber'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        // One lookup serves both the field and the click binding; the message names both, so a
        // missing id reports each use.
        View view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onViewClick'");
        target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        codeView = view;
        // DebouncingOnClickListener ignores a second tap that arrives in quick succession, so one
        // double tap does not open two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scene, "field 'mTvScene' and method 'onViewClick'");
        target.mTvScene = Utils.castView(view, R.id.tv_scene, "field 'mTvScene'", TextView.class);
        sceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_detail, "field 'mCardDetail' and method 'onViewClick'");
        target.mCardDetail = Utils.castView(view, R.id.tv_card_detail, "field 'mCardDetail'", TextView.class);
        cardDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Only a click is bound here, since the activity has no field for tv_help.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCardActivity target = this.target;
        // Guards against a second unbind; the target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTitle = null;
        target.mCompany = null;
        target.mName = null;
        target.mMember = null;
        target.mCardNumber = null;
        target.mIvIcon = null;
        target.mIvCode = null;
        target.mTvScene = null;
        target.mCardDetail = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        codeView.setOnClickListener(null);
        codeView = null;
        sceneView.setOnClickListener(null);
        sceneView = null;
        cardDetailView.setOnClickListener(null);
        cardDetailView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
