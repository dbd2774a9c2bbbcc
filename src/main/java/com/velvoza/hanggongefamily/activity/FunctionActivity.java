/*
 * Shows the function layout and does nothing else.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

public class FunctionActivity extends BaseActivity{

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_function);
  }
}
