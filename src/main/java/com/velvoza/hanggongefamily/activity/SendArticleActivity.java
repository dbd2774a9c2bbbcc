/*
 * Lets the signed-in user write a titled article, pick one of three categories and submit it. The
 * title and content watchers and the category popup's dismiss listener all call
 * updateCommitVisibility, which shows the commit button only when areAllFilled accepts the inputs
 * and the category label holds one of the three category names. Choosing a category sets the label
 * text and the static typeId together. submit posts the user id, typeId, trimmed content and
 * title, finishes the activity on a result of "1", and otherwise shows the server's message. The
 * user id is read in onCreate, so it is set before any click can reach submit.
 */
package com.velvoza.hanggongefamily.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import callback.ResultCallback;

import http.HttpRequest;

import api.ApiUrls;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.ItemAdapter2;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投稿
 * 
 */
public class SendArticleActivity extends BaseActivity implements
        View.OnClickListener {
    public EditText titleInput;
    private TextView typeSelector, counterText, cancelButton, tipText,
            statusText, commitButton, pendingText;
    private LinearLayout containerLayout;
    private EditText contentInput;
    private PopupWindow typePopup;
    private View popupAnchor;
    private WindowManager.LayoutParams windowParams;
    public ImageView backButton;
    public HashMap<String, String> paramsMap = new HashMap<String, String>();
    public static String articleContent;
    /**
     * Static, so the last chosen typeId is shared by every instance of this activity; it starts
     * empty until a category is picked.
     */
    public static String articleType, typeId = "";
    public Long currentUserId;
    public String userIdText;
    public Gson gson = new Gson();
    public ListView listView;
    public ItemAdapter2 adapter;
    /**
     * Holds the content input, then the title input, so areAllFilled can check both together.
     */
    private List<EditText> inputs = new ArrayList<EditText>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_article);
        initViews();
        // Read once here and kept as text, because the request takes string parameters.
        currentUserId = (long) MyApplication.getApplicationInstance2().getUserId();
        userIdText = currentUserId + "";
    }

    public void initViews() {
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(this);

        contentInput = findViewById(R.id.edt_text);
        inputs.add(contentInput);
        contentInput.addTextChangedListener(contentWatcher);
        typeSelector = findViewById(R.id.tv_types);
        assert typeSelector != null;
        typeSelector.setOnClickListener(this);

        titleInput = findViewById(R.id.edt_title);
        assert titleInput != null;
        titleInput.addTextChangedListener(titleWatcher);
        inputs.add(titleInput);
        backButton = findViewById(R.id.app_title_back);
        backButton.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.app_title_back:
            finish();
            break;
        case R.id.commit:
            submit();
            break;
        case R.id.tv_types:// 分类
            showTypePopup();
            break;
        // This id belongs to the cancel button inside the popup, which showTypePopup registers
        // with this listener.
        case R.id.pop_tv_cancel:
            this.typePopup.dismiss();
            break;
        }
    }

    /**
     * Builds a new popup on every call, shows it full width at the bottom and dims the activity
     * window to 0.7 alpha until the popup is dismissed.
     */
    public void showTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupitem, null);
        typePopup = new PopupWindow(this);
        typePopup.setContentView(view);
        typePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        typePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupAnchor = LayoutInflater.from(this).inflate(
                R.layout.activity_send_article, null);
        typePopup.setFocusable(true);
        // The ARGB colour is semi-transparent black and is used as the popup background.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        typePopup.setBackgroundDrawable(colorDrawable);
        typePopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
        typePopup.setOutsideTouchable(true);
        this.windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);

        cancelButton = view.findViewById(R.id.pop_tv_cancel);
        cancelButton.setOnClickListener(this);
        // Category ids: 读城 is "1", 读人 is "2" and 读书 is "3". isTypeSelected reads the label text,
        // so the label and typeId must always be set together.
        view.findViewById(R.id.read_city).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        SendArticleActivity.this.typeSelector.setText("读城");
                        SendArticleActivity.typeId = "1";
                        SendArticleActivity.this.typePopup.dismiss();
                    }
                });
        view.findViewById(R.id.read_book).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        SendArticleActivity.this.typeSelector.setText("读书");
                        SendArticleActivity.typeId = "3";
                        SendArticleActivity.this.typePopup.dismiss();
                    }
                });
        view.findViewById(R.id.read_man).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        SendArticleActivity.this.typeSelector.setText("读人");
                        SendArticleActivity.typeId = "2";
                        SendArticleActivity.this.typePopup.dismiss();
                    }
                });
        // Runs on every dismiss path (a category pick, cancel or an outside touch), restoring full
        // window alpha and re-checking whether commit can be shown.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1.0f;
                getWindow().setAttributes(windowParams);
                updateCommitVisibility();
            }
        });
    }

    public void submit() {
        Log.e("c", "sendata:" + "useid= " + userIdText + "  typeid = "
                + typeId + "\n  context = "
                + contentInput.getText().toString().trim() + "\n   title = "
                + titleInput.getText().toString().trim());
        // Sent keys are useId, typeId, context and title; content and title are trimmed only at
        // send time.
        new HttpRequest.RequestBuilder().url(ApiUrls.SEND_ARTICLE_URL)
                .addParam("useId", userIdText).addParam("typeId", typeId)
                .addParam("context", contentInput.getText().toString().trim())
                .addParam("title", titleInput.getText().toString().trim())
                .post(new ResultCallback<String>() {
                    public void onError(Request request, Exception exception) {
                        ToastUtils.show(SendArticleActivity.this, "投稿失败");
                    }

                    public void onResponse(String response) {
                        Log.e("tougao", "onResponse: " + response);
                        JsonObject jsonObject = JsonParser
                                .parseObject(response);
                        // Any result other than "1" leaves the activity open and shows the
                        // response's message field.
                        if ((jsonObject.getString("result")).equals("1")) {
                            ToastUtils.show(SendArticleActivity.this, "投稿成功！");
                            SendArticleActivity.this.finish();
                        } else
                            ToastUtils.show(SendArticleActivity.this,
                                    jsonObject.getString("message"));
                    }
                });
    }

    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitVisibility();
            // Only warns once the title reaches 254 or more characters; it does not cut the text.
            if (titleInput.getText().length() >= 254) {
                showToast("标题最多输入" + 254 + "字");
            }
        }
    };
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitVisibility();
            // Warns only when the content length is exactly 20000, not above it.
            if (contentInput.getText().length() == 20000) {
                showToast("正文最多输入2万字");
            }
        }
    };

    /**
     * Uses GONE rather than hiding in place, so the button also gives up its layout space until
     * every condition holds.
     */
    private void updateCommitVisibility() {
        if (areAllFilled(inputs) && isTypeSelected())
            commitButton.setVisibility(View.VISIBLE);
        else
            commitButton.setVisibility(View.GONE);
    }

    /**
     * Compares against the exact label strings set in showTypePopup; any other label text counts
     * as no category chosen.
     */
    private boolean isTypeSelected() {
        return (typeSelector.getText().equals("读书")
                || typeSelector.getText().equals("读人") || typeSelector
                .getText().equals("读城"));
    }
}
