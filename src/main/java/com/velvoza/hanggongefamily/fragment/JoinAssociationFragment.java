/*
 * Member account screen: each time it starts, it fetches the user record from the server, caches
 * parts of it in MyApplication and shared preferences, and redraws the activity counts, avatar,
 * phone and the two state labels. Taps are routed through onViewClicked to other screens. Two of
 * those screens are started for a result, and onActivityResult uses it to adjust the manager row
 * and labels. An update check runs as a chain: request, version compare, Wi-Fi check,
 * download-in-progress check, update dialog, and finally the download service. mTvCheckUpdate
 * stays disabled while the chain runs. Logout clears the chat session, alarm, stored keys and user
 * state, then opens login.
 */
package com.velvoza.hanggongefamily.fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.AboutWeActivity;
import com.velvoza.hanggongefamily.activity.AdministratorsActivity;
import com.velvoza.hanggongefamily.activity.BelongStreetActivity;
import com.velvoza.hanggongefamily.activity.BenHuiMessageActivity;
import com.velvoza.hanggongefamily.activity.ChangeInformationActivity;
import com.velvoza.hanggongefamily.activity.LoginActivity;
import com.velvoza.hanggongefamily.activity.MedicalAssistanceActivity;
import com.velvoza.hanggongefamily.activity.MyAttendedActivity;
import com.velvoza.hanggongefamily.activity.MySendEmailActivity;
import com.velvoza.hanggongefamily.adapter.UpdateContentAdapter;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.CheckUpdateBean;
import com.velvoza.hanggongefamily.bean.UpdateBean;
import com.velvoza.hanggongefamily.downloadUtil.APKDownloadService;
import com.velvoza.hanggongefamily.selfview.CircleImageView;
import com.velvoza.hanggongefamily.service.RecordLoginTimeService;
import com.velvoza.hanggongefamily.utils.AlarmUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.NetworkUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;

public class JoinAssociationFragment extends Fragment {

    @Bind(R.id.toolbar_center_tv)
    TextView toolbarCenterTv;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.companyname)
    TextView companyname;
    @Bind(R.id.applymanager)
    LinearLayout applymanager;
    @Bind(R.id.state)
    TextView mState;
    @Bind(R.id.myweiquan)
    TextView myweiquan;
    @Bind(R.id.communityactivity)
    TextView communityactivity;
    @Bind(R.id.sendemail)
    TextView sendemail;
    @Bind(R.id.aboutus)
    TextView aboutus;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.joinasso)
    LinearLayout joinasso;
    @Bind(R.id.tv_join_asso)
    TextView mTvJoinAsso;
    @Bind(R.id.tv_join_asso_state)
    TextView mTvJoinState;
    @Bind(R.id.tv_check_update)
    TextView mTvCheckUpdate;
    @Bind(R.id.layout_head)
    LinearLayout mLayoutHead;
    /**
     * Raw state string from the last successful user-info response. It is null until then, and
     * onActivityResult can overwrite it with "5" or "2".
     */
    private String joinState;
    private String realName;
    private String iconUrl;
    private String unionName;
    /**
     * The three counts come from the user-info response. They are appended to the labels and
     * passed to child screens as "num", and are 0 before the first response.
     */
    private int assistanceCount;
    private int activityCount;
    private int manuCount;
    /**
     * Two distinct request codes, 5 and 6, let onActivityResult tell the join screen's result from
     * the manager screen's result.
     */
    private int addRequestCode = 5;
    private int manageRequestCode = 6;
    private String tag = JoinAssociationFragment.class.getSimpleName();

    /**
     * The argument bundle is empty, so the fragment's state comes only from the network call made
     * in onStart.
     */
    public static JoinAssociationFragment newInstance() {
        Bundle args = new Bundle();
        JoinAssociationFragment fragment = new JoinAssociationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        // Binding must come first, because setupTexts and every later method use the bound fields.
        ButterKnife.bind(this, view);
        setupTexts();
        return view;
    }

    private void setupTexts() {
        toolbarCenterTv.setText("入会");
        // Each label starts as its string, three spaces and an empty count. loadJoinInfo later
        // rebuilds it with the real number, e.g. assistance 3 gives the label followed by "   3".
        myweiquan.setText(getContext().getString(R.string.mykeeppower)
                .concat("   ")
                .concat(""));
        communityactivity.setText(getContext().getString(R.string.ijoinactity)
                .concat("   ")
                .concat(""));
        sendemail.setText(getContext().getString(R.string.sendemail)
                .concat("   ")
                .concat(""));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(tag, "onStart: ");
        // The data is reloaded on every start, so returning from a child screen shows fresh counts
        // and state.
        loadJoinInfo();
    }

    //刷新item数据
    private void refreshViews() {
        // The phone number comes from preferences, not from the server response.
        String phone = SpUtils.getString(getActivity(), "xxxx", "phone");
        tel.setText(phone);
        // A null joinState means no successful response has arrived yet, so the join label falls
        // back to "未加入".
        if (joinState == null) {
            mTvJoinState.setText("未加入");
        } else {
            updateJoinState(joinState);
        }
        // A null or empty icon URL shows the default drawable. Otherwise Glide loads the URL
        // center-cropped and caches it on disk.
        if (!(iconUrl == null || iconUrl.equals(""))) {
            Glide.with(getActivity()).load(iconUrl).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgHead);
        } else {
            imgHead.setImageResource(R.drawable.desktop);
        }
    }

    public void loadJoinInfo() {
        // The user id comes from the application object; logout resets it to 0.
        long userId = MyApplication.getApplicationInstance2().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", userId + "");
        new HttpRequest.RequestBuilder().url(ApiUrls.USER_INFO).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only logs. The labels keep whatever they showed before.
                Log.e(tag, "onError: 服务器未响应");
            }

            @Override
            public void onResponse(String response) {
                Log.e(tag, "onResponse: " + response);
                // The response can arrive after the view was destroyed, when unbind has nulled the
                // fields, or after detach, when getContext is null. myweiquan stands in for all
                // the bound views in this check.
                if (getContext() == null || myweiquan == null) {
                    return;
                }
                JsonObject jsonObject = JsonParser.parseObject(response);
                // Only a result of "1" is treated as success. Any other result shows the server's
                // message instead.
                if (jsonObject.getString("result").equals("1")) {
                    JsonObject data = jsonObject.getJsonObject("data");
                    // The union id is kept both in memory and in preferences under "union_id".
                    MyApplication.getApplicationInstance2().unionId = data.getString("unionId");
                    SpUtils.putString(getActivity(), "xxxx", "union_id", data.getString("unionId"));
                    assistanceCount = data.getInt("assistance");
                    activityCount = data.getInt("activity");
                    manuCount = data.getInt("manu");
                    myweiquan.setText(getContext().getString(R.string.mykeeppower)
                            .concat("   " + assistanceCount));
                    communityactivity.setText(getContext().getString(R.string.ijoinactity)
                            .concat("   " + activityCount));
                    sendemail.setText(getContext().getString(R.string.sendemail)
                            .concat("   " + manuCount));
                    // Only state "6" grants the manager flag. Every other state clears it, so a
                    // stale flag from an earlier login does not survive.
                    if ("6".equals(data.getString("state"))) {
                        MyApplication.getApplicationInstance2().setManager(true);
                    } else {
                        MyApplication.getApplicationInstance2().setManager(false);
                    }
                    // States 2, 5, 6 and 7 keep the union name, state and address, show the
                    // manager row, and set the member label. State "1" clears the address. Every
                    // other value is stored as "0", e.g. a server "3" becomes "0" in the
                    // application, while joinState keeps "3".
                    if ("2".equals(data.getString("state")) || "5".equals(data.getString("state")) ||
                            "6".equals(data.getString("state")) || "7".equals(data.getString("state"))) {
                        MyApplication.getApplicationInstance2().setSociatyName(data.getString("sociaty"));
                        SpUtils.putString(getActivity(), "xxxx", "socailty_name",
                                data.getString("sociaty"));
                        //存储状态
                        MyApplication.getApplicationInstance2().setState(data.getString("state"));
                        MyApplication.getApplicationInstance2().setAddress(data.getString("address"));
                        //更新状态
                        applymanager.setVisibility(View.VISIBLE);
                        updateMemberState(data.getString("state"));
                    } else if ("1".equals(data.getString("state"))) {
                        MyApplication.getApplicationInstance2().setState("1");
                        applymanager.setVisibility(View.GONE);
                        MyApplication.getApplicationInstance2().setAddress("");
                    } else {
                        MyApplication.getApplicationInstance2().setState("0");
                        applymanager.setVisibility(View.GONE);
                        MyApplication.getApplicationInstance2().setAddress("");
                    }
                    // joinState keeps the raw server value, unlike the normalized state stored in
                    // the application.
                    joinState = data.getString("state");
                    realName = data.getString("realName");
                    iconUrl = data.getString("iconUrl");
                    SpUtils.putString(getActivity(), "xxxx", "cardname", realName);
                    SpUtils.putString(getActivity(), "xxxx", "iconUrl", iconUrl);
                    Log.e("头像图片", "abc--->" + iconUrl);
                    // A selection made in BelongStreetActivity, signalled by its static
                    // resultState of 1, overrides the union name sent by the server.
                    if (BelongStreetActivity.resultState == 1) {
                        unionName = BelongStreetActivity.selectedName;
                    } else {
                        unionName = data.getString("sociaty");
                    }
                    //设置证件号码
                    if (!StringUtils.isEmpty(data.getString("idCard")))
                        MyApplication.getApplicationInstance2().setIdCard(data.getString("idCard"));
                    // Runs last because it reads joinState and iconUrl, which are assigned just
                    // above.
                    refreshViews();
                } else {
                    ToastUtils.show(getActivity(), jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Sets the manager-application label for states 2, 5, 6 and 7. loadJoinInfo only calls it with
     * those values, so the default branch, which hides the manager row, is reached only from
     * onActivityResult.
     */
    private void updateMemberState(String state) {
        switch (state) {
            case "2":
                mState.setText("未加入");
                break;
            case "6":
                mState.setText("已通过");
                break;
            case "5":
                mState.setText("审核中");
                break;
            case "7":
                mState.setText("审核失败");
                break;
            default:
                applymanager.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps the join state to its label. Any value outside 0 to 3, e.g. "6", falls to the default
     * and shows the same text as "2".
     */
    private void updateJoinState(String state) {
        switch (state) {
            case "0":
                mTvJoinState.setText("未加入");
                break;
            case "1":
                mTvJoinState.setText("审核中");
                break;
            case "2":
                mTvJoinState.setText("已通过");
                break;
            case "3":
                mTvJoinState.setText("未通过");
                break;
            default:
                mTvJoinState.setText("已通过");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields once the view is gone; loadJoinInfo's null check relies
        // on this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_head, R.id.tel, R.id.companyname, R.id.applymanager, R.id.myweiquan, R.id.communityactivity, R.id.sendemail, R.id.aboutus, R.id.btn_logout, R.id.joinasso})
    public void onViewClicked(View view) {
        // Each case here corresponds to a view the binder routes to this method.
        switch (view.getId()) {
            case R.id.layout_head:
                openChangeInformation();
                break;
            case R.id.joinasso:
                Intent intent = new Intent(getContext(), MedicalAssistanceActivity.class);
                // Started for a result with code 5. The "isAdd" extra it returns decides whether
                // the manager row is shown.
                intent.putExtra("type", "加入工会");
                startActivityForResult(intent, addRequestCode);
                break;
            case R.id.applymanager:
                openAdministrators();
                break;
            case R.id.myweiquan:
                Intent intentweiquan = new Intent(getActivity(), BenHuiMessageActivity.class);
                intentweiquan.putExtra("type", "MyWeiQuan");
                // Passes the count from the last response, which is 0 if none has arrived yet.
                intentweiquan.putExtra("num", assistanceCount);
                startActivity(intentweiquan);
                break;
            case R.id.communityactivity:
                Intent intentactivity = new Intent(getActivity(), MyAttendedActivity.class);
                intentactivity.putExtra("position", 3);
                startActivity(intentactivity);
                break;
            case R.id.sendemail:
                Intent intentsendemail = new Intent(getActivity(), MySendEmailActivity.class);
                intentsendemail.putExtra("num", manuCount);
                startActivity(intentsendemail);
                break;
            case R.id.aboutus:
                startActivity(new Intent(getActivity(), AboutWeActivity.class));
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the join screen toggles the manager row according to its "isAdd" flag.
        if (resultCode == Activity.RESULT_OK && requestCode == addRequestCode && data != null) {
            if (data.getBooleanExtra("isAdd", false)) {
                applymanager.setVisibility(View.VISIBLE);
            } else {
                applymanager.setVisibility(View.GONE);
            }
        }

        // A result from the manager screen moves joinState to "5" after applying, or to "2" after
        // leaving. In the second case the manager row is hidden too. The next onStart reload
        // overwrites joinState again.
        if (resultCode == Activity.RESULT_OK && requestCode == manageRequestCode && data != null) {
            if (data.getBooleanExtra("addManagerSuccess", false)) {
                joinState = "5";
            } else if (data.getBooleanExtra("exitManagerSuccess", false)) {
                joinState = "2";
                applymanager.setVisibility(View.GONE);
            }
        }
        // Runs for every result, including cancelled ones. Both labels are redrawn from the
        // application's stored state, not from the joinState just set.
        updateMemberState(MyApplication.getApplicationInstance2().getState());
        updateJoinState(MyApplication.getApplicationInstance2().getState());
    }

    //打开管理员资料
    private void openAdministrators() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AdministratorsActivity.class);
        // Passes the raw joinState, which may still be null if no response has arrived.
        intent.putExtra("type", joinState);
        startActivityForResult(intent, manageRequestCode);
    }

    //打开用户资料
    private void openChangeInformation() {
        // The profile screen opens only after a successful response has set joinState.
        if (!StringUtils.isEmpty(joinState)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ChangeInformationActivity.class);
            intent.putExtra("name", realName);
            intent.putExtra("iconUrl", iconUrl);
            intent.putExtra("unicon", unionName);
            intent.putExtra("state", joinState);
            startActivity(intent);
        }
    }

    //退出登录弹窗
    private void showLogoutDialog() {
        // Reuses the dialog_tel layout that the Wi-Fi dialog also uses, with its own message and
        // buttons.
        final Dialog dialog = new Dialog(getActivity(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView messager = dialog.findViewById(R.id.message);
        Button yes = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        messager.setText("确认退出吗？");
        yes.setText("确定");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the teardown below, because the host activity
                // finishes at the end of this handler.
                dialog.dismiss();
                //关闭聊天登录
                EMClient.getInstance().logout(true);
                // Resets the application's retry counter and cancels the alarm tied to
                // RecordLoginTimeService, so neither carries over to the next login.
                MyApplication.getApplicationInstance2().retryCount = 0;
                AlarmUtils.cancelAlarm(getContext(), RecordLoginTimeService.class, "");
                //删除保存的数据
                SpUtils.remove(getActivity(), "xxxx", "phone");
                // Removes each stored credential and profile key from the same preference file
                // that loadJoinInfo and refreshViews read.
                SpUtils.remove(getActivity(), "xxxx", "password");
                SpUtils.remove(getActivity(), "xxxx", "cardname");
                SpUtils.remove(getActivity(), "xxxx", "credentials_no");
                SpUtils.remove(getActivity(), "xxxx", "quxianname");
                SpUtils.remove(getActivity(), "xxxx", "jiedaoname");
                SpUtils.remove(getActivity(), "xxxx", "danweiname");
                SpUtils.remove(getActivity(), "xxxx", "danweidizhi");
                SpUtils.remove(getActivity(), "xxxx", "sex");
                SpUtils.remove(getContext(), "xxxx", "address");
                SpUtils.remove(getContext(), "xxxx", "username");
                SpUtils.remove(getContext(), "xxxx", "iconUrl");
                SpUtils.remove(getContext(), "xxxx", "em_name");
                SpUtils.remove(getContext(), "xxxx", "em_password");
                SpUtils.remove(getContext(), "xxxx", "ghbm");
                // Resets the in-memory user as well. The user id becomes 0, the value loadJoinInfo
                // would send if it ran again.
                MyApplication.getApplicationInstance2().setSociatyName("");
                MyApplication.getApplicationInstance2().setUserId(0L);
                MyApplication.getApplicationInstance2().setIdCard("");
                //跳转到登录界面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // The host activity is finished after login is launched, so the back button does
                // not return to this account screen.
                startActivity(intent);
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_check_update)
    public void checkUpdate() {
        // Disabling the label blocks repeat requests. Each exit path of the update chain, or
        // onResume, enables it again.
        mTvCheckUpdate.setEnabled(false);
        requestUpdateInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the label on every resume, which covers returns from Wi-Fi settings or any
        // path that left it disabled.
        mTvCheckUpdate.setEnabled(true);
    }

    //检查更新
    private void requestUpdateInfo() {
        new HttpRequest.RequestBuilder().url(ApiUrls.CHECK_UPDATE)
                .addParam("appType", "1")
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only re-enables the label. No message is shown.
                        mTvCheckUpdate.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The response is parsed into UpdateBean with Gson. Its result, version,
                        // note, url and updateType drive the rest of the chain.
                        final UpdateBean updateBean = GsonUtils.getGson().fromJson(response, UpdateBean.class);
                        Log.e("UpdateDa", "onResponse: " + updateBean.version);
                        if (updateBean.result == 1) {
                            // The strings must match exactly: a server "2.1" against a local
                            // "2.1.0" counts as different, and an update is offered.
                            if (updateBean.version.equals(getVersionName(getContext()))) {
                                ToastUtils.show(getContext(), "当前版本已是最新");
                                mTvCheckUpdate.setEnabled(true);
                            } else {
                                // On Wi-Fi the chain goes straight to the download check.
                                // Otherwise the user is first asked whether to continue.
                                if (NetworkUtils.isWifiConnected(getContext())) {
                                    startDownload(updateBean);
                                } else if (!NetworkUtils.isWifiConnected(getContext())) {
                                    showWifiDialog(updateBean);
                                }
                            }
                        } else {
                            // Any result other than 1 ends the check silently.
                            mTvCheckUpdate.setEnabled(true);
                        }
                    }
                });
    }

    private void startDownload(UpdateBean updateBean) {
        Log.e(tag, "startDownload: ");
        // A second download is refused while a service instance exists in any state other than
        // STATE_IDLE.
        if (APKDownloadService.getInstance() != null &&
                APKDownloadService.getInstance().getState() != APKDownloadService.STATE_IDLE) {
            ToastUtils.show(getContext(), "应用正在下载中！");
            mTvCheckUpdate.setEnabled(true);
        } else {
            showUpdateDialog(updateBean);
        }
    }

    private void showWifiDialog(final UpdateBean updateBean) {
        final Dialog dialog = new Dialog(getActivity(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView message = dialog.findViewById(R.id.message);
        Button yes = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        // The "no" button continues the download, and the "yes" button opens Wi-Fi settings
        // instead. Both paths re-enable the label.
        no.setText("继续下载");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mTvCheckUpdate.setEnabled(true);
                startDownload(updateBean);
            }
        });

        message.setText("WiFi尚未连接，是否继续下载？");
        yes.setText("去设置");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mTvCheckUpdate.setEnabled(true);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        dialog.show();
    }

    private void showUpdateDialog(final UpdateBean updateBean) {
        final Dialog dialog = new Dialog(getContext(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        // Touching outside does not close the dialog, so a forced update cannot be dismissed that
        // way.
        dialog.setCanceledOnTouchOutside(false);
        TextView messager = dialog.findViewById(R.id.message);
        RecyclerView updateContent = dialog.findViewById(R.id.rv_update_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        updateContent.setLayoutManager(layoutManager);
        List<String> notes = new ArrayList<>();
        // The note is parsed as a JSON array of strings, e.g. ["a","b"] gives two rows. If parsing
        // fails, e.g. for plain text like fix bugs, the whole note becomes a single row.
        try {
            notes.addAll((List<String>) GsonUtils.getGson().fromJson(updateBean.note, new TypeToken<List<String>>() {
            }.getType()));
        } catch (Exception e) {
            notes.add(updateBean.note);
        }
        updateContent.setAdapter(new UpdateContentAdapter(notes));
        Button positive = dialog.findViewById(R.id.ok);
        Button negative = dialog.findViewById(R.id.no);
        View lines = dialog.findViewById(R.id.lines);
        messager.setText(updateBean.version.concat("版本新特性："));
        positive.setText("立即更新");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadApk(updateBean.url, updateBean.version);
            }
        });
        // With updateType 2, the skip button and its divider are hidden, leaving only the update
        // button.
        if (updateBean.updateType == 2) { //强制更新
            negative.setVisibility(View.GONE);
            lines.setVisibility(View.GONE);
        } else { //可选更新
            negative.setText("下次再说");
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Skipping saves the offered version and an incremented count under
                    // "version_and_count" in preferences.
                    CheckUpdateBean checkUpdateBean = new CheckUpdateBean(Parcel.obtain());
                    checkUpdateBean.versionName = updateBean.version;
                    checkUpdateBean.count++;
                    SpUtils.putObject(getContext(), "version_and_count", checkUpdateBean);
                }
            });
        }
        // Every way the dialog closes, including the update button, re-enables the label.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvCheckUpdate.setEnabled(true);
            }
        });
        dialog.show();
    }

    private void downloadApk(String url, String version) {
        Intent updateIntent = new Intent(getActivity(), APKDownloadService.class);
        // The service gets a flag, the version, a name made of "hzgh" plus the version (e.g. "2.1"
        // gives "hzgh2.1"), and position 3.
        updateIntent.putExtra("flag", 0);
        updateIntent.putExtra("version_code", version);
        updateIntent.putExtra("name", "hzgh" + version);
        updateIntent.putExtra("position", 3);
        getActivity().startService(updateIntent);
    }

    private void openMarket(String packageName) {
        // Opens the store page for the given package. If no app handles market links, the
        // exception is caught and printed, and nothing opens.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String getAppPackageName(Context context) {
        // Returns an empty string if the package manager cannot find this app's own package.
        String pkName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            pkName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkName;
    }

    private void installApk(File file) {
        // Does nothing if the file is missing. Otherwise it views the file through a file URI with
        // the Android package MIME type, in a new task.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public String getVersionName(Context context) {
        // Returns an empty string on lookup failure. requestUpdateInfo compares this value with
        // the server version.
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
