/*
 * Looks up parcel tracking by number. The user picks a courier in a spinner, which sets a courier
 * code, and types a tracking number; the query then sends both to a public tracking endpoint. On a
 * successful reply, its items are appended to the list shared with the adapter, which is then
 * refreshed; on a failed one, a toast is shown. An underlined clickable text opens another screen
 * and passes on a link taken from this screen's intent.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.DeliveryQueryAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.DeliveryQueryResult;
import com.velvoza.hanggongefamily.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryQueryActivity extends BaseActivity {

    @Bind(R.id.toolbar_left_img)
    ImageView mBackImg;
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.edit_delivery_number)
    EditText mEditText;
    @Bind(R.id.spinner_delivery_style)
    Spinner mSpinner;
    @Bind(R.id.btn_query)
    Button mButtonQuery;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_query_fail)
    TextView mTvQueryFail;

    /**
     * Courier code sent as "type"; it starts as shentong so that a query works before any spinner
     * selection.
     */
    private String expressCode = "shentong";
    /**
     * The adapter is built on this same list, so the list is cleared and filled in place rather
     * than replaced.
     */
    private List<DeliveryQueryResult.DeliveryItem> deliveryItems = new ArrayList<>();
    private String tag = DeliveryQueryActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_query);
        ButterKnife.bind(this);
        initViews();
        initSpinner();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setAdapter(new DeliveryQueryAdapter(deliveryItems));
    }

    private void initViews() {
        mTitle.setText("快递查询");
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.mipmap.back2x);
        // setFlags replaces the paint's flags with the underline flag, so the failure text is
        // drawn underlined.
        mTvQueryFail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initSpinner() {
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the delivery_style string array, and that entry is
                // then mapped to a code; for example, an entry of 顺丰 gives shunfeng. This relies
                // on the spinner's entries being in the same order as that array.
                String[] deliveryStyle = getResources().getStringArray(R.array.delivery_style);
                expressCode = getExpressCode(deliveryStyle[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the default courier when the selection is cleared.
                expressCode = "shentong";
            }
        });
    }

    @OnClick(R.id.btn_query)
    public void queryPackage() {
        // An empty number does nothing: no request is sent and no message is shown.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            requestDelivery();
        }
    }

    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }

    private void requestDelivery() {
        // Old results are cleared and the adapter is refreshed before the request, so a failed
        // query leaves an empty list rather than stale items.
        if (deliveryItems.size() != 0) {
            deliveryItems.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        new HttpRequest.RequestBuilder().
                url("http://www.kuaidi100.com/query").
                addParam("type", expressCode).
                addParam("postid", mEditText.getText().toString()).
                enqueue(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only a log line and a toast follow, and the list stays empty
                        // because it was cleared before sending.
                        mButtonQuery.setEnabled(true);
                        Log.e(tag, "onError: ");
                        Toast.makeText(DeliveryQueryActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        mButtonQuery.setEnabled(true);
                        Log.e(tag, "onResponse: " + response);
                        // The whole reply is parsed with Gson into DeliveryQueryResult, and its
                        // message, status and data fields are read.
                        DeliveryQueryResult result =
                                GsonUtils.getGson().fromJson(
                                        response,
                                        DeliveryQueryResult.class);
                        // Success requires both a message of "ok" and a status of "200"; in that
                        // case the items are appended and the failure text is hidden. Otherwise
                        // the server's message is shown in a toast and the list stays empty.
                        if (result.message.equals("ok") && result.status.equals("200")) {
                            deliveryItems.addAll(result.data);
                            mTvQueryFail.setVisibility(View.GONE);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            Toast.makeText(DeliveryQueryActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_query_fail)
    public void queryFail() {
        Intent intent = new Intent(this, ChangYongActivity.class);
        // Passes "ABC" as "1" and forwards the "linkUrl" extra this screen was started with; that
        // value is null if the extra was absent.
        intent.putExtra("ABC", "1");
        intent.putExtra("linkUrl", getIntent().getStringExtra("linkUrl"));
        startActivity(intent);
    }

    /**
     * Maps a courier's display name to the code sent as "type"; for example, 韵达 gives yunda, and a
     * name not listed in the switch returns the empty string.
     */
    public String getExpressCode(String expressName) {
        String expressCode = "";
        switch (expressName) {
            case "申通":
                expressCode = "shentong";
                break;
            case "顺丰":
                expressCode = "shunfeng";
                break;
            case "圆通":
                expressCode = "yuantong";
                break;
            case "EMS":
                expressCode = "ems";
                break;
            case "中通":
                expressCode = "zhongtong";
                break;
            case "韵达":
                expressCode = "yunda";
                break;
            case "天天":
                expressCode = "tiantian";
                break;
            case "汇通":
                expressCode = "huitongkuaidi";
                break;
            case "全峰":
                expressCode = "quanfengkuaidi";
                break;
            case "德邦物流":
                expressCode = "debangwuliu";
                break;
            case "宅急送":
                expressCode = "zhaijisong";
                break;
        }
        return expressCode;
    }
}
