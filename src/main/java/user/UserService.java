/*
 * Presenter for MainActivity that sends requests to three endpoints under ApiConfig.BASE_URL
 * through BaseRequest.Builder and hands the typed results to view methods via getView(). Each
 * method builds a parameter map, passes it through signParams, uploads it, and reacts in an
 * asynchronous ResponseCallback. submitShare also manages the stored session and a local event
 * state, while the other two only forward or log results.
 */
package user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.DBManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.model.VersionInfo;

import app.mvp.BasePresenter;

import androidx.annotation.RequiresApi;

import app.http.BaseRequest;
import app.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import app.data.IntegratedAddBean;
import app.data.UserBean;

import app.util2.UserSession;
import app.util2.AppUtils;

import log.LogUtil;

import app.util.ToastUtils;

public class UserService extends BasePresenter<MainActivity> {

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_FIVE = 5;
    public static int TYPE_SEVEN = 7;
    public static int TYPE_EIGHT = 8;
    public static int TYPE_NINE = 9;



    /**
     * Sends the login name, session token and rule id (as type) to U/U042 and branches on the
     * returned result code. Only "0" passes the bean to addIntegratedSuccess, while "110086" calls
     * it with null, so the view must handle a null bean.
     */
    public void submitShare(Context context,String userNO,String token,int ruleId){
        Map<String,String> params = new HashMap<>();
        params.put("login_name",userNO);
        params.put("ses_id",token);
        params.put("type",String.valueOf(ruleId));  //规则ID

        new BaseRequest.Builder().baseUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U042")
                .signParams(params)
                .upload(new ResponseCallback<IntegratedAddBean>() {
                    @Override
                    public void onError(String msg) {
                        // An error reaches addIntegratedFail with the same text as the final else
                        // branch.
                        getView().addIntegratedFail("分享成功");
                    }
                    @Override
                    public void onSuccess(IntegratedAddBean conditionBean) {
                        LogUtil.log("TAG","分享结果："+conditionBean.result);
                        // result is dereferenced directly, so a bean without a result throws here
                        // before any branch or the event update runs.
                        if (conditionBean.result.equals("0")){
                            getView().addIntegratedSuccess(conditionBean);
                        }else if (conditionBean.result.equals("110086")) {
                            getView().addIntegratedSuccess(null);
                        }else if (conditionBean.result.equals("999996")) {
                            //其他地方已登录
                            UserSession.remove(context, ApiConfig.PrefKeys.KEY_USER_INFO);
                            UserSession.remove(context,ApiConfig.PrefKeys.KEY_SESSION);
                            // Both stored keys are already removed at this point. The dialog's
                            // submit button dismisses it and opens LoginActivity from the given
                            // context, while cancel or a touch outside only dismisses it.
                            final CommonDialog dialog = new CommonDialog(context,"提示","该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    context.startActivity(new Intent(context, LoginActivity.class));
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
                        else if (conditionBean.result.equals("999990")) {
                            // Hands the server's msg to the shared application login dialog
                            // without clearing the stored keys here.
                            GhApplication.showLoginDialog(context,conditionBean.msg);
                        }
                        else {
                            getView().addIntegratedFail("分享成功");
                        }
                        //服务端已记录事件时，更新本地事件状态
                        try {
                            // Writing "0".equals tolerates a null event_upload_state, and the
                            // empty catch keeps a database failure from escaping the callback
                            // after the view has already been notified.
                            if ("0".equals(conditionBean.event_upload_state)){
                                DBManager.getInstance(context).updateEventState(2);
                            }
                        }catch (Exception e ){

                        }

                    }
                });
    }

    /**
     * Reports app version, device model, OS release, device id and root status to U/U001. A
     * VersionInfo with result "0" goes to handleUpdate, other results are dropped silently, and
     * errors are shown as a toast.
     */
    public void reportDeviceInfo(final Context context){
        Map<String,String> params = new HashMap<>();
        params.put("app_ver_no", AppUtils.getVersionName(context));
        params.put("model", android.os.Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", android.os.Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(context));


        // The flag is "0" when AppUtils.isRooted() returns true and "1" otherwise.
        params.put("root",AppUtils.isRooted() ?"0":"1");

        new BaseRequest.Builder().baseUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U001")
                .signParams(params)
                .upload(new ResponseCallback<VersionInfo>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showWithContext(context,msg);
                    }
                    @Override
                    public void onSuccess(VersionInfo versionInfo) {
                        // The null check must come before equals so an empty response does not
                        // throw.
                        if (versionInfo!=null&&versionInfo.result.equals("0")){

                            getView().handleUpdate(versionInfo);
                        }

                    }
                });
    }



    /**
     * The caller supplies every parameter, which is only passed through signParams before going to
     * U/U005. Errors are just logged, and a success passes the bean to onUserInfoLoaded without
     * checking it.
     */
    public void fetchUserInfo(Map<String,String> params){
        new BaseRequest.Builder().baseUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U005")
                .signParams(params)
                .upload(new ResponseCallback<UserBean>() {
                    @Override
                    public void onError(String msg) {
                        LogUtil.log(msg);
                    }

                    @Override
                    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
                    public void onSuccess(UserBean userBean) {
                        getView().onUserInfoLoaded(userBean);
                    }
                });
    }

}
