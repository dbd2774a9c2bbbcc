/*
 * Searches members by name and lists them with a count. init attaches the activity as a
 * TextWatcher on the search field, then sets up the toolbar and a RecyclerView around the members
 * list. The search button sends the trimmed text to the U/U029 API with the stored login name and
 * session id. The callback refills members, updates the count and handles the session and error
 * result codes. Blanking the field empties the list and resets the count.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.adapter.MemberListAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.MemberInfo;
import app.model.PagedCertResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.UserSession;

public class MemberSearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.ed_search)
    EditText edSearch;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    public MemberListAdapter adapter;

    /**
     * Passed to MemberListAdapter. The code here changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    public List<MemberInfo> members = new ArrayList<>();
    public List<MemberInfo> cachedMembers = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_member_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the btn_search click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        edSearch.addTextChangedListener(this);
        initToolbar();
        setupRecyclerView();

    }


    public final void initToolbar() {
        mToolBar.setTitle("我的工会");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void setupRecyclerView() {
        rvSearch.setLayoutManager(getLayoutManager());
        rvSearch.addItemDecoration(new RecyclerViewDivider(this));
        adapter = new MemberListAdapter(members);
        rvSearch.setAdapter(adapter);
    }

    /**
     * Clearing and notifying before the request removes the old results from the screen while the
     * new search runs. Only page 1 with a page size of 300 is requested, so at most 300 matches
     * come back per search.
     */
    public final void searchMembers(String name) {
        members.clear();
        adapter.notifyDataSetChanged();
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        String loginName = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        params.put("login_name", loginName);
        params.put("page_size", "300");
        params.put("page_num", "1");
        params.put("ses_id", sesId);
        params.put("name", name);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.baseUrl)
                .api("U/U029")
                .params(params)
                .execute(new HttpCallback<PagedCertResponse<MemberInfo>>() {
                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(PagedCertResponse<MemberInfo> response) {
                        hideProgressDialog();
                        // On result "0", the returned list is appended to the just-cleared members
                        // and the adapter gets list_sfrz as its filter type. The count shows the
                        // size in full-width brackets; for example, 12 matches give "（12）".
                        if (response.result.equals("0")) {
                            members.addAll(response.list);
                            adapter.setFilterType(response.list_sfrz);
                            if (members.size() > 0) {
                                adapter.notifyDataSetChanged();
                                tvTotalCount.setText("（" + members.size() + "）");
                            } else {
                                adapter.notifyDataSetChanged();
                                tvTotalCount.setText("（0）");
                                showToast("未找到符合该搜索条件的会员");
                            }
                        } else if (response.result.equals("999996")) {
                            // 账号在其他地方登录：清除登录信息，提示重新登录
                            UserSession.clearPref(MemberSearchActivity.this, ApiConfig.PrefKeys.sessionKey);
                            UserSession.clearPref(MemberSearchActivity.this, ApiConfig.PrefKeys.loginNameKey);
                            // The dialog's submit button opens LoginActivity, while cancel or a
                            // tap outside only dismisses it. The stored values stay cleared either
                            // way.
                            CommonDialog dialog = new CommonDialog(MemberSearchActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    startActivity(new Intent(MemberSearchActivity.this, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (response.result.equals("999990")) {
                            // Result "999990" shows the server's msg through showErrorDialog; any
                            // other result only shows msg as a toast.
                            showErrorDialog(MemberSearchActivity.this, response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Input made only of spaces counts as empty, so no request is sent for it.
        if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
            showToast("请输入搜索条件");
        } else {
            members.clear();
            searchMembers(edSearch.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Only a field that is blank after trimming resets the list and the count. Typing new text
        // keeps the previous results until the button is pressed again.
        if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
            tvTotalCount.setText("（0）");
            members.clear();
            rvSearch.getAdapter().notifyDataSetChanged();
        }
    }
}
