/*
 * Shows the details of a bus route plan passed in through the starting Intent. onCreate inflates
 * the layout, binds the views and reads the route result from the extra. It then fills in the
 * toolbar, the estimated taxi fare and a list of the route's paths. The route has to be loaded
 * before the views and the adapter are set up, because both read from it. The bindings are
 * released in onDestroy.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.route.BusRouteResult;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.BusLineAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import java.text.DecimalFormat;

/**
 * 公交路线详情界面，显示公交路线详情
 */
public class BusLineActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;               // recyclerView

    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;                          // toolbar标题

    @Bind(R.id.toolbar_left_img)
    ImageView mBackImg;                       // 返回

    /**
     * Read from the "busRouteResult" parcelable extra; it is null if the Intent carries no such
     * extra.
     */
    BusRouteResult routeResult;               // 公交路径规划结果


    @Bind(R.id.tv_taxi_money)
    TextView mTaxiMoney;                      // 打车费用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        loadRouteResult();
        initViews();
        initAdapter();
    }

    private void loadRouteResult() {
        routeResult = getIntent().getParcelableExtra("busRouteResult");
    }

    private void initViews() {
        mTitle.setText("公交路线");
        mBackImg.setImageResource(R.mipmap.back2x);

        StringBuffer sb=new StringBuffer();
        // A taxi cost of 23.5 produces the text "约23.50元".
        sb.append("约").append(formatTaxiCost(routeResult.getTaxiCost())).append("元");
        mTaxiMoney.setText(sb);

        // The anonymous manager turns off vertical scrolling of the list itself.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The ".00" pattern always gives two decimals and requires no integer digit, so 23.5 becomes
     * "23.50" and 0.5 becomes ".50".
     */
    private String formatTaxiCost(float taxiCost) {
        DecimalFormat df=new DecimalFormat(".00");
        return df.format(taxiCost);
    }

    private void initAdapter() {
        // Each path in the route result becomes one item of the adapter's data.
        mRecyclerView.setAdapter(new BusLineAdapter(routeResult.getPaths()));
    }

    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_go_taxi)
    public void goTaxi() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is being destroyed.
        ButterKnife.unbind(this);
    }
}
