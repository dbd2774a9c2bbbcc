/*
 * Shows the detail of one message, opened either from a JPush notification or from an in-app list,
 * and tells the server it has been read. onCreate inflates the layout and binds the header views,
 * then reads the intent. The "type" extra becomes the title and decides which layout sections are
 * filled. The "where" extra chooses between parsing the JPush extra JSON in showPushMessage and
 * reading a serialized MessageBean in showMessage. Depending on the type, showMessage sends one of
 * three read requests, each of which sets RESULT_OK when the server answers result "1".
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import http.HttpRequest;

import cn.jpush.android.api.JPushInterface;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.DateUtils2;

import api.ApiUrls;
import callback.ResultCallback;
import json.JsonParser;
import json.JsonObject;

public class DetailsActivity extends BaseActivity {

    /**
     * Holds the title/content section; it is hidden for "其他咨询" in favour of the ll2 block and
     * shown for the other types.
     */
    private LinearLayout systemLayout;
    public TextView contentView;
    public TextView titleView;
    public TextView dateView;
    /**
     * Read from the "data" extra on both paths, so it may be null when opened from a push;
     * markMessageRead then uses sourceId instead.
     */
    private MessageBean message;
    /**
     * Endpoint of the latest read request; each mark method overwrites it before sending.
     */
    public String url;
    private String tag = DetailsActivity.class.getSimpleName();
    //极光推送过来的的sourceId
    private String sourceId;
    private String alertText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalis);
        // Views must be bound first, because loadIntentData writes into titleView and dateView.
        initViews();
        loadIntentData();



    }

    private void initViews(){
        titleView = findViewById(R.id.app_title);
        systemLayout = findViewById(R.id.layout_sys);
        dateView = findViewById(R.id.tv_date);

        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailsActivity.this.finish();
            }
        });
    }

    private void loadIntentData(){
        String data = getIntent().getStringExtra("type");
        message = (MessageBean) getIntent().getSerializableExtra("data");
        // Callers must supply "where", since the equals call below runs on it directly.
        String where = getIntent().getStringExtra("where");
        // The type label serves as the screen title and as the key that both show methods branch
        // on.
        titleView.setText(data);
        if (where.equals("push")){//极光推送过来的
            showPushMessage(data);
        }else {
            showMessage(data);
        }



    }

    /**
     * 展示极光推送过来的详情
     * @param type
     */
    private void showPushMessage(String type) {
        Bundle bundle=getIntent().getExtras();
        // EXTRA_EXTRA carries the custom JSON payload of the push, and every field below is read
        // from it by name.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JsonObject object = JsonParser.parse(extra);

        String reply=object.getString("reply");
        String title = object.getString("title");
        String contents = object.getString("contents");
        String content=object.getString("content");
        String info=object.getString("info");
        String date=object.getString("date");
        sourceId=object.getString("sourceId");
        alertText=bundle.getString(JPushInterface.EXTRA_ALERT);

        // date is a millisecond timestamp held as a string; formatDateText returns "" when it
        // cannot be parsed, which leaves the date view blank.
        try {
            if (!StringUtils.isEmpty(date)) {
                dateView.setText(formatDateText(date));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        Log.e("getPushSystem", "fromPush: "+extra+"\n bundle = "+bundle.toString());

        // Only these eight types fill the body; any other push type leaves the detail sections as
        // the layout declares them.
        if (type.equals("工会管理员申请")||type.equals("取消管理员")||type.equals("退出工会")||
                type.equals("其他咨询")||type.equals("本会消息")||type.equals("入会申请")||
                type.equals("工会管理员")||type.equals("系统通知")){
            // The "其他咨询" layout swaps the system section for the question, reason and reply block,
            // filled from the thing, thingCase and replay keys.
            if (type.equals("其他咨询")){
                systemLayout.setVisibility(View.GONE);
                findViewById(R.id.sl1).setVisibility(View.GONE);
                LinearLayout condiLayout = findViewById(R.id.ll2);
                condiLayout.setVisibility(View.VISIBLE);
                TextView now= findViewById(R.id.input_conditions);
                now.setText(object.getString("thing"));
                TextView reasonTv= findViewById(R.id.input_reasons);
                reasonTv.setText(object.getString("thingCase"));
                TextView huifuTv = findViewById(R.id.huifus);
                huifuTv.setText(object.getString("replay"));
            }else {
                systemLayout.setVisibility(View.VISIBLE);
                TextView titleTv = findViewById(R.id.tv_title);
                titleTv.setText(title==null?"":title);
                TextView contentTv = findViewById(R.id.tv_content);
                // info may hold HTML markup, so it is rendered through Html.fromHtml rather than
                // shown raw; null becomes an empty body.
                contentTv.setText(info==null?"":Html.fromHtml(info));
            }

        }
    }


    /**
     * 展示这些数据需要特殊处理的数据
     * @param type :当前msg的type
     */
    private void showMessage(String type){//除了呼声消息和系统消息外的其它消息

        // A MessageBean keeps its timestamp in either date or data. date wins when non-zero;
        // otherwise data is formatted as it stands.
        if (message.getDate()!=0){
            dateView.setText(formatDate(message.getDate()));
        }else {
            dateView.setText(formatDate(message.getData()));
        }


        // For "其他咨询", getType() goes into the reply box, and the title and contents go into the
        // conditions and reasons fields.
        if (type.equals("其他咨询")){

            systemLayout.setVisibility(View.GONE);
            findViewById(R.id.sl1).setVisibility(View.GONE);
            LinearLayout condiLayout = findViewById(R.id.ll2);
            condiLayout.setVisibility(View.VISIBLE);
            TextView now= findViewById(R.id.input_conditions);
            now.setText(message.getTitle());
            TextView reasonTv= findViewById(R.id.input_reasons);
            reasonTv.setText(message.getContents());
            TextView huifuTv = findViewById(R.id.huifus);
            huifuTv.setText(message.getType());
        }else {
            systemLayout.setVisibility(View.VISIBLE);
            TextView titleTv = findViewById(R.id.tv_title);
            titleTv.setText(message.getTitle());

            // "本会消息" reuses the condition, reason and address fields for contents, resume and
            // title. The body shows resume with its HTML tags stripped by fromHtml().toString().
            if (type.equals("本会消息")){//本会消息特殊处理
                TextView huifuTv= findViewById(R.id.huifu);
                huifuTv.setText(message.getReplay());
                TextView inputCondi = findViewById(R.id.input_condition);
                inputCondi.setText(message.getContents());
                TextView inputRea = findViewById(R.id.input_reason);
                inputRea.setText(message.getResume());
                findViewById(R.id.addresss).setVisibility(View.VISIBLE);
                TextView title = findViewById(R.id.dizhi);
                title.setText("标题:");
                TextView titletext = findViewById(R.id.input_address);
                titletext.setText(message.getTitle());
                Log.e(tag, "fromSystemOrOtherData: "+message.getContents());
                String notice = Html.fromHtml(message.getResume()).toString();
                TextView tongzhi = findViewById(R.id.tv_content);
                tongzhi.setText(notice);
            }else {//普通的特殊通知
                TextView contentTv = findViewById(R.id.tv_content);
                contentTv.setText(message.getContents());
            }


        }
        // This second pass over the type must stay after the first, because "系统通知" and "本会消息"
        // overwrite views set above. Of these six types, only those two send a read request, and
        // the other four send none. Every type outside the list uses markAsRead.
        if (type.equals("系统通知")||type.equals("本会消息")||type.equals("工会管理员申请")||type.equals("取消管理员")||type.equals("退出工会")||type.equals("入会申请")){
            TextView title = findViewById(R.id.titles);
            title.setText(type);
            Log.e("DetailsActivity", type);
            if (type.equals("系统通知")){
                systemLayout.setVisibility(View.VISIBLE);
                Log.e("DetailsActivity", "onCreate: "+message);
                TextView titleTv = findViewById(R.id.tv_title);
                // Falls back to "系统消息" when the bean has no title.
                titleTv.setText(message.title==null?"系统消息":message.title);

                String content="";

                // resume is preferred over contents, and if both are empty the body is set to "".
                if (!StringUtils.isEmpty(message.resume)){
                    content = Html.fromHtml(message.resume).toString();
                }else if (!StringUtils.isEmpty(message.contents)){
                    content = Html.fromHtml(message.contents).toString();
                }
                TextView contentTv = findViewById(R.id.tv_content);
                contentTv.setText(content);
                markSystemRead();
            }else if (type.equals("本会消息")){
                // If any of these views is missing from the layout, the NullPointerException is
                // caught and markMessageRead is skipped along with the rest.
                try {
                    TextView qqsxTv = findViewById(R.id.qqsx);
                    qqsxTv.setText("简介:");
                    TextView sslyTv = findViewById(R.id.ssly);
                    sslyTv.setText("正文:");
                    findViewById(R.id.name_layout).setVisibility(View.GONE);
                    findViewById(R.id.huifu_layout).setVisibility(View.GONE);

                    markMessageRead();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }else {
            markAsRead();
        }

    }


    //当本会消息点进来的时候设为已读
    public void markMessageRead(){
        // params is shared with BaseActivity's other requests, so keys left over from an earlier
        // call are dropped first.
        url = ApiUrls.unionMessageRead;
        params.clear();
        params.put("userId", "" + userId);
        // On the push path message can be null, so the push payload's sourceId identifies the
        // message.
        if (message==null){
            params.put("sourceId",sourceId);
        }else {
            params.put("sourceId", message.getId());
        }
        Log.e("本会消息的参数", params.toString());
        new HttpRequest.RequestBuilder().url(url).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {

                JsonObject json = JsonParser.parse(response);
                String result = json.getString("result");
                // Only a result of "1" counts as success. Any other value, or a network error,
                // leaves the activity result unset.
                if (result.equals("1")) {
                    DetailsActivity.this.setResult(RESULT_OK);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Unlike markMessageRead, this takes sourceId from the intent's "sourceId" extra, not from the
     * bean or the push payload.
     */
    public void markSystemRead() {
        url = ApiUrls.systemMessageRead;
        params.clear();
        params.put("userId", "" + userId);
        params.put("sourceId", getIntent().getStringExtra("sourceId"));

        Log.e("Details", "sysSetRead: " + url + params.toString());
        new HttpRequest.RequestBuilder().url(url).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {

                JsonObject json = JsonParser.parse(response);
                String result = json.getString("result");
                if (result.equals("1")) {
                    Log.e("details", "onResponse: result_ok");
                    DetailsActivity.this.setResult(RESULT_OK);
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Default read marking for types outside the six listed in showMessage. It has the same
     * request shape as markSystemRead but targets ApiUrls.messageRead.
     */
    public void markAsRead(){
        url = ApiUrls.messageRead;
        params.clear();
        params.put("userId", "" + userId);
        params.put("sourceId", getIntent().getStringExtra("sourceId"));

        new HttpRequest.RequestBuilder().url(url).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject json = JsonParser.parse(response);
                String result = json.getString("result");
                if (result.equals("1")) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }



    /*获取动态消息的格式化日期*/
    private String formatDateText(String milisenconds){
        // A non-numeric string leaves date as "". For example, "abc" yields "", while
        // "1700000000000" goes on to formatDate.
        String date = "";
        try {
            long result = Long.parseLong(milisenconds);
            date = formatDate(result);
        }catch (NumberFormatException e){

        }
        return date;
    }


    /**
     * Compares the day of now and of the timestamp as yyyy-MM-dd strings. When they match, only
     * the time is shown: a message from 09:05 today shows "09:05", and one from an earlier day
     * shows its full date.
     */
    private String formatDate(long milisenconds){//从消息列表中得到的date字段转化为具体显示时间

        String currentDate = DateUtils2.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String resultDate= DateUtils2.format(milisenconds, "yyyy-MM-dd");
        Log.e(tag, "dateFormat: current = "+currentDate +"    no = "+resultDate);
        if (currentDate.equals(resultDate)){
            Log.e(tag, "dateFormat: today");
            resultDate = DateUtils2.format(milisenconds, "HH:mm");//若果是今天,显示具体时、分
        }else {
            Log.e(tag, "dateFormat: noToday");
        }
        return resultDate;
    }
}
