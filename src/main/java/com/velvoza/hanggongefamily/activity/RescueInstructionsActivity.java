/*
 * Shows a titled page of rescue-instruction entries, each of which opens a tips popup when tapped.
 * initViews wires the back arrow to finish and registers the activity itself as the click listener
 * for five entries. onClick maps each entry's id to a number passed to showTipsPopup, and every
 * case anchors the popup at the zhuxue view.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.BaseActivity;

/*
* 救助说明介绍页面
* **/
public class RescueInstructionsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set to the activity itself in initViews.
     */
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velvoza.hanggongefamily.R.layout.activity_rescueinstructions);
        initViews();
    }
    private void initViews(){
        context = this;
        findViewById(com.velvoza.hanggongefamily.R.id.app_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(com.velvoza.hanggongefamily.R.id.app_title)).setText("救助说明");
        // The activity's own onClick handles all five entries, so a new entry needs a listener
        // here and a matching case below.
        findViewById(com.velvoza.hanggongefamily.R.id.zhuxue).setOnClickListener(this);
        findViewById(com.velvoza.hanggongefamily.R.id.zhuyi).setOnClickListener(this);
        findViewById(com.velvoza.hanggongefamily.R.id.wailai).setOnClickListener(this);
        findViewById(com.velvoza.hanggongefamily.R.id.fanbu).setOnClickListener(this);
        findViewById(com.velvoza.hanggongefamily.R.id.jianyi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent();
        // For example, tapping jianyi passes 4 and tapping zhuyi passes 6, both anchored at
        // zhuxue.
        switch (v.getId()){
            case com.velvoza.hanggongefamily.R.id.zhuxue:
                showTipsPopup(findViewById(com.velvoza.hanggongefamily.R.id.zhuxue),5);
                break;
            case com.velvoza.hanggongefamily.R.id.zhuyi:
                showTipsPopup(findViewById(com.velvoza.hanggongefamily.R.id.zhuxue),6);
                break;
            case com.velvoza.hanggongefamily.R.id.wailai:
                showTipsPopup(findViewById(com.velvoza.hanggongefamily.R.id.zhuxue),7);
                break;
            case com.velvoza.hanggongefamily.R.id.fanbu:
                showTipsPopup(findViewById(com.velvoza.hanggongefamily.R.id.zhuxue),8);
                break;
            case com.velvoza.hanggongefamily.R.id.jianyi:
                showTipsPopup(findViewById(com.velvoza.hanggongefamily.R.id.zhuxue),4);
                break;
            case com.velvoza.hanggongefamily.R.id.app_title_right:
                finish();
                break;
        }
    }
}
