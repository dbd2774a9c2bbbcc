/*
 * Attaches the views of the fragment's inflated layout to the fragment's fields and wires their
 * clicks, then clears those fields again. bind looks up each id through the finder in the given
 * source and casts it to the field's type. For each clickable view it installs a listener that
 * calls back into the fragment: ten views go to onViewClicked, which tells them apart by view id,
 * and the update label goes to checkUpdate. unbind nulls the same sixteen fields.
 */
package com.velvoza.hanggongefamily.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.selfview.CircleImageView;

/**
 * T is bounded by the fragment type so the binder can write the fragment's package-level fields
 * directly from the same package.
 */
public class JoinAssociationFragment$$ViewBinder<T extends JoinAssociationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener is attached to whatever it
    // holds at that moment.
    View view;
    // The third argument describes which field, and which click method if any, the view feeds, so
    // the finder can name it when reporting.
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    target.toolbarCenterTv = finder.castView(view, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    // First view that is both stored in a field and given a click handler, so the lookup
    // description names both.
    view = finder.findRequiredView(source, R.id.tel, "field 'tel' and method 'onViewClicked'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    // DebouncingOnClickListener drops rapid repeat taps and then calls doClick. The listener
    // captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the shared onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.companyname, "field 'companyname' and method 'onViewClicked'");
    target.companyname = finder.castView(view, R.id.companyname, "field 'companyname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.applymanager, "field 'applymanager' and method 'onViewClicked'");
    target.applymanager = finder.castView(view, R.id.applymanager, "field 'applymanager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member-state label only displays text, so it gets no click handler.
    view = finder.findRequiredView(source, R.id.state, "field 'mState'");
    target.mState = finder.castView(view, R.id.state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.myweiquan, "field 'myweiquan' and method 'onViewClicked'");
    target.myweiquan = finder.castView(view, R.id.myweiquan, "field 'myweiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.communityactivity, "field 'communityactivity' and method 'onViewClicked'");
    target.communityactivity = finder.castView(view, R.id.communityactivity, "field 'communityactivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sendemail, "field 'sendemail' and method 'onViewClicked'");
    target.sendemail = finder.castView(view, R.id.sendemail, "field 'sendemail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "field 'aboutus' and method 'onViewClicked'");
    target.aboutus = finder.castView(view, R.id.aboutus, "field 'aboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.joinasso, "field 'joinasso' and method 'onViewClicked'");
    target.joinasso = finder.castView(view, R.id.joinasso, "field 'joinasso'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two join-status labels are display-only. The fragment fills them from the server state.
    view = finder.findRequiredView(source, R.id.tv_join_asso, "field 'mTvJoinAsso'");
    target.mTvJoinAsso = finder.castView(view, R.id.tv_join_asso, "field 'mTvJoinAsso'");
    view = finder.findRequiredView(source, R.id.tv_join_asso_state, "field 'mTvJoinState'");
    target.mTvJoinState = finder.castView(view, R.id.tv_join_asso_state, "field 'mTvJoinState'");
    // The update label is routed to checkUpdate, which takes no view argument.
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'mTvCheckUpdate' and method 'checkUpdate'");
    target.mTvCheckUpdate = finder.castView(view, R.id.tv_check_update, "field 'mTvCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // checkUpdate disables this label until the update request finishes.
        target.checkUpdate();
      }
    });
    // The header row also goes through onViewClicked, where its id opens the profile screen.
    view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead' and method 'onViewClicked'");
    target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarCenterTv = null;
    target.imgHead = null;
    target.tel = null;
    target.companyname = null;
    target.applymanager = null;
    target.mState = null;
    target.myweiquan = null;
    target.communityactivity = null;
    target.sendemail = null;
    target.aboutus = null;
    target.btnLogout = null;
    target.joinasso = null;
    target.mTvJoinAsso = null;
    target.mTvJoinState = null;
    target.mTvCheckUpdate = null;
    target.mLayoutHead = null;
  }
}
