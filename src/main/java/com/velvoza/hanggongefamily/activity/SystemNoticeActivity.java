/*
 * Shows eight notice categories, each with a marker image that is visible when the server reports
 * that category's flag as "1", and opens the category's screen when its row is tapped. onCreate
 * inflates the layout, binds the views through the generated binder, sets the title, and keeps any
 * MessageIsReadBean passed in the intent. Every onResume, including the first one right after
 * onCreate, requests the flags again using the stored token and user id. It then parses the reply
 * into messageBean and redraws the markers on the main thread.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageIsReadBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

public class SystemNoticeActivity extends BaseActivity {

    private boolean needRefresh = true;
    /**
     * Holds the latest flag set. initData fills it from the intent, and each server reply replaces
     * it.
     */
    private MessageIsReadBean messageBean;
    private String logTag = "SystemData";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
        // bind must run after setContentView, because the binder looks up views in the inflated
        // layout. It must also run before initData, which writes to mTitle.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        Log.e(logTag, "onResume: ");
        super.onResume();
        loadMessageState();
    }

    private void initData() {
        mTitle.setText("系统通知");
        messageBean = getIntent().getParcelableExtra("bean");
    }

    /**
     * Redraws from the bean already held, if there is one. Otherwise it fetches first, and the
     * fetch's callback does the redraw.
     */
    private void refreshIndicators() {
        if (messageBean != null) {
            updateIndicators();
        } else {
            loadMessageState();
        }
    }

    private void loadMessageState() {
        // The token is read from the application object. When it is null, the "ghbm" value saved
        // in preferences is read and written back to the application object, so later calls skip
        // the preferences read.
        String ghbm = MyApplication.getApplicationInstance2().getToken();
        if (ghbm == null) {
            ghbm = SpUtils.getString(this, "xxxx", "ghbm");
            MyApplication.getApplicationInstance2().setToken(ghbm);
        }
        Log.e("SystemData", "getMessageStateData: " + ghbm + "  userId = " + MyApplication.getApplicationInstance2().getUserId());
        new HttpRequest.HttpRequestBuilder().url(ApiUrls.MESSAGE_STATE).addParam("ghbm", ghbm).addParam("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId())).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                // The callback may arrive off the main thread, so only the parsing happens here.
                // The view update is posted through runOnUiThread.
                messageBean = GsonUtils.getGson().fromJson(response, MessageIsReadBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateIndicators();
                    }
                });
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Needs a non-null messageBean. Each flag field drives the marker of its own row, one field
     * per row.
     */
    private void updateIndicators() {
        setIndicatorVisible(mSystemImage, messageBean.sysmessage);
        setIndicatorVisible(mContributeImage, messageBean.gjmessage);
        setIndicatorVisible(mOthereImage, messageBean.zxmessage);
        setIndicatorVisible(mActivistImage, messageBean.wqmessage);
        setIndicatorVisible(mSafeImage, messageBean.bzmessage);
        setIndicatorVisible(mEducationImage, messageBean.pxmessage);
        setIndicatorVisible(mArtImage, messageBean.wymessage);
        setIndicatorVisible(mSportImage, messageBean.tymessage);
    }

    /**
     * Only the exact string "1" shows the marker, and any other value, such as "0" or "", hides
     * it. INVISIBLE rather than GONE keeps the marker's space, so the row layout doesn't shift
     * when it toggles.
     */
    private void setIndicatorVisible(ImageView imageView, String needVisible) {
        if (needVisible.equals("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The marker fields are package-private because the generated binder in this package assigns
     * them directly. A private field would not be reachable from that class.
     */
    @Bind(R.id.img_system_message_point)
    ImageView mSystemImage;
    @Bind(R.id.img_contribute_is_read)
    ImageView mContributeImage;
    @Bind(R.id.img_other_is_read)
    ImageView mOthereImage;
    @Bind(R.id.img_activist_is_read)
    ImageView mActivistImage;
    @Bind(R.id.img_safe_is_read)
    ImageView mSafeImage;
    @Bind(R.id.img_education_is_read)
    ImageView mEducationImage;
    @Bind(R.id.img_art_is_read)
    ImageView mArtImage;
    @Bind(R.id.img_sport_is_read)
    ImageView mSportImage;

    /**
     * Each row handler starts its category screen with a "type" label extra and "coo" set to "1".
     * contribute, other and activist also pass "isChlick".
     */
    @OnClick(R.id.ll_system_message)
    public void systemMessage() {
        Intent intent = new Intent(this, AcitiveNitifacationDatailsActivity.class);
        intent.putExtra("type", "系统通知");
        intent.putExtra("coo", "1");
        startActivity(intent);
    }

    @OnClick(R.id.ll_contribute)
    public void contribute() {
        Intent intent = new Intent(this, PeixunActivity.class);
        intent.putExtra("type", "投稿");
        intent.putExtra("coo", "1");
        intent.putExtra("isChlick", "isChlick");
        startActivity(intent);
    }

    @OnClick(R.id.ll_other)
    public void other() {
        Intent intent = new Intent(this,AcitiveNitifacationDatailsActivity.class);
        intent.putExtra("type", "其他咨询");
        intent.putExtra("coo", "1");
        intent.putExtra("isChlick", "isChlick");
        startActivity(intent);
    }


    @OnClick(R.id.ll_activist)
    public void activist() {
        Intent intent = new Intent(this, WeiQuanActivity.class);
        intent.putExtra("type", "维权");
        intent.putExtra("coo", "1");
        intent.putExtra("isChlick", "isChlick");
        startActivity(intent);
    }


    /**
     * Unlike the other rows, safe starts BaoZhangActivity with no extras.
     */
    @OnClick(R.id.ll_safe)
    public void safe() {
        startActivity(new Intent(this, BaoZhangActivity.class));
    }


    @OnClick(R.id.ll_education)
    public void education() {
        Intent intent = new Intent(this, PeixunActivity.class);
        intent.putExtra("type", "培训");
        intent.putExtra("coo", "1");
        startActivity(intent);
    }


    @OnClick(R.id.ll_art)
    public void art() {
        Intent intent = new Intent(this, PeixunActivity.class);
        intent.putExtra("type", "文艺");
        intent.putExtra("coo", "1");
        startActivity(intent);
    }


    @OnClick(R.id.ll_sports)
    public void sport() {
        Intent intent = new Intent(this, PeixunActivity.class);
        intent.putExtra("type", "体育");
        intent.putExtra("coo", "1");
        startActivity(intent);

    }


    /**
     * Closes this screen, returning to the activity below it on the back stack.
     */
    @OnClick(R.id.app_title_back)
    public void back() {
        this.finish();

    }

    @Bind(R.id.app_title)
    TextView mTitle;


}
