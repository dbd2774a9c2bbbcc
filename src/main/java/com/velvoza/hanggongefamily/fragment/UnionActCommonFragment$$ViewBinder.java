/*
 * Binds three required views from the activity list fragment's layout into its recycler view,
 * toolbar and placeholder fields. unbind clears those fields again, and the fragment's network
 * callbacks check for that null to tell whether the view still exists.
 */
package com.velvoza.hanggongefamily.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class UnionActCommonFragment$$ViewBinder<T extends UnionActCommonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        // castView converts the found View to the type of the field it is assigned to.
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.toolbar, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.rv_placeholder, "field 'mPlaceHolder'");
        target.mPlaceHolder = finder.castView(view, R.id.rv_placeholder, "field 'mPlaceHolder'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets callbacks that arrive late detect the destroyed view by checking
        // for null.
        target.mRecyclerView = null;
        target.mLayout = null;
        target.mPlaceHolder = null;
    }
}
