/*
 * Connects four views in the service fragment's layout to click handlers on the target fragment.
 * Each required view is looked up by id, and a debouncing listener forwards its click to the
 * matching no-argument method on the target. bind must run on an already inflated view hierarchy,
 * and unbind has nothing to clear because no view is stored on the target.
 */
package com.velvoza.hanggongefamily.fragment;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class ServiceFragmentRight$$ViewBinder<T extends ServiceFragmentRight> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the member this view is found for; the same local view
        // variable is reused for each lookup, and each listener captures only the target.
        view = finder.findRequiredView(source, R.id.tv_happy_corner, "method 'happyCorner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.happyCorner();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_accident, "method 'accident'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accident();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_volunteers, "method 'volunteers'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.volunteers();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_attr, "method 'hangzhouAttr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hangzhouAttr();
            }
        });
    }

    /**
     * Left empty because bind only attaches listeners and assigns no fields on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
