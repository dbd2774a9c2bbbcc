/*
 * Builds a legal-rights or training screen whose visible rows depend on the title passed in the
 * intent extra type. initView looks up every row, text item and arrow, then hides rows to match
 * one of two known titles. onResume attaches the row click listeners and refreshes the cached
 * union membership state. onClick either starts another screen, toggles one of two collapsible
 * groups by a click counter, or highlights a tapped sub-item. The training row is gated by
 * membership and can open a join dialog, whose result is handled in onActivityResult.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

public class INeedKeepSafeGuardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Click counters for the two collapsible groups. An odd value before a click means the group
     * expands, and an even value means it collapses. The counters only grow, so their parity alone
     * carries the open or closed state.
     */
    public int helpToggleCount = 1; // =1隐藏选项，=2展开选项
    public int classToggleCount = 1;   //=1隐藏选项，=2展开选项
    // 各个截面元素
    public TextView applyText; // 我要申请
    public TextView searchCaseText; // 查找案例
    public TextView hotPointText; // 热点聚焦
    public TextView lawyerSpeakText; // 律师有话说
    public TextView qiwuLawyerText; // 七五普法
    public TextView unionServiceText; // 工会服务
    public ImageView helpArrow; // 展开收缩箭头
    public ImageView consultArrow;
    public RelativeLayout helpItem; // 收缩的选项内容
    public RelativeLayout consultItem;
    public int initialValue = 1000;
    private RelativeLayout consultLayout; // 选项
    private RelativeLayout helpLayout;
    private RelativeLayout classLayout;
    private RelativeLayout centerPointLayout;
    private RelativeLayout educationLayout;
    private RelativeLayout trainLayout;
    private Context context;
    private String title;
    private String unionState;
    /**
     * Request code 7 links the join screen started from showJoinDialog to the check in
     * onActivityResult.
     */
    private int requestCode = 7;

    /**
     * Takes a first copy of the membership state at construction. onResume and onActivityResult
     * overwrite it later.
     */
    public INeedKeepSafeGuardActivity() {
        unionState = MyApplication.getApplicationInstance2().getUnionState();
    }

    /**
     * 加载用户界面
     *
     * @param savedInstanceState 包含了运行前的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_safe_guard);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        context = this;
        // The type extra must be present. It sets the header text and picks the layout mode below,
        // and a missing extra leaves title null, so the equals calls there would throw.
        title = getIntent().getStringExtra("type");
        //返回按钮
        View preImg = findViewById(R.id.app_title_back);
        // The back arrow uses this activity's onClick, so its id is handled in the same switch as
        // the rows.
        preImg.setOnClickListener(this);

        TextView textView = findViewById(R.id.app_title);
        textView.setText(title);

        // 各个栏目元素初始化
        consultLayout = findViewById(R.id.law_consult_rela);
        helpLayout = findViewById(R.id.law_help_rela);
        classLayout = findViewById(R.id.law_class_rela);
        centerPointLayout = findViewById(R.id.law_centerpoint_rela);
        educationLayout = findViewById(R.id.honggong_education_rela);
        trainLayout = findViewById(R.id.hanggong_train_rela);

        helpArrow = findViewById(R.id.img_flyzjt);
        consultArrow = findViewById(R.id.img_flzxjt);

        helpItem = findViewById(R.id.rl_flyzitem);
        consultItem = findViewById(R.id.rl_flzxitem);

        applyText = findViewById(R.id.iwant_apply_rela);
        searchCaseText = findViewById(R.id.search_case_rela);
        hotPointText = findViewById(R.id.hotpoint_foucese_rela);
        lawyerSpeakText = findViewById(R.id.lawyre_speak_rela);
        qiwuLawyerText = findViewById(R.id.qiwu_lawyer);
        unionServiceText = findViewById(R.id.union_service);

        // The six sub-items get their listeners once here, while the row listeners are attached in
        // onResume.
        applyText.setOnClickListener(this);
        searchCaseText.setOnClickListener(this);
        hotPointText.setOnClickListener(this);
        lawyerSpeakText.setOnClickListener(this);
        qiwuLawyerText.setOnClickListener(this);
        unionServiceText.setOnClickListener(this);

        // 根据传过来的参数设置不同的界面
        if (title.equals(ResourceUtils.getString(context,R.string.mian_my_safeguard))) {
            consultLayout = findViewById(R.id.law_consult_rela);
            helpLayout = findViewById(R.id.law_help_rela);
            classLayout = findViewById(R.id.law_class_rela);
            centerPointLayout = findViewById(R.id.law_centerpoint_rela);
            educationLayout.setVisibility(View.GONE);
            trainLayout.setVisibility(View.GONE);
            helpItem.setVisibility(View.GONE);
        } else if (title.equals(ResourceUtils.getString(context, R.string.mian_hangong_class))) {
            educationLayout = findViewById(R.id.honggong_education_rela);
            trainLayout = findViewById(R.id.hanggong_train_rela);
            educationLayout.setVisibility(View.VISIBLE);
            consultLayout.setVisibility(View.GONE);
            helpLayout.setVisibility(View.GONE);
            classLayout.setVisibility(View.GONE);
            centerPointLayout.setVisibility(View.GONE);
            helpItem.setVisibility(View.GONE);
        }
    }

    /**
     * 回到前台时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Row listeners are set again on every resume; each call replaces the previous listener on
        // that view. The state refresh picks up membership changes made on other screens while
        // this one was paused.
        centerPointLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        trainLayout.setOnClickListener(this);
        unionState = MyApplication.getApplicationInstance2().getUnionState();
    }

    @Override
    public void onClick(View v) {
        // One intent object serves the cases that call setClass. Cases that need their own extras
        // build a separate intent2 instead.
        final Intent intent = new Intent();
        switch (v.getId()) {
            // 返回按钮的单击事件
            case R.id.app_title_back: {
                finish();
                break;
            }
            // 维权中心-法律咨询
            case R.id.law_consult_rela: {
                // Opens the counsel screen with the server string from resources as username and
                // the extra AB set to 1.
                Intent intent2 = new Intent(context, LawCounselAcitivity.class);
                intent2.putExtra("username", ResourceUtils.getString(context, R.string.server));
                intent2.putExtra("AB", "1");
                startActivity(intent2);
                break;
            }

            // 维权中心-法律援助
            case R.id.law_help_rela: {
                // The post-increment tests the old count. On the first click the count is 1, 1 % 2
                // is 1, so the group expands and the count becomes 2. On the second click the
                // count is 2, which is even, so the group collapses.
                if (helpToggleCount++ % 2 == 0) {
                    // 收起项
                    helpArrow.setImageResource(R.mipmap.xjt_wywq);
                    helpItem.setVisibility(View.GONE);
                } else {
                    // 展开
                    helpArrow.setImageResource(R.mipmap.sjt_wywq);
                    helpItem.setVisibility(View.VISIBLE);
                }
                break;
            }

            // 法律援助-我要申请
            case R.id.iwant_apply_rela:
                // Each of the six sub-item cases starts its screen and then colors the tapped item
                // app_iconbg_lowblue and the other five app_btn_text. After any such tap, only the
                // tapped item shows the highlight color.
                intent.setClass(context, MedicalAssistanceActivity.class);
                intent.putExtra("type", ResourceUtils.getString(context, R.string.law_help));
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_iconbg_lowblue));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_btn_text));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_btn_text));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_btn_text));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_btn_text));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_btn_text));
                break;

            // 法律援助-查找案例
            case R.id.search_case_rela:
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_btn_text));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_iconbg_lowblue));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_btn_text));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_btn_text));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_btn_text));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_btn_text));
                break;

            // 维权中心-法律讲堂
            case R.id.law_class_rela: {
                // Uses the same parity scheme as the help group, driven by classToggleCount. It
                // toggles consultArrow and consultItem, not the counsel row itself.
                if (classToggleCount++ % 2 == 0) {
                    // 收起项
                    consultArrow.setImageResource(R.mipmap.xjt_wywq);
                    consultItem.setVisibility(View.GONE);
                } else {
                    // 展开
                    consultArrow.setImageResource(R.mipmap.sjt_wywq);
                    consultItem.setVisibility(View.VISIBLE);
                }
                break;
            }

            // 法律讲堂-热点聚焦
            case R.id.hotpoint_foucese_rela:
                // Three lecture items open ReadEnjoyClubListActivity and differ only in the type
                // label passed and in which item is highlighted.
                intent.setClass(context, ReadEnjoyClubListActivity.class);
                intent.putExtra("type", "热点聚焦");
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_btn_text));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_btn_text));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_iconbg_lowblue));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_btn_text));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_btn_text));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_btn_text));
                break;

            // 法律讲堂-律师有话说
            case R.id.lawyre_speak_rela:
                intent.setClass(context, ReadEnjoyClubListActivity.class);
                intent.putExtra("type", "律师有话说");
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_btn_text));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_btn_text));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_btn_text));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_iconbg_lowblue));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_btn_text));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_btn_text));
                break;

            // 法律讲堂-七五普法
            case R.id.qiwu_lawyer:
                intent.setClass(context, ReadEnjoyClubListActivity.class);
                intent.putExtra("type", "工会七五普法");
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_btn_text));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_btn_text));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_btn_text));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_btn_text));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_iconbg_lowblue));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_btn_text));
                break;

            // 法律讲堂-工会服务
            case R.id.union_service:
                intent.setClass(context, UnionServiceActivity.class);
                startActivity(intent);
                applyText.setTextColor(applyText.getResources().getColor(R.color.app_btn_text));
                searchCaseText.setTextColor(searchCaseText.getResources().getColor(R.color.app_btn_text));
                hotPointText.setTextColor(hotPointText.getResources().getColor(R.color.app_btn_text));
                lawyerSpeakText.setTextColor(lawyerSpeakText.getResources().getColor(R.color.app_btn_text));
                qiwuLawyerText.setTextColor(qiwuLawyerText.getResources().getColor(R.color.app_btn_text));
                unionServiceText.setTextColor(unionServiceText.getResources().getColor(R.color.app_iconbg_lowblue));
                break;

            // 维权中心-服务站点
            case R.id.law_centerpoint_rela:
                // The service-station row opens its screen with no extras and no membership check.
                startActivity(new Intent(context, ServiceStationPointActivity.class));
                break;

            // 航工学堂
            case R.id.honggong_education_rela: {
                // Opens the web browser screen with action key hanggongxuetang and the extra ABC
                // set to 0, with no membership check.
                Intent intent2 = new Intent(context, WebBrowserActivity.class);
                intent2.putExtra("action_key", "hanggongxuetang");
                intent2.putExtra("ABC","0");
                startActivity(intent2);
                break;
            }

            // 航工培训
            case R.id.hanggong_train_rela: {
                // The check reads the application state on each tap instead of the cached field,
                // which is only logged here. Example: state 1 shows the pending-review toast and
                // starts nothing, and state 2 opens the training page in the web browser.
                LogUtils.info("培训讲座:", unionState);
                if (MyApplication.getApplicationInstance2().getUnionState().equals("0")||MyApplication.getApplicationInstance2().getUnionState().equals("3")) { // 未加入工会或者被拒绝加入工会
                    showJoinDialog();
                } else if (MyApplication.getApplicationInstance2().getUnionState().equals("1")) {
                    ToastUtils.show(this,"你提交的信息正在审核中！");
                } else {
                    Intent intent2 = new Intent(context, WebBrowserActivity.class);
                    intent2.putExtra("action_key", "training_saminars");
                    startActivity(intent2);
                }

                break;
            }
        }
    }
    /**
     * Shows a two-button prompt. Cancel only dismisses it. Confirm dismisses it and starts
     * MedicalAssistanceActivity with type 加入工会 for a result under request code 7.
     */
    private void showJoinDialog(){
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        dialog.setContentView(R.layout.dialog_tel);
        TextView msg = dialog.findViewById(R.id.message);
        msg.setText("您尚未加入工会,是否加入工会？");
        Button ok_Button = dialog.findViewById(R.id.ok);
        Button no_Button = dialog.findViewById(R.id.no);
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        no_Button.setText("取消");
        ok_Button.setText("确定");
        ok_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 加入工会界面
                Intent intent = new Intent(INeedKeepSafeGuardActivity.this, MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                startActivityForResult(intent, requestCode);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("getUnionState", "onActivityResult: "+MyApplication.getApplicationInstance2().getUnionState() );
        // Only RESULT_OK under request code 7 refreshes the cached state. The training check reads
        // the application state directly, so in this class the field is used only by that log
        // line.
        if (resultCode==RESULT_OK&&requestCode==this.requestCode) { //重新加入工会，记录数据
            unionState = MyApplication.getApplicationInstance2().getUnionState();
        }
    }
}
