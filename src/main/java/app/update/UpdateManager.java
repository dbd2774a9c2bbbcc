/*
 * Drives an app update described by a VersionInfo, held in one lazily created shared instance.
 * checkAndUpdate() first installs an APK for that version that is already in the download folder.
 * Otherwise, when force_update is "0", it downloads in-process and writes status text into the
 * button kept by showUpdateDialog(), while other values dismiss that dialog and start
 * APKDownloadService unless it is already running. The downloading flag blocks a second in-process
 * download and is cleared on failure or when installApk() runs. Installation proceeds only when
 * the APK's signatures match the installed app's.
 */
package app.update;

import app.model.VersionInfo;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util.Logger;
import app.util.ToastUtils;
import app.util2.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.downloadUtil.APKDownloadService;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import okhttp3.Request;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.LogUtils;

public class UpdateManager {
    /**
     * volatile makes the double-checked locking in getInstance() publish a fully built object; the
     * inner null check stops two racing threads from creating two instances.
     */
    public static volatile UpdateManager instance;
    public CommonDialog wifiDialog;
    public Dialog updateDialog;
    public TextView progressView;
    public boolean downloading = false;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public final float roundToOneDecimal(float value) {
        // Locale.US forces a dot separator so parseFloat can read the text back; 45.6f formats to
        // 45.6, and 0.456f to 0.5.
        NumberFormat formatter = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            return Float.parseFloat(formatter.format(value));
        } catch (ClassCastException e) {
            return 0.0f;
        }
    }

    public final void installApk(Context context, File file) {
        // Cleared before any check, so a skipped install never leaves further downloads blocked.
        downloading = false;
        Logger.log("", file.toString());
        if (file.exists() && hasSameSignature(context, file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.velvoza.hanggongefamily.fileProvider", file);
                // setFlags replaces the grant flag set above, so addFlags adds it back; the final
                // flags are NEW_TASK plus read permission, and NEW_TASK lets a non-activity
                // context start the installer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
            else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Logger.log("", "");
        }
    }

    private boolean hasSameSignature(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // The archive must carry at least one signature and equal the installed app's list
            // element by element and in order; an unparseable file gives null and thus false.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setOkClickListener(View.OnClickListener listener) {
        if (progressView != null)
            progressView.setOnClickListener(listener);
    }

    public void openWifiSettings(Activity context) {
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(wifiSettingsIntent);
    }

    public void showWifiDialog(Activity context, VersionInfo version) {
        wifiDialog = new CommonDialog(context, "", "当前网络没有连接到wifi，是否去设置？");
        // Cancelable only when force_update is not "0"; the cancel button carries on with the
        // update over the current network.
        wifiDialog.setCancelable(!version.force_update.equals("0")); // 强制更新时不可取消
        wifiDialog.setCancelText("土豪继续下载");
        wifiDialog.setSubmitText("去设置");
        wifiDialog.hideTitle();
        wifiDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiDialog.dismiss();
                checkAndUpdate(context, version);

            }
        });
        wifiDialog.show();
    }

    public void showUpdateDialog(Activity context, VersionInfo version) {

        updateDialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateDialog.setContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(version.description);

        // Kept so downloadApk() can show progress and status text on this button.
        progressView = view.findViewById(R.id.ok);
        TextView noView = view.findViewById(R.id.no);
        View lines = view.findViewById(R.id.lines);
        // With force_update "0" the dismiss button and its divider are hidden, and
        // setCancelable(false) below also blocks back presses and outside taps, so the dialog
        // cannot be closed.
        if (version.force_update.equals("0")) {
            lines.setVisibility(View.GONE);
            noView.setVisibility(View.GONE);
        } else {
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    public void checkAndUpdate(Activity context, final VersionInfo version) {


        //安装包已存在则直接安装
        try {
            // The file name is the version name plus .apk, e.g. 2.1.0 gives 2.1.0.apk;
            // getPackageArchiveInfo returns null for a partial or damaged file, which then falls
            // through to a fresh download.
            String path = AppUtils.downloadDir + "".concat(version.ver_name).concat(".apk");
            File apkFile = new File(path);
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);

            if (apkFile.exists() && info != null) {
                installApk(context, apkFile);
                // Returns even when installApk() rejects the signatures, so no new download starts
                // for that file.
                return;
            }

        } catch (Exception e) {
        }

        if (version.force_update.equals("0")) {
            if (downloading) {
                ToastUtils.showWithContext(context, "正在更新,请勿重复操作");
                return;
            }
            downloading = true;
            downloadApk(context, version);
        } else {

            if (updateDialog != null) {
                updateDialog.dismiss();
            }

            if (ServiceUtils.isServiceRunning("com.velvoza.hanggongefamily.utils.downloadUtil.APKDownloadService")) {
                ToastUtils.showWithContext(context, "正在下载更新...");
            } else {

                //强制更新服务
                String[] split = version.file_url.split("/");
                // The service receives the last URL segment as the file name, e.g.
                // .../apk/app-2.1.apk gives app-2.1.apk; a URL without a slash yields the whole
                // URL.
                LogUtils.e("file_name", "startDownload: " + split[split.length - 1]);
                LogUtils.e("TAG", "" + version.file_url);
                Intent intent = new Intent(context, APKDownloadService.class);
                intent.putExtra("flag", 0);
                intent.putExtra("file_name", split[split.length - 1]);
                intent.putExtra("bean", version);
                context.startService(intent);
            }
        }

    }

    public void downloadApk(Context context, VersionInfo version) {
        // progressView must already exist, so showUpdateDialog() has to run first; every callback
        // writes into it.
        new HttpRequest.RequestBuilder()
                .setFileName("".concat(version.ver_name).concat(".apk"))
                .setSavePath(AppUtils.downloadDir)
                .setUrl(version.file_url)
                .download(new HttpCallback() {
                    @Override
                    public void onStart(Request request) {
                        progressView.setText("正在下载");
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        progressView.setText("下载完成,正在安装");
                        File outFile = new File(object.toString());
                        installApk(context, outFile);
                    }

                    @Override
                    public void onError(String s) {
                        progressView.setText("下载失败");
                        downloading = false;
                    }

                    @Override
                    public void onProgress(float progress) {
                        super.onProgress(progress);
                        // A progress of exactly 100 leaves the text unchanged; otherwise progress
                        // is scaled by 100, rounded to one decimal and truncated, so 0.456 becomes
                        // 45.6 and then 45 percent.
                        if (progress != 100) {
                            int percent = ((int) roundToOneDecimal(progress * 100));

                            progressView.setText("" + percent + "%");
                        }
                    }
                });
    }


}
