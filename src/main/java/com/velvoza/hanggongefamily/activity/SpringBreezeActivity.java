/*
 * Runs an aid application form where the user enters a reason, picks a household area from a wheel
 * dialog and picks one of five service types from a drop-down popup. The reason field, the
 * household text and the service text all report to this activity as TextWatcher, and
 * afterTextChanged recomputes canSubmit and hasInput from the shared state on every edit. Submit
 * shows a confirmation dialog that describes the chosen type, then posts the form asynchronously.
 * A "1" result shows a success dialog and schedules, through the handler, a delayed finish.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.areawheel.AreaAddress;
import com.velvoza.hanggongefamily.areawheel.AreaPickListener;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.selfview.ContainsEmojiEditText;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;

public class SpringBreezeActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Message codes read by handler; MSG_FINISH_DELAY is posted after a successful submission and
     * MSG_NOT_MEMBER leads to the join screen.
     */
    private static final int MSG_NOT_MEMBER = 1000;
    private static final int MSG_FINISH_DELAY = 1001;
    private static final int MSG_RESERVED = 2000;
    private ContainsEmojiEditText contentEdit;
    private TextView nameView;
    private TextView householdView;
    private TextView telView;
    private TextView serviceView;
    private Button submitButton;
    private Button cancelButton;
    private PopupWindow servicePopup;
    /**
     * Recomputed in afterTextChanged; the submit button opens the confirmation dialog only while
     * this is true.
     */
    private boolean canSubmit = false;
    /**
     * True once any of reason, service type or household has a value; cancel then asks before
     * closing instead of finishing at once.
     */
    private boolean hasInput = false;
    /**
     * Set only by the area picker callback and never reset, so one pick counts for the rest of the
     * screen's life.
     */
    private boolean householdPicked = false;
    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * Province, city and district are set together by the picker and stay null until then;
     * submitApplication joins them into the household parameter.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Empty means no type chosen yet; it is only ever set to one of the five labels in onClick,
     * which showSubmitDialog switches on.
     */
    private String serviceType = "";
    /**
     * Wait before MSG_FINISH_DELAY is delivered; the handler then sleeps another 2000 ms, so with
     * 1000 the screen closes about 3000 ms after success.
     */
    public int delayMillis = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_springbreeze);
        initViews();
    }

    private void initViews() {
        nameView = findViewById(R.id.name);
        // Displays the phone number held by the application instance; the same value is sent as
        // uName.
        nameView.setText(MyApplication.getApplicationInstance2().getPhone());

        contentEdit = findViewById(R.id.shishiliyou);
        contentEdit.addTextChangedListener(this);

        submitButton = findViewById(R.id.tijiao);
        cancelButton = findViewById(R.id.quxiao);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.app_title)).setText("春风助学");

        ((TextView) findViewById(R.id.app_title_right)).setText("救助说明");
        findViewById(R.id.app_title_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", "春风救助");
                intent.setClass(SpringBreezeActivity.this, RescueInstructionsActivity.class);
                startActivity(intent);
            }
        });

        householdView = findViewById(R.id.huji);
        // Watching the household text lets a pick re-run the submit check, because setText on a
        // TextView fires afterTextChanged.
        householdView.addTextChangedListener(this);
        householdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelDialog(SpringBreezeActivity.this, new AreaPickListener() {
                    @Override
                    public void onAreaPicked(AreaAddress areaAddress) {
                        // The flag is set before setText because setText triggers afterTextChanged
                        // immediately, and that check must already see the pick.
                        householdPicked = true;
                        householdView.setText(areaAddress.getProvince() + areaAddress.getCity() + areaAddress.getDistrict());
                        provinceName = areaAddress.getProvince();
                        cityName = areaAddress.getCity();
                        districtName = areaAddress.getDistrict();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        telView = findViewById(R.id.tel);
        telView.setOnClickListener(this);

        serviceView = findViewById(R.id.fuwushixiang);
        serviceView.setOnClickListener(this);
        serviceView.addTextChangedListener(this);

        // Only the reason field is listed, so areAllFilled and areAnyFilled check just that text.
        editTexts.add(contentEdit);
    }

    /**
     * Shared yes/no dialog: with forDialTel true it offers to dial the number shown in telView,
     * otherwise it asks whether to abandon the form and finishes on confirm.
     */
    private void showConfirmDialog(boolean forDialTel) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);

        TextView messageView = dialog.findViewById(R.id.message);
        Button confirmButton = dialog.findViewById(R.id.ok);
        Button noButton = dialog.findViewById(R.id.no);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (forDialTel) {
            messageView.setText("是否拨打电话" + telView.getText().toString());
            confirmButton.setText("是");
        } else {
            messageView.setText("是否取消操作");
            confirmButton.setText("放弃");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (forDialTel) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telView.getText().toString()));
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        dialog.show();
    }

    /**
     * Confirmation step before sending; it fills the first row with the description that matches
     * serviceType and only calls submitApplication when the user confirms.
     */
    private void showSubmitDialog() {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tijiao);
        Button confirmButton = dialog.findViewById(R.id.ok);
        Button noButton = dialog.findViewById(R.id.no);
        LinearLayout ll1 = dialog.findViewById(R.id.ll1);
        LinearLayout ll2 = dialog.findViewById(R.id.ll2);
        LinearLayout ll3 = dialog.findViewById(R.id.ll3);
        LinearLayout ll4 = dialog.findViewById(R.id.ll4);
        LinearLayout ll5 = dialog.findViewById(R.id.ll5);
        LinearLayout ll6 = dialog.findViewById(R.id.ll6);

        TextView textView1 = dialog.findViewById(R.id.tv1);
        TextView textView2 = dialog.findViewById(R.id.tv2);
        TextView textView3 = dialog.findViewById(R.id.tv3);
        TextView textView4 = dialog.findViewById(R.id.tv4);
        TextView textView5 = dialog.findViewById(R.id.tv5);
        TextView textView6 = dialog.findViewById(R.id.tv6);


        View first=dialog.findViewById(R.id.first);
        first.setVisibility(View.GONE);
        // Every service type shows its description in the first row
        switch (serviceType) {

            case "春风助学援助":
                ll1.setVisibility(View.VISIBLE);
                textView1.setText("对就读全日制高校本科、专科学业(含成人教育)或自费就读硕士研究生学业(不含在职就读)的困难家庭子女,持有《杭州市“春风行动”的助学援助证》的学子救助6000/元年.其它困难家庭证明的学子救助3000/元年");
                break;
            case "春风助医援助":
                ll1.setVisibility(View.VISIBLE);
                textView1.setText("主城区户籍、患重特大疾病、参加杭州市医保、在杭州是主城区顶点医疗机构治疗、符合困难条件的救助对象,个人承担的医疗费用超过50000元,给予15%的一次性救助(最高不超过30000元)");
                break;
            case "外来务工人员救助":
                ll1.setVisibility(View.VISIBLE);
                textView1.setText("在杭务工的困难外来务工人员;急难险救助标准为2000元至20000元;重大疾病救助标准为2000元至30000元的救助对象.持有《杭州市外来务工人员特殊困难“春风行动”救助证》,春节一次性救助,每户3000元;送清凉慰问,每户700元;助学援助,每生每学年3000元.");
                break;
            case "反哺救助":
                ll1.setVisibility(View.VISIBLE);
                textView1.setText("“春风行动”捐款个人及其家庭成员;患重大疾病在杭医保定点医疗机构就诊;捐款单位的在职员职工;在杭遭遇突发急难险的救助对象当年度(申请12个月前)个人承担医疗费15000元以上的给与20%的一次性救助");
                break;
            case "见义勇为":
                ll1.setVisibility(View.VISIBLE);
                textView1.setText("获得历届杭州市见义勇为基金会(及以上)见义勇为先进称号的困难人员及家庭;春节集中慰问,标准为5000元/户.一次性临时救助,根据不同情况标准为:1.因病致困得,给予其个人承担医疗费50%的一次性救助最高不超过3万元;2.因伤或死亡致困的,给予1-3万元一次性救助;3.因急难险情、家财损失严重致困的,给予5千-1万元一次性救助");
                break;
        }

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts so the loading indicator shown
                // by submitApplication is not covered.
                submitApplication();
            }
        });
        dialog.show();
    }

    /**
     * Builds the request from the current form state and sends it; params is cleared first so only
     * the keys put below are sent.
     */
    private void submitApplication() {
        showLoading();
        params.clear();
        String content = contentEdit.getText().toString();

        params.put("uName", MyApplication.getApplicationInstance2().getPhone());
        params.put("thingCase", content);
        params.put("thing", serviceType);
        params.put("userId", userId + "");
        params.put("type", "春风救助");
        // Joined without separators, the same text the household view displays.
        params.put("household", provinceName + cityName + districtName);
        // Stored before the request is sent, so it is saved whether or not the submission
        // succeeds.
        SpUtils.putString(this, "xxxx", "chunfenname", MyApplication.getApplicationInstance2().getPhone());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        // enqueue returns at once; the callbacks dismiss the loading indicator on both failure and
        // success.
        builder.url(ApiUrls.SPRING_BREEZE_APPLY).params(params).enqueue(new ResultCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                dismissLoading();
                showToast("服务器未响应");
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();

                JsonObject jsonObject = JsonParser.parse(json);
                String result = jsonObject.getString("result");

                // "0" shows the server's message and leaves the form open for another try; any
                // result other than "0" or "1" only dismisses the loading indicator.
                switch (result) {
                    case "0":
                        showToast(jsonObject.getString("message"));
                        break;
                    case "1":
                        showJoinDialog("申请成功！", false);
                        // The case has no break, but it is the last case, so nothing falls
                        // through.
                        handler.sendEmptyMessageDelayed(MSG_FINISH_DELAY, delayMillis);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tel:
                showConfirmDialog(true);
                break;
            case R.id.tijiao:
                // The length limit is checked before canSubmit, so a 255-character reason shows
                // the toast even when every field is filled; at 254 characters it passes.
                if (contentEdit.getText().toString().length() > 254) {
                    ToastUtils.show(this, "字数不能超过254个字符");
                } else {
                    if (canSubmit) {
                        showSubmitDialog();
                    }
                }
                break;
            case R.id.quxiao:
                // Skips the confirmation when nothing was entered, so an untouched form closes
                // directly.
                if (hasInput) {
                    showConfirmDialog(false);
                } else {
                    finish();
                }
                break;
            case R.id.fuwushixiang:
                // Toggles the drop-down; each opening builds a new PopupWindow through
                // showServicePopup.
                if (servicePopup != null && servicePopup.isShowing()) {
                    servicePopup.dismiss();
                } else {
                    // showServicePopup only builds the window, so it must run before
                    // showAsDropDown.
                    showServicePopup();
                    servicePopup.showAsDropDown(v, 0, 5);
                }
                break;
            case R.id.one:
                // Each option closes the popup and sets serviceType before setText, so the text
                // watcher fired by setText sees the new type.
                servicePopup.dismiss();
                serviceType = "春风助学援助";
                serviceView.setText(serviceType);
                break;
            case R.id.two:
                servicePopup.dismiss();
                serviceType = "春风助医援助";
                serviceView.setText(serviceType);
                break;
            case R.id.three:
                servicePopup.dismiss();
                serviceType = "外来务工人员救助";
                serviceView.setText(serviceType);
                break;
            case R.id.four:
                servicePopup.dismiss();
                serviceType = "反哺救助";
                serviceView.setText(serviceType);
                break;
            case R.id.frive:
                servicePopup.dismiss();
                serviceType = "见义勇为";
                serviceView.setText(serviceType);
                break;
        }
    }

    /**
     * Inflates the five-option list, sizes it and wires each option back to onClick; the caller
     * shows it. Width is 75% of the screen minus 42 px, so a 1080 px screen gives 768 px.
     */
    public void showServicePopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
        int screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        servicePopup = new PopupWindow(contentView, (int) (screenWidth * 0.75 - 42), ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches the content view dismisses the popup and clears the
                // reference; returning false leaves the event unconsumed.
                if (servicePopup != null && servicePopup.isShowing()) {
                    servicePopup.dismiss();
                    servicePopup = null;
                }
                return false;
            }
        });
        contentView.findViewById(R.id.one).setOnClickListener(this);
        contentView.findViewById(R.id.two).setOnClickListener(this);
        contentView.findViewById(R.id.three).setOnClickListener(this);
        contentView.findViewById(R.id.four).setOnClickListener(this);
        contentView.findViewById(R.id.frive).setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Ignores which view changed and rebuilds both flags from the reason text, serviceType and
     * householdPicked; the button turns green only when all three are filled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (areAllFilled(editTexts) && !isEmpty(serviceType) && householdPicked) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
            canSubmit = true;
        } else {
            canSubmit = false;
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        }

        // hasInput is false only when all three inputs are still empty.
        if (!areAnyFilled(editTexts) && isEmpty(serviceType) && !householdPicked) {
            hasInput = false;
        } else {
            hasInput = true;
        }
    }

    /**
     * Created on the thread that constructs the activity, so messages run there; the delays
     * themselves run on worker threads that sleep before closing the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_DELAY:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An interrupted sleep is ignored and finish still runs.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                            }
                            finish();
                        }
                    }).start();
                    break;
                case MSG_NOT_MEMBER:
                    // Shows the notice, then after 2000 ms opens the join screen and closes this
                    // one.
                    showJoinDialog("您尚未加入工会", false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                            }
                            openActivity(JoinAssociationActivity.class);
                            finish();
                        }
                    }).start();
            }
            super.handleMessage(msg);
        }
    };
}
