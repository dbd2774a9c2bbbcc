/*
 * Connects AccidentDetailActivity's view fields and click handlers to views found through a
 * ButterKnife finder. bind looks up each id in source, casts the view to the field's type and
 * stores it on the target, so it has to run after the target's layout is set and before the target
 * reads those fields. The back image, apply view and delete view all send their clicks to the same
 * onViewClick, which tells them apart by view id. The seven numbered title views and the seven
 * numbered image views are gathered into ordered lists, and unbind clears every field that bind
 * set.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * Typed on T so any AccidentDetailActivity, including a subclass, can be bound; it writes the
 * target's package-private fields directly, which works because both classes share a package.
 */
public class AccidentDetailActivity$$ViewBinder<T extends AccidentDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup passes the id together with a description naming the field or method it serves,
    // and the finder receives both.
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'"), R.id.toolbar_center_tv, "field 'mTitle'"));
    // The back image is looked up once, and that one view is both stored in mLeftImage and given
    // the click listener, so its description names both uses.
    View view = (View)finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mLeftImage' and method 'onViewClick'");
    target.mLeftImage = ((ImageView)finder.castView(view, R.id.toolbar_left_img, "field 'mLeftImage'"));
    // The DebouncingOnClickListener calls doClick for the click, and doClick only hands the
    // clicked view on to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    target.mScrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'"));
    target.mState = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_state, "field 'mState'"), R.id.tv_state, "field 'mState'"));
    target.mLayoutBottom = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'mLayoutBottom'"), R.id.ll_bottom, "field 'mLayoutBottom'"));
    target.mLLSupportName = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_support_bank_name, "field 'mLLSupportName'"), R.id.ll_support_bank_name, "field 'mLLSupportName'"));
    target.mName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'mName'"), R.id.tv_name, "field 'mName'"));
    target.mTvIDCard = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_idcard, "field 'mTvIDCard'"), R.id.tv_idcard, "field 'mTvIDCard'"));
    target.mTvApplyProject = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_apply_project, "field 'mTvApplyProject'"), R.id.tv_apply_project, "field 'mTvApplyProject'"));
    target.mTvMember = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_member, "field 'mTvMember'"), R.id.tv_member, "field 'mTvMember'"));
    target.mTvBank = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'"), R.id.tv_bank, "field 'mTvBank'"));
    target.mTvSupportBank = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_support_bank, "field 'mTvSupportBank'"), R.id.tv_support_bank, "field 'mTvSupportBank'"));
    target.mTvBankCard = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bank_card, "field 'mTvBankCard'"), R.id.tv_bank_card, "field 'mTvBankCard'"));
    target.mTvResponseFlag = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_response_flag, "field 'mTvResponseFlag'"), R.id.tv_response_flag, "field 'mTvResponseFlag'"));
    target.mTvResponse = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_response, "field 'mTvResponse'"), R.id.tv_response, "field 'mTvResponse'"));
    ((View)finder.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Clicks on the apply view reach onViewClick with that view, and its id selects the reapply
      // confirmation there.
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The delete view uses the same handler; neither this view nor the apply view is kept in a
      // field, and only their listeners are set.
      @Override
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    // List positions follow the id order tv_01 to tv_07, so index i lines up with index i of
    // mIvList; the activity's toggles and per-claim labels depend on this, e.g. index 5 holds
    // tv_06 and matches iv_06.
    target.mTvList = ButterKnife.Finder.listOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tv_01, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_02, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_03, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_04, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_05, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_06, "field 'mTvList'"), (TextView)finder.findRequiredView(source, R.id.tv_07, "field 'mTvList'") });
    // The images use the same seven-slot order, and the activity's loadImage calls fill them by
    // index.
    target.mIvList = ButterKnife.Finder.listOf(new ImageView[] { (ImageView)finder.findRequiredView(source, R.id.iv_01, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_02, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_03, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_04, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_05, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_06, "field 'mIvList'"), (ImageView)finder.findRequiredView(source, R.id.iv_07, "field 'mIvList'") });
  }
  
  @Override
  public void unbind(T target)
  {
    // Drops every reference that bind stored, including both lists; the click listeners attached
    // in bind are not removed here.
    target.mTitle = null;
    target.mLeftImage = null;
    target.mScrollView = null;
    target.mState = null;
    target.mLayoutBottom = null;
    target.mLLSupportName = null;
    target.mName = null;
    target.mTvIDCard = null;
    target.mTvApplyProject = null;
    target.mTvMember = null;
    target.mTvBank = null;
    target.mTvSupportBank = null;
    target.mTvBankCard = null;
    target.mTvResponseFlag = null;
    target.mTvResponse = null;
    target.mTvList = null;
    target.mIvList = null;
  }
}
