/*
 * Lists the activities for the logged-in user and runs the sign-in for one of them. Tapping an
 * item's sign-in button branches on its is_sign value: a finished item shows a notice, while an
 * open one goes through a location check, a confirmation dialog and a request, and a successful
 * request reloads the list through initData. The static on* methods at the end only forward to the
 * matching instance method, and the flow steps call each other through them. Pull-to-refresh also
 * calls initData, and a successful non-empty load replaces the adapter's items.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.adapter2.SignInAdapter;
import app.adapter3.OnItemChildClickListener;
import app.family.model.ActivityItem;
import app.family.model.ListBean;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.LocationHelper;

import java.util.HashMap;
import java.util.Map;

public class ActSignInActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tool_bar_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar_left_img)
    ImageView ivLeft;

    @BindView(R.id.rv_sign_in)
    RecyclerView rvSign;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout swipe;

    @BindView(R.id.tv_place_holder)
    TextView tvNoData;

    /**
     * Created in init and filled only through replaceItems in initData.
     */
    public SignInAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_sign_in;
    }

    @Override
    public void init() {
        tvTitle.setText("活动签到");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top_back_white));
        ivLeft.setOnClickListener(v -> {
            finish();
        });

        adapter = new SignInAdapter(this, R.layout.item_act_sign_in);
        // This layout manager refuses vertical scrolling, so the RecyclerView does not scroll its
        // own rows.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSign.setLayoutManager(manager);
        rvSign.setAdapter(adapter);

        // Only the tv_sign_in child of a row triggers this handler. is_sign must be non-null; a
        // value other than "0" or "1" does nothing.
        adapter.setOnChildClickListener(R.id.tv_sign_in, new OnItemChildClickListener<ActivityItem>() {
            @Override
            public void onItemChildClick(ActivityItem data, int childPosition) {//签到
                if (data.getIs_sign().equals("0")) {
                    onSignFinished(ActSignInActivity.this);
                } else if (data.getIs_sign().equals("1")) {//未签到
//                    上传签到
                    onCheckLocation(ActSignInActivity.this, data);
                }
            }
        });

        swipe.setOnRefreshListener(this);
        // Load-more is off, so the swipe layout only ever triggers onRefresh.
        swipe.setLoadMoreEnabled(false);

        initData();
    }

    /**
     * Posts user_id to AC/AC20 and shows the returned list. A network error hides the list and
     * shows the placeholder; result "0" with an empty list does the same, while a non-empty list
     * replaces the adapter's items; any other result only shows msg and leaves the current rows on
     * screen. The progress dialog is hidden and rvStopLoading(swipe) is called on error and on
     * success alike.
     */
    public final void initData() {
        showProgressDialog();
        final String userId = GhApplication.getLoginName(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new HttpRequest
                .RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC20")
                .params(map)
                .enqueue(new HttpCallback<ListBean>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                        rvStopLoading(swipe);
                        rvSign.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(ListBean listBean) {
                        hideProgressDialog();
                        rvStopLoading(swipe);
                        if (listBean.result.equals("0")) {
                            if (listBean.getList().size() > 0) {
                                rvSign.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                adapter.replaceItems(listBean.getList());
                            } else {
                                rvSign.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(listBean.msg);
                        }
                    }
                });
    }

    /**
     * Gets the device position through LocationHelper and compares it with the activity's stored
     * coordinates. If either coordinate is null or empty the distance check is skipped and the
     * confirmation dialog opens directly. A failed location lookup only shows a toast, so the user
     * must tap again to retry.
     */
    public final void checkLocationThenSignIn(final ActivityItem item) {
        new LocationHelper(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                String latitudeText = item.getLatitude();
                String longitudeText = item.getLongitude();
                if (latitudeText == null || longitudeText == null || TextUtils.isEmpty(latitudeText) || TextUtils.isEmpty(longitudeText)) {
                    onSignInConfirm(ActSignInActivity.this, item);
                } else {
                    // Both coordinates must be numeric strings here, since Double.valueOf throws
                    // NumberFormatException otherwise.
                    double latitude = Double.valueOf(latitudeText);
                    double longitude = Double.valueOf(longitudeText);
                    double myLatitude = aMapLocation.getLatitude();
                    double myLongitude = aMapLocation.getLongitude();
                    // The straight-line distance in metres is truncated by the int cast, so 800.9
                    // m becomes 800 and passes, while 801.2 m becomes 801 and is out of range.
                    int distance = (int) AMapUtils.calculateLineDistance
                            (new LatLng(myLatitude, myLongitude), new LatLng(latitude, longitude));
                    if (distance <= 800) {//签到距离
                        onSignInConfirm(ActSignInActivity.this, item);
                    } else {
                        onOutOfRange(ActSignInActivity.this);//超出范围，取消签到
                    }

                }
            }

            @Override
            public void onLocationFailed(String error) {
                showToast("获取位置信息失败");
            }
        }).start();
    }

    /**
     * Posts user_id and act_id to AC/AC21. On result "0" it reloads the list so the item's is_sign
     * comes from the server again; any other result, or a network error, only shows a toast and
     * leaves the list as it was.
     */
    public final void submitSignIn(ActivityItem item) {
        showProgressDialog();
        final String userId = GhApplication.getLoginName(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("act_id", item.getAct_id());
        new HttpRequest
                .RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC21")
                .params(map)
                .enqueue(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        hideProgressDialog();
                        if (responseBase.result.equals("0")) {
                            showToast("签到成功");
                            onSignInSucceeded(ActSignInActivity.this);
                        } else {
                            showToast(responseBase.msg);
                        }
                    }
                });
    }

    /**
     * Message-only dialog; the shown ways to close it are the submit click and a touch outside the
     * dialog.
     */
    public final void showOutOfRangeDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "不在活动范围内，请前往活动所在地进行签到");
        dialog.hideTitle();
        dialog.hideButtons();
        dialog.setSubmitText("取消");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Only the submit click continues to submitSignIn, and it dismisses the dialog first; cancel
     * or an outside touch ends the flow without a request.
     */
    public final void showSignInConfirmDialog(final ActivityItem item) {
        final CommonDialog dialog = new CommonDialog(this, "", "选择签到活动" + item.getAct_name());
        dialog.hideTitle();
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
            onSignInRequested(ActSignInActivity.this, item);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shown for an item whose is_sign is "0"; it ends the flow with no request.
     */
    public final void showSignFinishedDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "该时段已完成签到，请稍后再试");
        dialog.hideTitle();
        dialog.hideButtons();
        dialog.setSubmitText("取消");
        dialog.setSubmitClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Each static on* method takes the activity explicitly and forwards to one instance method,
     * e.g. onSignInSucceeded calls initData.
     */
    public static void onSignFinished(ActSignInActivity activity) {
        activity.showSignFinishedDialog();
    }

    public static void onCheckLocation(ActSignInActivity activity, ActivityItem item) {
        activity.checkLocationThenSignIn(item);
    }

    public static void onSignInSucceeded(ActSignInActivity activity) {
        activity.initData();
    }

    public static void onSignInConfirm(ActSignInActivity activity, ActivityItem item) {
        activity.showSignInConfirmDialog(item);
    }

    public static void onOutOfRange(ActSignInActivity activity) {
        activity.showOutOfRangeDialog();
    }

    public static void onSignInRequested(ActSignInActivity activity, ActivityItem item) {
        activity.submitSignIn(item);
    }

}
