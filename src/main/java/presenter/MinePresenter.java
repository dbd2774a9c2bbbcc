/*
 * Drives the network calls behind MineFragment: a configuration fetch from U/U091 and a
 * login-state check against U/U005. The configuration call wraps itself in the fragment's loading
 * indicator and passes a ConfigResponse to onConfigLoaded. The login check shows no indicator and
 * branches on the returned result code. Depending on the code it shows user info, clears the
 * stored session and offers a re-login dialog, or hands off to the application's login dialog.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.mine.fragment.MineFragment;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.data.UserBean;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

import model.response.ConfigResponse;

import app.util2.AppUtils;
import app.util2.UserSession;

public class MinePresenter extends BasePresenter<MineFragment> {
    public void loadMineUser(Map<String, String> signParams) {
        // Uses showLoading and dismissLoading rather than a progress dialog, and both callbacks
        // dismiss it.
        getView().showLoading();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U091")
                .signParams(signParams)
                .upload(new ResponseCallback<ConfigResponse>() {
                    @Override
                    public void onFailure(String error) {
                        getView().dismissLoading();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ConfigResponse data) {
                        getView().dismissLoading();
                        getView().onConfigLoaded(data);
                    }
                });
    }

    /**
     * Runs without a loading indicator, and its failure path only logs, so a failed check makes no
     * view call.
     */
    public void checkLoginState(Map<String, String> signParams, Context context) {

        // Clearing first discards anything the caller put in signParams, so only these three
        // values are passed to signParams.
        signParams.clear();
        signParams.put("login_name", GhApplication.getLoginName(context));
        signParams.put("ses_id", GhApplication.getSesId(context));
        signParams.put("app_ver_no", AppUtils.getVersionName(context));

        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U005")
                .signParams(signParams)
                .upload(new ResponseCallback<UserBean>() {
                    @Override
                    public void onFailure(String error) {
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(UserBean data) {
                        // Only three result codes are handled; any other code falls through every
                        // branch and nothing is shown.
                        if (data.result.equals("0")) {
                            getView().showUserInfo(data);
                        } else if (data.result.equals("999996")) {
                            // Logged in elsewhere: drop the stored session and ask for a new login
                            UserSession.remove(context, ApiConfig.PrefKeys.loginName);
                            UserSession.remove(context, ApiConfig.PrefKeys.sesId);
                            // Declared final so the click listeners below can dismiss it.
                            final CommonDialog dialog = new CommonDialog(context, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Submit closes the dialog and opens LoginActivity on the same
                                    // context that built it.
                                    dialog.dismiss();
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                            // Touching outside or pressing cancel only closes the dialog; the
                            // session keys were already removed, so the user stays logged out
                            // either way.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (data.result.equals("999990")) {
                            // This branch leaves the stored session untouched and shows the
                            // server's msg through the application-wide login dialog.
                            GhApplication.showLoginDialog(context, data.msg);
                        }
                    }
                });
    }
}
