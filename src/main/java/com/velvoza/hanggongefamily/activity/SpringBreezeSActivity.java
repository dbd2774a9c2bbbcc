/*
 * Shows a static donation screen whose title bar reads "春风捐款" and whose back button closes it.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

public class SpringBreezeSActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_springbreezes);
    initTitleBar();
  }

  /**
   * Only the back button is wired; everything else on screen comes from the layout.
   */
  private void initTitleBar() {
    findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ((TextView) findViewById(R.id.app_title)).setText("春风捐款");
  }
}
