package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.family.model.PromotionBean;
import app.family.model.PromotionListBean;
import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.util2.UserSession;
import image.ImageLoader;

/**
 * Launcher screen. Asks the server for the promotions, shows the start ad (the promotion of type
 * "1", else the built-in start page) under a countdown; a tap on the time label skips it. The
 * first run goes on to the guide, later runs to the main screen, which gets the promotions
 * (extra "bean") for the home page's pop-ups.
 */
public class SplashActivity extends BaseActivity {
    public static final String FIRST_RUN_DONE = "guide_shown";

    public RelativeLayout rlAd;
    public TextView tvAdTime;
    public ImageView ivAd;

    public PromotionListBean promotions;
    public PromotionBean startAd;
    public int secondsLeft = 3;
    public boolean leaving;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                leave();
                return;
            }
            tvAdTime.setText("跳过 " + secondsLeft);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_ad;
    }

    @Override
    public void init() {
        ivAd.setImageResource(R.drawable.start_page);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", GhApplication.getLoginName(this));
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP83")
                .signParams(params)
                .upload(new ResponseCallback<PromotionListBean>() {
                    @Override
                    public void onSuccess(PromotionListBean data) {
                        if (data != null && TextUtils.equals("0", data.result)) {
                            showPromotions(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
        handler.post(tick);
    }

    /**
     * Keeps the list for the main screen and shows the first start ad (type "1") with its own
     * countdown.
     */
    public void showPromotions(PromotionListBean data) {
        promotions = data;
        if (data.getList() == null || leaving) {
            return;
        }
        for (PromotionBean bean : data.getList()) {
            if (TextUtils.equals("1", bean.getType())) {
                startAd = bean;
                if (bean.getCountdown() > 0) {
                    secondsLeft = bean.getCountdown();
                }
                ImageLoader.loadObject(this, ivAd, bean.getPhoto_url());
                break;
            }
        }
    }

    public void click(View v) {
        if (v.getId() == R.id.tv_ad_time) {
            leave();
        } else if (v.getId() == R.id.iv_ad && startAd != null && !TextUtils.isEmpty(startAd.getLink_url())) {
            leave();
            startActivity(new Intent(this, CommonWebActivity.class).putExtra("url", startAd.getLink_url()));
        }
    }

    /**
     * Runs once: the countdown's end and a skip both come here.
     */
    public void leave() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(tick);
        if (!UserSession.getFlag(this, FIRST_RUN_DONE)) {
            startActivity(new Intent(this, GuideActivity.class).putExtra("bean", promotions));
        } else {
            startActivity(new Intent(this, MainActivity.class).putExtra("bean", promotions));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
