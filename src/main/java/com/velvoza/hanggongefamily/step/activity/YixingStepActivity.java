/*
 * Runs one walking-activity screen: it loads the user's activity record from the server, tracks
 * location fixes and counts steps through a bound StepService, then lets the user check in and
 * later check out by pressing one button, and it shows personal and team rankings. When location
 * permission is granted, init starts AMap location and calls loadActivityInfo, which sets
 * currentMode, the check points, relatedId and the service binding, and then calls loadRankings.
 * onLocationChanged keeps currentPoint current, and isInRange compares it with activityPoint,
 * checkPoint or startPoint before checkIn or checkOut may run. Step updates from the service land
 * in stepCount, which checkOut sends to the server and which the share poster draws onto the
 * downloaded cover bitmap.
 */
package com.velvoza.hanggongefamily.step.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.step.adapter.RankAdapter;
import com.velvoza.hanggongefamily.step.service.StepService;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.ImageSharePopup;

import app.util.Logger;

import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.BaseResponse;
import model.RankData;

import listener.StepListener;

import app.util2.DateUtils;

public class YixingStepActivity extends BaseActivity implements OnRefreshListener, AMapLocationListener {
    /**
     * Button states: before check-in, checked in and walking, and checked out for the day;
     * onViewClicked acts only in the first two.
     */
    public static int MODE_BEFORE = 0;
    public static int MODE_IN_PROGRESS = 1;
    public static int MODE_FINISHED = 2;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_with_child)
    RecyclerView recyclerViewWithChild;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_place_holder)
    TextView tvPlaceHolder;
    @BindView(R.id.tv_stepcount)
    TextView tvStepcount;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_view_step_count)
    TextView tvViewStepcounts;
    @BindView(R.id.ly_select)
    LinearLayout lySelect;
    @BindView(R.id.tv_gr)
    TextView tvGr;
    @BindView(R.id.tv_qz)
    TextView tvQz;


    /**
     * Two fixed decimals, used for both the hour display and the kilometre display, e.g. 1.5
     * becomes "1.50".
     */
    public DecimalFormat distanceFormat = new DecimalFormat("#0.00");
    public RankAdapter personalAdapter;
    public RankAdapter teamAdapter;
    /**
     * Latest accepted location fix as (latitude, longitude); stays null until the first fix with
     * error code 0 arrives.
     */
    public DPoint currentPoint = null;
    /**
     * Point that must be within range once checked in; it is set from the activity's start point,
     * or from its first point for act_type "2".
     */
    public DPoint checkPoint = null;
    /**
     * Second allowed point, set only for act_type "2" check-ins; when non-null, isInRange accepts
     * being near either it or checkPoint.
     */
    public DPoint startPoint = null;
    /**
     * Activity start point from the server, read with start_point_y as latitude and start_point_x
     * as longitude; it is the only point checked before check-in.
     */
    public DPoint activityPoint = null;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Last fix as text, sent as end_point_x and end_point_y on checkout; both stay empty if no fix
     * has arrived.
     */
    public String longitudeText = "";
    public String latitudeText = "";
    /**
     * Result of bindService, so onDestroy unbinds only a connection that was actually made.
     */
    public boolean serviceBound = false;
    public int currentMode = MODE_BEFORE;
    /**
     * Activity id from loadActivityInfo; it is 0 until that reply, so rankings requested before it
     * arrive with activity_id "0".
     */
    public int relatedId = 0;
    public String checkinTime = "";
    public String activityBeginDate;
    /**
     * Cover image from loadCoverImage; until it arrives, showShareDialog shows nothing.
     */
    public Bitmap backgroundBitmap;
    public ImageSharePopup shareDialog;
    /**
     * Latest count pushed by StepService through the listener in stepServiceConnection; it is sent
     * on checkout and drawn on the poster.
     */
    public int stepCount = 0;
    /**
     * Elapsed time from the server's consuming_time, fixed when the activity info loads and
     * redrawn unchanged on each step update.
     */
    public String durationText = "";
    public List<RankData.RankItem> personalRanks = new ArrayList<>();
    public List<RankData.RankItem> teamRanks = new ArrayList<>();
    public Intent serviceIntent;

    /**
     * Saved-progress keys that loadActivityInfo clears when the user has not checked in, so a new
     * session starts without old counts.
     */
    public static String stepTimeKey = "stepTime";
    public static String stepCountKey = "stepCount";
    public static String stepLastCountKey = "stepLastCount";

    public int selectedTab = 0;//0 个人 1 小家

    /**
     * Called after a successful check-in, or when loaded data shows the user already checked in,
     * so step updates start reaching this screen.
     */
    public final void bindStepService() {
        serviceIntent = new Intent(this, StepService.class);
        // The service is both bound and started. Unbinding in onDestroy therefore does not stop
        // it. Only stopService after a checkout or check-in reply, or when a finished or expired
        // activity is loaded, does.
        serviceBound = bindService(serviceIntent, stepServiceConnection, BIND_AUTO_CREATE);
        startService(serviceIntent);
    }


    /**
     * Modal dialog with one confirm button, used for the server codes that need acknowledging
     * instead of a brief toast.
     */
    public final void showMessage(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }


    /**
     * The main button runs only in the first two modes, and both actions first require isInRange;
     * in MODE_FINISHED a press does nothing.
     */
    @OnClick({R.id.btn, R.id.img_rules, R.id.tv_gr, R.id.tv_qz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Before check-in, range is measured against activityPoint; after it, against
                // checkPoint or startPoint.
                if (currentMode == MODE_BEFORE) {
                    if (isInRange()) {
                        checkIn();
                    } else {
                        showMessage("不在规定区域，请前往规定区域进行打卡");
                    }
                } else if (currentMode == MODE_IN_PROGRESS) {
                    if (!isInRange()) {
                        showMessage("不在规定区域，请前往规定区域进行打卡");
                    } else {
                        confirmCheckout();
                    }
                }
                break;

            case R.id.img_rules:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/activeRules.html");
                intent.putExtra("title", getResources().getString(R.string.string_title_yibu_rules));
                startActivity(intent);
                break;
            // Both tabs reload rankings; loadRankings fills both adapters each time, and the tab
            // only decides which list is visible.
            case R.id.tv_gr:
                //切换个人
                lySelect.setBackgroundResource(R.drawable.bg_select_gr);
                tvGr.setTextColor(getResources().getColor(R.color.white));
                tvQz.setTextColor(getResources().getColor(R.color.bule_ze));
                selectedTab = 0;
                recyclerViewWithChild.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                loadRankings();
                break;
            case R.id.tv_qz:
                //切换 小家
                lySelect.setBackgroundResource(R.drawable.bg_select_qz);
                tvGr.setTextColor(getResources().getColor(R.color.bule_ze));
                tvQz.setTextColor(getResources().getColor(R.color.white));
                selectedTab = 1;
                recyclerViewWithChild.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadRankings();
                break;
            default:
                break;
        }
    }

    /**
     * Checkout is final for the day, so it runs only after the user confirms in this dialog.
     */
    public final void confirmCheckout() {
        final CommonDialog dialog = new CommonDialog(this, "", "是否确认提交，提交后今日将无法再次打卡");
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkOut();
            }
        });
        dialog.show();
    }


    /**
     * Returns whether the user is within 200 metres of the allowed point, using AMap's
     * straight-line distance. For example, a fix 150 metres from checkPoint but 250 from
     * startPoint still passes after check-in, because either point is enough.
     */
    public final boolean isInRange() {
        boolean isInRange = true;
        if (currentMode == MODE_BEFORE) {
            isInRange = CoordinateConverter.calculateLineDistance(currentPoint, activityPoint) <= 200;
        } else {
            // startPoint is set only for act_type "2", so other check-ins have a single allowed
            // point.
            if (startPoint == null) {
                isInRange = CoordinateConverter.calculateLineDistance(currentPoint, checkPoint) <= 200;
            } else {
                isInRange = (CoordinateConverter.calculateLineDistance(currentPoint, checkPoint) <= 200)
                        || (CoordinateConverter.calculateLineDistance(currentPoint, startPoint) <= 200);
            }
        }
        return isInRange;
    }


    /**
     * Parses endDate with DateUtils.DEFAULT_DATE_PATTERN and returns true while that instant is at
     * or after the current time; an end instant equal to now still counts as not passed.
     */
    public final boolean isDateNotPassed(String endDate) {
        Date date = DateUtils.parseDate(endDate, DateUtils.DEFAULT_DATE_PATTERN);
        Date curDate = new Date();
        long diff = date.getTime() - curDate.getTime();
        return diff >= 0;
    }

    /**
     * Sends the login name and relatedId to AC/AC24; on success the step service starts and the
     * screen switches to walking mode.
     */
    public final void checkIn() {
        Map<String, String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(this));
        map.put("related_id", relatedId + "");
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("AC/AC24")
                .setParams(map)
                .enqueue(new HttpCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Result "0" starts step counting and makes activityPoint the checkout
                        // point; startPoint is left as it was.
                        if (response.result.equals("0")) {
                            bindStepService();
                            btn.setText("提交");
                            currentMode = MODE_IN_PROGRESS;
                            checkPoint = activityPoint;
                        } else if (response.result.equals("1")) {
                            btn.setEnabled(false);
                            if (serviceIntent != null) {
                                stopService(serviceIntent);
                            }
                            showToast(response.msg);
                        } else if (response.result.equals("110093") || response.result.equals("110095")) {
                            showMessage(response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Sends the day's result to AC/AC25. Any reply clears the isInActivity flag, and only results
     * "0" and "1" stop the service and disable the button.
     */
    public final void checkOut() {
        Map<String, String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(this));
        map.put("related_id", relatedId + "");
        map.put("steps", stepCount + "");
        // Steps times 0.765, the same per-step factor as the on-screen distance (0.45 × 1.7)
        // without the division by 1000; 1000 steps send "765.0".
        map.put("kilometre", stepCount * 0.765 + "");
        map.put("is_finish", "0");
        // Taken from the last accepted location fix; both values are empty strings if none
        // arrived.
        map.put("end_point_x", longitudeText + "");
        map.put("end_point_y", latitudeText + "");
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("AC/AC25")
                .setParams(map)
                .enqueue(new HttpCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        UserSession.putBoolean(getApplicationContext(), "isInActivity", false);
                        // Success stops counting, locks the button as finished and offers the
                        // share poster; the poster appears only if the cover image has loaded.
                        if (response.result.equals("0")) {
                            stopService(serviceIntent);
                            btn.setEnabled(false);
                            btn.setText("完成");
                            tvStepcount.setText(stepCount + "步");
                            showShareDialog();
                        } else if (response.result.equals("1")) {
                            btn.setEnabled(false);
                            btn.setText("结束");
                            stopService(serviceIntent);
                            showToast(response.msg);
                        } else if (response.result.equals("110096") || response.result.equals("110093") || response.result.equals("110095")) {
                            showMessage(response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * The popup is created once and reused, but the poster is redrawn on every call so it shows
     * the current stepCount.
     */
    public final void showShareDialog() {
        if (backgroundBitmap != null) {
            if (shareDialog == null) {
                shareDialog = new ImageSharePopup(this, mToolBar);
            }
            shareDialog.setBitmap(createPoster(stepCount + "步"));
            shareDialog.showDimmed();
        }
    }

    /**
     * Copies the cover bitmap onto a new canvas of the same size and writes the caption and step
     * text near the bottom. Because the source and destination rectangles are equal, the image is
     * drawn 1:1.
     */
    public final Bitmap createPoster(String text) {
        int width = backgroundBitmap.getWidth();
        int height = backgroundBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(backgroundBitmap, src, dst, paint);

        //添加文字
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
        // Integer division happens before rounding: a 1080-pixel-wide cover gives 2160 / 31 = 69.
        int textSize = Math.round(2 * width / 31);

        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.argb(255, 94, 38, 18));

        // The text starts 20 pixels from the left with its baseline at 87% of the height, e.g.
        // 1740 on a 2000-pixel-tall cover.
        drawPosterText(canvas, textPaint, text, 20, (int) (height * 0.87), width, textSize);

        canvas.save();
        canvas.restore();
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_yixing_step;
    }

    /**
     * Location and activity loading wait for the permission result. The GPS check runs right away,
     * so its dialog can appear while the permission request is pending.
     */
    @Override
    public void init() {
        initToolbar();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setLoadingMore(false);
        personalAdapter = new RankAdapter(this);
        personalAdapter.addItems(personalRanks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(personalAdapter);
        teamAdapter = new RankAdapter(this);
        personalAdapter.addItems(teamRanks);
        recyclerViewWithChild.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWithChild.setAdapter(teamAdapter);
        // requestEach emits one Permission per requested name; only a granted fine-location result
        // starts location updates and the activity load, so a denial leaves the screen unloaded.
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted && permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            startLocation();
                            showProgressDialog("正在加载中..");
                            loadActivityInfo();
                        }
                    }
                });
        checkGpsEnabled();
    }

    /**
     * Fetches the user's activity state from AC/AC23 and sets up the screen from it: the range
     * points, the mode, the step display, whether the service runs, the duration text, relatedId,
     * and then the rankings.
     */
    public final void loadActivityInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(this));
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("AC/AC23")
                .setParams(map)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideProgressDialog();
                        // Every field below is read from a "0" reply; any other result just shows
                        // the message and leaves the screen in its initial state.
                        if (response.result.equals("0")) {
                            loadCoverImage(response.getWalkActivityInfo().getCover_photo_url());
                            activityBeginDate = response.getWalkActivityInfo().getBegin_date();
                            UserSession.putString(getApplicationContext(), "related_id", response.getWalkActivityInfo().getId() + "");
                            // DPoint takes latitude first, so the server's y coordinate is the
                            // latitude and x is the longitude, matching end_point_y and
                            // end_point_x on checkout.
                            activityPoint = new DPoint(Double.parseDouble(response.getWalkActivityInfo().getStart_point_y()),
                                    Double.parseDouble(response.getWalkActivityInfo().getStart_point_x()));
                            // A non-empty checkin_time means the user already checked in, so the
                            // walking state is rebuilt from the server.
                            if (!TextUtils.isEmpty(response.getWalkUserInfo().getCheckin_time())) {
                                currentMode = MODE_IN_PROGRESS;
                                btn.setText("提交");
                                checkinTime = response.getWalkUserInfo().getCheckin_time();
                                // For act_type "2" the user may finish near either the first point
                                // or the start point; otherwise only the start point counts.
                                if (response.getWalkUserInfo().getAct_type().equals("2")) {
                                    checkPoint = new DPoint(Double.parseDouble(response.getWalkActivityInfo().getFirst_point_y()),
                                            Double.parseDouble(response.getWalkActivityInfo().getFirst_point_x()));
                                    startPoint = new DPoint(Double.parseDouble(response.getWalkActivityInfo().getStart_point_y()),
                                            Double.parseDouble(response.getWalkActivityInfo().getStart_point_x()));
                                } else {
                                    checkPoint = new DPoint(Double.parseDouble(response.getWalkActivityInfo().getStart_point_y()),
                                            Double.parseDouble(response.getWalkActivityInfo().getStart_point_x()));
                                }
                                // The larger of the server's step count and the locally saved
                                // count is shown, and the saved value only ever grows. For
                                // example, server 3200 with saved 3000 shows and saves 3200, while
                                // server 2800 with saved 3000 shows 3000.
                                int steps = response.getWalkUserInfo().getSteps().equals("") ? 0 : Integer.parseInt(response.getWalkUserInfo().getSteps());
                                int savedStep = UserSession.getInt(getApplicationContext(), StepService.stepLastCountKey);
                                if (steps > savedStep) {
                                    UserSession.putInt(getApplicationContext(), StepService.stepLastCountKey, steps);
                                    tvViewStepcounts.setText(steps + "");
                                } else {
                                    tvViewStepcounts.setText(savedStep + "");
                                }
                                // Counting resumes because check-in exists; the checks below stop
                                // the service again if the day is already finished or the activity
                                // has ended.
                                bindStepService();
                                UserSession.putBoolean(getApplicationContext(), "isInActivity", true);
                                // A checkout time means today's walk was already submitted, so the
                                // button stays disabled and the server's step text is shown.
                                if (!TextUtils.isEmpty(response.getWalkUserInfo().getCheckout_time())) {
                                    currentMode = MODE_FINISHED;
                                    btn.setText("完成");
                                    btn.setEnabled(false);
                                    tvStepcount.setText(response.getWalkUserInfo().getSteps());
                                    UserSession.putBoolean(getApplicationContext(), "isInActivity", false);
                                    stopService(serviceIntent);
                                } else if (!isDateNotPassed(response.getWalkActivityInfo().getEnd_date())) {
                                    btn.setEnabled(false);
                                    btn.setText("结束");
                                    UserSession.putBoolean(getApplicationContext(), "isInActivity", false);
                                    stopService(serviceIntent);
                                }

                            } else {
                                // With no check-in, saved step progress is cleared so counts from
                                // an earlier session are not shown.
                                UserSession.remove(getApplicationContext(), YixingStepActivity.stepLastCountKey);
                                UserSession.remove(getApplicationContext(), YixingStepActivity.stepCountKey);
                                UserSession.remove(getApplicationContext(), YixingStepActivity.stepTimeKey);
                            }
                            // consuming_time is in milliseconds and is shown in hours: 5400000 ms
                            // becomes 1.5, displayed as "1.50h".
                            if (!TextUtils.isEmpty(response.getWalkUserInfo().getConsuming_time())) {
                                long duration = Long.parseLong(response.getWalkUserInfo().getConsuming_time());
                                durationText = distanceFormat.format(duration / 1000.0 / 60 / 60) + "h";
                            } else {
                                durationText = "0.0h";
                            }
                            // Set before loadRankings so the ranking request carries this
                            // activity's id.
                            relatedId = response.getWalkActivityInfo().getId();
                            loadRankings();
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * Requests both ranking lists for relatedId from AC/AC26 and replaces the contents of both
     * adapters, whichever tab is visible; either reply ends a pull-to-refresh.
     */
    public final void loadRankings() {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", relatedId + "");
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("AC/AC26")
                .setParams(map)
                .enqueue(new HttpCallback<RankData>() {
                    @Override
                    public void onError(String message) {
                        stopRefreshing();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(RankData response) {
                        stopRefreshing();
                        if (response.result.equals("0")) {
                            personalAdapter.replaceItems(response.getUserlist());
                            teamAdapter.replaceItems(response.getHomelist());
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * The null check covers replies that arrive after the view is gone; refreshing is cleared only
     * if it is active.
     */
    public final void stopRefreshing() {
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Loads the cover asynchronously and keeps its bitmap for the share poster; the cast expects
     * Glide to deliver a BitmapDrawable.
     */
    public final void loadCoverImage(String url) {
        Glide.with(this)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        backgroundBitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                });
    }

    public final void initToolbar() {
        mToolBar.setTitle("毅行计步活动");
        mToolBar.hideDivider();
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    /**
     * Starts high-accuracy location that prefers GPS and skips address lookup; fixes arrive in
     * onLocationChanged.
     */
    public final void startLocation() {
        try {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = new AMapLocationClientOption();
        locationOption.setNeedAddress(false);
        locationOption.setGpsFirst(true);
        // Location is requested every 10000 ms, so range checks use a fix that can be up to about
        // 10 seconds old.
        locationOption.setInterval(10000);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onRefresh() {
        loadRankings();
    }


    /**
     * Releases the location client and the service binding; the started service keeps running
     * unless it was stopped elsewhere.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        // Unbinding a connection that bindService did not establish would throw, so serviceBound
        // guards the call.
        if (serviceBound) {
            unbindService(stepServiceConnection);
        }
    }

    /**
     * Keeps only successful fixes, as text for checkout and as a DPoint for range checks; a failed
     * fix leaves the previous values in place.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location && location.getErrorCode() == 0) {
            longitudeText = location.getLongitude() + "";
            latitudeText = location.getLatitude() + "";
            Logger.debug("trcode:ll", location.getLongitude() + "," + location.getLatitude());
            // DPoint takes latitude first, unlike the text fields, which are written longitude
            // then latitude.
            currentPoint = new DPoint(location.getLatitude(), location.getLongitude());
            if (checkPoint != null) {
                Logger.debug("trcode:mk", "" + CoordinateConverter.calculateLineDistance(currentPoint, checkPoint));
            }
        }
    }

    /**
     * On connect, the service is given a listener that copies each new step count into stepCount
     * and refreshes the counter, time and distance views; nothing is undone on disconnect.
     */
    public ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            StepService stepService = ((StepService.StepBinder) service).getService();
            stepService.setStepListener(new StepListener() {
                @Override
                public void onStepChanged(int step) {
                    Logger.debug("ss", step + "");
                    stepCount = step;
                    tvViewStepcounts.setText(stepCount + "");
                    tvTime.setText(durationText);
                    // Distance uses 0.45 × 1.7 metres per step, converted to kilometres: 2000
                    // steps give 1.53, shown as "1.53km".
                    tvMile.setText(distanceFormat.format(stepCount * 0.45 * 1.7 / 1000) + "km");
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Returns true when the GPS provider is on. Otherwise it shows a non-cancelable dialog that
     * can open the system location settings and returns false.
     */
    public boolean checkGpsEnabled() {
        LocationManager myLM = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!myLM.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this).setTitle("需要定位权限").setMessage("请到设置->Gps设置成高精确度").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1315 marks the return from location settings.
                    startActivityForResult(intent, 1315);
                    dialog.dismiss();
                }
            }).setCancelable(false).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Draws two lines at (x, y): a fixed grey caption, then the red text one line lower, followed
     * by a grey suffix on the same line.
     */
    public void drawPosterText(Canvas canvas, TextPaint textPaint, String text, int x, int y, int canvasWidth, int txtSize) {
        x = Math.round(x);
        y = Math.round(y);
        Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        plainPaint.setTextSize(txtSize);
        highlightPaint.setTextSize(txtSize);
        plainPaint.setColor(Color.parseColor("#666666"));
        highlightPaint.setColor(Color.parseColor("#FF5A5C"));
        int plainWidth = (int) plainPaint.measureText("今日毅行活动累积捐助");
        float highlightWidth = highlightPaint.measureText(text);
        canvas.drawText("今日毅行活动累积捐助", x, y, plainPaint);
        // The second baseline is one text size plus 5 pixels lower; with size 69 and y 1740, it
        // sits at 1814.
        canvas.drawText(text, x, y + txtSize + 5, highlightPaint);
        // The suffix starts where the red text ends, measured with the red paint, so the two read
        // as one line.
        canvas.drawText("，感谢您的参与！", x + highlightWidth, y + txtSize + 5, plainPaint);

    }
}
