/*
 * Connects the message detail activity's annotated view fields and its two click handlers to the
 * inflated layout. bind runs once per target: it looks up each id in the source, casts the view
 * into the matching field, and attaches click listeners that call the activity's showTel and back
 * methods. unbind undoes only the field part by setting each bound field back to null, so any code
 * running after it must not touch those fields. The description string passed with each id names
 * the field or method being bound.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class MessageDetailsssActiviy$$ViewBinder<T extends com.velvoza.hanggongefamily.activity.MessageDetailsssActiviy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field assignment looks the view up and then casts it to the field's declared type. The
   * two listener blocks at the end reuse the single local view variable, so the tel lookup has to
   * be finished and its listener set before the back lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleWarmTips = finder.castView((View) finder.findRequiredView(source, R.id.title_warm_tips, "field 'titleWarmTips'"), R.id.title_warm_tips, "field 'titleWarmTips'");
    target.warmTips = finder.castView((View) finder.findRequiredView(source, R.id.warm_tips, "field 'warmTips'"), R.id.warm_tips, "field 'warmTips'");
    target.mScrollViewCommit = finder.castView((View) finder.findRequiredView(source, R.id.scroll1, "field 'mScrollViewCommit'"), R.id.scroll1, "field 'mScrollViewCommit'");
    target.mScrollViewScan = finder.castView((View) finder.findRequiredView(source, R.id.sl1, "field 'mScrollViewScan'"), R.id.sl1, "field 'mScrollViewScan'");
    target.mLinearLayoutMulti = finder.castView((View) finder.findRequiredView(source, R.id.ll_multi, "field 'mLinearLayoutMulti'"), R.id.ll_multi, "field 'mLinearLayoutMulti'");
    target.mLinearLayoutContribute = finder.castView((View) finder.findRequiredView(source, R.id.ll_contribute, "field 'mLinearLayoutContribute'"), R.id.ll_contribute, "field 'mLinearLayoutContribute'");
    target.mBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.app_title, "field 'mBarTitle'"), R.id.app_title, "field 'mBarTitle'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titles, "field 'mTvTitle'"), R.id.titles, "field 'mTvTitle'");
    target.mTvHuifu = finder.castView((View) finder.findRequiredView(source, R.id.huifu, "field 'mTvHuifu'"), R.id.huifu, "field 'mTvHuifu'");
    target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.input_name, "field 'mTvName'"), R.id.input_name, "field 'mTvName'");
    target.mTvCondition = finder.castView((View) finder.findRequiredView(source, R.id.input_condition, "field 'mTvCondition'"), R.id.input_condition, "field 'mTvCondition'");
    target.mTvReason = finder.castView((View) finder.findRequiredView(source, R.id.input_reason, "field 'mTvReason'"), R.id.input_reason, "field 'mTvReason'");
    target.mTvClassify = finder.castView((View) finder.findRequiredView(source, R.id.tv_contribute_classify, "field 'mTvClassify'"), R.id.tv_contribute_classify, "field 'mTvClassify'");
    target.mTvContributeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_contribute_title, "field 'mTvContributeTitle'"), R.id.tv_contribute_title, "field 'mTvContributeTitle'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_contribute_time, "field 'mTvTime'"), R.id.tv_contribute_time, "field 'mTvTime'");
    target.mTvDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_contribute_description, "field 'mTvDescription'"), R.id.tv_contribute_description, "field 'mTvDescription'");
    // The tel view is looked up only once because it is both stored as a field and given a click
    // listener, which is why its description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.tel, "field 'tel' and method 'showTel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTel();
      }
    });
    // The back button is bound only for its click handler, so no field receives it and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears exactly the seventeen fields that bind assigned. The click listeners attached in bind
   * are left on their views, so a late click could still reach showTel or back.
   */
  @Override public void unbind(T target) {
    target.titleWarmTips = null;
    target.warmTips = null;
    target.mScrollViewCommit = null;
    target.mScrollViewScan = null;
    target.mLinearLayoutMulti = null;
    target.mLinearLayoutContribute = null;
    target.mBarTitle = null;
    target.mTvTitle = null;
    target.mTvHuifu = null;
    target.mTvName = null;
    target.mTvCondition = null;
    target.mTvReason = null;
    target.mTvClassify = null;
    target.mTvContributeTitle = null;
    target.mTvTime = null;
    target.mTvDescription = null;
    target.tel = null;
  }
}
