/*
 * Registers a new user by phone number in three stages. Typing an 11-digit number in the phone
 * field starts a server check, and only a successful check enables the get-code button. Tapping
 * that button stores the number in phone, requests a code into verifyCode and starts a 60-second
 * countdown. The register button validates the password and compares the typed code with
 * verifyCode before posting phone and password. On server result "1" it saves the credentials and
 * creates a chat account on a background thread, then finishes the activity whether that account
 * call succeeds or fails.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import http.HttpRequest;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import api.ApiUrls;
import callback.ResultCallback;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements TextWatcher{
	
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private Button getCodeButton, registerButton;
	private ProgressDialog progressDialog;
	private String phone;
	private String password;
	/**
	 * Lasts 60 s and ticks once per second; the single instance is restarted on each successful
	 * get-code tap.
	 */
	ResendCodeTimer countDownTimer = new ResendCodeTimer(60 * 1000, 1000);
	/**
	 * The three fields are gathered here so areAllFilled can decide the register button's colour.
	 */
	private ArrayList<EditText> inputViews = new ArrayList<EditText>();
	/**
	 * Holds the last code returned by the send-code request; the register click compares the typed
	 * code against it.
	 */
	private String verifyCode = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.velvoza.hanggongefamily.R.layout.activity_register);
		initViews();
	}

	private void initViews() {
		
		findViewById(com.velvoza.hanggongefamily.R.id.app_title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(com.velvoza.hanggongefamily.R.id.app_title)).setText("注册");

		getCodeButton = findViewById(com.velvoza.hanggongefamily.R.id.btn_get);
		registerButton = findViewById(com.velvoza.hanggongefamily.R.id.wancheng);
		phoneInput = findViewById(com.velvoza.hanggongefamily.R.id.tel);
		codeInput = findViewById(com.velvoza.hanggongefamily.R.id.yzm);
		passwordInput = findViewById(com.velvoza.hanggongefamily.R.id.mima);
		
		// The phone field gets its own watcher because it also triggers the availability check;
		// the other two fields share the activity's afterTextChanged.
		phoneInput.addTextChangedListener(phoneWatcher);
		codeInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		inputViews.add(phoneInput);
		inputViews.add(codeInput);
		inputViews.add(passwordInput);
		
		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order (password empty, password format, code empty, code match),
				// and the first failure shows a toast and stops.
				if (TextUtils.isEmpty(passwordInput.getText())) {
					showToast("请输入密码");
				} else if(!isValidPassword(passwordInput.getText().toString().trim())){
					showToast("密码为6~18位数字和字母的组合");
				}else if(TextUtils.isEmpty(codeInput.getText())){
					showToast("请输入验证码");
				} else {
					String code = codeInput.getText().toString();

					// Exact comparison of the untrimmed typed text with the server's code.
					if (!verifyCode.equals(code)) {
						showToast("验证码错误");
					} else {

						progressDialog = new ProgressDialog(RegisterActivity.this);
						progressDialog.setMessage(getResources().getString(com.velvoza.hanggongefamily.R.string.Is_the_registered));
						progressDialog.show();
						// Stored in the field that both submitRegister and registerAccount read,
						// so it must be set before submitRegister is called.
						password = passwordInput.getText().toString().trim();
						submitRegister();
					}
				}


			}
		});
		// Starts disabled; only a successful checkPhoneRegistered response enables it.
		getCodeButton.setEnabled(false);
		getCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(phoneInput.getText())){
					phoneInput.setError("请输入电话号码");
				} else if(!isValidPhone(phoneInput.getText().toString())){
					phoneInput.setError("请输入正确的电话号码");
				} else{
					phone = phoneInput.getText().toString();
					requestVerifyCode();
					// Clickability, not the enabled state, blocks repeat taps; onTick keeps it off
					// and onFinish turns it back on.
					getCodeButton.setClickable(false);
					countDownTimer.start();
				}
			}
		});
	}
	/**
	 * createAccount blocks, so it runs on a new thread, and each UI step is posted back with
	 * runOnUiThread.
	 */
	private void registerAccount() {
		new Thread(new Runnable() {

			public void run() {
				try {
					// 调用sdk注册方法
					EMClient.getInstance().createAccount(phone, password);
					runOnUiThread(new Runnable() {
						public void run() {
							if (!RegisterActivity.this.isFinishing())
								finish();
						}
					});
				} catch (final HyphenateException e) {
					runOnUiThread(new Runnable() {
						public void run() {
							// The dismiss is guarded, but the toast and finish run even when the
							// activity is already finishing.
							if (!RegisterActivity.this.isFinishing())
								progressDialog.dismiss();
							int errorCode=e.getErrorCode();
							Toast.makeText(getApplicationContext(), "聊天账号创建失败(" + errorCode + ")：" + e.getMessage(), Toast.LENGTH_LONG).show();
							finish();
						}
					});
				}
			}
		}).start();
	}
	/**
	 * requestParams is shared with requestVerifyCode, so it is cleared first to drop the earlier
	 * phone-only entry.
	 */
	private void submitRegister(){
		requestParams.clear();
		requestParams.put("password", password);
		requestParams.put("phone", phone);
		new HttpRequest.RequestBuilder().url(ApiUrls.registerUrl).params(requestParams).enqueue(new ResultCallback<String>() {
			@Override
			public void onFailure(Request request, Exception e) {
				progressDialog.dismiss();
				showToast("服务器未响应");
			}
			@Override
			public void onSuccess(String result) {
				progressDialog.dismiss();
				JsonObject jo = JsonParser.parse(result);
				// A result other than "1" or "0" matches no case, so the user sees only the dialog
				// closing.
				switch (jo.getString("result")) {
				case "1":
					Toast.makeText(getApplicationContext(),getResources().getString(com.velvoza.hanggongefamily.R.string.Registered_successfully), 0).show();
					MyApplication.getApplicationInstance2().setUserName(phone);
					SpUtils.put(RegisterActivity.this, "xxxx", "phone", phone);

					SpUtils.put(RegisterActivity.this, "xxxx", "password", passwordInput.getText().toString());
					// The chat account is created only after server registration succeeds, using
					// the phone number as its user name.
					registerAccount();
					break;
				case "0":
					showToast(jo.getString("message"));
					break;
				}
			}
		});
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Changes only the background; the button stays clickable, and the real checks happen in
		// its click handler.
		if(areAllFilled(inputViews)){
			registerButton.setBackground(getResources().getDrawable(com.velvoza.hanggongefamily.R.drawable.btn_green));
		}else{
			registerButton.setBackground(getResources().getDrawable(com.velvoza.hanggongefamily.R.drawable.btn_gray));
		}
	}
	TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Unlike the shared watcher, green here also needs exactly 11 characters in the phone
			// field.
			if(areAllFilled(inputViews) && s.toString().length() == 11){
				registerButton.setBackground(getResources().getDrawable(com.velvoza.hanggongefamily.R.drawable.btn_green));
			}else{
				registerButton.setBackground(getResources().getDrawable(com.velvoza.hanggongefamily.R.drawable.btn_gray));
			}
			// For example, typing the 11th digit disables the button, cancels any check in flight,
			// hides the keyboard and starts a new check; deleting back to 10 digits leaves it
			// disabled.
			if (s.toString().length() == 11) {
				getCodeButton.setEnabled(false);
				// 检查手机号可用性
				if (call != null) {
					call.cancel();
				}
				hideKeyboard(phoneInput.getWindowToken());
				checkPhoneRegistered(s.toString());
			} else {
				getCodeButton.setEnabled(false);
			}
		}
	};
	/**
	 * Keeps the latest availability request so a newer 11-digit entry can cancel it.
	 */
	HttpRequest call;
	private void checkPhoneRegistered(String phone) {
		call = new HttpRequest.RequestBuilder().url(ApiUrls.checkPhoneUrl).addParam("phone", phone).enqueue(new ResultCallback<String>() {
			@Override
			public void onFailure(Request request, Exception e) {
				showToast("请检查网络后重试");
			}

			@Override
			public void onSuccess(String result) {
				JsonObject jo = JsonParser.parse(result);
				// "1" means the number is free and the code button is enabled; any other result
				// leaves it disabled.
				if (jo.getString("result").equals("1")) {
					getCodeButton.setEnabled(true);

				} else {
					showToast("该手机号已注册");
				}

			}
		});
	}

	/**
	 * On success the returned code replaces verifyCode; failures only show a toast and keep the
	 * previous code.
	 */
	public void requestVerifyCode() {
		requestParams.clear();
		requestParams.put("phone", phone);

		new HttpRequest.RequestBuilder().url(ApiUrls.sendCodeUrl).params(requestParams).enqueue(new ResultCallback<String>() {
			@Override
			public void onFailure(Request request, Exception e) {
				showToast("服务器未响应");
			}

			@Override
			public void onSuccess(String result) {
				JsonObject jo = JsonParser.parse(result);
				if (jo.getString("result").equals("1")) {
					verifyCode = jo.getString("randomNum");
				} else {
					// Falls back to a generic failure text when the server sends no message.
					if (jo.getString("message") != null) {

						ToastUtils.show(RegisterActivity.this, jo.getString("message"));
					} else {
						ToastUtils.show(RegisterActivity.this, "验证码获取失败");
					}
				}
			}
		});
	}

	/**
	 * Inner class so its callbacks can update getCodeButton directly.
	 */
	class ResendCodeTimer extends CountDownTimer {

		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setClickable(true);
			getCodeButton.setText("重新获取");
			// Stops the timer after the final callback so the button keeps its resend label.
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
