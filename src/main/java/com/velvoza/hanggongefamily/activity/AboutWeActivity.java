/*
 * Shows the about screen: once the base activity has set up, it inflates its layout, makes the
 * title bar's back view close the screen with finish, and puts fixed text into the title view.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

public class AboutWeActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutwe);
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.app_title)).setText("关于我们");
    }
}
