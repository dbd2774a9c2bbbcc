/*
 * Shows each HomePage.Area as a name label and highlights the area whose id equals the one stored
 * as selected in UserSession. Each bind reads that selection from the session, then gives the
 * match discount_red_background with white text, or bg_radius5_swallow_gray with text_color
 * otherwise.
 */
package com.velvoza.hanggongefamily.newpro.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import te.HomePage;

import app.util2.UserSession;

public class HomeAreaAdapter extends BaseQuickAdapter<HomePage.Area, BaseViewHolder> {

    public Context context;

    public HomeAreaAdapter(Context context) {
        super(R.layout.item_home_area);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomePage.Area item) {

        HomePage.Area selectedArea = UserSession.getSelectedArea(context);
        TextView tvName = helper.getView(R.id.area_name);
        // Both branches set background and text color, so a recycled label never keeps another
        // row's highlight; with no stored selection every row takes the plain style.
        if (selectedArea != null && selectedArea.getAreaId().equals(item.getAreaId())) {
            tvName.setBackground(context.getResources().getDrawable(R.drawable.discount_red_background));
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_radius5_swallow_gray));
            tvName.setTextColor(context.getResources().getColor(R.color.text_color));

        }

        tvName.setText(item.getAreaName());

    }
}
