/*
 * Shows the message list for one item, named by the intent's "type" and "act_id" extras. On init
 * it builds the toolbar and list, then loads messages from AC/AC07 into the messages list that the
 * adapter reads. Pull-to-refresh and load-more are switched off. Users post a message through a
 * bottom popup that calls AC/AC08; on success the message is appended locally instead of
 * reloading. Like taps come back from the adapter and go to AC/AC15, which updates the item's
 * count in place. The requestParams field is shared by the like and submit requests.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.LeaveMessageAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.CommentPage;
import app.model.ResponseBase;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.UserBean;

import app.util2.UserSession;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 精选内容的留言列表
 * */
public class LeaveMessageListActivity extends BaseActivity implements OnRefreshListener,
    OnLoadMoreListener, LeaveMessageAdapter.LikeClickListener {
  @BindView(R.id.tool_bar)
  ToolBar mToolBar;
  @BindView(R.id.swipe_layout)
  SwipeToLoadLayout mLoadLayout;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_place_holder)
  TextView mTvPlaceHolder;
  @BindView(R.id.tv_leave_message)
  TextView mTvLeaveMessage;

  public LeaveMessageAdapter adapter;
  /**
   * This is the same list instance given to the adapter, so every change here is followed by a
   * notify call.
   */
  public List<CommentPage.CommentItem> messages;
  public String messageType;
  public String relatedId;
  public Map<String, String> requestParams;

  /**
   * scrollPosition and pendingScroll carry a second scroll step from scrollToPosition into its
   * scroll listener.
   */
  public int scrollPosition;
  public boolean pendingScroll;// 是否需要在滚动停止后再滚动到目标位置

  @Override
  public int getLayoutId() {
    return R.layout.activity_leave_message;
  }

  @Override
  public void init() {
    // initView must come first. initRecyclerView creates messages and the adapter, and the load
    // that initData starts writes into both.
    initView();
    initData();
    initLoadLayout();
  }

  // 点赞或取消点赞
  public final void toggleLike(final boolean liked, final int position) {
    // Clearing removes keys left by an earlier request before this one is filled.
    requestParams.clear();
    requestParams.put("login_name", GhApplication.getLoginName(this));
    requestParams.put("guestbook_id", messages.get(position).guestbook_id);
    // "1" is sent when liked is true.
    requestParams.put("type", liked ? "1" : "0");

    new HttpRequest.RequestBuilder()
        .baseUrl(ApiConfig.BASE_URL)
        .path("AC/AC15")
        .params(requestParams)
        .send(new HttpCallback<String>() {
          @Override
          public void onSuccess(String response) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              // A result of "0" means success. A liked item then loses one like and its state
              // becomes "0", so liked describes the state before the tap. For example, num "5"
              // with liked true becomes "4"; with liked false it becomes "6".
              if ("0".equals(jsonObject.optString("result"))) {
                int likeNum = Integer.parseInt(messages.get(position).num);
                if (liked) {
                  likeNum--;
                  messages.get(position).like_state = "0";
                } else {
                  likeNum++;
                  messages.get(position).like_state = "1";
                }
                messages.get(position).num = String.valueOf(likeNum);
                mRecyclerView.getAdapter().notifyItemChanged(position);
              }

              // The server's msg is toasted for both success and failure results. If "msg" is
              // absent, getString throws, the exception is printed, and no toast appears.
              showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(String errorMsg) {
            showToast(errorMsg);
          }
        });

  }

  public final void loadMessages() {
    // Both extras are required; if either is missing, no request is sent and no progress dialog is
    // opened.
    if (StringUtils.isEmpty(relatedId) || StringUtils.isEmpty(messageType)) {
      showToast("查询信息失败");
      return;
    }
    showProgressDialog();
    // This local map hides the requestParams field, so the load never shares keys with the like or
    // submit requests.
    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("login_name", GhApplication.getLoginName(this));
    requestParams.put("type", messageType);
    requestParams.put("related_id", relatedId);

    new HttpRequest.RequestBuilder()
        .baseUrl(ApiConfig.BASE_URL)
        .path("AC/AC07")
        .params(requestParams)
        .send(new HttpCallback<CommentPage>() {
          @Override
          public void onSuccess(CommentPage response) {
            hideProgressDialog();
            if (response.result.equals("0")) {
              // A non-empty page is appended to the existing list. An empty page switches to the
              // placeholder and also hides the leave-message button, so nothing can be posted
              // afterwards on this screen.
              if (response.list.size() != 0) {
                messages.addAll(response.list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
              } else {
                showLoadFailed();
              }
            } else {
              showToast(response.msg);
            }
          }

          @Override
          public void onError(String errorMsg) {
            hideProgressDialog();
            showToast(errorMsg);
          }
        });
  }

  /**
   * Builds the item from the stored user and adds it at the end of the list, so it shows last
   * without a reload.
   */
  public final void addLocalMessage(String content) {
    UserBean userBean = UserSession.getUser(this);
    String avater = userBean.pic_url;
    String name = userBean.name;
    messages.add(new CommentPage.CommentItem(name, avater, content, userBean.level_name, ""));

    mRecyclerView.getAdapter().notifyDataSetChanged();
  }

  public final void showLoadFailed() {
    mTvPlaceHolder.setVisibility(View.VISIBLE);
    mRecyclerView.setVisibility(View.GONE);
    mTvLeaveMessage.setVisibility(View.GONE);

    mTvPlaceHolder.setText("加载失败");
  }

  /**
   * Reads the two extras that loadMessages checks, then starts the load at once.
   */
  public final void initData() {
    requestParams = new HashMap<>();

    messageType = getIntent().getStringExtra("type");
    relatedId = getIntent().getStringExtra("act_id");

    loadMessages();
  }

  public final void initView() {
    initToolbar();
    initRecyclerView();
  }

  public final void initToolbar() {
    mToolBar.setTitle("精选留言");
    mToolBar.setDefaultBackImage();
    mToolBar.setLeftImageFinish(this);
  }

  public final void initRecyclerView() {
    messages = new ArrayList<>();
    mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
    adapter = new LeaveMessageAdapter(messages, true);
    adapter.setLikeListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  public final void initLoadLayout() {
    // Both modes are disabled, yet the listeners are still set; their handlers only stop the
    // indicators.
    mLoadLayout.setRefreshEnabled(false);//设置不能刷新
    mLoadLayout.setLoadMoreEnabled(false);//设置不能加载
    mLoadLayout.setOnRefreshListener(this);
    mLoadLayout.setOnLoadMoreListener(this);
  }

  /**
   * While open, the popup dims the window to alpha 0.7. The dismiss listener restores alpha 1, and
   * it runs on every path that closes the popup: cancel, a successful submit, or an outside tap.
   */
  @SuppressLint("WrongConstant")
  public final void showEditPopup() {
    //创建一个PopupWindow
    final PopupWindow popupWindow = new PopupWindow(this);
    //设置PopupWindow显示的内容
    final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_edit_message, null);
    popupWindow.setContentView(contentView);
    //拿到目标view
    TextView cancel, submit;
    final EditText editText;
    cancel = contentView.findViewById(R.id.tv_cancel);
    submit = contentView.findViewById(R.id.tv_submit);
    editText = contentView.findViewById(R.id.edt_leave_msg);

    //设置监听
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty text keeps the popup open and only shows a toast.
        if (TextUtils.isEmpty(editText.getText())) {
          showToast("留言不能为空");
        } else {
          // Dismissing first clears the dim before the progress dialog appears.
          popupWindow.dismiss();
          submitMessage(editText.getText().toString());
        }
      }
    });

    //pop消失监听，取消屏幕遮罩
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        //取消屏幕遮罩
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
      }
    });
    /**设置PopupWindow其他属性***/
    //设置是否允许在外点击使其消失
    popupWindow.setFocusable(true);
    //设置宽高
    popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnimationStyle(R.style.PopupBottomAnim);  //动画
    //设置软键盘模式
    popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    //设置背景色
    popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.half_transport)));

    //设置屏幕透明度
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // This dim is set before showing, and the dismiss listener above undoes it.
    params.alpha = 0.7f;
    this.getWindow().setAttributes(params);
    //在底部显示pop
    popupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Adds five keys to the shared requestParams map. The server's msg is toasted on every success
   * response, but the message is appended locally only when result is "0".
   */
  public final void submitMessage(final String content) {
    showProgressDialog();
    requestParams.put("login_name", GhApplication.getLoginName(this));
    requestParams.put("related_id", relatedId);
    requestParams.put("content_type", messageType);
    requestParams.put("oper_type", "0");
    requestParams.put("content", content);

    new HttpRequest.RequestBuilder()
        .baseUrl(ApiConfig.BASE_URL)
        .path("AC/AC08")
        .params(requestParams)
        .send(new HttpCallback<ResponseBase>() {
          @Override
          public void onSuccess(ResponseBase response) {
            hideProgressDialog();
            showToast(response.msg);
            if ("0".equals(response.result)) {
              addLocalMessage(content);
            }
          }

          @Override
          public void onError(String errorMsg) {
            hideProgressDialog();
            showToast(errorMsg);
          }
        });
  }

  @OnClick({R.id.tv_leave_message})
  public void leaveMessage() {
    showEditPopup();
  }

  @Override
  public void onRefresh() {
    // Refresh is disabled, so this only stops the indicator.
    mLoadLayout.setRefreshing(false);
  }

  @Override
  public void onLoadMore() {
    // Load-more is disabled, so this only stops the indicator.
    mLoadLayout.setLoadingMore(false);
  }

  @Override
  public void onLikeToggled(boolean liked, int itemPosition) {
    // The adapter supplies the item's liked state before the tap and the item's list position.
    toggleLike(liked, itemPosition);
  }

  // 滚动到对应item位置
  public final void scrollToPosition(final RecyclerView recyclerView, int position) {
    // These are the adapter positions of the first and last visible children.
    int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
    // There are three cases. With children 10–15 visible, target 3 just smooth-scrolls into view.
    // Target 12 gives index 2, and scrolling by that child's top brings it to the top of the list.
    // Target 30 first smooth-scrolls so it enters the screen and sets pendingScroll. The listener
    // then calls this method again, which now takes the middle case and moves the item to the top.
    if (position < firstItem) {
      // 滚动到对应位置
      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      // 计算对应item在屏幕中的位置并精确滚动
      int index = position - firstItem;
      // Guards against a position the layout reports as visible but that has no child at that
      // index.
      if (index >= 0 && index < recyclerView.getChildCount()) {
        int top = recyclerView.getChildAt(index).getTop();
        recyclerView.smoothScrollBy(0, top);
      }
    } else {
      // 先跳到目标的item，再通过onScrollStateChanged执行滚动
      recyclerView.smoothScrollToPosition(position);
      scrollPosition = position;
      pendingScroll = true;
    }

    // The listener is added only when a second pass is pending.
    if (!pendingScroll) {
      return;
    }
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // The listener removes itself on the first state change, and the flag is cleared before
        // the recursive call, so it runs only once.
        recyclerView.removeOnScrollListener(this);
        if (pendingScroll) {

          pendingScroll = false;
          scrollToPosition(recyclerView, scrollPosition);
        }
      }
    });
  }
}
