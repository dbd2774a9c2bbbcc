/*
 * Opens a customer-service chat screen. On init, it takes the chat account from the stored user.
 * If the chat client reports an earlier login, it shows the chat fragment straight away. Otherwise
 * it registers and then logs in, with a progress dialog open until a callback ends the flow. The
 * fields easemobUser and easemobPassword carry the credentials from initData to register and
 * login. UI work triggered from the chat SDK callbacks is posted through runOnUiThread. The
 * toolbar's left image closes the screen, and the right image offers a dial confirmation.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;

import app.popup.BottomPopupWindow;

import app.data.UserBean;

import app.util2.UserSession;
import app.util2.StringUtils;

/*
 * 环信客服聊天
 * */
public class HXChatActivity extends BaseActivity {
  /**
   * Set by HXChatActivity_ViewBinding, and also used as the anchor view for the call popup.
   */
  @BindView(R.id.tool_bar_right_image)
  ImageView mImageView;

  public String className = HXChatActivity.class.getSimpleName();
  /**
   * These stay empty strings until initData runs, and register and login send whatever they hold
   * at that moment.
   */
  public String easemobUser = "";
  public String easemobPassword = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_hx_chat;
  }

  @Override
  public void init() {
    // initData must run first, because register and login read easemobUser and easemobPassword,
    // which are still empty strings until initData sets them.
    initData();
    loginOrRegister();
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in; the user still presses call, so
   * no call permission is needed.
   */
  public final void dialPhone(String phoneNum) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
    startActivity(intent);
  }

  /**
   * Each call adds a fresh fragment into R.id.container, so calling it twice stacks two chat
   * fragments.
   */
  public final void showChatFragment() {
    ChatFragment chatFragment = new ChatFragment();
    Bundle bundle = new Bundle();
    bundle.putString("extra_service_im_number", "helpdesk");
    bundle.putBoolean("extra_show_nick", true);
    bundle.putString("extra_title_name", "法律咨询");
    chatFragment.setArguments(bundle);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.add(R.id.container, chatFragment);
    ft.show(chatFragment);
    // This commit still goes through if it runs after the activity has saved its state, as can
    // happen when a login callback returns late. The cost is that the transaction may not survive
    // a restore.
    ft.commitAllowingStateLoss();
  }

  public final void loginOrRegister() {
    // When the client still holds a session, both network calls are skipped and no progress dialog
    // is shown.
    if (ChatClient.getInstance().isLoggedInBefore()) {
      showChatFragment();
    } else {
      showProgressDialog();
      // Registration comes before login. Both success and error 203 continue to login, so an
      // existing account still logs in.
      register(easemobUser, easemobPassword);
    }
  }

  public final void showCallDialog() {
    BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this, mImageView);

    // The popup's first row is used as the question text and its second row as the confirm button;
    // tapping the question row only dismisses.
    bottomPopupWindow.setCameraTextStyled("是否拨打电话：0571-00000000", R.color.text_color6, 14);
    bottomPopupWindow.setTakePhotoText("确认");
    bottomPopupWindow.setCancelText("取消");

    bottomPopupWindow.setCameraClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomPopupWindow.dismiss();
      }
    });

    bottomPopupWindow.setTakePhotoClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup is dismissed before the dialer activity starts, so it is not left showing on
        // return.
        bottomPopupWindow.dismiss();
        dialPhone("0571-00000000");

      }
    });
    bottomPopupWindow.showDimmed();
  }

  @OnClick({R.id.tool_bar_left_img, R.id.tool_bar_right_image})
  public void onViewClick(View v) {
    // Only the two toolbar ids are bound to this handler, so other ids fall through silently.
    switch (v.getId()) {
      case R.id.tool_bar_left_img:
        finish();
        break;
      case R.id.tool_bar_right_image:
        showCallDialog();
        break;
    }
  }

  /**
   * The dedicated chat number and password are used only when both are non-empty. Otherwise the
   * mobile number is paired with a fixed password. For example, a chat number that is set with an
   * empty password still falls back to the mobile number.
   */
  public final void initData() {
    UserBean userBean = UserSession.getUser(this);

    if (!StringUtils.isEmpty(userBean.easemob_no) && !StringUtils.isEmpty(userBean.easemob_password)) {
      easemobUser = userBean.easemob_no;
      easemobPassword = userBean.easemob_password;
    } else {
      easemobUser = userBean.mobile;
      easemobPassword = "YOUR_DEFAULT_PASSWORD";
    }
  }

  /**
   * Lets SDK callbacks close the dialog from whatever thread they run on.
   */
  public final void hideProgress() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideProgressDialog();
      }
    });
  }

  private void showLoginError() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(HXChatActivity.this, "客服登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * On success, it closes the dialog and posts showChatFragment to the UI thread. Any error closes
   * the dialog and shows a toast, with no retry. Progress updates are ignored.
   */
  public final void login() {
    ChatClient.getInstance().login(easemobUser, easemobPassword, new Callback() {
      @Override
      public void onSuccess() {
        hideProgress();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showChatFragment();
          }
        });
      }

      @Override
      public void onError(int code, String error) {
        hideProgress();
        showLoginError();
      }

      @Override
      public void onProgress(int progress, String status) {

      }
    });
  }

  /**
   * On success, or on error 203, this hands over to login, which hides the progress. Any other
   * error code hides the progress and tells the user the login failed.
   */
  public final void register(final String userId, String psw) {
    ChatClient.getInstance().register(userId, psw, new Callback() {
      @Override
      public void onSuccess() {
        login();
      }

      @Override
      public void onError(int code, String error) {
        // 203：用户已存在，直接登录
        if (code == 203) {
          login();
        } else {
          hideProgress();
          showLoginError();
        }
      }

      @Override
      public void onProgress(int progress, String status) {

      }
    });
  }
}
