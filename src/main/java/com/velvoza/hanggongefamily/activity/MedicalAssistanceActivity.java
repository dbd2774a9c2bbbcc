/*
 * Collects and submits one of three help applications (accident cover, legal aid, medical mutual
 * aid) or a union join request, choosing the mode from the "type" intent extra. initViews reads
 * the user's union state from MyApplication and reshapes one shared layout: titles, phone numbers,
 * input hints and which panel is visible. The four inputs and the agreement checkbox feed
 * afterTextChanged and the checkbox listener, which switch the right title text to "提交" once the
 * required fields are filled. Tapping that title sends the data through submitApplication or
 * joinAssociation. Server replies update MyApplication and SpUtils, and the screen then finishes,
 * sometimes after a delay.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.selfview.ContainsEmojiEditText;
import com.velvoza.hanggongefamily.utils.PhoneUtil;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 医疗互助申请
 */
public class MedicalAssistanceActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * what codes for messageHandler; MSG_AUTO_CLOSE is also used directly as the 2000 ms delay
     * before the join success dialog closes.
     */
    private static final int MSG_NOT_JOINED = 1000;//没有加入工会
    private static final int MSG_FINISH_DELAYED = 1001;//申请成功,之后
    private static final int MSG_AUTO_CLOSE = 2000;//加入工会成功,之后

    /**
     * Text views for the title, the clickable hotline numbers and their separator, and the right
     * title, which acts as both the help-notes label and the submit button.
     */
    private TextView titleView, phoneNumView, spreatorView, phoneNumAddView, rightTitleView;
    private LinearLayout joinLayout;
    private RelativeLayout joinSuccessLayout, waitingLayout;
    private ScrollView inputScrollView;
    private ContainsEmojiEditText conditionInput, reasonInput;//发生情况and发生原因
    private EditText companyAddrInput;//加入公司,地址
    private CheckBox agreeCheckBox;//协议按钮
    private Dialog joinSuccessDialog;
    private Context context;
    private Button spareButton1, spareButton2;
    private Button exitButton;
    private EditText nameInput;//发起人姓名
    /**
     * Value of the "type" extra; every mode branch compares against it, so the launching intent
     * has to supply it.
     */
    private String requestType;//互助类型
    /**
     * Union membership code read once in onCreate; "2", "5", "6" and "7" are treated as joined,
     * "0" as not joined.
     */
    private String userState;
    private String applicationName;//申请名称
    /**
     * Read when the activity object is constructed, so it holds the phone value stored at that
     * moment, not one set later.
     */
    private String userName = MyApplication.getApplicationInstance2().getPhone();//用户呢称;
    /**
     * Inputs that must be non-empty before submitting; the join mode adds the company address as a
     * fourth entry.
     */
    private ArrayList<EditText> requiredInputs = new ArrayList<EditText>();
    /**
     * Milliseconds before MSG_FINISH_DELAYED is delivered after a successful application.
     */
    public int redirectDelay = 1000;

    /**
     * Delays screen exits so a result dialog stays visible first; each case sleeps 2000 ms on a
     * new thread before acting.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the not-joined notice, then about 2 seconds later opens
                // JoinAssociationActivity and closes this screen.
                case MSG_NOT_JOINED:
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
                    break;
                // Sent redirectDelay (1000 ms) after a successful application; with the 2000 ms
                // sleep the screen closes about 3 seconds after the reply.
                case MSG_FINISH_DELAYED:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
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
     * Mirrors the agreement checkbox so afterTextChanged can require it in join mode.
     */
    private boolean agreed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicaassistance);
        userState = MyApplication.getApplicationInstance2().getUnionState();
        // requestType must be set before initViews, because initViews calls setText on a watched
        // input, which runs afterTextChanged, and that reads requestType.
        requestType = getIntent().getStringExtra("type");//得到互助类型
        initViews();
    }

    /**
     * Binds views and configures the screen for the current mode and union state; the branch on
     * requestType decides the title, hotline numbers and, for the join mode, the input meanings.
     */
    private void initViews() {
        context = this;
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleView = findViewById(R.id.app_title);
        rightTitleView = findViewById(R.id.app_title_right);
        rightTitleView.setText("救助说明");
        phoneNumView = findViewById(R.id.phone_num);//保司或律所的电话
        spreatorView = findViewById(R.id.spreator);
        phoneNumAddView = findViewById(R.id.phone_num_add);
        // Runs before the mode branch sets the numbers, so both hotline views are underlined even
        // if the second stays hidden.
        underlinePhoneNumbers();
        if (null != phoneNumView) {
            phoneNumView.setOnClickListener(this);
        }
        joinLayout = findViewById(R.id.layout_join);//加入公司
        joinSuccessLayout = findViewById(R.id.relative_joinSuccess);
        waitingLayout= findViewById(R.id.relative_waiting);
        inputScrollView = findViewById(R.id.scrollView_input);
        companyAddrInput = findViewById(R.id.input_companyaddr);

        //加入工会成功后--退出
        exitButton = findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.agree);//协议
        agreeCheckBox.setChecked(false);
        // Re-evaluates the submit label whenever the agreement changes; the company address is
        // checked here directly because it is only in requiredInputs in join mode.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    rightTitleView.setTextColor(getResources().getColor(R.color.text_color));
                    agreed=false;
                }else{
                    agreed=true;
                }
                if (areAllFilled(requiredInputs) && isChecked && !isEmpty(companyAddrInput.getText().toString())) {
                    rightTitleView.setText("提交");
                    rightTitleView.setTextColor(getResources().getColor(R.color.text_rb_color));
                    agreed=true;
                } else {
                    rightTitleView.setText("");
                }
            }
        });
        nameInput = findViewById(R.id.input_name);
        conditionInput = findViewById(R.id.input_condition);
        reasonInput = findViewById(R.id.input_reason);
        rightTitleView.setOnClickListener(this);
        //往集合中添加输入框
        requiredInputs.add(nameInput);
        // The order here matches the fields read by submitApplication and joinAssociation: name,
        // condition, reason.
        requiredInputs.add(conditionInput);
        requiredInputs.add(reasonInput);
        //添加输入框监听
        nameInput.addTextChangedListener(this);
        // One watcher serves all four inputs, so any edit re-runs the same label check.
        reasonInput.addTextChangedListener(this);
        conditionInput.addTextChangedListener(this);
        companyAddrInput.addTextChangedListener(this);
        //如果已经加入这家工会
        nameInput.setText(userName);
        // For joined states the stored name stays prefilled; any other state clears it so the user
        // types a name.
        nameInput.setClickable(false);
        if ("2".equals(userState) || userState.equals("5") || userState.equals("6") || userState.equals("7")) {
        } else {
            nameInput.setText("");
            nameInput.setClickable(true);
        }
        // Each help type sets its own title, application name and hotline; only medical aid shows
        // a second number with its separator.
        if (requestType.equals(ResourceUtils.getString(context, R.string.mian_accident_guarantee))) {
            titleView.setText(ResourceUtils.getString(context, R.string.mian_accident_hurt));
            applicationName = "意外保障申请";
            phoneNumView.setText(R.string.call_phone_safe);
        } else if (requestType.equals(ResourceUtils.getString(context, R.string.law_help))) {
            titleView.setText(ResourceUtils.getString(context, R.string.law_help));
            applicationName = "法律援助申请";
            phoneNumView.setText(R.string.call_phone_layer);
        } else if (requestType.equals(ResourceUtils.getString(context, R.string.mian_medical_help))) {
            titleView.setText(ResourceUtils.getString(context, R.string.mian_medical_help));
            applicationName = "医疗互助申请";
            spreatorView.setVisibility(View.VISIBLE);
            phoneNumAddView.setVisibility(View.VISIBLE);
            phoneNumView.setText(R.string.call_phone_medical1);
            phoneNumAddView.setText(R.string.call_phone_medical2);
            phoneNumAddView.setOnClickListener(this);
        } else {
            // Any type that matches none of the three help strings is handled as the union join
            // form.
            titleView.setText("加入工会");
            joinLayout.setVisibility(View.VISIBLE);
            TextView warmTipsView = findViewById(R.id.warm_tips);
            TextView phoneNumLocalView = findViewById(R.id.phone_num);
            // The condition field is reused for the ID card number: digits plus x/X, at most 18
            // characters.
            conditionInput.setHint("身份证号");
            conditionInput.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
            conditionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // The reason field is reused for the company name, and the address input becomes
            // required.
            reasonInput.setHint("单位名称");
            requiredInputs.add(companyAddrInput);
            LogUtils.debug("++++++++", MyApplication.getApplicationInstance2().getUnionState());
            // Joined users see a read-only summary filled from MyApplication and SpUtils, the same
            // places joinAssociation writes to on result "2".
            if ("2".equals(MyApplication.getApplicationInstance2().getUnionState()) || "5".equals(MyApplication
                    .getApplicationInstance2()
                    .getUnionState()) ||
                    "6".equals(MyApplication.getApplicationInstance2()
                            .getUnionState()) || "7".equals(MyApplication
                    .getApplicationInstance2()
                    .getUnionState())) {
                inputScrollView.setVisibility(View.GONE);
                joinSuccessLayout.setVisibility(View.VISIBLE);
                TextView nameView = findViewById(R.id.tv_name);
                if (!StringUtils.isEmpty(MyApplication.getApplicationInstance2().getPhone())) {
                    nameView.setText(MyApplication.getApplicationInstance2().getPhone());
                } else {
                    // Falls back to the name saved locally on joining when the in-memory value is
                    // empty.
                    String name = SpUtils.getString(this, "xxxx", "cardname");
                    nameView.setText(name==null?"":name);
                }
                TextView idCardView = findViewById(R.id.tv_idCard);
                idCardView.setText(MyApplication.getApplicationInstance2().getRealName());
                TextView companyAddrView = findViewById(R.id.tv_companyAddr);
                String addr = SpUtils.getString(this, "xxxx", "address");
                companyAddrView.setText(addr==null?"":addr);
                TextView companyNameView = findViewById(R.id.tv_companyName);
                companyNameView.setText(MyApplication.getApplicationInstance2().nickName);
            } else {
                // State "0" shows the empty form without tips or hotline; any other non-joined
                // state, such as "1" after a join request, shows the waiting panel.
                if ("0".equals(MyApplication.getApplicationInstance2().getUnionState())) {
                    //信息输入框显示，友情提示不显示，打电话布局不显示
                    inputScrollView.setVisibility(View.VISIBLE);
                    warmTipsView.setVisibility(View.GONE);
                    phoneNumLocalView.setVisibility(View.GONE);
                } else {
                    //信息输入框不显示，等待布局显示
                    inputScrollView.setVisibility(View.GONE);
                    waitingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Paint.setFlags replaces all existing paint flags with the underline flag alone.
     */
    private void underlinePhoneNumbers() {
        phoneNumView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线;
        phoneNumAddView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 提交申请
     */

    private void submitApplication() {
        // Reuses the inherited params map, so it is cleared first to drop keys from an earlier
        // request.
        showLoading();
        params.clear();
        // The local name shadows the userName field; the value sent is whatever is in the name
        // input now.
        String userName = nameInput.getText().toString();
        String reason = reasonInput.getText().toString();
        String conditions = conditionInput.getText().toString();
        params.put("uName", userName);
        params.put("thingCase", reason);
        params.put("thing", conditions);
        // The condition text goes out as "thing" and the reason as "thingCase".
        params.put("userId", "" + userId);
        // Adds the server-side type label and remembers the applicant's name under a separate
        // SpUtils key for each help type; an unmatched type sends no "type".
        if (requestType.equals(ResourceUtils.getString(context, R.string.mian_accident_guarantee))) {
            params.put("type", "意外保障");
            com.velvoza.hanggongefamily.utils.SpUtils.putString( MedicalAssistanceActivity.this, "xxxx", "yiwainame", userName);

              } else if (requestType.equals(ResourceUtils.getString(context, R.string.law_help))) {
            params.put("type", "法律援助");
            com.velvoza.hanggongefamily.utils.SpUtils.putString( MedicalAssistanceActivity.this, "xxxx", "weiquanname", userName);
        } else if (requestType.equals(ResourceUtils.getString(context, R.string.mian_medical_help))) {
            params.put("type", "医疗互助");
            com.velvoza.hanggongefamily.utils.SpUtils.putString( MedicalAssistanceActivity.this, "xxxx", "yiliaoname", userName);
        }
        Log.e("JPush", "loadData: " + userName );
        // Posts the application; the loading indicator is dismissed on both error and response.
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.HELP_APPLY)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showToast("服务器未响应");
                    }


                    @Override
                    public void onResponse(String object) {
                        dismissLoading();
                        JsonObject jo = JsonParser.parseObject(object);
                        // Only "1" and "0" are handled; any other result leaves the screen as it
                        // is, with loading already dismissed.
                        switch (jo.getString("result")) {
                            case "1":
                                // Legal aid gets a message promising a reply within 3 working
                                // days; other types get a plain success message.
                                if (requestType.equals("法律援助")) {
                                    showJoinDialog("您的申请我们已经收到，\n " +
                                            "将在3个工作日后给您答复！", false);
                                } else {
                                    showJoinDialog("申请成功！", false);
                                }
                                messageHandler.sendEmptyMessageDelayed(MSG_FINISH_DELAYED, redirectDelay);
                                break;
                            case "0":
                                showToast(jo.getString("message"));
                                break;
                        }
                    }


                });

    }

    /**
     * Dispatches taps on the hotline numbers, the exit button and the right title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_num:
                showCallDialog(phoneNumView.getText().toString());
                break;
            case R.id.phone_num_add:
                showCallDialog(phoneNumAddView.getText().toString());
                break;
            //退出工会
            case R.id.btn_exit:
                quitAssociation();
                break;
            case R.id.app_title_right:
                // 点击actionBar右边字段
                if (areAllFilled(requiredInputs)) {
                    // Join mode goes straight to joinAssociation; help applications first check
                    // length, e.g. a 255-character reason is rejected with a toast.
                    if (requestType.equals("加入工会")) {
                        joinAssociation();
                    } else {
                        if (reasonInput.getText().toString().length() <= 254 && this.conditionInput.getText().toString().length() <= 254) {
                            submitApplication();
                        }
                        else{
                            ToastUtils.showLong(this, "字数不能超过254个字符");
                        }
                    }
                } else {
                    LinearLayout rootView = findViewById(R.id.rootview);
                    RelativeLayout titleView = findViewById(R.id.title_layout);
                    // With fields missing, a tips popup is anchored to the title bar; the position
                    // is 3 for accident, 2 for legal aid and 1 for medical or any other type.
                    int position = 0;
                    switch (requestType) {
                        case "意外保障":
                            position = 3;
                            break;
                        case "法律援助":
                            position = 2;
                            break;
                        case "医疗互助":
                            position = 1;
                            break;
                        default:
                            position = 1;
                            break;
                    }
                    showTipsPopup(titleView, position);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks for confirmation before dialing; the number is copied into a final local so the button
     * listener can use it.
     */
    private void showCallDialog(String phoneNumbers) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        final String phoneNumber = phoneNumbers;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button okButton = dialog.findViewById(R.id.ok);
        Button cancelButton = dialog.findViewById(R.id.no);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        message.setText("确认拨打电话:" + phoneNumbers + "吗？");
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhoneUtil.call(MedicalAssistanceActivity.this, phoneNumber);
            }
        });
        dialog.show();
    }

    /**
     * 退出工会
     */
    private void quitAssociation() {
        // Sends only the current user id; on result "1" the union state is reset to "0" and the
        // screen finishes.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", MyApplication.getApplicationInstance2().getUserId() + "");

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.QUIT_UNION)
                .params(map)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShort((MedicalAssistanceActivity.this), "服务器未响应");
                    }


                    @Override
                    public void onResponse(String object) {
                        JsonObject jo = JsonParser.parseObject(object);
                        if (jo.getString("result").equals("1")) {
                            ToastUtils.showShort((MedicalAssistanceActivity.this), "退出工会成功");
                            MyApplication.getApplicationInstance2().setUnionState("0");//设置为没有加入工会
                            // Marks the launching intent with isAdd false and returns it, so the
                            // caller learns the user left the union.
                            getIntent().putExtra("isAdd", false);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            ToastUtils.showLong(MedicalAssistanceActivity.this, "申请失败，请重新尝试");
                        }

                    }


                });
    }

    /**
     * 加入工会
     */
    private void joinAssociation() {
        // Clears shared params before building the join request; the company name is sent
        // untrimmed while the other fields are trimmed.
        params.clear();
        //得到姓名，身份证号，单位名称，单位地址
        final String name = nameInput.getText().toString().trim();
        final String idCard = conditionInput.getText().toString().trim();
        final String companyName = reasonInput.getText().toString();
        final String address = companyAddrInput.getText().toString().trim();
        // Nothing is sent and no loading shown unless the ID card passes validateIdCard, which
        // shows its own toast on failure.
        if (validateIdCard(idCard)) {
            showLoading();
            params.put("id", "" + userId);
            params.put("name", name);
            params.put("idCard", idCard);
            params.put("companyName", companyName);
            params.put("address", address);

            new HttpRequest.RequestBuilder()
                    .url(ApiUrls.JOIN_UNION)
                    .params(params)
                    .post(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissLoading();
                        }


                        @Override
                        public void onResponse(String object) {
                            dismissLoading();
                            JsonObject jo = JsonParser.parseObject(object);
                            // The raw result code is stored as the union state before the switch,
                            // so "0" leaves the state "0" and other codes are kept as sent.
                            MyApplication.getApplicationInstance2().setUnionState(jo.getString("result"));

                            final Intent intent = new Intent();
                            switch (jo.getString("result")) {
                                case "1":
                                    showJoinSuccessDialog();
                                    // Result "1": shows the success dialog, then after 2000 ms
                                    // closes it, sets state "1" and finishes with RESULT_OK.
                                    nameInput.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            joinSuccessDialog.dismiss();
                                            // The intent returned here carries an empty-key extra
                                            // and no isAdd value.
                                            intent.putExtra("", "");
                                            MyApplication.getApplicationInstance2().setUnionState("1");
                                            Log.e("getUnionState", "run: "+MyApplication.getApplicationInstance2().getUnionState());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }, MSG_AUTO_CLOSE);
                                    break;
                                case "0":
                                    showToast(jo.getString("message"));
                                    break;
                                // Result "2": the join is complete, so name, address, company and
                                // ID card are stored where the joined summary in initViews reads
                                // them.
                                case "2":
                                    showToast("加入成功！");
                                    // 保存真实名字,地址及单位信息到本地
                                    MyApplication.getApplicationInstance2().setPhone(name);
                                    MyApplication.getApplicationInstance2().setHxPassword(address);
                                    MyApplication.getApplicationInstance2().nickName = companyName;
                                    MyApplication.getApplicationInstance2().setRealName(idCard);
                                    MyApplication.getApplicationInstance2().setUnionState("2");
                                    //本地数据设置
                                    com.velvoza.hanggongefamily.utils.SpUtils.putString(MedicalAssistanceActivity.this, "xxxx", "cardname", name);
                                    com.velvoza.hanggongefamily.utils.SpUtils.putString(MedicalAssistanceActivity.this, "xxxx", "credentials_no", idCard);
                                    com.velvoza.hanggongefamily.utils.SpUtils.putString(MedicalAssistanceActivity.this, "xxxx", "address", address);
                                    // isAdd true tells the caller that the join succeeded.
                                    intent.putExtra("isAdd", true);
                                    Log.e("getUnionState", "onResponse: "+MyApplication.getApplicationInstance2().getUnionState());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    break;

                            }

                        }


                    });
        }
    }

    /**
     * Checks only length and where x/X may appear: 18 characters with x only last pass (e.g.
     * "12345678901234567X"); 15 characters with no x pass; any other length fails.
     */
    private boolean validateIdCard(String idCard) {
        if (idCard.length() == 18) {
            String preString = idCard.substring(0, 17);
            if (preString.contains("x") || preString.contains("X")) {
                showToast("身份证号码格式错误");
                return false;
            } else {
                return true;
            }
        } else if (idCard.length() == 15) {
            if (idCard.contains("x") || idCard.contains("X")) {
                showToast("身份证号码格式错误");
                return false;
            } else {
                return true;
            }
        } else {
            showToast("身份证号码格式错误");
            return false;
        }

    }

    //加入工会成功提示框
    private void showJoinSuccessDialog() {
        // Kept in a field so the delayed runnable in joinAssociation can dismiss it.
        joinSuccessDialog = new Dialog(this, R.style.NobackDialog);
        joinSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        joinSuccessDialog.setContentView(R.layout.dialog_join);
        joinSuccessDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Recomputes the right title after every edit; in help modes it toggles between "提交" and the
     * white "救助说明" label.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (areAllFilled(requiredInputs)) {
            if (!requestType.equals("加入工会")) {
                rightTitleView.setText("提交");
                rightTitleView.setTextColor(ResourceUtils.getColor(this, R.color.text_rb_color));
            } else {
               // In join mode the label also needs the agreement checkbox ticked; otherwise it
               // stays blank.
               if(agreed){
                   rightTitleView.setText("提交");
                   rightTitleView.setTextColor(ResourceUtils.getColor(this, R.color.text_rb_color));
               }
                else{
                   rightTitleView.setText("");
               }

            }
        } else {
            // Join mode shows no label while fields are missing, since the help-notes text is
            // meant for the help types only.
            if (requestType.equals("加入工会")) {
                rightTitleView.setText("");
            } else {
                rightTitleView.setText("救助说明");
                rightTitleView.setTextColor(ResourceUtils.getColor(this, R.color.white));
            }

        }

    }

}
