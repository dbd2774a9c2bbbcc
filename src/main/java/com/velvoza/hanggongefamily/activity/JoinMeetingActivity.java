/*
 * Screen for joining or leaving the trade union. onCreate picks one of three layouts from the
 * union state string held by the application object. Submitting the form checks four fields and
 * posts them; cancel and quit both go through one shared confirmation dialog. Server replies
 * decide what happens next, and the success branches write the new state back to the application
 * object so the next opening shows the matching layout.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import api.ApiUrls;

import json.JsonObject;
import json.JsonParser;

import java.util.HashMap;

/*
* 加入工会
*
* 用于提交用户加入工会的信息
*/

public class JoinMeetingActivity extends BaseActivity implements View.OnClickListener {
  	/**
  	 * Action codes passed to showNoDialog, which compares against these same fields, so both the
  	 * message text and the yes-button behaviour follow whichever value is passed.
  	 */
  	private int exitAction = 1;
    private int abandonAction = 0;
    /**
     * rl2 is shown when the state is "1", rl1 when it is "2", and the scroll view holding the form
     * in every other case.
     */
    private android.widget.RelativeLayout rl1, rl2;
    private ScrollView sl;
    private EditText et_name, et_shenfennum, et_dizhi;
    private TextView et_danwei;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinassociation);
        initViews();
        initData();
        // Any state other than "1" or "2", including null since equals is called on the literals,
        // falls through to the form.
        String state = MyApplication.getApplicationInstance2().getUnionState();
        //按工会状态显示对应的布局
        if ("1".equals(state)) {
            rl2.setVisibility(View.VISIBLE);
        } else if ("2".equals(state)) {
            rl1.setVisibility(View.VISIBLE);
        } else {
            sl.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        sl = this.findViewById(R.id.sl);
        rl1 = this.findViewById(R.id.rl1);
        rl2 = this.findViewById(R.id.rl2);
        et_name = this.findViewById(R.id.name);
        et_shenfennum = this.findViewById(R.id.shenfznum);
        et_danwei = this.findViewById(R.id.danweiname);
        et_dizhi = this.findViewById(R.id.danweidizhi);

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Views are routed by id; an id not listed here is ignored.
        switch (v.getId()) {
            case R.id.app_title_back:
                finish();
                break;
            case R.id.bt_tc:
                exit();
                break;
            case R.id.quxiao:
                showNoDialog(abandonAction);
                break;

            case R.id.tijiao:
                sureTijiao();
                break;
        }
    }

    /**
     * 点击退出工会时,弹出的对话框
     */
    private void exit() {
        showNoDialog(exitAction);

    }

    /**
     * 点击提交
     */
    private void sureTijiao() {
        String name = et_name.getText().toString().trim();
        String id = et_shenfennum.getText().toString().trim();
        String company = et_danwei.getText().toString();
        String address = et_dizhi.getText().toString();
        // Name and id are trimmed, so spaces alone fail the check; company and address are not
        // trimmed, so a single space passes.
        if (name.equals("") || id.equals("") || company.equals("") || address.equals("")) {
            ToastUtils.showShort(this, "请您完善信息后再进行提交");
            return;
        }
        httpsubmit();
    }

    /**
     * 提交数据
     */
    private void httpsubmit() {

        // The values are read again from the views, with the same trimming as the check in
        // sureTijiao.
        requestParams.put("name", et_name.getText().toString().trim());
        requestParams.put("idCard", et_shenfennum.getText().toString().trim());
        requestParams.put("companyName", et_danwei.getText().toString());
        requestParams.put("address", et_dizhi.getText().toString());

        new HttpRequest.RequestBuilder().url(ApiUrls.URL_JOIN_UNION).params(requestParams).execute(new ResultCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                ToastUtils.showLong(JoinMeetingActivity.this, "服务器未响应");
            }

            @Override
            public void onSuccess(String response) {
                JsonObject json = JsonParser.parseObject(response);
                String result = json.getString("result");
                // Result "1" only shows the join dialog and leaves the state unchanged; "0" shows
                // the server's message; "2" records success; any other value does nothing.
                switch (result) {
                    case "1":
                        showJoinDialog();
                        break;
                    case "0":
                        String message = json.getString("message");
                        showToast(message);
                        break;
                    case "2":
                        showToast("加入成功！");
                        // Storing "2" before finishing means the next onCreate shows rl1 instead
                        // of the form.
                        MyApplication.getApplicationInstance2().setUnionState("2");
                        JoinMeetingActivity.this.finish();
                        break;
                }


            }
        });
    }

    private void showJoinDialog() {
        // The join dialog gets no button listeners here; it is only displayed.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_join);
        dialog.show();
    }


    /**
     * @param num 用来判断点击的是取消还是退出 num=0,取消 1,退出
     */
    private void showNoDialog(final int num) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView tv = dialog.findViewById(R.id.message);
        Button yesbutton = dialog.findViewById(R.id.ok);
        Button nobutton = dialog.findViewById(R.id.no);
        // Example: quit passes exitAction (1), so the text asks about quitting the union; cancel
        // passes abandonAction (0) and asks about abandoning the current action.
        if (num == exitAction) {
            tv.setText("您确定要退出工会吗？");
        } else if (num == abandonAction) {
            tv.setText("您要放弃当前操作吗？");
        }

        yesbutton.setText("确定");
        nobutton.setText("取消");
        nobutton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        yesbutton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the chosen action runs: 0 closes the screen, 1
                // starts the quit request.
                dialog.dismiss();
                if (num == abandonAction) {
                    JoinMeetingActivity.this.finish();
                } else if (num == exitAction) {
                    ExitMeetingHttp();

                }
            }
        });
        dialog.show();
    }

    /**
     * 调用退出工会接口
     */
    private void ExitMeetingHttp() {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the user id into its string form, whatever its
        // type.
        params.put("id", "" + MyApplication.getApplicationInstance2().getUserId());
        new HttpRequest.RequestBuilder().url(ApiUrls.URL_EXIT_UNION).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                ToastUtils.showLong(JoinMeetingActivity.this, "服务器未响应");
            }

            @Override
            public void onSuccess(String response) {
                JsonObject object = JsonParser.parseObject(response);
                String	result	=	object.getString("result");
                // Only the exact string "1" counts as success; every other result shows the retry
                // toast and keeps the current state.
                if	(result.equals("1"))	{
                    ToastUtils.showLong(JoinMeetingActivity.this, "退出工会成功");
                    // Setting the state to "0" makes the next opening of this screen show the form
                    // again.
                    MyApplication.getApplicationInstance2().setUnionState("0");
                    JoinMeetingActivity.this.finish();
                }	else {
                    ToastUtils.showShort(JoinMeetingActivity.this, "申请失败，请重新尝试");
                }
            }
        });
    }
}
