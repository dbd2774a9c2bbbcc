/*
 * Shows the full list of union services and opens the screen for whichever entry is tapped.
 * initViews binds nine text views and routes all their taps to the single onClick. onClick fills
 * one Intent according to the view id and starts it. Some entries share a target screen and differ
 * only in the "type" extra, and the two web entries pass an "action_key" to the browser screen. A
 * Handler that reacts to MSG_NOT_JOINED shows a not-joined dialog, waits two seconds on a
 * background thread, then opens the join screen and dismisses the dialog.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ResourceUtils;

public class AllServiceActivity extends BaseActivity implements View.OnClickListener {

    // 加入工会提示框
    public int state = MSG_NOT_JOINED;

    /**
     * Read once, when the activity object is constructed, from the union state held by the
     * application object. It is not refreshed afterwards.
     */
    private String userToken = MyApplication.getApplicationInstance2().getUnionState();

    /**
     * Only MSG_NOT_JOINED has a branch here; every other message code goes straight to the default
     * handling.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOT_JOINED:
                    showJoinDialog("您尚未加入工会", false);

                    // The wait runs on a new thread so the handler's thread is not blocked. After
                    // REDIRECT_DELAY_MS, 2000 ms, the join screen is opened first and the dialog
                    // dismissed second.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(REDIRECT_DELAY_MS);
                            } catch (InterruptedException exception) {
                            }
                            openActivity(JoinAssociationActivity.class);
                            joinDialog.dismiss();
                        }
                    }).start();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // *******************************常量区域********************************//
    private static final int REDIRECT_DELAY_MS = 2000;

    /**
     * 消息提示
     */
    private static final int MSG_NOT_JOINED = 1000;// 未加入工会
    /**
     * Shares the message-code range with MSG_NOT_JOINED. handleMessage has no branch for this
     * code, so such a message gets only the default handling.
     */
    private static final int MSG_NOT_REAL_NAME = 2000;// 未实名认证
    // *******************************界面UI参数********************************//
    private TextView tvMyProtection;    // 我要维权
    private TextView tvHangongClass;    // 航工学堂
    private TextView tvMedicalHelp;     // 医疗互助
    private TextView tvAccidentInsurance;   // 意外保障
    private TextView tvSpringAction;    // 春风行动
    private TextView tvHappyValley;     // 快乐营
    private TextView tvWelfareHui;      // 福利会
    private TextView tvHappinessFriends;    // 幸福交友
    private TextView tvSpringDonation;  // 春风捐款
    private TextView tvReserved1;
    private TextView tvReserved2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velvoza.hanggongefamily.R.layout.activity_allservice);
        initViews();
    }

    private void initViews() {
        this.findViewById(com.velvoza.hanggongefamily.R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView = findViewById(com.velvoza.hanggongefamily.R.id.app_title);
        titleView.setText("全部服务");

        // 我要维权
        tvMyProtection = findViewById(com.velvoza.hanggongefamily.R.id.woyaoweiquan);
        // The activity itself is the listener for every tile, so all taps land in onClick and are
        // told apart by view id.
        tvMyProtection.setOnClickListener(this);
        // 航工学堂
        tvHangongClass = findViewById(com.velvoza.hanggongefamily.R.id.hanggongxuetang);
        tvHangongClass.setOnClickListener(this);
        // 医疗互助
        tvMedicalHelp = findViewById(com.velvoza.hanggongefamily.R.id.yiliaohuzhu);
        tvMedicalHelp.setOnClickListener(this);
        // 意外保障
        tvAccidentInsurance = findViewById(com.velvoza.hanggongefamily.R.id.yiwaibaozhang);
        tvAccidentInsurance.setOnClickListener(this);
        // 春风行动
        tvSpringAction = findViewById(com.velvoza.hanggongefamily.R.id.chunfengxingdong);
        tvSpringAction.setOnClickListener(this);
        // 快乐营
        tvHappyValley = findViewById(com.velvoza.hanggongefamily.R.id.kuaileying);
        tvHappyValley.setOnClickListener(this);
        // 福利会
        tvWelfareHui = findViewById(com.velvoza.hanggongefamily.R.id.fulihui);
        tvWelfareHui.setOnClickListener(this);
        // 幸福交友
        tvHappinessFriends = findViewById(com.velvoza.hanggongefamily.R.id.xingfujiaoyou);
        tvHappinessFriends.setOnClickListener(this);
        // 春风捐款
        tvSpringDonation = findViewById(com.velvoza.hanggongefamily.R.id.chunfengjuankuan);
        tvSpringDonation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per tap. Each case sets the target class and any extras, and the
        // single startActivity after the switch launches it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The first two cases both open INeedKeepSafeGuardActivity. The "type" extra, read
            // from a string resource, is the only thing that tells that screen which section to
            // show.
            case com.velvoza.hanggongefamily.R.id.woyaoweiquan:   // 我要维权
                intent.setClass(this, INeedKeepSafeGuardActivity.class);
                intent.putExtra("type", ResourceUtils.getString(this, com.velvoza.hanggongefamily.R.string.mian_my_safeguard));
                break;

            case com.velvoza.hanggongefamily.R.id.hanggongxuetang:  // 航工学堂
                intent.setClass(this, INeedKeepSafeGuardActivity.class);
                intent.putExtra("type", ResourceUtils.getString(this, com.velvoza.hanggongefamily.R.string.mian_hangong_class));
                break;

            case com.velvoza.hanggongefamily.R.id.yiliaohuzhu:   // 医疗互助
                // Medical help and accident guarantee likewise share MedicalAssistanceActivity and
                // differ only in the "type" string they pass.
                intent.putExtra("type", ResourceUtils.getString(this, com.velvoza.hanggongefamily.R.string.mian_medical_help));
                intent.setClass(this, MedicalAssistanceActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.yiwaibaozhang:  // 意外保障
                intent.putExtra("type", ResourceUtils.getString(this, com.velvoza.hanggongefamily.R.string.mian_accident_guarantee));
                intent.setClass(this, MedicalAssistanceActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.chunfengxingdong:   // 春风行动
                // Spring action, happy camp and the welfare club open their own screens and pass
                // no extras.
                intent.setClass(this, SpringActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.kuaileying:     // 快乐营
                intent.setClass(this, HappyValleyActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.fulihui:        // 福利会
                intent.setClass(this, FuLiHuiActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.xingfujiaoyou:  // 幸福交友
                // The browser screen receives a key rather than an address: "xingfujiaoyou" here,
                // and "zhiyuanzhe" for the donation entry below, both sent to the same
                // WebBrowserActivity.
                intent.putExtra("action_key", "xingfujiaoyou");
                intent.setClass(this, WebBrowserActivity.class);
                break;

            case com.velvoza.hanggongefamily.R.id.chunfengjuankuan:   // 春风捐款
                intent.putExtra("action_key", "zhiyuanzhe");
                intent.setClass(this, WebBrowserActivity.class);
                break;

		}
        // Each of the nine views given this listener has its own case above, so the intent already
        // carries a target class by the time it is started.
        startActivity(intent);
    }

}
