/*
 * Shows the details of one message, either a contribution or an application, and reports it to the
 * server. onCreate binds the views, then initViews reads the intent extras, picks which layout
 * section is visible from the type, and fills the text either from a push payload's JSON or from
 * the serialized message passed in "data". loadDetail must run after that, because it posts userId
 * and sourceId to a URL chosen from the type. When the server answers with result "1", it marks
 * the activity result as OK. Tapping the phone number opens a confirm dialog that hands the number
 * to the dialer.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;
import callback.ResultCallback;
import http.HttpRequest;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageBean;
import com.velvoza.hanggongefamily.selfview.NoScrollListview;
import com.velvoza.hanggongefamily.utils.DateUtils;
import com.velvoza.hanggongefamily.utils.DateUtils2;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailsssActiviy extends BaseActivity {

    @Bind(R.id.app_title) TextView mBarTitle;

    @Bind(R.id.scroll1)
    ScrollView mScrollViewCommit;
    @Bind(R.id.sl1)
    ScrollView mScrollViewScan;
    @Bind(R.id.ll_multi)
    LinearLayout mLinearLayoutMulti;
    @Bind(R.id.ll_contribute)
    LinearLayout mLinearLayoutContribute;
    @Bind(R.id.titles)
    TextView mTvTitle;
    @Bind(R.id.huifu)
    TextView mTvHuifu;
    @Bind(R.id.input_name)
    TextView mTvName;
    @Bind(R.id.input_condition)
    TextView mTvCondition;
    @Bind(R.id.input_reason)
    TextView mTvReason;
    @Bind(R.id.tv_contribute_classify)
    TextView mTvClassify;
    @Bind(R.id.tv_contribute_title)
    TextView mTvContributeTitle;
    @Bind(R.id.tv_contribute_time)
    TextView mTvTime;
    @Bind(R.id.tv_contribute_description)
    TextView mTvDescription;
    private LinearLayout contributeLayout;

    private RelativeLayout layout;
    private ScrollView scrollView;
    private CommonAdapter<String> adapter;
    private List<String> items =new ArrayList<>();
    private MessageBean messageData;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.title_warm_tips)
    TextView titleWarmTips;
    @Bind(R.id.warm_tips)
    TextView warmTips;

    /**
     * Starts as the intent's "type" extra and is replaced by the payload's type when the message
     * comes from a push, so loadDetail picks its URL from whichever value was set last.
     */
    private String type;
    private String title;
    private String content;
    private String status;
    private String replay;
    private NoScrollListview listView;
    private TextView nameText;
    private TextView authorText;
    private TextView titleText;
    private TextView reasonText;
    private TextView statusText;
    private TextView contentText;
    private TextView timeText;
    private TextView classifyText;
    private TextView descriptionText;
    private TextView replyText;
    /**
     * Set by loadDetail to one of three endpoint URLs and kept after the request is sent.
     */
    public String url;
    /**
     * Comes from the intent first and, for push messages, is replaced with the payload's sourceId
     * before loadDetail sends it.
     */
    private String sourceId;
    private TextView subtitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detailsss_activiy);
        // Binding has to come first, because initViews writes to the bound fields straight away.
        ButterKnife.bind(this);
        initViews();
        loadDetail();
    }

    private void initViews() {

        type = getIntent().getStringExtra("type");
        sourceId = getIntent().getStringExtra("sourceId");
        mBarTitle.setText("消息详情");
        // The visible section is chosen from the intent's type. For push messages the text fields
        // are filled later from the payload's type, which can select a different set of fields
        // than the section shown here.
        if(!(type.equals("投稿") || type.equals("稿件"))){
            mLinearLayoutContribute.setVisibility(View.GONE);
            mLinearLayoutMulti.setVisibility(View.VISIBLE);
            mTvTitle.setText(type + "申请信息");
        }else{
            mLinearLayoutContribute.setVisibility(View.VISIBLE);
            mLinearLayoutMulti.setVisibility(View.GONE);
            mTvTitle.setText("投稿申请信息");
            warmTips.setVisibility(View.GONE);
            titleWarmTips.setVisibility(View.GONE);
            tel.setVisibility(View.GONE);
        }

        Log.e("用户名", MyApplication.getInstance().getUserName());
        String where = getIntent().getStringExtra("where");
        Log.e("wheresss",where);

        // The "where" extra decides the data source: "push" reads the notification extras, and any
        // other value reads the serialized MessageBean through initData.
        if(where.equals("push")){

            Bundle bundle = getIntent().getExtras();
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // This local title is the notification's title and is shown as the reply text, while
            // this.title holds the payload's title and is used for the headline or condition
            // field.
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            JsonObject jsonObject = JsonParser.parse(extras);


            //自定义参数type
            type = jsonObject.getString("type");
            replay = jsonObject.getString("replay");
            this.title = jsonObject.getString("title");
            content = jsonObject.getString("content");
            status = jsonObject.getString("status");
            sourceId  =  jsonObject.getString("sourceId");

            mTvHuifu.setText(title);
            // Only these three payload types fill the contribution fields; every other payload
            // type fills the name, condition and reason fields.
            if(type.equals("读人")||type.equals("读城")||type.equals("读书")){
                mTvContributeTitle.setText("稿件标题：".concat(this.title));
                mTvClassify.setText("分类：".concat(type));
                // The time shown is the moment the screen opens, because the payload carries no
                // timestamp.
                mTvTime.setText("投稿时间：".concat(DateUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis())));
                mTvDescription.setText("文字描述：".concat(content));
            }else{
                mTvName.setText(MyApplication.getInstance().getUserName());
                mTvCondition.setText(this.title);
                // Converting through Html.fromHtml turns the payload's HTML into plain text for
                // display.
                mTvReason.setText(Html.fromHtml(content).toString());
            }
        }else{
            initData();
         }
    }

    /**
     * "投稿" and "稿件" take the contribution branch. Other types fall to the else branch, which
     * fills the application fields.
     */
    private void initData() {
        messageData = (MessageBean) getIntent().getSerializableExtra("data");
        if (type.equals("投稿") || type.equals("稿件")) {
            mTvContributeTitle.setText("标题：".concat(messageData.getTitle()));
            mTvClassify.setText("类型：".concat(messageData.getType()));
            long timeMillis;
            // Uses getData when it is non-zero and otherwise falls back to getDate. For example,
            // getData()==0 and getDate()==5000 give 5000, and zero from both leaves 0, which is
            // then formatted as is.
            if(messageData.getData()!=0){
                timeMillis = messageData.getData();
            }else{
                if(messageData.getDate()!=0){
                    timeMillis = messageData.getDate();
                }else {
                    timeMillis = 0;
                }
            }
            String which = getIntent().getStringExtra("which");
            // With no "which" extra, the reply falls back to getContents when getReply is null,
            // and the description comes from getResume. When "which" is present, the reply and the
            // description come from getReply and getContent instead.
            if(which ==null){
                mTvHuifu.setText(messageData.getReply()==null?messageData.getContents():messageData.getReply());
                mTvTime.setText("投稿时间：".concat(DateUtils2.formatDate(timeMillis, "yyyy-MM-dd")));
                mTvDescription.setText("文字描述：".concat(messageData.getResume()));
            }else{
                mTvHuifu.setText(messageData.getReply());
                Log.e("keng", "initData:which != null data = "+messageData.getData()+"\n date = "+messageData.getDate());
                mTvTime.setText("投稿时间：".concat(DateUtils2.formatDate(timeMillis, "yyyy-MM-dd")));
                mTvDescription.setText("文字描述：".concat(messageData.getContent()));
            }
        }else{
            Log.e("getRemarkData", "initData: "+messageData.getType() + "  remark = "+messageData.remark);
            switch (messageData.getType()){
                case "审核成功":
                    // Appends the registration number bmh; for example, bmh "12" produces
                    // "审核成功:你的报名号为12号".
                    mTvHuifu.setText(messageData.getType().concat(":你的报名号为").concat(messageData.bmh).concat("号"));
                    break;
                case "审核失败":
                    // A null or empty remark shows only the type, while a remark "x" gives
                    // "审核失败：x".
                    if(messageData.remark != null && !messageData.remark.equals("") ){
                        mTvHuifu.setText(messageData.getType().concat("：").concat(messageData.remark));
                    }else{
                        mTvHuifu.setText(messageData.getType());
                    }
                    break;
                default:
                    mTvHuifu.setText(messageData.getType());
                    break;
            }
            mTvName.setText(MyApplication.getInstance().getUserName());
            mTvCondition.setText(messageData.getTitle());
            // The resume is stripped of its HTML markup and then trimmed, so surrounding
            // whitespace does not show in the reason field.
            mTvReason.setText(Html.fromHtml(messageData.getResume()).toString().trim());
        }
        items.clear();
    }

    public void loadDetail() {
        // The constant comes first in each equals call, so a null type falls to the application
        // URL, and a push message's overridden type decides the endpoint.
        if("培训".equals(type)){
            url = ApiUrls.trainingMessageUrl;
        }
        else if("稿件".equals(type)||"投稿".equals(type)){
            url = ApiUrls.contributeMessageUrl;
        }
        else {
            url = ApiUrls.applyMessageUrl;
        }
        // params and userId are not declared in this class, so their contents before these two
        // puts come from the superclass.
        params.put("userId", userId + "");
        params.put("sourceId", sourceId);
        Log.e("PeixunActivity", "url:"+url+"  " + params.toString());
        new HttpRequest.RequestBuilder().url(url).params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        JsonObject jsonObject = JsonParser.parse(response);
                        // Only the result "1" sets RESULT_OK. Any other value leaves the result as
                        // it was, so the caller sees no success.
                        if(jsonObject.getString("result").equals("1")){
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });

    }

    @OnClick(R.id.app_title_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tel)
    public void showTel(){
        showCallDialog(true);
    }

    private void showCallDialog(final boolean isCall) {
        final Dialog dialog = new Dialog(MessageDetailsssActiviy.this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // isCall picks both the prompt and what the confirm button does: true offers to dial the
        // number shown in tel, and false asks whether to abandon the screen.
        if(isCall){
            message.setText("是否拨打电话" + tel.getText().toString());
            ok.setText("是");
        }else{
            message.setText("是否取消操作");
            ok.setText("放弃");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(isCall){
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call there; the dialog is already dismissed before this
                    // runs.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.getText().toString())));
                }else{
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound view fields, so nothing in this class
        // should use them afterwards.
        ButterKnife.unbind(this);
    }
}
