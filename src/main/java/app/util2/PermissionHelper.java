/*
 * Runs runtime permission requests on API 23 and up, and stores when each permission was last
 * refused so permissions refused in the past 48 hours are not asked for again. requestPermissions
 * stores the callback and request type, drops stored refusals for permissions now granted, and
 * removes granted permissions. It then filters out recent refusals and either asks the system with
 * code 100 or ends in onDenied or a settings dialog. The activity must pass its result to
 * onPermissionResult, which answers through the stored callback. Building message text through
 * getPermissionMessage also stamps the refusal time, and the records are read and saved through
 * UserSession.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.velvoza.hanggongefamily.widget.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.annotation.NonNull;
import entity.PersonRefusal;
import entity.RefusalList;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Android M权限申请辅助类，并记录用户拒绝过的权限。
 */
public class PermissionHelper {

    /**
     * Created lazily without locking. There is one shared instance, so a new request replaces the
     * callback of a pending one.
     */
    public static PermissionHelper instance;

    /**
     * Request code sent to the system. onPermissionResult ignores any other code.
     */
    public final int permissionCode = 100;

    /**
     * Set by each requestPermissions call and used later by onPermissionResult and the dialog
     * buttons.
     */
    public PermissionCallback callback;

    /**
     * 对话框
     */
    public CommonDialog dialog;
    /**
     * 0 means a denial calls onDenied directly. Any other value shows the settings dialog instead.
     */
    public int requestType;

    /**
     * Whole hours since a millisecond timestamp, cut down by integer division. Example: 47 h 59
     * min ago gives 47.
     */
    public static long hoursSince(long date) {
        long time = System.currentTimeMillis();
        return (time - date) / (1000 * 60 * 60);
    }

    public static PermissionHelper getInstance() {
        if (null == instance) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * 获取权限的文字提示，并记录该权限被拒绝的时间
     */
    public final String getPermissionMessage(String permission,Context context) {
        // Starts from the stored refusal list, or a new empty one when none is saved. Permissions
        // not listed below give a null message.
        RefusalList refusalList = UserSession.getRefusalList(context);
        List<PersonRefusal> personRefusalList = null;
        if(refusalList != null){
            personRefusalList = refusalList.getList();
        }else{
            personRefusalList = new ArrayList<>();
        }
        String message = null;
        if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            message = "读取手机状态权限";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = "存储文件权限";
        }else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            message = "读取文件权限";
        } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            message = "定位权限";
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Both location permissions share one text, so a request for both shows it twice.
            message = "定位权限";
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            message = "相机权限";
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            message = "拨打电话权限";
        } else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            message = "读取通讯录权限";
        } else if (permission.equals(Manifest.permission.ACTIVITY_RECOGNITION)) {
            message = "运动健康权限";
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            message = "录音权限";
        }
        // Runs on every call, so each time message text is built, the refusal time of that
        // permission is refreshed.
        recordRefusal(personRefusalList, permission, context);
        return message;
    }

    /**
     * 返回提示
     */
    public final String buildMessage(String[] permissions,Context context) {
        // Joins the texts with "、" and then drops the trailing separator. Example: CAMERA and
        // RECORD_AUDIO give "相机权限、录音权限". An empty array would make substring(0, -1) throw.
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            message.append(getPermissionMessage(permissions[i],context));
            message.append("、");
        }
        return message.substring(0, message.length() - 1);
    }

    /**
     * Setting the field to null lets the next showSettingsDialog build a new dialog.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 开始提交请求权限
     */
    public void requestPermissions(Activity context, String[] permissions,
                                   @NonNull PermissionCallback permissionCallback,int requestType) {
        // Stored before the version check so later results and dialog clicks use this request.
        // Below API 23 the request reports granted at once.
        callback = permissionCallback;
        this.requestType = requestType;
        // 如果是6.0以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onGranted();
            return;
        }
        // Removes stored refusals for requested permissions that are now granted, then saves.
        // personRefusalList is the same list as refusalList.getList(), so each removal shrinks the
        // list the inner loop measures.
        RefusalList refusalList = UserSession.getRefusalList(context);
        if(refusalList != null && refusalList.getList() != null && refusalList.getList().size() > 0 ){
                List<PersonRefusal> personRefusalList = refusalList.getList();
                //移除已经授权的权限的拒绝记录
                for(int i = 0; i < permissions.length; i++){
                    for(int j = 0; j < refusalList.getList().size(); j++) {
                        if (permissions[i].equals(refusalList.getList().get(j).getPersion()) && ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED ) {
                            personRefusalList.remove(j);
                        }
                    }
                }
                RefusalList newList = new RefusalList();
                newList.setList(personRefusalList);
                UserSession.saveRefusalList(context,newList);
        }


                // Copies into a mutable list so granted permissions can be dropped before asking.
                List<String> list = new ArrayList<String>(Arrays.asList(permissions));
        for (int i = 0; i < list.size(); i++) {
            if (ContextCompat.checkSelfPermission(context, list.get(i)) == PackageManager.PERMISSION_GRANTED) {
                list.remove(i);
            }
        }
        permissions = list.toArray(new String[0]);

        // 全部已授权
        if (permissions.length == 0) {
            permissionCallback.onGranted();
            return;
        }


        // 过滤48小时内被用户拒绝过的权限
        String[] requestable = filterRefused(permissions,context);

        // 发起权限申请
        if (requestable.length > 0) {
            // The answer arrives later through onPermissionResult with this request code.
            ActivityCompat.requestPermissions(context, requestable, permissionCode);
        } else if (requestable.length != 0) {
            permissionCallback.onGranted();
            return;
        } else {
            // Reached when every remaining permission was refused within 48 hours. Example: CAMERA
            // refused 10 hours ago gives 10 < 48, so it is filtered out and nothing is left to
            // request.
            if (requestType == 0) {
                callback.onDenied();
                return;
            }
            showSettingsDialog(context, permissions);
        }
    }


    /**
     * 过滤48小时内被用户拒绝过的权限
     */
    public final String[] filterRefused(String[] permissions, Context context) {
        // Each time a stored refusal matches and is under 48 hours old, the permissions array is
        // rebuilt without that entry. With no stored records, the input comes back unchanged.
        RefusalList refusalList = UserSession.getRefusalList(context);
        if (refusalList != null && refusalList.getList() != null && refusalList.getList().size() > 0) {
            List<PersonRefusal> personRefusalList = refusalList.getList();
            for (int i = 0; i < personRefusalList.size(); i++) {
                for (int j = 0; j < permissions.length; j++) {
                    if (personRefusalList.get(i).getPersion().equals(permissions[j]) && hoursSince(personRefusalList.get(i).getRefuse()) < 48) {
                        List<String> list = new ArrayList<String>(Arrays.asList(permissions));
                        list.remove(j);
                        permissions = list.toArray(new String[0]);

                    }
                }
            }
        }
        return permissions;
    }

    /**
     * 权限申请结果回调，用于处理用户同意或拒绝某项权限的回调
     */
    public void onPermissionResult(Activity context, int requestCode,
                                   @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for code 100 are handled, so other requests in the same activity are left
        // alone.
        if (permissionCode == requestCode) {
            boolean anyDenied = false;// 是否有权限被拒绝
            for (int i = 0; i < grantResults.length; i++) {
                // A single denied entry is enough to treat the whole request as denied.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {// 只要有一个权限未被允许即视为拒绝
                    anyDenied = true;
                }
            }
            // 有权限被拒绝
            if (anyDenied) {
                // When enabled is false, any denial goes straight to onDenied with no dialog,
                // whatever requestType is.
                if (enabled) {
                    if (requestType == 0) {
                        // The text is built for its side effect: it stamps a refusal time for
                        // every permission in the result, including granted ones, which feeds the
                        // 48-hour filter.
                        String s = buildMessage(permissions, context);
                        callback.onDenied();
                        return;
                    }
                    showSettingsDialog(context, permissions);
                } else {
                    callback.onDenied();
                    return;
                }
            } else {// 全部授权
                // Reached when no entry is denied, which includes an empty grantResults array.
                callback.onGranted();
            }
        }
    }

    /**
     * 显示设置权限对话框
     */
    public final void showSettingsDialog(Activity context,
                                    @NonNull String[] permissions) {
        // Building the message records a refusal time for every listed permission.
        String message = buildMessage(permissions,context);
        final String packageName = context.getPackageName();
        // While a dialog exists, further calls do nothing, so only one dialog shows at a time.
        if (dialog == null) {
            (dialog = new CommonDialog(context, "", message + "，禁止授权后部分功能将受影响，为了更好的用户体验，请点击“设置按钮-权限管理”进行授权！"))
                    .setCancelable(false);
            // Labels run against the setter names: the "submit" button reads 取消 and reports
            // denial, and the "cancel" button reads 去设置 and opens settings.
            dialog.setSubmitText("取消");
            dialog.setCancelText("去设置");
            dialog.setSubmitClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissDialog();
                    // Reads the callback field at click time, so it reaches whichever request set
                    // it last.
                    callback.onDenied();
                    return;
                }
            });

            dialog.setCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissDialog();
                    // 打开应用设置页
                    Uri packageURI = Uri.parse("package:" + packageName);
                    // Opens this app's details page in system settings, built from the "package:"
                    // URI.
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            packageURI);
                    context.startActivity(intent);
                    // The activity is finished after settings opens, and neither onGranted nor
                    // onDenied is called on this path.
                    context.finish();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 记录权限被拒绝的时间
     */
    public final void recordRefusal(List<PersonRefusal> personRefusalList, String permission, Context context) {
        // Updates the timestamp of an existing record for the permission, or appends a new one. If
        // there are duplicate records, only the last match is updated.
        if(personRefusalList != null && personRefusalList.size() > 0){
            Boolean isContains = false;
            int index = 0;
            for(int i = 0; i < personRefusalList.size(); i++){
                if(personRefusalList.get(i).getPersion().equals(permission)){
                    isContains = true;
                    index = i;
                }
            }
            if(!isContains){
                PersonRefusal personRefusal = new PersonRefusal();
                personRefusal.setPersion(permission);
                personRefusal.setRefuse(System.currentTimeMillis());
                personRefusalList.add(personRefusal);
            }else{
                PersonRefusal personRefusal = personRefusalList.get(index);
                personRefusal.setRefuse(System.currentTimeMillis());
            }
        }else{
            PersonRefusal personRefusal = new PersonRefusal();
            personRefusal.setPersion(permission);
            personRefusal.setRefuse(System.currentTimeMillis());
            personRefusalList.add(personRefusal);
        }
        // Saves the whole list on every call, so building text for three permissions saves three
        // times.
        RefusalList newRefusal = new RefusalList();
        newRefusal.setList(personRefusalList);
        UserSession.saveRefusalList(context,newRefusal);

    }

    /**
     * onGranted fires when everything needed is granted or the API level is below 23. onDenied
     * fires on denial or on the dialog's cancel button.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
    /**
     * 权限被拒绝时是否弹出提示的开关
     */
    public static boolean enabled = true;
}
