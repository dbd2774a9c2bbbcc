/*
 * Collects a union membership application (name, sex, ID number, county, street, unit and unit
 * address) and posts it to the join endpoint, or lets a current member quit through a confirmation
 * dialog. onCreate picks one of three layouts from the stored union state, then initViews binds
 * the form, prefills saved values and registers this activity as text watcher and click listener.
 * The county comes from a popup list loaded over HTTP, while street and unit come back from
 * BelongStreetActivity through onActivityResult with request codes 1 and 2. afterTextChanged and
 * the agreement checkbox keep canSubmit and the submit button colour in step, and submitJoin saves
 * the entries with SpUtils for the next visit.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.CountyBean;
import com.velvoza.hanggongefamily.bean.SelectedAreaBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 加入工会界面
 *
 * @类名 {@link JoinAssociationActivity}
 */
public class JoinAssociationActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Display text of the current selections; county is also part of the submit rule, and choosing
     * a new county resets street and unitName to empty.
     */
    private String county = "";
    private String street = "";
    private String unitName = "";
    /**
     * Recomputed by afterTextChanged and the agreement listener; onClick reads it before
     * submitting.
     */
    private boolean canSubmit = false;
    private List<CountyBean> companyList = new ArrayList<CountyBean>();
    /**
     * areaCode comes from the county list and streetCode/streetNumber from the street result.
     * previousStreet is captured before the street picker opens so onActivityResult can tell
     * whether the street changed.
     */
    private String areaCode, streetCode, streetNumber, companyNumber, previousStreet;
    /**
     * Static, so shared across instances. selectedNumber holds whichever code was picked last
     * (street or unit) and is sent as "ghbm"; resultCode "1" selects the by-name branch in
     * submitJoin.
     */
    public static String selectedNumber, companyName, companyCode, resultCode;
    public int state = 1000;
    private static final int MSG_FINISH = 1000;
    private static final int FINISH_DELAY_MS = 2000;
    public Intent intent = getIntent();
    /**
     * On MSG_FINISH, starts a thread that waits FINISH_DELAY_MS (2000 ms) and then calls finish;
     * an interrupt cuts the wait short but still reaches finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    // 延时后关闭界面
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(FINISH_DELAY_MS);
                            } catch (InterruptedException e) {
                            }
                            finish();
                        }
                    }).start();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Beans returned by the pickers; companyBean supplies company and union fields in submitJoin
     * whenever resultCode is not "1".
     */
    private SelectedAreaBean streetBean, companyBean;
    private View countyPopupView;
    /**
     * County rows and their list adapter, filled only when the loadCounties response arrives.
     */
    public List<CountyBean> countyBeans;
    public ArrayList dataList;
    public ListView countyList;
    private CommonAdapter<CountyBean> countyAdapter;

    private ScrollView scrollView;
    private RelativeLayout personLayout, companyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinassociation);

        scrollView = findViewById(R.id.sl);
        personLayout = findViewById(R.id.rl);
        companyLayout = findViewById(R.id.rl2);
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.app_title)).setText("加入工会");
        // Union state "1" shows companyLayout, "2" shows personLayout, and anything else,
        // including null, shows the scroll view holding the form.
        String isMember = MyApplication.getApplicationInstance2().getUnionState();
        if(!isEmpty(isMember)){
        }
        if ("1".equals(isMember)) {
            companyLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(isMember)) {
            personLayout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
        initViews();
    }

    /**
     * The three edits checked by areAllFilled and areAnyFilled; initViews clears the list before
     * adding so a repeated call does not duplicate entries.
     */
    private ArrayList<EditText> requiredFields = new ArrayList<EditText>();
    private TextView countyView, streetView, unitNameView;
    private EditText nameEdit, idCardEdit, addressEdit;
    private CheckBox agreeCheck;
    private RadioButton manRadio, womanRadio;
    private Button cancelButton, submitButton, backButton;

    private void initViews() {
        manRadio = findViewById(R.id.man);
        womanRadio = findViewById(R.id.woman);
        // Male is the default; a saved sex further down can switch it to female.
        manRadio.setChecked(true);
        countyView = findViewById(R.id.quxian);
        streetView = findViewById(R.id.suoshujiedao);
        unitNameView = findViewById(R.id.danweiname);
        nameEdit = findViewById(R.id.name);
        idCardEdit = findViewById(R.id.shenfznum);
        addressEdit = findViewById(R.id.danweidizhi);
        requiredFields.clear();
        requiredFields.add(nameEdit);
        requiredFields.add(addressEdit);
        requiredFields.add(idCardEdit);
        agreeCheck = findViewById(R.id.agree);
        // The agreement starts unticked each time, so the user must tick it before canSubmit can
        // become true.
        agreeCheck.setChecked(false);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This path does not check the ID length. The ID length
                // is checked again in onClick before submitting.
                if (!isChecked) {
                    // Unticking always greys the button and blocks submission, whatever else is
                    // filled.
                    submitButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                    canSubmit = false;
                }
                // Same rule as afterTextChanged except for the 18-character ID check.
                if (areAllFilled(requiredFields) && !isEmpty(county) && isChecked
                        && !isEmpty(unitNameView.getText().toString())
                        && !containsInvalidChar(addressEdit.getText().toString())) {
                    submitButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
                    canSubmit = true;
                }
            }
        });

        cancelButton = findViewById(R.id.quxiao);
        submitButton = findViewById(R.id.tijiao);
        backButton = findViewById(R.id.bt_tc);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        unitNameView.setOnClickListener(this);
        countyView.setOnClickListener(this);
        streetView.setOnClickListener(this);

        // Every change to these six views, including the setText calls from prefill and the
        // pickers, reruns afterTextChanged.
        countyView.addTextChangedListener(this);
        streetView.addTextChangedListener(this);
        unitNameView.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
        idCardEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        // Prefill reads the keys that submitJoin writes to the "xxxx" store; only name, ID,
        // address and sex are read back here.
        String cardName = SpUtils.getString(this, "xxxx", "cardname");
        String numb = SpUtils.getString(this, "xxxx", "credentials_no");
        String danweidizhi = SpUtils.getString(this, "xxxx", "danweidizhi");
        String sex = SpUtils.getString(this, "xxxx", "sex");
        if (!isEmpty(cardName)) {
            nameEdit.setText(cardName);
        }
        if (!isEmpty(numb)) {
            idCardEdit.setText(numb);
        }
        // county, street and unitName start empty on a new instance, so these views stay blank
        // unless the fields already hold values.
        if (!isEmpty(county)) {
            countyView.setText(county);
        }
        if (!isEmpty(street)) {
            streetView.setText(street);
        }
        if (!isEmpty(unitName)) {
            unitNameView.setText(unitName);
        }
        if (!isEmpty(danweidizhi)) {
            addressEdit.setText(danweidizhi);
        }
        if (!isEmpty(sex)) {
            // Any saved value other than 男 or 女 leaves the default male selection.
            switch (sex) {
                case "男":
                    manRadio.setChecked(true);
                    break;
                case "女":
                    womanRadio.setChecked(true);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // A result without data is ignored; responseCode is not checked, so only the presence of
        // data matters.
        if (null != data) {
            switch (requestCode) {
                case 1://街道
                    // Street result: the street number becomes streetCode, streetNumber and
                    // selectedNumber, so a later unit pick is keyed by this street.
                    streetBean = (SelectedAreaBean) data.getSerializableExtra("data");
                    street = streetBean.getStreet();
                    streetCode = streetBean.getNumber();
                    selectedNumber = streetCode;
                    streetNumber = streetBean.getNumber();
                    streetView.setText(street);
                    // A different street invalidates the unit chosen under the old one, so the
                    // address and unit views are cleared.
                    if (!street.equals(previousStreet)) {
                        addressEdit.setText("");
                        unitNameView.setText("");
                    }
                    break;
                case 2://单位
                    // The picker must always return a "code" extra, since equals is called on it
                    // directly; "1" means the unit came back by name with its own "ghbm" code.
                    if (data.getStringExtra("code").equals("1")) {
                        companyName = data.getStringExtra("company_name");
                        companyCode = data.getStringExtra("ghbm");
                        unitName = companyName;
                        unitNameView.setText(unitName);
                        resultCode = data.getStringExtra("code");

                    } else {
                        // Otherwise the unit is a SelectedAreaBean, and its number replaces the
                        // street code in selectedNumber, so "ghbm" later carries the unit number.
                        companyBean = (SelectedAreaBean) data.getSerializableExtra("data");
                        unitName = companyBean.getStreet();
                        companyNumber = companyBean.getNumber();
                        selectedNumber = companyNumber;
                        unitNameView.setText(unitName);
                        resultCode = data.getStringExtra("code");
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Warns whenever the unit address holds a character that isValidChar rejects, such as half
        // of an emoji surrogate pair.
        if (containsInvalidChar(addressEdit.getText().toString())) {
            ToastUtils.showShort(JoinAssociationActivity.this, "此处只能输入字符");
            canSubmit = false;
        }
        // Full submit rule: the three required edits are non-empty, a county is chosen, the
        // agreement is ticked, a unit name is shown, the ID is exactly 18 characters and the
        // address is valid. For example, a 17-character ID greys the button even when everything
        // else is filled.
        if (areAllFilled(requiredFields) && !isEmpty(county) && agreeCheck.isChecked()
                && !isEmpty(unitNameView.getText().toString()) && idCardEdit.getText().toString().length() == 18
                && !containsInvalidChar(addressEdit.getText().toString())) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
            canSubmit = true;
        } else {
            canSubmit = false;
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        }
    }

    private PopupWindow countyPopup;
    private Dialog successDialog;

    /**
     * 显示区县选择的pop
     */
    public void showCountyPopup() {
        // A new PopupWindow is built on every call; it is focusable so that back and outside
        // touches reach it.
        countyPopup = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 填充布局
        countyPopupView = inflater.inflate(R.layout.layout_quxian, null);
        countyPopup.setContentView(countyPopupView);
        countyPopup.setWidth(LayoutParams.MATCH_PARENT);
        countyPopup.setHeight(LayoutParams.WRAP_CONTENT);
        countyPopup.setFocusable(true);
        countyPopup.setAnimationStyle(R.style.AnimBottom);
        // Translucent dark backdrop behind the bottom-anchored, full-width list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        countyPopup.setBackgroundDrawable(dw);
        countyPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // ACTION_UP above the top of pop_layout, in the dimmed area, dismisses the popup;
        // returning true consumes every touch.
        countyPopupView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = countyPopupView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        countyPopup.dismiss();
                    }
                }
                return true;
            }
        });

        // 加载并显示区县信息中
        loadCounties();
        // 取消选择区县信息
        countyPopupView.findViewById(R.id.service_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countyPopup.dismiss();
            }
        });
    }

    private void loadCounties() {
        new HttpRequest.RequestBuilder().url(ApiUrls.COUNTY_LIST).get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showLong(JoinAssociationActivity.this, "服务器未响应");
            }

            @Override
            public void onResponse(String response) {
                JsonObject obj = JsonParser.parseObject(response);
                // Expects a JSON object whose "data" array maps onto CountyBean. If the request
                // fails, onError shows a toast and the list stays empty.
                JsonArray array = obj.getJsonArray("data");
                Log.e("网络数据请求", "dev--dd->" + array.toJsonString());
                // countyBeans is replaced on every load and backs both the adapter and the click
                // handler.
                countyBeans = JsonArray.parseArray(array.toJsonString(), CountyBean.class);
                Log.e("网络数据请求", "dev-f-->" + countyBeans);
                countyList = countyPopupView.findViewById(R.id.lv_quxian);
                Collections.reverse(companyList);
                // Each row shows only the county name.
                countyAdapter = new CommonAdapter<CountyBean>(JoinAssociationActivity.this, countyBeans, R.layout.item_text_center) {
                    @Override
                    public void convert(ViewHolder holder, CountyBean bean) {
                        ((TextView) holder.getView(R.id.text)).setText(bean.getCounty());
                    }
                };
                countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a county sets county and areaCode, then clears street, codes,
                        // beans, address and unit, because the street and unit pickers are keyed
                        // by these codes.
                        county = countyBeans.get(position).getCounty();
                        countyView.setText(county);
                        companyBean = null;
                        street = "";
                        streetBean = null;
                        streetCode = null;
                        selectedNumber = null;
                        companyBean = null;
                        streetView.setText("");
                        addressEdit.setText("");
                        areaCode = countyBeans.get(position).getNumber();
                        unitName = "";
                        unitNameView.setText("");
                        countyPopup.dismiss();
                    }
                });
                countyList.setAdapter(countyAdapter);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The quit button only asks for confirmation; quitAssociation runs from the dialog.
            case R.id.bt_tc:
                showQuitDialog();
                break;
            case R.id.quxian:
                if (isEmpty(streetView.getText().toString()) && !isEmpty(unitNameView.getText().toString())) {
                }
                // The county popup opens on every tap, whatever has already been chosen.
                showCountyPopup();
                break;
            case R.id.suoshujiedao:
                // The street picker is keyed by areaCode, so a county is required first.
                if (isEmpty(areaCode)) {
                    showToast("请先选择区县");
                    return;
                }
                // previousStreet is recorded only when a street is already shown, so a first pick
                // is always treated as a change.
                if (!streetView.getText().toString().equals("")) {
                    previousStreet = streetView.getText().toString();
                }
                Intent i = new Intent(this, BelongStreetActivity.class);
                i.putExtra("type", areaCode);
                startActivityForResult(i, 1);
                break;
            case R.id.danweiname:
                // The unit picker is keyed by streetCode when a street is chosen, otherwise by
                // areaCode. For example, with a county but no street, "type" is the county's
                // areaCode.
                Intent j = new Intent(this, BelongStreetActivity.class);
                if (isEmpty(streetCode)) {
                    if (isEmpty(areaCode)) {
                        showToast("请先选择区县");
                        return;
                    } else {
                        j.putExtra("type", areaCode);
                    }
                } else {
                    j.putExtra("type", streetCode);
                }
                j.putExtra("name", "单位");
                startActivityForResult(j, 2);
                break;
            case R.id.tijiao:
                // Ignored while canSubmit is false; the ID length is checked again because the
                // agreement listener can set canSubmit without checking it.
                if (canSubmit) {
                    if (idCardEdit.getText().toString().length() != 18) {
                        idCardEdit.setError("请正确输入身份证号");
                    } else {
                        submitJoin();
                    }
                }
                break;
            case R.id.quxiao:
                // Leaves at once when the three edits are empty and no county is chosen; otherwise
                // asks before abandoning the input.
                if (!areAnyFilled(requiredFields) && isEmpty(county)) {
                    finish();
                } else {
                    showAbandonDialog();
                }
                break;
        }
    }

    /**
     * 退出工会
     */
    private void quitAssociation() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends only the current user id; a "result" of "1" resets the stored union state to "0"
        // and closes the screen.
        params.put("id", "" + MyApplication.getApplicationInstance2().getUserId());
        new HttpRequest.RequestBuilder().url(ApiUrls.QUIT_UNION).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showLong(JoinAssociationActivity.this, "服务器未响应");
            }

            @Override
            public void onResponse(String response) {
                JsonObject json = JsonParser.parseObject(response);
                if (json.getString("result").equals("1")) {
                    ToastUtils.showLong(JoinAssociationActivity.this, "退出工会成功");
                    MyApplication.getApplicationInstance2().setUnionState("0");
                    finish();
                } else {
                    ToastUtils.showShort(JoinAssociationActivity.this, "申请失败，请重新尝试");
                }
            }
        });
    }

    private void submitJoin() {
        String name = nameEdit.getText().toString();
        String sex;
        // Exactly one radio is expected to be checked; anything but male is sent as 女.
        if (manRadio.isChecked()) {
            sex = "男";
        } else {
            sex = "女";
        }
        String idCardNumb = idCardEdit.getText().toString();
        String address = addressEdit.getText().toString();
        // The shared params map is cleared so values from an earlier request do not leak into this
        // one.
        params.clear();
        params.put("name", name);
        params.put("sex", sex);
        if (!isEmpty(idCardNumb)) {
            params.put("idCard", idCardNumb);
        }
        params.put("county", county);
        // street is always sent, as an empty string when none was chosen.
        if (!isEmpty(street)) {
            params.put("street", street);
        } else {
            params.put("street", "");
        }
        params.put("address", address);
        // resultCode "1" sends the unit by name with empty ids; otherwise the ids and union fields
        // come from companyBean. Both branches send selectedNumber as "ghbm".
        if (resultCode.equals("1")) {
            params.put("companyName", companyName);
            params.put("companyId", "");
            params.put("status", "0");
            params.put("unionName", "");
            params.put("id", userId + "");
            params.put("ghbm", selectedNumber);
            params.put("unionId", "");
        } else {
            params.put("companyName", companyBean.getCompanyName());
            params.put("companyId", companyBean.getCompanyId());
            params.put("status", "0");
            params.put("unionName", companyBean.getUnionName());
            params.put("unionId", companyBean.getUnionId());
            params.put("id", userId + "");
            params.put("ghbm", selectedNumber);
        }
        // Saved before the request, so the form is prefilled next time even if the join fails;
        // initViews reads back name, ID, address and sex.
        SpUtils.putString(this, "xxxx", "cardname", name);
        SpUtils.putString(this, "xxxx", "credentials_no", idCardNumb);
        SpUtils.putString(this, "xxxx", "quxianname", county);  // 保存县
        SpUtils.putString(this, "xxxx", "jiedaoname", street);  // 保存街道
        SpUtils.putString(this, "xxxx", "danweiname", unitName);
        SpUtils.putString(this, "xxxx", "danweidizhi", address);
        SpUtils.putString(this, "xxxx", "sex", sex);

        new HttpRequest.RequestBuilder().url(ApiUrls.JOIN_UNION).params(params).post(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showLong(JoinAssociationActivity.this, "服务器未响应");
            }

            @Override
            public void onResponse(String response) {
                JsonObject jsonObject = JsonParser.parseObject(response);
                // "1" shows the success dialog, then sets union state "1" and finishes after 2000
                // ms. "2" sets state "2" and finishes at once. "0" shows the server's message. Any
                // other result leaves the form open with no feedback; a network error shows a toast.
                switch (jsonObject.getString("result")) {
                    case "1":
                        showSuccessDialog();
                        // Posting through a view runs the close step on the UI thread 2000 ms
                        // after the success dialog appears.
                        nameEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successDialog != null) {
                                    successDialog.dismiss();
                                }
                                MyApplication.getApplicationInstance2().setUnionState("1");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 2000);
                        break;
                    case "2":
                        showToast("加入成功！");
                        MyApplication.getApplicationInstance2().setUnionState("2");
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case "0":
                        showToast(jsonObject.getString("message"));
                        break;
                }
            }
        });


    }

    private void showAbandonDialog() {
        // dialog_tel is reused by both confirmation dialogs, with only the message and button text
        // changed.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button okBtn = dialog.findViewById(R.id.ok);
        Button noBtn = dialog.findViewById(R.id.no);
        message.setText("是否放弃当前操作");
        okBtn.setText("放弃");
        noBtn.setText("继续");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 继续 removes the dismiss listener first, so closing the dialog keeps the activity
                // open.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        // Set after show; any other dismissal, including the 放弃 button or closing the dialog,
        // finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * 确认退出工会的对话框
     */
    private void showQuitDialog() {
        // Confirming dismisses the dialog and starts quitAssociation; cancelling only dismisses.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button okBtn = dialog.findViewById(R.id.ok);
        Button noBtn = dialog.findViewById(R.id.no);
        message.setText("您确定要退出工会吗？");
        okBtn.setText("确定");
        noBtn.setText("取消");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                quitAssociation();
            }
        });
        dialog.show();
    }

    /**
     * Returns true at the first character that isValidChar rejects; an empty string returns false.
     */
    public static boolean containsInvalidChar(String text) {
        for (int i = 0, len = text.length(); i < len; i++) {
            char c = text.charAt(i);
            if (!isValidChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. Because a char is 16
     * bits, each surrogate half is rejected, so "a😀" returns invalid at its first surrogate.
     */
    private static boolean isValidChar(char c) {
        return (c == 0x0 || 0x9 == c || 0xA == c || 0xD == c || c >= 0x20 && c <= 0xD7FF || c >= 0xE000
                && c <= 0xFFFD || c >= 0x10000 && c <= 0x10FFFF);
    }

    private void showSuccessDialog() {
        // Stored in successDialog so the delayed step in submitJoin can dismiss it before
        // finishing.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_join);
        successDialog = dialog;
        dialog.show();
    }
}
