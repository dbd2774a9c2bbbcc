/*
 * Base Activity that the app's screens extend, giving each a shared setup and a set of UI and
 * storage helpers. onCreate locks portrait orientation, reads the user id, registers the screen
 * with MyApplication and writes a share image to external storage if none is there yet; onResume
 * and onPause forward to JPush. A single loading dialog is built lazily, reused while it lives and
 * dropped on dismiss, while the two popups share one popupWindow field and dim the window until
 * dismissed. Phone number, text size and the first-launch flag all live in one SharedPreferences
 * file, and the text-size popup reads back what it saved to place its seek bar. Every touch passes
 * through dispatchTouchEvent, which hides the keyboard when a press lands outside a focused
 * EditText.
 */
package com.velvoza.hanggongefamily.baseView;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import callback.ResultCallback;

import http.HttpRequest;

import cn.jpush.android.api.JPushInterface;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.areawheel.AreaPickListener;
import com.velvoza.hanggongefamily.areawheel.AreaAddress;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;

import json.JsonObject;
import json.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screens that extend this class get the onCreate setup, the JPush hooks and the keyboard handling
 * only through the super calls in their own overrides.
 */
public class BaseActivity extends AppCompatActivity
{
    private String                 logTag        = "INFO";
    /**
     * Built on the first showLoadingDialog call and reset to null by dismissLoading, so the next
     * show builds a fresh dialog with the default cancelable setting.
     */
    private Dialog                 loadingDialog;

    /** 用户id */
    public  long                   userId;

    /** 需要传给后台的参数容器 */
    public HashMap<String, String> params      = new HashMap<>();
    /** The same map as params, under the name some screens use. */
    public HashMap<String, String> requestParams = params;

    /**
     * Kept so a screen can dismiss the invite dialog; each showJoinDialog call replaces it with a
     * new dialog.
     */
    public Dialog joinDialog;

    /**
     * Shared by showTextSizePopup and showTipsPopup; each call overwrites it, and the dismiss
     * calls in their listeners act on whichever popup the field holds when they run.
     */
    public PopupWindow popupWindow;
    /**
     * Window attributes used to dim the screen to alpha 0.7 when a popup opens and to restore
     * alpha 1 on dismiss.
     */
    private WindowManager.LayoutParams windowParams;
    public View popupView;
    private Drawable tipsIcon;

    /**
     * Pending choice while the font-size dialog is open; copied into selectedFontSize only when 确定
     * is pressed.
     */
    public int    fontSizeIndex;
    /**
     * Confirmed index into showFontSizeDialog's items, 0 for 超大号字 through 4 for 超小号字, with 2 for
     * 正常字体; it is not saved to SharedPreferences, so each new screen instance starts at 2.
     */
    public int    selectedFontSize = 2;
    public String shareImagePath;                                  //  朋友圈分享图的地址

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this);  //  调用状态栏染色方法

        MyApplication.attachTo(getApplication());
        userId = MyApplication.getApplicationInstance2().getUserId();
        // Every subclass is held to portrait unless it sets another orientation after
        // super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MyApplication.getApplicationInstance2().addActivity(this);

        // A fixed name on the external storage root, so every screen points at the same image
        // file.
        shareImagePath = Environment.getExternalStorageDirectory() + "/" + "wx_share.png";
        // Runs on every onCreate but writes the file only when it is missing.
        createShareImage();

    }
    /**
     * 生成分享到朋友圈的 图片
     */
    public void createShareImage()
    {
        // Decoded before the existence check, so the bitmap is created even when the file already
        // exists and nothing gets written.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.desktop);

        File file = new File(shareImagePath);
        // An existing file is not rewritten, so wx_share.png keeps whatever content it was first
        // written with.
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

            } catch (IOException e)
            {
                // On failure the error is printed and onCreate carries on; shareImagePath is set
                // either way.
                e.printStackTrace();
            }
        }
    }
    @Override protected void onResume()
    {
        super.onResume();
        // Paired with JPushInterface.onPause below so JPush sees each resume and pause of every
        // subclass screen.
        JPushInterface.onResume(this);
    }

    @Override protected void onPause()
    {
        super.onPause();

        JPushInterface.onPause(this);
    }
    @Override protected void onDestroy()
    {
        super.onDestroy();
        //退出后加入输入法隐藏代码
        hideKeyboardIfFocused();

    }

    /**
     * 判断toClassContext 是否正在栈顶显示
     *
     * @param toClassContext
     * @return
     */
    public boolean isTopActivity(Context toClassContext)
    {
        // Stays false when the task query throws SecurityException, so a denied query reads as not
        // on top.
        boolean flag = false;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        /** 这个只是预防报错的 */
        try
        {
            // Asks for a single task, the one in front, and takes the full class name of its top
            // activity.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String className = cn.getClassName();
            // Keeps the text before the first "@" of toString; with the default Object toString,
            // "pkg.MainActivity@1a2b3c" becomes "pkg.MainActivity", the form getClassName returns.
            String toClassName = toClassContext.toString().split("@")[0];
            if (className.equals(toClassName))
            {
                flag = true;
            }
            else
            {
                flag = false;
            }

        } catch (SecurityException se)
        {
        }

        return flag;
    }

    public void openActivity(Class<?> desActivity)
    {
        // Starts the target from this Activity with no extras or flags.
        Intent intent = new Intent(this, desActivity);
        startActivity(intent);

    }

    /**
     * 判断app是否处于前台
     *
     * @return
     */
    public boolean isAppInForeground()
    {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // getRunningAppProcesses may return null, and the next line treats that as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            // Only a process named exactly as the package counts, so processes with a ":"-suffixed
            // name are skipped, and any importance other than IMPORTANCE_FOREGROUND reads as
            // background.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 全屏的loading 默认
     */
    public void showLoading()
    {
        // Uses the shared loading dialog with the default text.
        showLoadingDialog("正在加载...");
    }

    public void showLoadingDialog(String msg)

    {
        // Also dismisses and clears a dialog left open from before, so a finishing screen holds no
        // loading dialog.
        if (isFinishing()) //  当前activity 已经 finish 时不再显示
        {
            dismissLoading();
            return;
        }

        // Built once and then reused while the field is set; only the message text changes between
        // shows.
        if (loadingDialog == null)
        {
            loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
            loadingDialog.setContentView(R.layout.progress_dialog_customprogressdialog);
            // The back key cancels the dialog but taps outside do not; setLoadingCancelable can
            // change the first for the current dialog only.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            ImageView imageView = loadingDialog.getWindow().findViewById(R.id.loadingImageView);

            // 加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_round);
            // 使用ImageView显示动画
            hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
            if (hyperspaceJumpAnimation != null)
            {
                imageView.startAnimation(hyperspaceJumpAnimation);
            }

        }

        /** 每次显示都要设置文字 不必是loadingDialog == null
         */
        TextView textView = loadingDialog.getWindow().findViewById(R.id.id_tv_loadingmsg);
        textView.setText(msg);

        try
        {
            // A show that throws is logged and swallowed, leaving loadingDialog set so
            // dismissLoading can still clear it.
            loadingDialog.show();

        } catch (Exception e)
        {
            System.out.println("loading框show方法出错，异常被捕获");
            e.printStackTrace();
        }
    }

    /**
     * 取消 loading dialog
     */
    public void dismissLoading()
    {
        if (loadingDialog != null)
        {
            try
            {
                if (loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }

            }catch(Exception e)
            {
                e.printStackTrace();
                System.err.println("之前的activity被销毁，dialog关闭异常。该报错可以忽略");
            }
            // Cleared even when dismiss threw, so the next showLoadingDialog always builds a new
            // dialog.
            loadingDialog = null;
        }
    }
    /**
     * 邀请成功dialog 默认
     *@param  message 显示在dialog中的文字
     */
    public void showJoinDialog(final String message, boolean touched)
    {

        // A new dialog is built on every call and replaces joinDialog; an earlier one still on
        // screen is not dismissed here.
        joinDialog = new Dialog(BaseActivity.this, R.style.NobackDialog);//创建Dialog并设置样式主题
        joinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        joinDialog.setContentView(R.layout.dialog_join);//设置自定义布局
        // touched also decides whether the back key can close the dialog.
        joinDialog.setCancelable(touched);//false设置点击屏幕Dialog不消失
        TextView tv = joinDialog.findViewById(R.id.name);
        tv.setText(message);
        joinDialog.show();

    }
    public void setLoadingCancelable(boolean flag)
    {
        // Has effect only while a loading dialog exists; the dialog built after the next
        // dismissLoading starts cancelable again.
        if (loadingDialog != null)
        {
            loadingDialog.setCancelable(flag);
        }
    }

    // 保存手机号
    public void savePhone(String phone)
    {
        // The phone, text-size and first-launch helpers all use this one "xxxx" file, so the three
        // keys sit side by side.
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        sp.edit().putString("phone", phone).commit();
    }

    //  读取手机号
    public String getPhone()
    {
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_PRIVATE);
        // Null until savePhone has been called.
        return sp.getString("phone", null);
    }
    //保存字体大小状态
    public void saveTextSize(String textSize)
    {
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_APPEND);
        // The values written are "LARGEST", "LARGER", "NORMAL" and "SMALLER", each from
        // showTextSizePopup.
        sp.edit().putString("textSize", textSize).commit();
    }
    //获取字体大小状态
    public String getTextSize()
    {
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_APPEND);
        // Null when nothing was saved; showTextSizePopup then leaves its seek bar at the layout's
        // progress.
        return sp.getString("textSize",null );
    }
    //设置第一次打开标志
    public void markNotFirstLaunch()
    {
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_PRIVATE);
        // Stores isfirst as false in the same file as the phone and text size.
        sp.edit().putBoolean("isfirst", false).commit();
    }
    /**
     * string 判空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str)
    {
        // Whitespace-only text is not empty here, so " " returns false; callers that need trimming
        // do it first, as areAllFilled does.
        return str == null || "".equals(str);
    }
    /**
     * 默认toast 短时弹出
     *
     * @param msg
     */
    public void showToast(String msg)
    {
        // Null or empty messages are dropped silently instead of showing a blank toast.
        if (isEmpty(msg))
        {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 游览所有的editText 是否都都填写了
     *
     * @param targetEditTexts
     * @return
     */
    public boolean areAllFilled(List<EditText> targetEditTexts)
    {

        // An empty list gives true, since no field fails the check.
        boolean isAllFilled = true;
        for (EditText editText : targetEditTexts)
        {
            // Trimmed, so a field holding only spaces counts as not filled.
            String editStr = editText.getText().toString().trim();
            if (!isEmpty(editStr))
            {
            } else
            {
                isAllFilled = false;
                break;
            }
        }

        return isAllFilled;
    }

    /**
     * 游览所有的editText 是否 有任意一个填写了
     *
     * @param targetEditTexts
     * @return
     */
    public boolean areAnyFilled(List<EditText> targetEditTexts)
    {

        // Despite its name, this flag becomes true as soon as one field is non-empty; an empty
        // list gives false.
        boolean isAllFilled = false;
        for (EditText editText : targetEditTexts)
        {
            // Not trimmed, unlike areAllFilled, so a field holding only spaces counts as filled:
            // for fields "  " and "", areAllFilled returns false and this returns true.
            String editStr = editText.getText().toString();
            if (!isEmpty(editStr))
            {
                isAllFilled = true;
                break;
            } else
            {
            }
        }

        return isAllFilled;
    }

    /**
     * 密码的正则表达式
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password)
    {
        // Needs 6 to 18 letters or digits, not all digits and not all letters: "abc123" passes,
        // "123456" and "abcdef" fail, "ab12" fails on length and "abc_123" on the underscore.
        // password must not be null, since matches is called on it.
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$");
    }

    /**
     * 手机号格式验证
     *
     * @param str
     * @return
     */
    public static boolean isValidPhone(String str)
    {
        // An optional prefix 0, 86 or 17951, then 11 digits starting 13, 14, 15 (but not 154), 17
        // or 18: "13812345678" and "8613812345678" pass, "15412345678" and "1381234567" fail. The
        // pattern is compiled again on each call.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(str);

        return m.matches();
    }

    /**
     * 地区选择器的弹窗
     *
     * @param context
     * @return
     */
    public static AlertDialog showWheelDialog(Context context, final AreaPickListener listener)
    {
        // Backs the wheel view, and is the object handed to the listener when the user confirms.
        final AreaAddress areaAddress = new AreaAddress(context);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show comes first so that the content view set below replaces the layout AlertDialog
        // installs when it is first shown.
        dialog.show();
        // A tap outside cancels the dialog without calling listener.onCancel; only the cancel
        // button reports it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(areaAddress.getView());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, docked at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        TextView cancleTextView = window.findViewById(R.id.wheel_dialog_cancle);
        cancleTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onCancel();
                dialog.cancel();
            }

        });
        TextView sureTextView = window.findViewById(R.id.wheel_dialog_sure);
        sureTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener gets the same AreaAddress that backs the wheels, as it stands at
                // the moment of the tap.
                listener.onAreaPicked(areaAddress);
                dialog.cancel();
            }
        });
        // Returned already showing, so a caller can cancel it itself.
        return dialog;
    }
    /**
     * 配置 OnekeyShare 并启动
     *
     * @param title
     * @param titleUrl
     * @param text
     */
    public void showShare(String title, String titleUrl, String text, String imageUrl, String imagePath, String comment, String site, String siteUrl)
    {
        // A new OnekeyShare is built for each call, so no settings carry over between shares.
        final OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        // imageUrl and imagePath are exclusive: imagePath is passed only when imageUrl is null.
        if (imageUrl != null)
        {
            oks.setImageUrl(imageUrl);
        } else
        {
            oks.setImagePath(imagePath);
        }
        // titleUrl is passed twice, as the title's link and as the shared link.
        oks.setUrl(titleUrl);
        oks.setComment(comment);
        oks.setSite(site);
        oks.setSiteUrl(siteUrl);
        // Opens the share UI with this Activity as its context.
        oks.show(this);
    }
    /**
     * 刷新阅读数
     *
     * @param id 新闻id
     * @param url 刷新阅读数的url地址
     */
    public void incrementReadNum(String id, String url)
    {
        // The request carries only the id; anything left in params from earlier is removed, under
        // both field names.
        params.clear();
        params.put("id", id);
        new HttpRequest  .RequestBuilder().params(params).url(url).execute(new ResultCallback<String>()
        {
            // Failures are dropped with no retry or message.
            @Override
            public void onError(Request request, Exception e)
            {

            }

            @Override
            public void onResponse(String response)
            {
                // The body is parsed and logged; a result of "1" or "0" is matched but leads to no
                // action, and any other value falls through the switch.
                JsonObject jsonObject = JsonParser.parse(response);

                Log.e("addReadNum", jsonObject.toString());
                switch (jsonObject.getString("result"))
                {
                    case "1":
                        break;
                    case "0":
                        break;
                }
            }
        });

    }

    /**
     * 字体大小切换选择dialog
     *
     * @param webView
     */
    public void showFontSizeDialog(final WebView webView)
    {

        // The AppCompat builder is used here, unlike the platform AlertDialog in showWheelDialog.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(BaseActivity.this);
        // Order matches the switch below: index 0 is the largest text and 4 the smallest.
        String[] items = new String[] { "超大号字", "大号字体", "正常字体", "小号字体", "超小号字" };
        dialog.setTitle("字体判断");
        // Starts the pending choice from the last confirmed one, so a choice abandoned with 取消
        // does not carry into the next dialog.
        fontSizeIndex = selectedFontSize;
        dialog.setSingleChoiceItems(items, selectedFontSize, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                fontSizeIndex = which;
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            // The settings object is fetched once, when this listener is built during dialog
            // setup, and reused on each confirm.
            WebSettings settings = webView.getSettings();

            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Example: picking 大号字体 gives which 1, and 确定 then applies LARGER and stores 1, so
                // the next dialog opens with that row checked. No choice is written to
                // SharedPreferences, unlike in the popup.
                switch (fontSizeIndex)
                {
                    case 0:
                        settings.setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                    case 1:
                        settings.setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 2:
                        settings.setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        settings.setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 4:
                        settings.setTextSize(WebSettings.TextSize.SMALLEST);
                        break;

                }
                selectedFontSize = fontSizeIndex;
            }
        });

        // 取消 just closes; fontSizeIndex may keep the abandoned choice until the next dialog resets
        // it.
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * 改变字体大小
     * @param webView
     */
    public void showTextSizePopup(final WebView webView)
    {
        // A new popup replaces popupWindow on every call.
        popupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout params in layout_text are not applied;
        // width and height are set on the popup instead.
        popupView = inflater.inflate(R.layout.layout_text, null);

        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置popupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置popupwindow背景颜色
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored to the view with id webview in this screen's layout, so only screens whose
        // layout has that id can open this popup; the WebView argument is the one whose text size
        // changes.
        popupWindow.showAtLocation((View) findViewById(R.id.webview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        windowParams = getWindow().getAttributes();
        // Dims the whole screen behind the popup; the dismiss listener below sets alpha back to 1.
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });

        popupView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A release above the top edge of the view with id top counts as a tap on the
                // dimmed area and closes the popup: if that edge sits at 200 px, a release at y
                // 150 dismisses and one at 250 does not. Returning true makes popupView consume
                // every touch it receives.
                int top = popupView.findViewById(R.id.top).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < top)
                    {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        popupView.findViewById(R.id.service_quxiao).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        final SeekBar seekBar = popupView.findViewById(R.id.seekBar);
        // -1 stands for no saved size or a value outside the four known ones; the seek bar then
        // keeps its layout progress.
        int index = -1; //根据存储的sharedPreferences进行值设置
        String savedTextSize = getTextSize();
        if (savedTextSize != null)
        {
            switch (savedTextSize)
            {
                case "LARGEST":
                    index = 3;
                    break;
                case "LARGER":
                    index = 2;
                    break;
                case "NORMAL":
                    index = 1;
                    break;
                case "SMALLER":
                    index = 0;
                    break;
            }
        }
        // The stops are 1, 34, 67 and 100 for SMALLER, NORMAL, LARGER and LARGEST, the same points
        // onStopTrackingTouch snaps to.
        switch (index)
        {
            case 0:
                seekBar.setProgress(1);
                break;
            case 1:
                seekBar.setProgress(34);
                break;
            case 2:
                seekBar.setProgress(67);
                break;
            case 3:
                seekBar.setProgress(100);
                break;

        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            int lastProgress  = 1; //上次的滑动进度
            // Progress when a drag began, compared with the release point to tell the direction of
            // the move.
            int startProgress = 1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                LogUtils.log("onProgressChanged", "Changed进度" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Recorded before the thumb moves, so onStopTrackingTouch can tell a move left
                // from a move right.
                startProgress = seekBar.getProgress();
                LogUtils.log("startTrackingTouch", "start进度" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

                LogUtils.log("stopTrackingTouch", "stop进度" + seekBar.getProgress());
                // The bands are 0–33, 34–66 and 67–100; inside a band a move left or no move snaps
                // to the lower stop, a move right to the upper one. From 34 released at 50 gives
                // 67 and LARGER; from 67 released at 50 gives 34 and NORMAL; from 1 released at 20
                // gives 34 and NORMAL.
                lastProgress = seekBar.getProgress();
                // A release at exactly 100 falls in the last band and snaps to 100.
                if (lastProgress < 34)
                {
                    // When the start equals the release point, as with a tap that does not move
                    // the thumb, the thumb stays on the stop it rests on.
                    if (startProgress >= lastProgress) //按照33%规则
                    {
                        seekBar.setProgress(1);         //自动对齐到左边(-)
                        saveTextSize("SMALLER");
                        // Each snap saves the size before applying it, so the next popup opens
                        // with the thumb at this stop.
                        webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    } else
                    {
                        seekBar.setProgress(34);        //自动对齐到左边(+)
                        saveTextSize("NORMAL");
                        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    }
                } else if (lastProgress >= 34 && lastProgress < 67)
                {
                    if (startProgress >= lastProgress) //按照33%规则
                    {
                        seekBar.setProgress(34);        //自动对齐到中边(-)
                        saveTextSize("NORMAL");
                        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

                    } else
                    {
                        seekBar.setProgress(67);        //自动对齐到中边(+)
                        saveTextSize("LARGER");
                        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    }
                } else if (lastProgress >= 67 && lastProgress <= 100)
                {
                    if (startProgress >= lastProgress && lastProgress < 100) //按照33%规则
                    {
                        seekBar.setProgress(67);        //自动对齐到右边(-)
                        saveTextSize("LARGER");
                        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    } else
                    {
                        seekBar.setProgress(100);       //自动对齐到右边(+)
                        saveTextSize("LARGEST");
                        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    }
                }
            }
        });
        //非拖动方式设定字体大小
        popupView.findViewById(R.id.verybig).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The four buttons save, apply and close in one step without moving the seek bar;
                // the next popup places the thumb from the saved value.
                saveTextSize("LARGEST");
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.big).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveTextSize("LARGER");
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.normal).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveTextSize("NORMAL");
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.small).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveTextSize("SMALLER");
                webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 显示说明
     */
    public void showTipsPopup(View view,int code)
    {
        // Replaces popupWindow, so the close button below dismisses whatever the field holds when
        // tapped.
        popupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Inflated fresh on each call, so every visibility not set below comes from the tipsview
        // layout defaults.
        View tipsView = inflater.inflate(R.layout.tipsview, null);

        TextView title = tipsView.findViewById(R.id.title);
        TextView tv_first = tipsView.findViewById(R.id.tv_first);
        TextView content_first = tipsView.findViewById(R.id.content_first);
        TextView tv_second = tipsView.findViewById(R.id.tv_second);
        TextView content_second = tipsView.findViewById(R.id.content_second);
        TextView tv_third = tipsView.findViewById(R.id.tv_third);
        TextView content_third = tipsView.findViewById(R.id.content_third);
        TextView fourth = tipsView.findViewById(R.id.tv_fourth);
        TextView content_fourth = tipsView.findViewById(R.id.content_fourth);
        TextView tv_fifth = tipsView.findViewById(R.id.tv_fifth);
        TextView content_fifth = tipsView.findViewById(R.id.content_fifth);
        // code picks the icon, title and sections: 1 shows two label and content pairs, 2 four, 3
        // all five, and 4 to 8 hide every label and fill only content_first, whose visibility
        // comes from the layout.
        switch (code)
        {
            case 1:
                tipsIcon = getResources().getDrawable(R.mipmap.yl_2x);
                title.setText("医疗互助说明");
                tv_first.setVisibility(View.VISIBLE);
                content_first.setText(R.string.medical_first);
                tv_second.setVisibility(View.VISIBLE);
                content_second.setText(R.string.medical_second);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 2:
                tipsIcon = getResources().getDrawable(R.mipmap.lawhelp);
                title.setText("法律援助说明");
                tv_first.setVisibility(View.VISIBLE);
                content_first.setText(R.string.law_first);
                tv_second.setVisibility(View.VISIBLE);
                content_second.setText(R.string.law_second);
                tv_third.setVisibility(View.VISIBLE);
                content_third.setText(R.string.law_third);
                fourth.setVisibility(View.VISIBLE);
                content_fourth.setText(R.string.law_fourth);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 3:
                tipsIcon = getResources().getDrawable(R.mipmap.yw_2x);
                title.setText("意外保障说明");
                tv_first.setVisibility(View.VISIBLE);
                content_first.setText(R.string.accident_first);
                tv_second.setVisibility(View.VISIBLE);
                content_second.setText(R.string.accident_second);
                tv_third.setVisibility(View.VISIBLE);
                content_third.setText(R.string.accident_third);
                fourth.setVisibility(View.VISIBLE);
                content_fourth.setText(R.string.accident_fourth);
                tv_fifth.setVisibility(View.VISIBLE);
                content_fifth.setText(R.string.accident_fifth);
                break;
            case 4:
                tipsIcon = getResources().getDrawable(R.mipmap.cx_2x);
                title.setText("见义勇为说明");
                tv_first.setVisibility(View.GONE);
                content_first.setText(R.string.brave_first);
                tv_second.setVisibility(View.GONE);
                content_second.setVisibility(View.GONE);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 5:
                tipsIcon = getResources().getDrawable(R.mipmap.cx_2x);
                title.setText("助学援助说明");
                tv_first.setVisibility(View.GONE);
                content_first.setText(R.string.study_first);
                tv_second.setVisibility(View.GONE);
                content_second.setVisibility(View.GONE);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 6:
                tipsIcon = getResources().getDrawable(R.mipmap.cx_2x);
                title.setText("助医援助说明");
                tv_first.setVisibility(View.GONE);
                content_first.setText(R.string.medical_help_first);
                tv_second.setVisibility(View.GONE);
                content_second.setVisibility(View.GONE);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 7:
                tipsIcon = getResources().getDrawable(R.mipmap.cx_2x);
                title.setText("外来务工人员救助说明");
                tv_first.setVisibility(View.GONE);
                content_first.setText(R.string.outside_first);
                tv_second.setVisibility(View.GONE);
                content_second.setVisibility(View.GONE);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;
            case 8:
                tipsIcon = getResources().getDrawable(R.mipmap.cx_2x);
                title.setText("反哺救助说明");
                tv_first.setVisibility(View.GONE);
                content_first.setText(R.string.fanbu_first);
                tv_second.setVisibility(View.GONE);
                content_second.setVisibility(View.GONE);
                tv_third.setVisibility(View.GONE);
                content_third.setVisibility(View.GONE);
                fourth.setVisibility(View.GONE);
                content_fourth.setVisibility(View.GONE);
                tv_fifth.setVisibility(View.GONE);
                content_fifth.setVisibility(View.GONE);
                break;

            default:

                break;
        }
        // setCompoundDrawables uses the bounds already on the drawable, so they are set first.
        tipsIcon.setBounds(0, 0, tipsIcon.getMinimumWidth(), tipsIcon.getMinimumHeight());
        title.setCompoundDrawables(tipsIcon, null, null, null);
        popupWindow.setContentView(tipsView);
        // Sized to its content and shown centred in the window that the view argument belongs to.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置popupWindow可获得焦点
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        windowParams = getWindow().getAttributes();
        // Same dimming as the text-size popup, undone by the dismiss listener below.
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
        tipsView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

    }
    /**
	 * 点击屏幕空白区域隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only the down event is checked, so a touch can hide the keyboard once, as it starts.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			// v is the view focused before this touch is dispatched; the check returns false for
			// null or non-EditText views, so the token below is read only from a focused EditText.
			if (isTouchOutsideEditText(v, ev))
			{
				IBinder token = v.getWindowToken();
				hideKeyboard(token);
			}
		}
		// Always passed on, so the touched view still gets the event whether or not the keyboard
		// was hidden.
		return super.dispatchTouchEvent(ev);
	}

	private boolean isTouchOutsideEditText(View v, MotionEvent event)
	{
		boolean isOutside = false;
		if (v != null && (v instanceof EditText))
		{
			int[] location = { 0, 0 };
			// Window coordinates match ev's X and Y, which at this level are relative to the
			// Activity's window.
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			// Strict bounds, so a touch exactly on an edge counts as outside. An EditText at
			// (20,100) sized 200x50 spans x 20–220 and y 100–150; a touch at (100,120) is inside,
			// one at (100,300) outside.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
			{
				// 如果是点在editText上就不走下面代码；否则 走下面代码隐藏键盘
				isOutside = false;
			}
			else
			{
				isOutside = true;
			}
		}
		return isOutside;
	}

	// 隐藏键盘
	public void hideKeyboard(IBinder token)
	{
		// A null token does nothing.
		if (token != null)
		{
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	// 隐藏当前焦点控件的键盘
	public void hideKeyboardIfFocused()
	{
		// Called from onDestroy; with no focused view there is no window token and nothing is
		// hidden.
		View v = getCurrentFocus();
		if (v != null)
		{
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 切换软键盘
	 */
	public void toggleKeyboard()
	{
		// Opens the keyboard when it is hidden and hides it when it is open, the hide side
		// following the same HIDE_NOT_ALWAYS rule as hideKeyboard.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// No show flags.
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
