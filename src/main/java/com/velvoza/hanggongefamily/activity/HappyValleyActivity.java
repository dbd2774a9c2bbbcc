/*
 * Shows a menu with two entries that both open MyAttendedActivity, gated on the user's union
 * membership state. The state string is read from the application object when the activity is
 * constructed, checked on each tap, and read again after the join flow returns. Codes 0 and 3
 * offer a join dialog, and 1 shows a pending-review toast. Any other value opens the list with a
 * type label and a tab position.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;

public class HappyValleyActivity extends BaseActivity implements View.OnClickListener {

    public int initialValue = 1000;
    private String unionState;
    /**
     * Request code that pairs the join screen started from showJoinDialog with the check in
     * onActivityResult.
     */
    private int requestCode = 8;

    /**
     * Reads the state in the constructor, before onCreate, so the cached value is whatever the
     * application object held when this instance was created.
     */
    public HappyValleyActivity(){
        unionState  = MyApplication.getApplicationInstance2().getUnionState();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happyvalley);

        initView();
    }

    private void initView() {
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        TextView textView = findViewById(R.id.app_title);
        textView.setText("快乐营");

        findViewById(R.id.wenyi).setOnClickListener(this);
        findViewById(R.id.tiyu).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this, MyAttendedActivity.class);
        // Both cases run the same membership checks, and their early returns skip startActivity.
        // The intent therefore starts only when the state is none of 0, 1 or 3. Example: state 2
        // on the sports entry sends type 体育 with position 1.
        switch (v.getId()) {
            case R.id.wenyi:
                if(unionState.equals("0")||unionState.equals("3")){ //未加入工会或者被拒绝加入工会
                    showJoinDialog();
                    return;
                }else if(unionState.equals("1")){
                    ToastUtils.show(this,"你提交的信息正在审核中！");
                    return;
                }else {
                    intent.putExtra("type", "文艺");
                    intent.putExtra("position", 0);
                }
                break;
            case R.id.tiyu:
                if(unionState.equals("0")||unionState.equals("3")){ //未加入工会或者被拒绝加入工会
                    showJoinDialog();
                    return;
                }else if(unionState.equals("1")){
                    ToastUtils.show(this,"你提交的信息正在审核中！");
                    return;
                } else{
                    intent.putExtra("type", "体育");
                    intent.putExtra("position", 1);
                    break;
                }

        }
        startActivity(intent);
    }

    /**
     * Builds a two-button prompt on the dialog_tel layout. Cancel only dismisses it, while confirm
     * dismisses it and opens the join screen.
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
                Intent intent = new Intent(HappyValleyActivity.this, MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                // Started for a result so that onActivityResult can pick up a changed membership
                // state when the join screen closes.
                startActivityForResult(intent, requestCode);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("getUnionState", "onActivityResult: "+MyApplication.getApplicationInstance2().getUnionState() );
        // Refreshes the cached state only when the join screen ends with RESULT_OK under request
        // code 8. A cancel keeps the old value, so the next tap shows the dialog again.
        if (resultCode==RESULT_OK&&requestCode==this.requestCode) { //重新加入工会，记录数据
            unionState = MyApplication.getApplicationInstance2().getUnionState();
        }
    }
}
