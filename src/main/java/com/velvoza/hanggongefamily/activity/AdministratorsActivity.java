/*
 * Shows the union administrator application screen and lets the user apply for the administrator
 * role or give it up. onCreate reads the "type" extra, a membership state code, and initViews uses
 * it to reveal one panel: rl1 for not-admin or a failed application, rl2 for pending, rl3 for
 * current admin. The apply and give-up buttons both go through showConfirmDialog, and only that
 * dialog's OK button sends the matching request. When the server answers with a result of "1", the
 * request stores the new state code in the application object. It then adds a success flag to the
 * launching intent and returns that intent with RESULT_OK.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.HashMap;

/**
 * 管理员
 * 
 */
public class AdministratorsActivity extends BaseActivity {

	private Button bt_ok;
	private Button bt_qx;
	private Button bt_fq;

	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl3;

	/**
	 * Membership state code taken from the launching intent. It stays null when the extra is
	 * absent, and initViews switches on it to pick the visible panel.
	 */
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.velvoza.hanggongefamily.R.layout.activity_administrators);
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
		}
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
		titleView.setText("管理员申请");

		rl1 = findViewById(com.velvoza.hanggongefamily.R.id.rl1);
		rl2 = findViewById(com.velvoza.hanggongefamily.R.id.rl2);
		rl3 = findViewById(com.velvoza.hanggongefamily.R.id.rl3);

		bt_ok = findViewById(com.velvoza.hanggongefamily.R.id.bt_ok);
		bt_qx = findViewById(com.velvoza.hanggongefamily.R.id.bt_qx);
		bt_fq = findViewById(com.velvoza.hanggongefamily.R.id.bt_fq);

		bt_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 申请管理员
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only asks for confirmation; the network call waits until the dialog's
				// OK button is pressed.
				showConfirmDialog(APPLY_MANAGER);
			}
		});
		// 放弃管理员
		bt_fq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfirmDialog(GIVE_UP_MANAGER);
			}
		});
		// Each known state shows one panel. States "2" and "7" both lead to rl1, so a user whose
		// application failed gets the apply panel again. Codes outside the four cases leave every
		// panel as the layout defines it.
		switch (type) {
			case NO_MANAGER:// 非管理员
				rl1.setVisibility(View.VISIBLE);
				break;
			case MANAGER_ING:// 管理员申请中
				rl2.setVisibility(View.VISIBLE);
				break;
			case IS_MANAGER:// 现是管理员
				rl3.setVisibility(View.VISIBLE);
				break;
			case MANAGER_FAIL:// 管理员申请失败
				rl1.setVisibility(View.VISIBLE);
				break;

		}
	}

	/**
	 * 放弃管理员
	 */
	private void requestGiveUpManager() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The server identifies the user by the id held in the application object, sent as a
		// string.
		map.put("id", "" + MyApplication.getApplicationInstance2().getUserId());
		new HttpRequest.RequestBuilder().url(ApiUrls.EXIT_MANAGER_URL).params(map).execute(new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showLong(AdministratorsActivity.this, "服务器未响应");
			}

			@Override
			public void onResponse(String response) {
				JsonObject obj = JsonParser.parseObject(response);
				// Only a result of "1" counts as success. Any other value shows a retry prompt and
				// keeps the screen open.
				if (obj.getString("result").equals("1")) {
					ToastUtils.showLong(AdministratorsActivity.this, "您已放弃工会管理员");
					// State "2" is the same code as NO_MANAGER, so the next visit to this screen
					// with this state shows the apply panel.
					MyApplication.getApplicationInstance2().setUnionState("2");
					// 成功，把这个标志记录到上一个界面
					getIntent().putExtra("exitManagerSuccess", true);
					// The launching intent, now carrying the success flag, is handed back as the
					// result data so the caller can tell which action succeeded.
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				} else {
					ToastUtils.showShort(AdministratorsActivity.this, "申请失败，请重新尝试");
				}
			}
		});
	}

	/**
	 * 提交申请管理员
	 */
	private void requestApplyManager() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", "" + MyApplication.getApplicationInstance2().getUserId());
		new HttpRequest.RequestBuilder().url(ApiUrls.APPLY_MANAGER_URL).params(map).execute(new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showLong(AdministratorsActivity.this, "服务器未响应");
			}

			@Override
			public void onResponse(String response) {
				JsonObject obj = JsonParser.parseObject(response);
				if (obj.getString("result").equals("1")) {
					ToastUtils.showLong(AdministratorsActivity.this, "申请成功，请耐心等待");
					// State "5" matches MANAGER_ING, so reopening the screen shows the pending
					// panel until the stored state changes.
					MyApplication.getApplicationInstance2().setUnionState("5");
					// 成功，把这个标志记录到上一个界面
					getIntent().putExtra("addManagerSuccess", true);
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				} else {
					ToastUtils.showShort(AdministratorsActivity.this, "申请失败，请重新尝试");
				}
			}
		});
	}

	/**
	 * 显示提示语
	 * 
	 * @param option
	 */
	private void showConfirmDialog(final int option) {
		// Builds a new dialog on each call from the dialog_tel layout. The option picks both the
		// message text and which request the OK button sends.
		final Dialog dialog = new Dialog(this, com.velvoza.hanggongefamily.R.style.NobackDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(com.velvoza.hanggongefamily.R.layout.dialog_tel);
		final TextView message = dialog.findViewById(com.velvoza.hanggongefamily.R.id.message);
		Button ok = dialog.findViewById(com.velvoza.hanggongefamily.R.id.ok);
		Button no = dialog.findViewById(com.velvoza.hanggongefamily.R.id.no);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		no.setText("取消");
		ok.setText("确定");
		// An option other than APPLY_MANAGER or GIVE_UP_MANAGER leaves the message as the layout
		// sets it, and OK then only closes the dialog.
		switch (option) {
			case APPLY_MANAGER:// 申请管理员
				message.setText("提交申请后请耐心等待");
				break;
			case GIVE_UP_MANAGER:// 放弃管理员
				message.setText("您确定放弃管理员吗？");
				break;
		}

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the request starts. The toast and finish come
				// later, from the request callback.
				dialog.dismiss();
				switch (option) {
					case APPLY_MANAGER:// 申请管理员
						requestApplyManager();
						break;
					case GIVE_UP_MANAGER:// 放弃管理员
						requestGiveUpManager();
						break;
		
				}

			}
		});
		dialog.show();
	}

	// *******************************常量区域********************************//
	private final int APPLY_MANAGER = 1;// 申请管理员
	/**
	 * Dialog option codes passed to showConfirmDialog and compared only inside this class.
	 */
	private final int GIVE_UP_MANAGER = 2;// 放弃管理员

	/**
	 * State codes compared with the "type" extra. The same strings "2" and "5" are written back
	 * through setUnionState after a successful request.
	 */
	private final String NO_MANAGER = "2";// NO_MANAGER 2 非管理员
	private final String MANAGER_ING = "5";// MANAGER_ING 5 管理员申请中
	private final String IS_MANAGER = "6";// IS_MANAGER 6 现是管理员
	private final String MANAGER_FAIL = "7";// MANAGER_FAIL 7 管理员申请失败

}
