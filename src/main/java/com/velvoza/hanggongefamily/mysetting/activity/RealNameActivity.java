/*
 * Collects a name and an 18-character ID number, runs a face-verification check on them, and sends
 * the resulting order number to the server to record the outcome. init fills the two inputs first
 * from the stored user and then from intent extras, so extras passed by RealNameNoticeActivity
 * take precedence. A button click validates the inputs, stores them in certNo and realName, and
 * starts verification. Its callback then either calls uploadVerifyResult or opens
 * RealNameResultActivity with a failure flag. uploadVerifyResult reads certNo and realName again,
 * so those values come from that click.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import face.verify.FaceVerifyCallback;
import face.verify.FaceVerifyHelper;

import app.family.model.CertifyInfo;

import java.util.HashMap;
import java.util.Map;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import app.data.UserBean;

import app.util2.UserSession;

/**
 * 实名认证信息
 */

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public ToolBar tool_bar;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.cert)
    public EditText cert;
    @BindView(R.id.but)
    public Button but;
    /**
     * intentCert and intentName hold the extras read in init; certNo and realName hold the trimmed
     * inputs from the last button click and are reused after the server replies.
     */
    public String intentCert,intentName,certNo,realName;

    /**
     * Posts the order number from a successful face check together with the session login name and
     * id. A reply whose result is "0" calls changeVerify with "1" and the clicked name and ID,
     * then opens the result page with a true flag; any other reply shows its msg.
     */
    public void uploadVerifyResult(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));
        params.put("orderNo", orderNo);
        params.put("type", "1");
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("U/U007")
                .params(params)
                .execute(new HttpCallback<CertifyInfo>() {
                    @Override
                    public void onSuccess(CertifyInfo certifyInfo) {
                        if (certifyInfo.result.equals ( "0" )){
                            changeVerify ( "1",realName,certNo );
                            Intent intent = new Intent(RealNameActivity.this, RealNameResultActivity.class);
                            intent.putExtra("scuess", true);
                            startActivity(intent);
                        }else {
                            showToast ( certifyInfo.msg );
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast ( errorMsg );
                    }
                });
    }
    @Override
    public void init() {
        tool_bar.setTitle("实名认证");
        tool_bar.setDefaultBackImage();
        tool_bar.setLeftImageFinish(this);
        // Stored user values are applied first; the non-empty extras below overwrite them.
        UserBean userBean = UserSession.getUser(this);
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.cert_no)){
                cert.setText(userBean.cert_no);
            }
            if (!TextUtils.isEmpty(userBean.name)){
                name.setText(userBean.name);
            }
        }
        // Any exception while reading extras is swallowed, leaving the fields as filled from the
        // user record.
        try {
            intentCert =getIntent().getStringExtra("cert");
            intentName=getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(intentCert)){
                cert.setText(intentCert);
            }
            if (!TextUtils.isEmpty(intentName)){
                name.setText(intentName);
            }
        }catch (Exception e){

        }
    }

    @OnClick(R.id.but)
    public void onBindClick(View view) {
        if (view.getId() == R.id.but) {

            // Checks run in the order name, ID present, ID length, and the first failure shows its
            // toast and stops; only the length is tested, so a 17-character entry is rejected
            // while any 18 characters pass.
            certNo=cert.getText().toString().trim();
            realName=name.getText().toString().trim ();
            if (TextUtils.isEmpty(realName)) {
                showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty ( certNo )) {
                showToast("请输入身份证");
                return;
            }
            if (certNo.length()!=18) {
                showToast("请输入18位身份证");
                return;
            }
            // A new helper is built on each valid click, carrying the trimmed name, the ID and
            // "1".
            FaceVerifyHelper faceVerifyHelper = new FaceVerifyHelper(this, realName, certNo, "1", new FaceVerifyCallback() {
                @Override
                public void onError(WbFaceError error) {
                    // Errors in the compare-server domain open the result page with a false flag;
                    // any other error only shows its reason as a toast.
                    if ("WBFaceErrorDomainCompareServer".equals(error.getDomain())){
                        Intent intent = new Intent(RealNameActivity.this, RealNameResultActivity.class);
                        intent.putExtra("scuess", false);
                        startActivity(intent);
                    }else{
                        showToast(error.getReason());
                    }
                }

                @Override
                public void onResult(WbFaceVerifyResult result, final String orderNo) {
                    // Only a successful result reaches the server upload; a failed result is
                    // routed by its error's domain, the same way onError does it.
                    if (result.isSuccess()){
                        uploadVerifyResult(orderNo);
                    }else{
                        if ("WBFaceErrorDomainCompareServer".equals(result.getError().getDomain())){
                            Intent intent = new Intent(RealNameActivity.this, RealNameResultActivity.class);
                            intent.putExtra("scuess", false);
                            startActivity(intent);
                        }else{
                            showToast(result.getError().getReason());
                        }
                    }
                }
            });
            faceVerifyHelper.startVerify();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }
}
