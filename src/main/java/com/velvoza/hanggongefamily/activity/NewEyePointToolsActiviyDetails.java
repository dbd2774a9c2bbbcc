/*
 * Shows the detail page for one item handed over in the launching intent: a string extra picks
 * which of four parcelable bean types to read, and the matching loader fills the title, summary,
 * body and date views and binds the item's image URLs to a non-scrolling list. Each list row first
 * fetches its image directly over HTTP and, when that yields no bitmap, passes the URL to the
 * shared image loader with disk-only caching options. The apply button posts either an art/sports
 * application or a training application, and on success a delayed handler message closes the page.
 * initViews must run before any loader because the loaders and row adapters use the views, context
 * and decimal formatter it sets up.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.NewEyePontBean;
import com.velvoza.hanggongefamily.bean.NewEyePontBeans;
import com.velvoza.hanggongefamily.bean.NewEyePontBeanss;
import com.velvoza.hanggongefamily.bean.NewEyePontBeansss;
import com.velvoza.hanggongefamily.selfview.NoScrollListview;
import com.velvoza.hanggongefamily.utils.AppInitializer;
import com.velvoza.hanggongefamily.utils.DateUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import json.JsonObject;
import json.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

public class NewEyePointToolsActiviyDetails extends BaseActivity implements View.OnClickListener {
    /**
     * What-code the submit callbacks send to the handler to start the delayed close of the page.
     */
    private static final int MSG_FINISH = 1000;//关闭页面
    /**
     * How long the worker thread started by the handler sleeps before calling finish.
     */
    private static final int FINISH_DELAY_MS = 2000;//关闭页面延期的毫秒值
    private Context context;
    private TextView contentText;//内容
    private TextView resumeText;//摘要
    private TextView timeText;//时间
    private TextView titleText;//标题
    private NoScrollListview listView;//图片的容器
    private RelativeLayout buttonLayout;//申请所需的布局
    private String type;//栏目名称作为标题
    private NewEyePontBean bean;//获取的数据
    private NewEyePontBeans beans;
    private NewEyePontBeanss beanss;
    private NewEyePontBeansss beansss;
    private List<String> photoUrls = new ArrayList<>();//图片地址集合
    private CommonAdapter<String> photoAdapter;//图片适配器
    private DecimalFormat decimalFormat;//保留小数的类
    /**
     * Delay before MSG_FINISH is delivered, so after a successful application finish runs about
     * 1000 + 2000 = 3000 ms later.
     */
    public int retryDelay = 1000;//定义延时时间
    /**
     * Written in onCreate from the "ABC" extra; being static, it is shared by every instance of
     * this activity and holds the value from the latest launch.
     */
    public static String mode;//用它来适配不同的页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neweye_details);
        initViews();
        //获取intent跳转过来的值，用来刷新页面

        mode = getIntent().getStringExtra("ABC");
        // Each mode reads a different bean type under its own key: "0" reads "data", "1" reads
        // "datasss", "2" reads "datas" and "3" reads "datass". Any other value loads nothing, so
        // the views keep their layout defaults.
        switch (mode) {
            case "1":
                loadBeansss();
                break;
            case "2":
                loadBeans();
                break;
            case "3":
                loadBeanss();
                break;
            case "0":
                loadBean();
                break;
        }
    }

    /**
     * Loads the "data" bean; unlike the other three loaders, its rows download on a background
     * thread and resize each row to the image's aspect ratio.
     */
    private void loadBean() {
        bean = getIntent().getParcelableExtra("data");
        LogUtils.log("zq", "bean==" + bean.toString());
        contentText.setText(bean.getcontents());
        resumeText.setText(bean.getresume());
        timeText.setText(DateUtils.format("yyyy-MM-dd", bean.getCreateDate()));
        titleText.setText(bean.getTitle());
        // Clearing before adding keeps the list to the current bean's URLs if the loader runs
        // again.
        photoUrls.clear();//避免重复读取
        photoUrls.addAll(bean.getUrl());
        // convert runs once per bound row, and each call starts its own download thread.
        photoAdapter = new CommonAdapter<String>(this, photoUrls, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder holder, final String url) {
                final ImageView photoImage = (ImageView) holder.getView(R.id.photo_image);
                Log.e("图片资源", "tkr--->" + url);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = downloadBitmap(url);
                        // The view changes must happen on the UI thread, so the result is posted
                        // back with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("是否有图片", "tkr--->" + bitmap);
                                if (bitmap != null) {
                                    LogUtils.log("zq", "bitmap??????????????????????????????????");
                                    // Width-to-height ratio of the image; for example, 1000x300
                                    // gives 3.333…, which is formatted as "3.33".
                                    float heightBitmap = (float) bitmap.getWidth() / bitmap.getHeight();
                                    // The formatter uses Locale.US so the output always has a dot
                                    // separator, which Float.parseFloat requires.
                                    float b = Float.parseFloat(decimalFormat.format(heightBitmap));
                                    // Row height is list width divided by the ratio, truncated to
                                    // int; with a 1080 px list and ratio 3.33 that is 324 px.
                                    // Width always fills the parent.
                                    photoImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (listView.getWidth() / b)));
                                    photoImage.setImageBitmap(bitmap);//有的话就直接返回加载的图片
                                } else {
                                    LogUtils.log("zq", "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                                    // No bitmap came back, so the image loader fetches the URL and
                                    // shows the placeholder while loading or on failure.
                                    AppInitializer.getInstance(context).displayImage(url, photoImage, buildDisplayOptions());
                                }
                            }
                        });
                    }
                }).start();
            }
        };
        listView.setAdapter(photoAdapter);
    }

    /**
     * 刷新数据
     */
    private void loadBeans() {
        // Loads the "datas" bean; its convert calls downloadBitmap directly on whatever thread the
        // adapter calls it from, and sets the bitmap without resizing the row.
        beans = getIntent().getParcelableExtra("datas");
        contentText.setText(beans.getcontents());
        resumeText.setText(beans.getresume());
        timeText.setText(DateUtils.format("yyyy-MM-dd", beans.getCreateDate()));
        titleText.setText(beans.getTitle());

        photoUrls.clear();//避免重复读取
        photoUrls.addAll(beans.getUrl());
        Log.e("list.size==", "tkr--->" + photoUrls.size());
        photoAdapter = new CommonAdapter<String>(this, photoUrls, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder holder, String url) {
                ImageView photoImage = (ImageView) holder.getView(R.id.photo_image);
                Log.e("图片资源", "tkr--->" + url);
                Bitmap bitmap = downloadBitmap(url);
                Log.e("是否有图片", "tkr--->" + bitmap);
                if (bitmap != null) {
                    LogUtils.log("zq", "bitmap??????????????????????????????????");
                    photoImage.setImageBitmap(bitmap);//有的话就直接返回加载的图片
                } else {
                    LogUtils.log("zq", "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    AppInitializer.getInstance(context).displayImage(url, photoImage, buildDisplayOptions());
                }
            }
        };
        listView.setAdapter(photoAdapter);

    }

    /**
     * Same flow as loadBeans, but it reads the "datass" extra.
     */
    private void loadBeanss() {
        beanss = getIntent().getParcelableExtra("datass");
        Log.e("传递过来的数据", "tkr---->" + beanss);
        contentText.setText(beanss.getcontents());
        resumeText.setText(beanss.getresume());
        timeText.setText(DateUtils.format("yyyy-MM-dd", beanss.getCreateDate()));
        titleText.setText(beanss.getTitle());
        photoUrls.clear();//避免重复读取
        photoUrls.addAll(beanss.getUrl());
        Log.e("list.size==", "tkr--->" + photoUrls.size());
        photoAdapter = new CommonAdapter<String>(this, photoUrls, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder holder, String url) {
                ImageView photoImage = (ImageView) holder.getView(R.id.photo_image);
                Log.e("图片资源", "tkr--->" + url);
                Bitmap bitmap = downloadBitmap(url);
                Log.e("是否有图片", "tkr--->" + bitmap);
                if (bitmap != null) {
                    LogUtils.log("zq", "bitmap??????????????????????????????????");
                    photoImage.setImageBitmap(bitmap);//有的话就直接返回加载的图片
                } else {
                    LogUtils.log("zq", "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    AppInitializer.getInstance(context).displayImage(url, photoImage, buildDisplayOptions());
                }
            }
        };
        listView.setAdapter(photoAdapter);
    }

    /**
     * Same flow as loadBeans, but it reads the "datasss" extra, which mode "1" selects.
     */
    private void loadBeansss() {
        beansss = getIntent().getParcelableExtra("datasss");
        contentText.setText(beansss.getcontents());
        resumeText.setText(beansss.getresume());
        timeText.setText(DateUtils.format("yyyy-MM-dd", beansss.getCreateDate()));
        titleText.setText(beansss.getTitle());
        photoUrls.clear();//避免重复读取
        photoUrls.addAll(beansss.getUrl());
        Log.e("list.size==", "tkr--->" + photoUrls.size());
        photoAdapter = new CommonAdapter<String>(this, photoUrls, R.layout.item_photo) {
            @Override
            public void convert(ViewHolder holder, String url) {
                ImageView photoImage = (ImageView) holder.getView(R.id.photo_image);
                Log.e("图片资源", "tkr--->" + url);
                Bitmap bitmap = downloadBitmap(url);
                Log.e("是否有图片", "tkr--->" + bitmap);
                if (bitmap != null) {
                    LogUtils.log("zq", "bitmap??????????????????????????????????");
                    photoImage.setImageBitmap(bitmap);//有的话就直接返回加载的图片
                } else {
                    LogUtils.log("zq", "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    AppInitializer.getInstance(context).displayImage(url, photoImage, buildDisplayOptions());
                }
            }
        };
        listView.setAdapter(photoAdapter);
    }

    /**
     * 通过URL去获取图片资源
     */
    public static Bitmap downloadBitmap(String url) {
        // Returns null if any step throws (a bad URL, a connect timeout or a stream error) or if
        // the stream can't be decoded; callers treat null as the signal to fall back to the image
        // loader.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            // Gives up connecting after 6000 ms, which then surfaces as an exception caught below.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            // Skips the HTTP cache, so every call goes to the network.
            conn.setUseCaches(false);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on both success and failure; an error while closing is ignored so an
            // already decoded bitmap is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 配置参数类的
     */
    public DisplayImageOptions buildDisplayOptions() {
        // Builds a new options object per call. It uses no memory cache and a disk cache, RGB_565
        // at 2 bytes per pixel instead of 4, and integer down-sampling, with the same placeholder
        // for loading, empty URIs and failures.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.mipmap.juxingjiazailunbotu)
                .showImageForEmptyUri(R.mipmap.juxingjiazailunbotu)
                .showImageOnFail(R.mipmap.juxingjiazailunbotu)
                .build();
        return options;
    }


    /**
     * 初始化数据
     */
    private void initViews() {

        // Stored so the anonymous adapters can pass the activity to AppInitializer.
        context = this;
        type = getIntent().getStringExtra("type");
        // The header title is replaced only when a non-empty type was passed; otherwise the
        // layout's own text stays.
        if (!StringUtils.isEmpty(type)) {
            ((TextView) findViewById(R.id.app_title)).setText(type);
        }

        findViewById(R.id.app_title_back).setOnClickListener(this);
        findViewById(R.id.details_btn_cancle).setOnClickListener(this);
        findViewById(R.id.details_btn_input).setOnClickListener(this);

        contentText = findViewById(R.id.details_content);
        resumeText = findViewById(R.id.details_resume);
        timeText = findViewById(R.id.details_time);
        titleText = findViewById(R.id.details_title);
        buttonLayout = findViewById(R.id.rl_btn);

        // The apply/cancel bar stays visible only for the 培训, 文艺 and 体育 types; every other type
        // hides it.
        if (!type.equals("培训") && !type.equals("文艺") && !type.equals("体育")) {//其他类型不显示按钮
            buttonLayout.setVisibility(View.GONE);
        }
        listView = findViewById(R.id.noscrolllistview);
        // The "0.00" pattern keeps two decimals, so ratios in loadBean are rounded before use.
        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//手动定义解析小数位数为两位
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both just finish. The input button routes 文艺 and 体育 to submitApply and
        // every other type, including 培训, to submitCultivate.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
            case R.id.details_btn_input:
                if (type.equals("文艺") || type.equals("体育")) {
                    submitApply();
                } else {
                    submitCultivate();
                }
                break;
            case R.id.details_btn_cancle:
                finish();
                break;
        }
    }

    /**
     * A Handler built without a looper argument attaches to the thread that creates the activity,
     * so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An interrupt ends the sleep early, but finish is still called
                                // afterwards.
                                Thread.sleep(FINISH_DELAY_MS);
                            } catch (InterruptedException e) {

                            }
                            finish();
                        }
                    }).start();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 申请文艺 体育等
     */
    private void submitApply() {
        // params and userId come from BaseActivity. Clearing first keeps keys from an earlier
        // request out of this one, and type gains the suffix, so 文艺 is sent as "文艺申请".
        showLoading();
        params.clear();
        params.put("type", type + "申请");
        params.put("userId", userId + "");
        // The application references the id of the bean read under the "data" extra.
        params.put("artReleaseId", bean.getId() + "");
        new HttpRequest.RequestBuilder().url(ApiUrls.ART_APPLY)
                .params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Loading is dismissed before the toast so the indicator never stays up after a
                // network error.
                dismissLoading();
                showToast("申请失败，请重新申请");
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
                JsonObject gsonObject = JsonParser.parseObject(response);
                // "1" shows success and schedules the close, "0" shows the server's message, and
                // "2" means an application already exists, so the page stays open. Any other value
                // does nothing beyond dismissing the loading indicator.
                switch (gsonObject.getString("result")) {
                    case "1":// 申请成功
                        showJoinDialog("申请成功！", false);
                        handler.sendEmptyMessageDelayed(MSG_FINISH, retryDelay);
                        break;
                    case "0":
                        showToast(gsonObject.getString("message"));
                        break;
                    case "2":// 重复申请
                        showJoinDialog("您已申请，请耐心等待！", true);
                        break;
                }
            }
        });
    }

    /**
     * 申请培训
     */
    private void submitCultivate() {
        // Same request flow as submitApply, but it posts to the training endpoint with only the
        // user id and cultivateId and no type.
        showLoading();
        params.clear();
        params.put("userId", userId + "");
        params.put("cultivateId", bean.getId() + "");
        new HttpRequest.RequestBuilder().url(ApiUrls.CULTIVATE_APPLY).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoading();
                showToast("申请失败，请重新申请");
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
                JsonObject gsonObject = JsonParser.parseObject(response);
                // Result codes are handled exactly as in submitApply: "1" schedules the close, "0"
                // shows the server message, "2" reports a duplicate application.
                switch (gsonObject.getString("result")) {
                    case "1":
                        showJoinDialog("申请成功！", false);
                        handler.sendEmptyMessageDelayed(MSG_FINISH, retryDelay);
                        break;
                    case "0":
                        showToast(gsonObject.getString("message"));
                        break;
                    case "2":
                        showJoinDialog("您已申请，请耐心等待！", true);
                        break;
                }
            }
        });
    }
}
