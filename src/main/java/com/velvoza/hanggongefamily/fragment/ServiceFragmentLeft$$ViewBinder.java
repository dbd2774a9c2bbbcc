/*
 * Connects ServiceFragmentLeft's layout to its eight click handlers. bind looks up each required
 * view by id through the finder and sets a debouncing listener whose doClick calls the matching
 * fragment method. No fields are bound, so unbind has nothing to clear.
 */
package com.velvoza.hanggongefamily.fragment;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class ServiceFragmentLeft$$ViewBinder<T extends ServiceFragmentLeft> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target, not view, so
        // reusing the local does not affect earlier listeners.
        View view;
        // The description string names only the method because this view has no field.
        view = (View) finder.findRequiredView(source, R.id.tv_activist, "method 'activist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activist();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_skill, "method 'skill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skill();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_degree, "method 'degree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.degree();
            }
        });
        // Several handlers in the fragment first check the union state, but the binder only
        // forwards the click.
        view = (View) finder.findRequiredView(source, R.id.tv_benefit_action, "method 'benefitAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.benefitAction();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_college, "method 'college'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.college();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_medical, "method 'medical'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.medical();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_welfare, "method 'welfare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.welfare();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_find_fate, "method 'findFate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findFate();
            }
        });
    }

    /**
     * Empty because bind assigns no fields, and the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
    }
}
