/*
 * Lists messages ten per page from U/U031 in a pull-to-refresh list with load-more. pageNum, the
 * params map and the messages list are shared state. onRefresh resets the page to 1 and empties
 * the list, onLoadMore advances the page, and loadMessages appends each non-empty page to
 * messages, which the adapter reads directly. A failed or empty later page rolls pageNum back, so
 * the next load-more asks for the same page again. One user type gets a toolbar action that opens
 * PublishMessageActivity, and a successful return refreshes the list.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BaseRecyclerAdapter;
import app.popup.ItemViewHolder;

import app.family.model.MessageListResponse;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMsgActivity extends BaseActivity implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
     /**
      * One-based page index sent as page_num, stepped back in loadMessages when a later page fails
      * or comes back empty.
      */
     public int pageNum = 1;
     public int lastPosition;
    /**
     * Request code for PublishMessageActivity; onActivityResult compares against this field, which
     * its parameter of the same name shadows.
     */
    public int requestCode = 90;
    @Override
    public void init() {

        initView();
        // Only the first load shows a progress dialog; refresh and load-more rely on the swipe
        // layout's own indicator.
        showProgressDialog();
        loadMessages();
    }

    public final void initView() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);
        mToolBar.setLeftImageFinish(this);
        mToolBar.setDefaultBackImage();
        mToolBar.setTitle("工会消息");
        // Only user_type "6" gets the publish action and the click listener that opens
        // PublishMessageActivity.
        if(UserSession.getUser(this).user_type.equals("6")){
            mToolBar.setRightTv("发布消息");
            mToolBar.setRightTvClickListener(this);
        }
        // params is created once here and refilled by every loadMessages call, so initView must
        // run before the first load.
        params = new HashMap<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL,false));
        RecyclerViewDivider divider = new RecyclerViewDivider(this);
        divider.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        // The adapter holds the same messages list that loadMessages appends to and onRefresh
        // clears, so those changes need only notifyDataSetChanged.
        BaseRecyclerAdapter<MessageListResponse.Message> baseRecyclerAdapter = new BaseRecyclerAdapter<MessageListResponse.Message>(this, messages, R.layout.item_msg) {
            @Override
            public void bindItem(ItemViewHolder holder, final MessageListResponse.Message message) {
                holder.setText(R.id.tv_time, StringUtils.formatDate(String.valueOf(message.getCreate_date())));
                // Content is HTML reduced to plain text; abstr is used only if fromHtml returns
                // null.
                Spanned spanned = Html.fromHtml(message.getContent());
                if (spanned != null)
                    holder.setText(R.id.tv_content, spanned.toString());
                else {
                    holder.setText(R.id.tv_content, message.getAbstr());
                }
                TextView tv_click_look = holder.itemView.findViewById(R.id.tv_click_look);
                // Both branches set visibility and the listener because item views are recycled.
                // Without the else, a row with no link_url could keep an earlier row's visible
                // button and click target.
                if (!StringUtils.isEmpty(message.getLink_url())) {
                    tv_click_look.setVisibility(View.VISIBLE);
                    tv_click_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWebPage(message.getTitle(), message.getLink_url());
                        }
                    });
                } else {
                    tv_click_look.setVisibility(View.GONE);
                    tv_click_look.setOnClickListener(null);
                }
            }

        };
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    public final void openWebPage(String title, String link_url) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", link_url);
        startActivity(intent);
    }

    public Map<String, String> params;
    public List<MessageListResponse.Message> messages = new ArrayList<>();

    /**
     * The map is cleared and rebuilt on each call, so page_num reflects pageNum at the moment of
     * the request.
     */
    public final void loadMessages() {
        params.clear();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("page_size", "10");
        params.put("page_num", String.valueOf(pageNum));
        params.put("ses_id", GhApplication.getSesId(this));
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("U/U031")
                .setParams(params)
                .execute(new HttpCallback<MessageListResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        // A failed load-more undoes the increment from onLoadMore; page 1 is never
                        // decremented.
                        if (pageNum > 1) pageNum--;
                        hideProgressDialog();
                        rvStopLoading(mSwipeLayout);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(MessageListResponse messageListResponse) {
                        hideProgressDialog();
                        if ("0".equals(messageListResponse.getResult())) {
                            // An empty page after data exists means the end was reached. With 23
                            // messages, page 4 returns nothing, so pageNum goes back from 4 to 3
                            // and a toast is shown.
                            if (messageListResponse.getList() != null && messageListResponse.getList().size() != 0) {
                                messages.addAll(messageListResponse.getList());
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                if(messages.size() != 0){
                                    if (pageNum > 1) pageNum--;
                                    showToast("没有更多了");
                                }else {
                                    // An empty first page replaces the list with the placeholder;
                                    // onRefresh switches back to the list.
                                    showPlaceHolderText("暂无数据");
                                }
                            }
                        } else if(messageListResponse.getResult().equals("999996")){
                            UserSession.clearSessionKey(MyMsgActivity.this, ApiConfig.PrefKeys.sesIdKey);
                            UserSession.clearSessionKey(MyMsgActivity.this, ApiConfig.PrefKeys.loginNameKey);
                            final CommonDialog dialog = new CommonDialog(MyMsgActivity.this, "提示","改用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MyMsgActivity.this,LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else if(messageListResponse.getResult().equals("999990")){
                            showErrorDialog(MyMsgActivity.this,messageListResponse.getMsg());
                        }else {
                            // Any other result code also shows the empty placeholder.
                            showPlaceHolderText("暂无数据");
                        }
                        // Stops the swipe indicator on every success path, including the dialog
                        // branches.
                        rvStopLoading(mSwipeLayout);
                    }
                });
    }

    public final void showRecyclerView() {
        mTvPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void showPlaceHolderText(String text) {
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setText(text);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void onRefresh() {
        //UpRefresh
        showRecyclerView();
        // The list is emptied and the adapter notified before the request, so the old rows
        // disappear even if the reload fails.
        messages.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; loadMessages steps it back if that page fails or is empty.
        pageNum = ++pageNum;
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        //发布消息
        Intent intent = new Intent(this, PublishMessageActivity.class);
        startActivityForResult( intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when PublishMessageActivity returns RESULT_OK for this screen's request
        // code.
        if(resultCode == RESULT_OK){
            if(requestCode == this.requestCode){
                onRefresh();
            }
        }
    }
}
