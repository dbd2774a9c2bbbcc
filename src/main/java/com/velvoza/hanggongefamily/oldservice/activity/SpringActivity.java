/*
 * Shows the Spring Breeze Action menu. Each of six entry views opens a signed web page. A click
 * first fetches the server date, then signs the login name and that date with SHA-1. The userID,
 * time and sign query is appended to a URL from string resources, and the page opens in
 * CommonWebActivity under a fixed title. The date is fetched again on every click, so each
 * signature uses a fresh server time.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.DateResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.popup.CommonUtils;
import app.util.Logger;
import app.util2.UserSession;

import java.util.HashMap;

public class SpringActivity extends BaseActivity {

  @BindView(R.id.tool_bar)
  ToolBar mToolBar;

  @Override
  public int getLayoutId() {
    return R.layout.activity_spring;
  }

  /**
   * The toolbar back image closes this activity.
   */
  @Override
  public void init() {
    mToolBar.setTitle("春风行动");
    mToolBar.setDefaultBackImage();
    mToolBar.setLeftImageFinish(this);
  }

  /**
   * Only the six named ids have cases. A click on any other listed id matches no case and does
   * nothing.
   */
  @OnClick({R.id.spring_jq,
      R.id.spring_zx,
      R.id.spring_medical,
      R.id.spring_outside,
      R.id.spring_feedback_help,
      R.id.spring_women_help,
      2131298094,
      2131297751,
      2131297729,
      2131297941,
      2131297904,
      2131297830,
      2131297713})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.spring_jq:
        openWebPage(1);
        break;

      case R.id.spring_zx:
        openWebPage(2);
        break;

      case R.id.spring_medical:
        openWebPage(3);
        break;

      case R.id.spring_outside:
        openWebPage(4);
        break;

      case R.id.spring_feedback_help:
        openWebPage(5);
        break;

      case R.id.spring_women_help:
        openWebPage(6);
        break;
    }
  }

  /**
   * tag picks the page: 1 donations, 2 study aid, 3 medical aid, 4 hardship aid, 5 feedback
   * relief, 6 help for women with cancer.
   */
  private void openWebPage(int tag) {
    HashMap<String, String> map = new HashMap<>();
    // The request carries an empty parameter map; only its date and result fields are used.
    new HttpRequest.RequestBuilder()
        .url(ApiConfig.BASE_URL)
        .path("HZ/HZ01")
        .params(map)
        .execute(new HttpCallback<DateResponse>() {
          @Override
          public void onSuccess(DateResponse response) {
            // Only a result of "0" goes on to build the page; any other value shows a connection
            // toast.
            if (response.result.equals("0")) {
              serverDate = response.date;
              // Refreshes the session before the login name is read for the signature.
              UserSession.refresh(SpringActivity.this);
              String workerCard = GhApplication.getLoginName(SpringActivity.this);
              StringBuilder signString = new StringBuilder();
              // The signed text joins literal labels and values in a fixed order. A login "A1" and
              // a date D give "useridA1timeD" followed by the key.
              signString.append("userid").append(workerCard).append("time").append(serverDate).append(signKey);
              String sign = CommonUtils.sha1(signString.toString());
              Logger.debug("TAG", "DATE:" + serverDate);
              Logger.debug("sign", "sign:" + sign);
              // The query repeats the same login and date that were signed, together with the
              // digest.
              urlQuery = "?userID=".concat(workerCard).concat("&time=").concat(serverDate).concat("&sign=").concat(sign);
              Intent intent = new Intent(SpringActivity.this, CommonWebActivity.class);
              // Each case differs only in its string resource and title. A tag outside 1–6 builds
              // the intent but never starts it.
              switch (tag) {
                case 1:
                  String donationsUrl = getResources().getString(R.string.spring_donations) + urlQuery;
                  Logger.debug("TAG1", donationsUrl);
                  intent.putExtra("title", "春风捐款");
                  intent.putExtra("url", donationsUrl);
                  startActivity(intent);
                  break;

                case 2:
                  // 春风助学
                  String studyUrl = getResources().getString(R.string.spring_study) + urlQuery;
                  intent.putExtra("title", "娃哈哈·春风助学");
                  intent.putExtra("url", studyUrl);
                  startActivity(intent);
                  break;

                case 3:
                  // 医疗
                  String doctorUrl = getResources().getString(R.string.spring_doctor) + urlQuery;
                  intent.putExtra("title", "阿里巴巴·春风助医");
                  intent.putExtra("url", doctorUrl);
                  startActivity(intent);
                  break;

                case 4:
                  // 帮困
                  String outsideUrl = getResources().getString(R.string.spring_outside) + urlQuery;
                  intent.putExtra("title", "传化•春风助困");
                  intent.putExtra("url", outsideUrl);
                  startActivity(intent);
                  break;

                case 5:
                  // 反哺救助
                  String feedbackUrl = getResources().getString(R.string.spring_feedback) + urlQuery;
                  intent.putExtra("title", "春风反哺救助");
                  intent.putExtra("url", feedbackUrl);
                  startActivity(intent);
                  break;

                case 6:
                  // 两癌妇女
                  String womenUrl = getResources().getString(R.string.spring_women) + urlQuery;
                  intent.putExtra("title", "春风两癌妇女援助");
                  intent.putExtra("url", womenUrl);
                  startActivity(intent);
                  break;
              }
            } else {
              showToast("服务器连接异常");
            }

          }

          @Override
          public void onError(String msg) {
            hideProgressDialog();
            showToast(msg);
          }
        });
  }

  /**
   * Both fields are overwritten on each successful date response.
   */
  private String serverDate;
  private String urlQuery;
  /**
   * Appended last to every signed string.
   */
  private final String signKey = "YOUR_SIGN_KEY";
}
