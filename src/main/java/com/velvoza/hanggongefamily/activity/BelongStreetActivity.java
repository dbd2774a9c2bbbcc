/*
 * Lets the user pick either a street or a company name, and hands the choice back to the caller
 * through setResult(100, intent) on the intent that launched the page. Without a "name" extra, it
 * loads a street list for the "type" extra and shows it through a CommonAdapter. That list is
 * narrowed by substring as the user types or confirms. With a "name" extra, each edit sends a
 * queryCompany JSON request through NetworkUtils, and responseHandler replaces the list with the
 * matches, or with the typed text as the only entry. The choice is also kept in the static fields
 * selectedName and resultState. initViews runs before any loader, because the loaders and the
 * handler use adapter, searchInput and emptyView.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.SelectedAreaBean;
import com.velvoza.hanggongefamily.utils.NetworkUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;


import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 内容摘要：所属街道页面
 *
 */
public class BelongStreetActivity extends BaseActivity {
    /**
     * Set only when a typed company name is confirmed in name mode. Because the field is static,
     * it outlives this activity instance.
     */
    public static String selectedName;
    /**
     * Stays 0 until a choice is made. It becomes 1 when a typed name is confirmed and 2 when a
     * list row is picked.
     */
    public static int resultState = 0;
    private ListView streetListView;
    private TextView emptyView;
    private Context context;
    /**
     * This is the list bound to the adapter from initViews. loadStreets, filterStreets and
     * responseHandler refill it in place rather than reassigning it.
     */
    private List<SelectedAreaBean> streets = new ArrayList<>();
    /**
     * Filled by street-mode searchStreets. When it is non-empty, row clicks read from it, because
     * searchStreets has then put an adapter over it on the list view.
     */
    private List<SelectedAreaBean> filteredStreets = new ArrayList<>();
    private CommonAdapter<SelectedAreaBean> adapter;
    private EditText searchInput;
    /**
     * The full server list, which stays null until loadStreets gets a response. Filtering reads
     * from it so that narrowing never compounds on an already filtered list.
     */
    private List<SelectedAreaBean> allStreets;
    private ImageView clearIcon;
    /**
     * Sent as "number" when loading streets, and as "ghbm" in the company query.
     */
    private String type;
    /**
     * The launching intent is reused as the result intent, so the result extras are added on top
     * of whatever it already carries.
     */
    private Intent intent;
    private String keyword;
    private boolean nameMode = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belongstreet);
        context = this;
       initViews();
        intent = getIntent();
        type = getIntent().getStringExtra("type");
        // Only the presence of "name" matters here; its value is never read.
        if (intent.hasExtra("name")) {
            // 单位名称
            nameMode = true;
            TextView title = findViewById(R.id.app_title);
            title.setText("单位名称");
        } else {
            // Only street mode loads up front. In name mode the list stays empty until the first
            // search reply.
            loadStreets();
            // 所属街道
            TextView title = findViewById(R.id.app_title);
            title.setText("所属街道");
        }
    }

    private void loadStreets() {
        // params is an inherited shared map, so it is cleared first to drop keys left by earlier
        // requests.
        params.clear();
        params.put("number", type);

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.STREET_LIST)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.show(context, "网络错误");
                    }

                    @Override
                    public void onResponse(String response) {

                        // The "data" array becomes SelectedAreaBean items. If the request fails,
                        // the callback above shows a message and the list stays empty.
                        com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSON.parseObject(response);
                        com.alibaba.fastjson.JSONArray dataArray = obj.getJSONArray("data");
                        // allStreets is parsed as its own list, separate from streets. Later
                        // in-place filtering of streets therefore never loses entries from the
                        // full list.
                        allStreets = com.alibaba.fastjson.JSONArray.parseArray(dataArray.toJSONString(), SelectedAreaBean.class);
                        streets.clear();
                        streets.addAll(allStreets);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initViews() {

        findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged. searchStreets then returns at its
                // blank check, so the list shown is left as it was.
                searchInput.setText("");
            }
        });
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        streetListView = findViewById(R.id.lv_streer);
        // Bound to streets. Street-mode searchStreets may replace this field with an adapter over
        // filteredStreets.
        adapter = new CommonAdapter<SelectedAreaBean>(this, streets, R.layout.item_text) {

            @Override
            public void convert(ViewHolder holder, SelectedAreaBean street) {
                TextView textView = (TextView) holder.getView(R.id.text);
                textView.setText(street.getStreet());
            }

        };
        streetListView.setAdapter(adapter);
        searchInput = findViewById(R.id.text);
        // Every edit runs searchStreets. In name mode that means a network query per keystroke.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchStreets();
            }
        });
        // The R.id.ok view acts as the confirm button, and responseHandler also hides or shows it.
        emptyView = findViewById(R.id.ok);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定
                if (TextUtils.isEmpty(searchInput.getText())) {
                    showToast("请输入内容");
                } else {
                    // The query sent by searchStreets is not awaited. The result carries the typed
                    // text as company_name, with ghbm "0" and code "1".
                    if (nameMode) {
                        searchStreets();
                        intent.putExtra("ghbm", "0");
                        intent.putExtra("company_name", searchInput.getText().toString());
                        intent.putExtra("code", "1");
                        resultState = 1;
                        selectedName = searchInput.getText().toString();
                        // The result code is 100, not RESULT_OK, so callers have to check for 100.
                        setResult(100, intent);
                        finish();
                        return;
                    }
                    // Street mode narrows streets in place on confirm, matching against the full
                    // list once it is loaded.
                    filterStreets();
                }

            }
        });

        streetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes whatever list the view shows at that moment. In street
                // mode, a non-empty filteredStreets means searchStreets swapped the adapter onto
                // it.
                if (nameMode) {
                    // The cast throws ClassCastException unless SelectedAreaBean implements
                    // Serializable.
                    intent.putExtra("data", (Serializable) streets.get(position));
                } else {
                    if (filteredStreets != null && filteredStreets.size() != 0) {
                        intent.putExtra("data", (Serializable) filteredStreets.get(position));
                    } else {
                        intent.putExtra("data", (Serializable) streets.get(position));
                    }
                }
                // Code "0" marks a picked row, while "1" marks a typed name from the confirm path.
                intent.putExtra("code", "0");
                setResult(100, intent);
                resultState = 2;
                finish();
            }
        });
    }


    /**
     * Receives replies to the queryCompany request, where msg.what holds the HTTP status and
     * msg.obj the parsed JSON.
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == HttpURLConnection.HTTP_OK) {
                    if (msg.obj != null) {
                        JSONObject obj = (JSONObject) msg.obj;

                        // org.json getString and getJSONArray throw JSONException when a key is
                        // missing, which sends control to the catch below.
                        String result = obj.getString("result");
                        JSONArray dataArray = obj.getJSONArray("list");
                        if (dataArray.length() > 0) {
                            streets.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject data = dataArray.getJSONObject(i);
                                SelectedAreaBean street = new SelectedAreaBean();
                                // companyName is stored as the street, so it is what the row
                                // shows. ghbm is stored as the number.
                                street.setStreet(data.getString("companyName"));
                                street.setNumber(data.getString("ghbm"));

                                street.setAddress(data.getString("address"));
                                street.setCompanyId(data.getString("companyId"));
                                street.setCompanyName(data.getString("companyName"));
                                street.setGhbm(data.getString("ghbm"));
                                street.setUnionId(data.getString("unionId"));
                                street.setUnionName(data.getString("unionName"));
                                streets.add(street);
                            }
                            LogUtils.log("yi", "data=" + streets.toString());
                            streetListView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            // 搜索不到时，把输入内容作为唯一的一项
                            SelectedAreaBean street = new SelectedAreaBean();
                            street.setStreet(searchInput.getText().toString());
                            // Number "0" matches the ghbm "0" sent on the confirm path, and both
                            // mark a name the user typed.
                            street.setNumber("0");
                            streets.clear();
                            streets.add(street);
                            adapter.notifyDataSetChanged();
                        }
                        emptyView.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(context, "返回数据为空");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(context, "网络错误");
                }
            } catch (JSONException e) {
                ToastUtils.show(context, "抱歉，您搜索的内容不存在");
                emptyView.setVisibility(View.VISIBLE);
                streetListView.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
            // Returning false lets Handler.handleMessage run as well; by default that does
            // nothing.
            return false;
        }
    });

    private void searchStreets() {
        keyword = searchInput.getText().toString();
        // Blank or whitespace-only input does nothing and leaves the current list.
        if (keyword.trim().equals("")) {
            return;
        }
        if (containsInvalidChars(keyword)) {
            ToastUtils.show(this, "此处只能输入字符");
            return;
        }
        if (nameMode) {
            // 搜索
            JSONObject data = new JSONObject();
            try {
                data.put("ghbm", type);
                data.put("trcode", "queryCompany");
                data.put("companyName", keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.log("yi", data.toString());
            NetworkUtils.request(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet", null, data, 0, responseHandler);
            return;
        }
        // Street mode uses a case-sensitive substring match against the full list once it is
        // loaded. For example, "西湖" matches "西湖街道".
        filteredStreets.clear();
        // Before the street list has loaded, allStreets is null, so the search falls back to
        // streets.
        List<SelectedAreaBean> source = allStreets != null ? allStreets : streets;
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getStreet().contains(keyword)) {
                filteredStreets.add(source.get(i));
            }
        }
        if (filteredStreets != null && filteredStreets.size() != 0) {
            streetListView.setVisibility(View.VISIBLE);
            // The new adapter is stored in the field, so later adapter calls go to it instead of
            // the one over streets.
            adapter = new CommonAdapter<SelectedAreaBean>(this, filteredStreets, R.layout.item_text) {

                @Override
                public void convert(ViewHolder holder, SelectedAreaBean street) {
                    TextView textView = (TextView) holder.getView(R.id.text);
                    textView.setText(street.getStreet());
                }

            };
            streetListView.setAdapter(adapter);
        } else {
            // With no match the list is hidden. filteredStreets is then empty, so row clicks read
            // from streets.
            ToastUtils.show(this, "街道不存在");
            streetListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds streets in place from the full list. For example, with 西湖街道 and 东湖街道 loaded, "湖"
     * keeps both while "西" keeps only the first.
     */
    private void filterStreets() {
        String text = searchInput.getText().toString();
        if (isEmpty(text)) {
            streets.clear();
            streets.addAll(allStreets);
            adapter.notifyDataSetChanged();
        } else {
            // Matches are collected separately because the source may be streets itself. Clearing
            // it before copying would then lose every match.
            List<SelectedAreaBean> filterStreets = new ArrayList<>();
            List<SelectedAreaBean> source = allStreets != null ? allStreets : streets;
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i).getStreet().indexOf(text) != -1) {
                    Log.e("zzz", "xmz--->" + source.get(i));
                    filterStreets.add(source.get(i));
                }
            }
            streets.clear();
            streets.addAll(filterStreets);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断有效字符
     *
     * @return 如果包含无效字符返回true, 否则false
     */
    public static boolean containsInvalidChars(String str) {
        boolean flag = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isValidXmlChar(str.charAt(i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private static boolean isValidXmlChar(char ch) {
        return (ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD)
                || ((ch >= 0x20) && (ch <= 0xD7FF))
                || ((ch >= 0xE000) && (ch <= 0xFFFD))
                || ((ch >= 0x10000) && (ch <= 0x10FFFF));
    }
}
