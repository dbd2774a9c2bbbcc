/*
 * Runs a face check in two stages: startVerify asks the backend path FC/FC03 for verification
 * parameters, and on success initSdk logs in to WbCloudFaceVerifySdk and starts the face scan. The
 * order number from the backend reply is kept in orderNo and handed to the FaceVerifyCallback with
 * the SDK result, so initSdk relies on startVerify having stored it first. Backend errors end in a
 * toast or a message dialog and never reach the callback; SDK login failures and finished scans
 * do. The SDK instance is released after each finished scan or failed login.
 */
package face.verify;

import app.family.model.FaceAuthRequest;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util.ToastUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyHelper {
    /**
     * Set in startVerify's success branch just before initSdk runs, and read when the scan
     * finishes.
     */
    public String orderNo;

    public Context context;
    public String name;
    public String certNo;
    public String type;

    /**
     * Called without a null check in initSdk's listeners, so it must be non-null before a scan
     * ends.
     */
    public FaceVerifyCallback callback;

    public FaceVerifyHelper(Context context, String name, String certNo, String type, FaceVerifyCallback callback) {
        this.context = context;
        this.name = name;
        this.certNo = certNo;
        this.type = type;
        this.callback = callback;
    }

    public void startVerify() {
        // The two session values come from GhApplication; with name, cert_no and type, all five
        // are sent as request params.
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(context));
        params.put("ses_id", GhApplication.getSesId(context));
        params.put("name", name);
        params.put("cert_no", certNo);
        params.put("type", type);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setPath("FC/FC03")
                .setParams(params)
                .execute(new HttpCallback<FaceAuthRequest>() {
                    @Override
                    public void onSuccess(FaceAuthRequest response) {
                        // Only a "0" result starts the SDK; the reply's fields fill InputData
                        // positionally, with the GRADE verify mode fixed here.
                        if (response.result.equals("0")) {
                            orderNo = response.orderNo;

                            Bundle bundle = new Bundle();
                            WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                                    response.faceId,//faceId
                                    response.orderNo,//orderNo
                                    response.appid,//appId
                                    "1.0.0",//版本号
                                    response.nonce,//nonce
                                    response.userId,//userId
                                    response.sign,//sign
                                    FaceVerifyStatus.Mode.GRADE,//verifyMode模式
                                    response.licence
                            );

                            bundle.putSerializable("inputData", inputData);
                            initSdk(bundle);
                        } else if (response.result.equals("901001")) {
                            showMessageDialog(response.msg);
                        } else {
                            ToastUtils.showWithContext(context, response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showWithContext(context, message);
                    }
                });
    }

    /**
     * Builds a title-less dialog whose confirm and cancel buttons both just dismiss it; a touch
     * outside also closes it.
     */
    public final void showMessageDialog(String message) {
        CommonDialog dialog = new CommonDialog(context, "", message);
        dialog.hideTitle();
        dialog.setSubmitText("确认");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initSdk(Bundle bundle) {
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // Starting the scan is nested inside onLoginSuccess, so it never runs when login
                // fails.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context,
                        new WbCloudFaceVerifyResultListener() {
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {
                                // A null result skips the callback entirely; success and failure
                                // both reach onResult, which must check isSuccess itself.
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        //刷脸成功
                                        callback.onResult(result, orderNo);
                                    } else {
                                        //刷脸失败
                                        callback.onResult(result, orderNo);
                                    }
                                }
                                // Release runs after every finish, a null result included.
                                WbCloudFaceVerifySdk.getInstance().release();
                            }
                        });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // Login failure is reported through onError, then the SDK is released just as
                // after a finished scan.
                callback.onError(error);
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });
    }
}
