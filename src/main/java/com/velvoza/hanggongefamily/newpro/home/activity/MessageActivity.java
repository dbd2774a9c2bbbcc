/*
 * Shows the current user's notices for the chosen category in a pull-to-refresh swipe list, and
 * lets the user mark notices read or delete them. This can be done one at a time from a swipe menu
 * or in bulk from a manage mode. Every fetch goes through loadMessages, which sends the notice
 * type and login name to the presenter; the presenter answers through onMessageListLoaded, which
 * replaces the shared messages list that every click handler indexes by adapter position. Read and
 * delete requests carry either a row position or -1 for a batch, and onReadResult uses that sign
 * to decide whether to leave manage mode before reloading. The checkbox listener, the row
 * child-click handler and the manage toggle together keep manageMode, the select-all box and
 * selectedMessages in step.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.user.activity.MessageBoxInformationActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recycler.RecyclerUtil;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

import listadapters.MessageAdapter;

import te.NoticeList;

import app.util2.ScreenUtils;
import app.util.ToastUtils;
import app.model.ResponseBase;
import presenter.MessagePresenter;

public class MessageActivity extends XActivity<MessagePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.rl_sys_msg)
    RelativeLayout rlSysMsg;
    @BindView(R.id.tv_sys_msg_count)
    TextView tvSysMsgCount;
    @BindView(R.id.rl_zj_msg)
    RelativeLayout rlZjMsg;
    @BindView(R.id.tv_zj_msg_count)
    TextView tvZjMsgCount;
    @BindView(R.id.rl_hd_msg)
    RelativeLayout rlHdMsg;
    @BindView(R.id.tv_hd_msg_count)
    TextView tvHdMsgCount;
    @BindView(R.id.rl_ser_msg)
    RelativeLayout rlSerMsg;
    @BindView(R.id.tv_ser_msg_count)
    TextView tvSerMsgCount;
    @BindView(R.id.rv_msg)
    SwipeRecyclerView rvMsg;
    @BindView(R.id.rl_manager)
    RelativeLayout rlManager;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.bt_read)
    Button btRead;
    @BindView(R.id.bt_del)
    Button btDel;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_hd)
    TextView tvHd;
    @BindView(R.id.tv_ser)
    TextView tvSer;

    /**
     * Built in initList; the listeners redraw it with notifyDataSetChanged after changing check or
     * manager flags on the shared notices.
     */
    public MessageAdapter adapter;
    /**
     * Replaced as a whole by onMessageListLoaded and by the loading tabs, and never null after a
     * load, so position lookups in the listeners read the same list the adapter was last given.
     */
    public List<NoticeList.Notice> messages = new ArrayList<>();
    public boolean manageMode;//是否是管理模式
    /**
     * Tells the checkbox listener whether an uncheck means "clear everything" (true) or came from
     * a single row being unticked (false, set by the row handler); the listener resets it to true
     * after every change.
     */
    public boolean selectAllMode = true;//是否是全选
    /**
     * Joined into the comma-separated notice_ids sent by the bulk buttons; both buttons refuse to
     * act while it is empty.
     */
    public List<NoticeList.Notice> selectedMessages = new ArrayList<>();//选中的消息

    public int sysMsgCount;// 系统消息的数量
    public int hdMsgCount;// 互动消息的数量

    /**
     * "6" and "5" are the values the two loading tabs send as notice_type; the other two tabs set
     * it to an empty string.
     */
    public String noticeType = "6";// 根据通知类型查询通知
    /**
     * Last row toggled through its child view, read by the checkbox listener when an uncheck came
     * from that row.
     */
    public int selectedIndex;// 选中的index
    public StringBuilder noticeIdsBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        // Only refresh is used; the load-more listener just ends its animation because the whole
        // list arrives in one request.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMessages();
                // Ends the pull animation at once; the request itself is shown by the progress
                // dialog that loadMessages opens.
                refreshlayout.finishRefresh();
            }
        }).setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        // Runs before the checkbox listener is set, so the adapter that listener redraws already
        // exists.
        initList();
        // Android calls this only when the checked state actually changes, whether the user taps
        // the box or setChecked is called from the row handler, manage toggle, tab handlers or
        // onReadResult.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every notice; selectedMessages is rebuilt from scratch so it
                // never holds duplicates, which also covers the row handler checking the box once
                // the last unselected row is picked.
                if (isChecked) {
                    selectedMessages.clear();
                    for (int i = 0; i < messages.size(); i++) {
                        messages.get(i).setChecked(true);
                        selectedMessages.add(messages.get(i));
                    }
                } else {
                    // An uncheck caused by unticking one row leaves the other selections alone;
                    // only that row's flag is cleared, and the row handler has already removed it
                    // from selectedMessages.
                    if (!selectAllMode) {
                        if (selectedMessages.size() > 0) {
                            messages.get(selectedIndex).setChecked(false);
                        }
                    } else {
                        // Any other uncheck clears every row's flag and starts a new, empty
                        // selection list.
                        for (int i = 0; i < messages.size(); i++) {
                            messages.get(i).setChecked(false);
                        }
                        selectedMessages = new ArrayList<>();
                    }
                }
                selectAllMode = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void initList() {
        RecyclerUtil.addDivider(rvMsg, ScreenUtils.dp2px(activity, 1.0F), Color.parseColor("#dddddd"));
        rvMsg.setSwipeMenuCreator(swipeMenuCreator);
        rvMsg.setOnItemMenuClickListener(itemMenuClickListener);
        adapter = new MessageAdapter(activity, R.layout.item_message);
        rvMsg.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                // Opens the detail screen for the tapped notice, passing its id and its notice
                // type as the title extra; onResume reloads the list on return.
                Intent intent = new Intent(activity, MessageBoxInformationActivity.class);
                intent.putExtra("noticeId", messages.get(position).getNotice_id());
                intent.putExtra("title", messages.get(position).getNotice_type());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                // Sets selectAllMode to false first so any cb change below is treated as coming
                // from this row. Example with 3 notices and 2 selected: ticking the third makes
                // the count 3, equal to the list size, so cb is checked and the listener
                // re-selects all three.
                selectedIndex = position;
                selectAllMode = false;
                if (messages.get(position).isChecked()) {
                    messages.get(position).setChecked(false);
                    selectedMessages.remove(messages.get(position));
                    // After a removal the count is always below the list size, so this unchecks cb
                    // whenever it was checked, and the listener then keeps the remaining
                    // selections.
                    if (selectedMessages.size() < messages.size()) {
                        cb.setChecked(false);
                    }
                } else {
                    messages.get(position).setChecked(true);
                    selectedMessages.add(messages.get(position));
                    if (selectedMessages.size() == messages.size()) {
                        cb.setChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public MessagePresenter getPresenter() {
        return new MessagePresenter();
    }

    /**
     * bridge.getPosition() is the index of the menu item tapped (0 is "mark read", as built in
     * swipeMenuCreator, any other index deletes), while position is the row's adapter position.
     * The menu is closed first. Each choice then asks for confirmation in a dialog that tapping
     * outside or cancel dismisses; only submit sends the request.
     */
    public OnItemMenuClickListener itemMenuClickListener = (bridge, position) -> {
        bridge.closeMenu();
        bridge.getDirection();
        // 第一个菜单项为标记已读，其余为删除
        int menuPosition = bridge.getPosition();
        if (menuPosition == 0) {
            final CommonDialog dialog = new CommonDialog(activity, "", "是否标记为已读?");
            dialog.hideTitle();
            dialog.setSubmitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    markMessageRead(position);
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
        } else {
            final CommonDialog dialog = new CommonDialog(activity, "", "是否删除本条消息?");
            dialog.hideTitle();
            dialog.setSubmitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteMessage(position);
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
        }
    };

    /**
     * Adds the same two right-side items for every row and view type, each the dp_70 dimension
     * wide and full row height; their order fixes the menu indexes that itemMenuClickListener
     * tests.
     */
    public SwipeMenuCreator swipeMenuCreator = (menu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem readItem = new SwipeMenuItem(activity)
                .setBackgroundColorResource(R.color.color_1843EE)
                .setWidth(width)
                .setText("标记已读")
                .setTextColor(Color.WHITE)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(readItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                .setBackgroundColorResource(R.color.color_EA3721)
                .setWidth(width)
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Single entry point for fetching the list, used by pull-to-refresh, the two loading tabs,
     * onResume and every read or delete result. The progress dialog stays up until
     * onMessageListLoaded hides it.
     */
    public final void loadMessages() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("notice_type", noticeType);
        map.put("login_name", GhApplication.getLoginName(this));
        getP().loadNoticeList(map);
    }

    /**
     * A null response only hides the dialog and leaves list and badges unchanged. A count of zero
     * or less hides its badge but keeps the previous value in sysMsgCount or hdMsgCount.
     */
    public void onMessageListLoaded(NoticeList data) {
        hideProgressDialog();
        if (data != null) {
            if (data.getNum1() > 0) {
                sysMsgCount = data.getNum1();
                tvSysMsgCount.setText(String.valueOf(data.getNum1()));// 系统消息
                tvSysMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvSysMsgCount.setVisibility(View.INVISIBLE);// 系统消息
            }
            if (data.getNum2() > 0) {
                hdMsgCount = data.getNum2();
                tvHdMsgCount.setText(String.valueOf(data.getNum2()));// 互动消息
                tvHdMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvHdMsgCount.setVisibility(View.INVISIBLE);// 互动消息
            }
            // A null or empty list becomes a new empty list, so messages is never null for the
            // click handlers and the adapter is cleared.
            messages = data.getList();
            if (messages != null && messages.size() > 0) {
                adapter.setNewData(messages);
            } else {
                messages = new ArrayList<>();
                adapter.setNewData(messages);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_manage, R.id.rl_sys_msg, R.id.rl_zj_msg, R.id.rl_hd_msg, R.id.rl_ser_msg, R.id.bt_read, R.id.bt_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Label, colour and bottom bar are chosen from the old value of manageMode, which
            // flips only afterwards. Entering manage mode also unticks every row, and either way
            // cb is unchecked and the selection emptied.
            case R.id.tv_manage:
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setManager(!manageMode);
                    if (!manageMode) {
                        messages.get(i).setChecked(false);
                    }
                }
                cb.setChecked(false);
                selectedMessages.clear();
                rlManager.setVisibility(manageMode ? View.GONE : View.VISIBLE);
                tvManage.setText(manageMode ? "管理" : "退出管理");
                tvManage.setTextColor(manageMode ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_EA3721));
                manageMode = !manageMode;
                adapter.notifyDataSetChanged();
                break;
            // Switching to a loading tab empties messages, leaves manage mode by hiding the bar
            // and resetting the label, then reloads with the new notice type.
            case R.id.rl_sys_msg:
                this.noticeType = "6";
                this.messages = new ArrayList<>();
                selectTab(tvSys);
                manageMode = false;
                cb.setChecked(false);
                rlManager.setVisibility(manageMode ? View.VISIBLE : View.GONE);
                tvManage.setText(manageMode ? "退出管理" : "管理");
                tvManage.setTextColor(manageMode ? getResources().getColor(R.color.color_EA3721) : getResources().getColor(R.color.color_333333));
                loadMessages();
                break;
            // Only the tab highlight and noticeType change here; nothing is fetched until the next
            // refresh or resume, which then sends the empty notice type.
            case R.id.rl_zj_msg:
                this.noticeType = "";
                selectTab(tvZj);
                break;
            case R.id.rl_hd_msg:
                this.noticeType = "5";
                this.messages = new ArrayList<>();
                selectTab(tvHd);
                manageMode = false;
                cb.setChecked(false);
                rlManager.setVisibility(manageMode ? View.VISIBLE : View.GONE);
                tvManage.setText(manageMode ? "退出管理" : "管理");
                tvManage.setTextColor(manageMode ? getResources().getColor(R.color.color_EA3721) : getResources().getColor(R.color.color_333333));
                loadMessages();
                break;
            case R.id.rl_ser_msg:
                this.noticeType = "";
                selectTab(tvSer);
                break;
            // Bulk buttons need at least one selected notice; otherwise a toast asks the user to
            // pick one.
            case R.id.bt_read:// 标记已读
                if (selectedMessages.size() > 0) {
                    final CommonDialog dialog = new CommonDialog(activity, "", "是否全部标记为已读?");
                    dialog.hideTitle();
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Ids are joined with a trailing comma that the next step strips, e.g.
                            // ids 12 and 15 give "12,15," then "12,15"; the non-empty check above
                            // keeps deleteCharAt from running on an empty builder.
                            noticeIdsBuilder = new StringBuilder();
                            for (int i = 0; i < selectedMessages.size(); i++) {
                                noticeIdsBuilder.append(selectedMessages.get(i).getNotice_id()).append(",");
                            }
                            noticeIdsBuilder.deleteCharAt(noticeIdsBuilder.length() - 1);
                            showProgressDialog();
                            Map<String, String> map = new HashMap<>();
                            map.put("notice_ids", noticeIdsBuilder.toString());
                            map.put("login_name", GhApplication.getLoginName(activity));
                            // -1 marks a batch, so onReadResult leaves manage mode when the answer
                            // arrives.
                            getP().markRead(map, -1);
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
                } else {
                    ToastUtils.showWithContext(activity, "请选择消息");
                }
                break;
            case R.id.bt_del:// 删除
                if (selectedMessages.size() > 0) {
                    final CommonDialog dialog = new CommonDialog(activity, "", "是否删除全部消息?");
                    dialog.hideTitle();
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            noticeIdsBuilder = new StringBuilder();
                            for (int i = 0; i < selectedMessages.size(); i++) {
                                noticeIdsBuilder.append(selectedMessages.get(i).getNotice_id()).append(",");
                            }
                            noticeIdsBuilder.deleteCharAt(noticeIdsBuilder.length() - 1);
                            showProgressDialog();
                            Map<String, String> map = new HashMap<>();
                            map.put("notice_ids", noticeIdsBuilder.toString());
                            map.put("login_name", GhApplication.getLoginName(activity));
                            // Same -1 batch marker; the delete result is handled by onReadResult
                            // as well.
                            getP().deleteNotice(map, -1);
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
                } else {
                    ToastUtils.showWithContext(activity, "请选择消息");
                }
                break;
        }
    }

    /**
     * Resets all four tab labels to the grey rounded background and dark text, then gives the
     * chosen one the red outline and red text, so one tab looks selected at a time.
     */
    public final void selectTab(TextView currentView) {
        tvSys.setBackgroundResource(R.drawable.shape_coloreeeeee_corner100);
        tvSys.setTextColor(getResources().getColor(R.color.color_333333));
        tvZj.setBackgroundResource(R.drawable.shape_coloreeeeee_corner100);
        tvZj.setTextColor(getResources().getColor(R.color.color_333333));
        tvHd.setBackgroundResource(R.drawable.shape_coloreeeeee_corner100);
        tvHd.setTextColor(getResources().getColor(R.color.color_333333));
        tvSer.setBackgroundResource(R.drawable.shape_coloreeeeee_corner100);
        tvSer.setTextColor(getResources().getColor(R.color.color_333333));
        currentView.setBackgroundResource(R.drawable.shape_line_colorea3721_corner100);
        currentView.setTextColor(getResources().getColor(R.color.color_EA3721));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, which also picks up changes
        // made on the detail screen.
        loadMessages();
    }

    /**
     * 删除消息
     */
    public final void deleteMessage(int position) {
        // Sends only the id of the row at position; the position travels on to the result callback
        // to tell a single-row result from a batch.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("notice_ids", messages.get(position).getNotice_id());
        map.put("login_name", GhApplication.getLoginName(this));
        getP().deleteNotice(map, position);
    }

    /**
     * 标记已读
     *
     * @param position
     */
    public final void markMessageRead(int position) {
        // Same request shape as deleteMessage but through markRead; the non-negative position
        // leaves manage mode unchanged when the result arrives.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("notice_ids", messages.get(position).getNotice_id());
        map.put("login_name", GhApplication.getLoginName(this));
        getP().markRead(map, position);
    }

    //region response
    public void onDeleteResult(ResponseBase data, int position) {
        // Handled like a mark-read result: a batch leaves manage mode, and both reload the list.
        onReadResult(data, position);
    }

    /**
     * Shows the server's message, then reloads. A batch result (position below zero) first leaves
     * manage mode, clearing every row's manager flag and hiding the bottom bar. A null response
     * only hides the progress dialog, leaving manage mode and the list as they were.
     */
    public void onReadResult(ResponseBase data, int position) {
        hideProgressDialog();
        if (data != null) {
            ToastUtils.showWithContext(activity, data.msg);
            if (position < 0) {
                // 批量标记已读后退出管理模式
                manageMode = false;
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setManager(manageMode);
                }
                cb.setChecked(false);
                rlManager.setVisibility(manageMode ? View.VISIBLE : View.GONE);
                tvManage.setText(manageMode ? "退出管理" : "管理");
                tvManage.setTextColor(manageMode ? getResources().getColor(R.color.color_EA3721) : getResources().getColor(R.color.color_333333));
                loadMessages();
            } else {
                loadMessages();
            }
        }
    }
    //endregion

}
