/*
 * Runs an accident-benefit application form: after a consent dialog it fills identity fields from
 * the session, lets the user pick a project and a bank from bottom popups, gathers photos for
 * seven sections and posts one JSON request. Camera or gallery images pass through
 * onActivityResult, are compressed, Base64-encoded and appended by addPhoto to the list picked by
 * photoType. Seven parallel indexes tie each list to its RecyclerView and adapter. insuranceType
 * and bankIndex, set in onOptionSelected, decide section titles and which request fields get photo
 * lists 3 to 6. A reapply launch replays those picks and downloads earlier photos.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import adapter.ImageAdapter;
import adapter.OptionAdapter;

import app.model.InsuranceApplication;
import app.model.ResponseBase;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import io.reactivex.functions.Consumer;

import app.net.request.HttpRequest;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import app.data.UserBean;

import app.net.HttpCallback;
import app.net.ParserHolder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import app.popup.BottomPopupWindow;

import app.lifeservice.model.AccidentCommitRequest;

import app.util.ToastUtils;

import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.PermissionSettingsUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host for the whole form; it implements both adapter callbacks, so OptionAdapter reports picks
 * through onOptionSelected and ImageAdapter reports add and remove taps through onAddClick and
 * onRemovePhoto.
 */
public class AccidentHarmActivity extends BaseActivity implements OptionAdapter.OptionListener, ImageAdapter.ImageListener
       {
    /**
     * Besides showing the title, this view is the anchor for every popup the screen opens and the
     * view used to hide the soft keyboard.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    /**
     * Index 0 shows the chosen project label and index 1 the chosen bank label; validateAndSubmit
     * reads the bank label text to decide where the bank name comes from.
     */
    @BindViews({ R.id.tv_apply_project, R.id.tv_from_bank })
    List<TextView> mTvSelectList;

    /**
     * Section headings: indexes 0 to 2 head the fixed photo sections marked required in initView,
     * and indexes 3 to 6 are rewritten by setSectionTitles whenever the project changes.
     */
    @BindViews({ R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04,
                 R.id.tv_05, R.id.tv_06, R.id.tv_07 })
    List<TextView> mTvList;

    @BindViews({
            R.id.edt_name,
            R.id.edt_id_card,
            R.id.edt_phone_number,
            R.id.edt_member,
            R.id.edt_bank_name,
            R.id.edt_support_bank_name,
            R.id.edt_bank_card_number })
    List<EditText> mEdtList;

    /**
     * Index i shows photo list i, so this list, the seven photo lists and the adapter type numbers
     * must stay in the same order; onViewClick toggles them from their headings.
     */
    @BindViews({ R.id.rv_01, R.id.rv_02, R.id.rv_03, R.id.rv_04,
                 R.id.rv_05, R.id.rv_06, R.id.rv_07 })
    List<RecyclerView> mRvList;

    /**
     * Tapping this row, not tv_01, toggles the first photo list, which is why rl_01 stands in the
     * click list in its place.
     */
    @BindView(R.id.rl_01)
    RelativeLayout rl01;

    /**
     * Read by validateAndSubmit as the event place, checked with the place prompt and assigned to
     * ywshdd; fillFormFromDetail restores it from the record.
     */
    @BindView(R.id.edt_experience)
    EditText mEdtExperience;

    /**
     * A TextView filled only by showDatePicker; tapping it hides the keyboard and opens the
     * picker, and its text is sent as the event time.
     */
    @BindView(R.id.edt_local)
    TextView edt_local;

    /**
     * Free text for the course and outcome of the event; submission is refused while it is empty.
     */
    @BindView(R.id.edt_result)
    EditText edt_result;

    /**
     * Its click opens the policy page inside CommonWebActivity, handled in onViewClick.
     */
    @BindView(R.id.policy_document)
    TextView policyDocument;


    /**
     * Base64 strings, one per photo, for the seven sections. initRecyclerViews creates them and
     * hands each to its adapter, so these must stay the same list instances that addPhoto and
     * onRemovePhoto later mutate. The first three go to fixed request fields; lists 3 to 6 are
     * mapped by insuranceType.
     */
    public List<String> idCardPhotos;
    public List<String> memberCardPhotos;
    public List<String> bankCardPhotos;
    public List<String> photoList3;
    public List<String> photoList4;
    public List<String> photoList5;
    public List<String> photoList6;

    /**
     * Set before the tips popup is built, so onWindowFocusChanged shows the tips once per activity
     * instance however often focus returns.
     */
    public boolean tipsShown = false;
    public PopupWindow tipsPopup;

    /**
     * Track whether each photo list is visible; all start false, so the first tap on a heading
     * shows its list.
     */
    public boolean expanded1, expanded2, expanded3, expanded4,
                    expanded5, expanded6, expanded7;

    /**
     * Rebuilt on each showOptionPopup call; onOptionSelected dismisses it if it is still showing.
     */
    public PopupWindow optionPopup;

    /**
     * 0 until a project is chosen; the picker sets 1 for position 0 and 3 for position 1, while 2
     * can arrive only from a reapply record. It selects the section titles and the photo-to-field
     * mapping on submit.
     */
    public int insuranceType;  //1，2,3
    /**
     * 0 means no bank chosen; otherwise it is the picker position plus one, so 工商银行 at position 0
     * gives 1 and 其他银行 at position 18 gives 19.
     */
    public int bankIndex;
    /**
     * Tells onOptionSelected which list a tapped position belongs to, since OptionAdapter reports
     * only a position; it has to be set before the popup opens or before a replayed callback.
     */
    public int selectType;


    /**
     * Indexes into mEdtList, in the order of its bound ids. The first four are filled from the
     * session.
     */
    public final int nameSlot = 0;
    public final int idCardSlot = 1;
    public final int phoneSlot = 2;
    public final int memberSlot = 3;
    /**
     * Slots 4 and 5 are the only fields shown or hidden by the bank pick in onOptionSelected; slot
     * 6, the card number, is left visible.
     */
    public final int bankNameSlot = 4;
    public final int supportBankSlot = 5;
    public final int bankCardSlot = 6;

    /**
     * Index of the photo list the next compressed image is appended to; set by onAddClick and
     * carried across recreation by onSaveInstanceState, since the camera app can outlive this
     * activity.
     */
    public int photoType;

    /**
     * Values for selectType and for the argument to getOptions; any other value makes getOptions
     * return the two photo source labels.
     */
    public int TYPE_APPLY = 0;
    public int TYPE_BANK = 1;
    public int TYPE_PHOTO = 2;


    /**
     * 拍照时必须有一个路径来存放，路径要同过Uri传过去
     */
    public String imagePath;
    /**
     * PickPhoto来源
     */
    public final int REQUEST_CAMERA = 100;
    public final int REQUEST_GALLERY = 101;
    public final int REQUEST_INIT = 103;
    /**
     * Records the last launch: openCamera, openGallery and initData write it, while
     * onActivityResult reads only its own parameter of the same name.
     */
    public int requestCode;

    public int maxImageSize = 600;

    /**
     * Read from the reapply extra in init; when true, validateAndSubmit copies applyBean.id into
     * the request.
     */
    public boolean reapply;
    public InsuranceApplication applyBean;


       /**
        * Reads the whole file into memory in 1024-byte chunks: a 2500-byte file takes reads of
        * 1024, 1024 and 452 bytes before read returns -1. The input stream is closed in finally
        * even if a read fails; a FileNotFoundException or IOException is printed and the method
        * returns null instead of throwing.
        */
       public static byte[] readFileToBytes(String filePath) {
           byte[] buffer = null;
           try {
               File file = new File(filePath);
               FileInputStream fis = new FileInputStream(file);
               ByteArrayOutputStream bos = new ByteArrayOutputStream();
               byte[] b = new byte[1024];
               int n;
               try {
                   while ((n = fis.read(b)) != -1) {
                       bos.write(b, 0, n);
                   }
               } finally {
                   fis.close();
               }
               bos.close();
               buffer = bos.toByteArray();
           } catch (FileNotFoundException e1) {
               e1.printStackTrace();
           } catch (IOException e1) {
               e1.printStackTrace();
           }
           return buffer;
       }


    /**
     * Shows a notice without buttons that the death benefit is filed by the grassroots union on
     * the union platform; it is raised when position 0 of the project list is chosen, including
     * when fillFormFromDetail replays type 1.
     */
    public final void showSubmitTip() {
        final CommonDialog dialog = new CommonDialog(this, "",
            "身亡保障金由基层工会在智慧工会平台进行申报");
        dialog.hideButtons();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a dialog-style picker with only year, month and day columns. The chosen date is
     * formatted as yyyy-MM-dd and written to edt_local, which validateAndSubmit sends as the event
     * time, so no time of day is kept.
     */
    public final void showDatePicker() {
       TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String format = formatter.format(date);
                edt_local.setText(format);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Starts the wheels at the current date.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }


       /**
        * Builds the material notes popup on its first call, styles five explanations and shows it
        * centered over the toolbar. The window is dimmed to alpha 0.7 while it is open and set
        * back to 1.0 by the dismiss listener, which holds the same LayoutParams object. The whole
        * body sits under the null check, so a later call with the popup already built shows
        * nothing.
        */
       public void showMaterialTips() {
           tipsShown = true;
           if (tipsPopup == null) {
               tipsPopup = new PopupWindow();
               LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               View view = inflater.inflate(R.layout.popup_tips, null);

               TextView title = view.findViewById(R.id.title);
               TextView content1 = view.findViewById(R.id.content_first1);
               TextView content2 = view.findViewById(R.id.content_first2);
               TextView content3 = view.findViewById(R.id.content_first3);
               TextView content4 = view.findViewById(R.id.content_second1);
               TextView content5 = view.findViewById(R.id.content_second2);

               // Paints every paragraph fully black; the one span instance is attached to each of
               // the five strings.
               ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF000000);
               Drawable drawable = getResources().getDrawable(R.mipmap.icon_accident_harm);

               title.setText("有关申请材料说明");
               title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

               // 准备内容文本
               String text1 = "收费票据:首次治疗开具的浙江省医疗门诊（住院）收费票据。";
               SpannableString spanText1 = new SpannableString(text1);
               // Bold covers only the label before the colon: characters 0 to 4 are 收费票据. The same
               // rule gives 8 for 伤残等级鉴定证明, 6 for 亲属关系证明 and 4 for 死亡证明, so rewording a label
               // means changing its end index too.
               spanText1.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanText1.setSpan(colorSpan, 0, spanText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               content1.setText(spanText1);


               String text2 = "伤残等级鉴定证明:劳动部门出具的伤残等级鉴定证明（工伤致残或意外伤残需要提供）。";
               SpannableString spanText2 = new SpannableString(text2);
               spanText2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanText2.setSpan(colorSpan, 0, spanText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               content2.setText(spanText2);

               String text3 = "亲属关系证明:如户口本、结婚证（会员配偶（没有就业能力）及未满18周岁子女（或全日制就读）在杭意外伤残）。";
               SpannableString spanText3 = new SpannableString(text3);
               spanText3.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanText3.setSpan(colorSpan, 0, spanText3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               content3.setText(spanText3);

               String text4 = "死亡证明：一般指的是猝死、工伤事故导致的死亡和在岗位上发病，1个月内死亡且不能享受工伤待遇的。";
               SpannableString spanText4 = new SpannableString(text4);
               spanText4.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanText4.setSpan(colorSpan, 0, spanText4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               content4.setText(spanText4);

               String text5 = "保障金受益人与会员的亲属关系证明（如户口本、结婚证等）。";
               SpannableString spanText5 = new SpannableString(text5);
               // Here the first six characters, 保障金受益人, are bolded, although this text has no
               // colon.
               spanText5.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               spanText5.setSpan(colorSpan, 0, spanText5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               content5.setText(spanText5);

               tipsPopup.setContentView(view);
               tipsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
               tipsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
               tipsPopup.setFocusable(true);
               tipsPopup.setAnimationStyle(R.style.PopupBottomAnim);

               // showAtLocation needs the anchor attached to a window, which is why the tips wait
               // for window focus instead of being shown from init.
               tipsPopup.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);  // 居中显示

               WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
               attributes.alpha = 0.7f;
               this.getWindow().setAttributes(attributes);

               tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                   @Override
                   public void onDismiss() {
                       attributes.alpha = 1.0f;
                       AccidentHarmActivity.this.getWindow().setAttributes(attributes);
                   }
               });


               View close = view.findViewById(R.id.close);
               close.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       tipsPopup.dismiss();
                   }
               });
           }
       }

       /**
        * First window focus is the earliest point where the popup can be anchored; tipsShown keeps
        * later focus changes, such as returning from the camera, from showing it again.
        */
       @Override
       public void onWindowFocusChanged(boolean hasFocus) {
           super.onWindowFocusChanged(hasFocus);
           if (hasFocus && !tipsShown) {
               // 窗口获得焦点且tips未显示过，显示tips
               showMaterialTips();
           }
       }

       /**
        * Serializes the request with the shared parser and posts it as the body to the JSON
        * servlet. The progress dialog opened here is hidden in both callbacks, so every outcome
        * closes it. A result of "0" counts as success and finishes the activity; any other result
        * keeps the form open and shows the server's message.
        */
       public final void submitApply(AccidentCommitRequest commitRequest) {
           String bodyStr = ParserHolder.getInstance().getParser().toJson(commitRequest);
           showProgressDialog("正在提交中...");
           HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
           builder.url(ApiConfig.SERVER + "/json/JSONServlet")
                   .body(bodyStr)
                   .execute(
                           new HttpCallback<ResponseBase>() {
                               @Override
                               public void onError(String msg) {
                                   hideProgressDialog();
                                   showToast(msg);
                               }

                               @Override
                               public void onSuccess(ResponseBase data) {
                                   hideProgressDialog();
                                   if (data.result.equals("0")) {
                                       showToast("提交成功");
                                       finish();
                                   } else {
                                       showToast(data.msg);
                                   }
                               }
                           }
                   );
       }

    /**
     * Names the capture file from the current time to the second and stores its path in imagePath
     * before launching, because the camera writes to the given URI and onActivityResult learns the
     * path only from this field.
     */
    public final void openCamera() {
        requestCode = REQUEST_CAMERA;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String savePath = AppUtils.imageDir;
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dir = new File(savePath);
        // Creates the image folder and any missing parents before the camera is asked to write
        // there.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(savePath, fileName);
        imagePath = savePath + fileName;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * ImageAdapter passes the section index of its add tile; storing it in photoType is what later
     * routes the compressed image into the same list.
     */
    @Override
    public void onAddClick(int index) {
        photoType = index;
        showPhotoSourceDialog(index);
    }

    /**
     * Handles a tap in the option popup, with selectType deciding whether the position names a
     * project or a bank. fillFormFromDetail also calls it directly with selectType preset, to
     * rebuild the same screen state from saved data.
     */
    @Override
    public void onOptionSelected(int position) {
        if(optionPopup != null) {
            if(optionPopup.isShowing()) {
                optionPopup.dismiss();
            }
        }
        // Project picks: position 0 means type 1 with the injury document titles and the submit
        // notice, position 1 means type 3 with the property-loss titles. The label is taken from
        // getOptions, so it matches the list the user saw.
        if(selectType == TYPE_APPLY) {
            if (position == 0) {
                insuranceType = 1;
            }
            if (position == 1) {
                insuranceType = 3;
            }
            mTvSelectList.get(0).setText(getOptions(TYPE_APPLY).get(position));
            if (position != 0) {
                setSectionTitles(
                        "受灾房屋的房产证",
                        true,
                        "受灾现场照片",
                        true,
                        "受损的家财购置发票",
                        false,
                        "消防部门出具的出警证明（火灾）",
                        false
                );
            } else {
                showSubmitTip();
                setSectionTitles(
                        "出院小结/记录",
                        true,
                        "首次就诊收费票据",
                        true,
                        "伤残等级鉴定证明",
                        false,
                        "亲属关系证明",
                        false
                );
            }
        }
        else if(selectType == TYPE_BANK) {
            // Stored one-based so 0 can mean nothing chosen; validateAndSubmit rejects 0 and sends
            // this number as a string.
            bankIndex = position+1;
            mTvSelectList.get(1).setText(getOptions(TYPE_BANK).get(position));
            // Visibility of field 4 (bank name) and field 5 (branch) depends on the list position.
            // Position 18, the last entry of the bank list in getOptions, is the only one
            // that shows both fields. Reordering that list changes which bank gets this layout and
            // which yh code each bank sends.
            if (position != 0) {
                if (position != 18) {
                    mEdtList.get(supportBankSlot).setText("");
                    mEdtList.get(bankNameSlot).setVisibility(View.GONE);
                    mEdtList.get(supportBankSlot).setVisibility(View.VISIBLE);
                } else {
                    mEdtList.get(bankNameSlot).setText("");
                    mEdtList.get(supportBankSlot).setText("");
                    mEdtList.get(bankNameSlot).setVisibility(View.VISIBLE);
                    mEdtList.get(supportBankSlot).setVisibility(View.VISIBLE);
                }
            } else {
                // Position 0 gets the same layout as the other named banks: only the branch field,
                // cleared.
                mEdtList.get(bankNameSlot).setVisibility(View.GONE);
                mEdtList.get(supportBankSlot).setVisibility(View.VISIBLE);
                mEdtList.get(supportBankSlot).setText("");
            }
        }
    }

     /**
      * Appends a red asterisk after the current text, so it must run after the label text is set.
      * For a two-character label, length is 2 and the red span covers index 2 to 3, the asterisk
      * alone. Calling it twice on the same text adds a second asterisk.
      */
     public final void markRequired(TextView textView) {
         String originalText = textView.getText().toString();
         int length = originalText.length();
         SpannableString spannable = new SpannableString(originalText + "*");
         ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF0000);
         spannable.setSpan(redSpan, length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         textView.setText(spannable);
     }

    /**
     * The consent dialog is shown but not waited on, so initView and any reapply filling run at
     * once behind it. Only the agree button, wired as the dialog's cancel button, calls initData;
     * the other button finishes the activity, and touching outside cannot dismiss the dialog.
     */
    @Override
    public void init() {
        reapply = getIntent().getBooleanExtra("reapply", false);
        CommonDialog commonDialog = new CommonDialog(this, "温馨提示", "意外保障功能需要获取您本人的身份信息，包括但不限于姓名、身份证号、手机号等，主要目的用于核实您的身份，保障您的权益。请问您是否同意，同意将继续操作，不同意则关闭当前页面");
        commonDialog.setCancelText("同意");
        commonDialog.setSubmitText("不同意");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setSubmitClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        AccidentHarmActivity.this.finish();
                    }
                }
        );
        commonDialog.setCancelClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        initData();
                    }
                }
        );
        commonDialog.show();

        initView();

        // A reapply launch carries the earlier record under the bean extra; fillFormFromDetail
        // runs only when it is present.
        if (reapply) {
            applyBean = (InsuranceApplication) getIntent().getSerializableExtra("bean");
            if (applyBean != null) {
                fillFormFromDetail();
            }
        }

    }

  /**
   * Runs after consent: copies name, ID number, phone and member number from the session user into
   * the first four slots and locks them. It runs after fillFormFromDetail, so the session member
   * number replaces the one restored from the reapply record.
   */
  public final void initData() {
        requestCode = REQUEST_INIT;
        UserBean user = UserSession.getUser(this);
        mEdtList.get(nameSlot).setText(user.name);
        mEdtList.get(nameSlot).setEnabled(false);

        mEdtList.get(idCardSlot).setText(user.cert_no);
        mEdtList.get(idCardSlot).setEnabled(false);

        mEdtList.get(phoneSlot).setText(user.mobile);
        mEdtList.get(phoneSlot).setEnabled(false);

        mEdtList.get(memberSlot).setText(user.card_no);
        mEdtList.get(memberSlot).setEnabled(false);

        // Hides all four document section titles until a project is chosen; a reapply keeps its
        // project's titles.
        if (insuranceType == 0) {
            setSectionTitles("",false,"",false,"",false,"",false);
        }

    }


    /**
     * Sets up the toolbar, whose right text opens AccidentHarmListActivity, marks the three fixed
     * photo headings as required and creates the photo lists and adapters. It must run before
     * fillFormFromDetail, which appends to those lists and notifies those adapters.
     */
    public final void initView() {
        mToolBar.setTitle("意外保障");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightTvWithColor("查询结果", R.color.white,  this);

        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccidentHarmActivity.this, AccidentHarmListActivity.class);
                startActivity(intent);
            }
        });

        // Headings 0 to 2 match the three photo lists validateAndSubmit requires for every
        // project; the other four get their marks from setSectionTitles.
        markRequired(mTvList.get(0));
        markRequired(mTvList.get(1));
        markRequired(mTvList.get(2));

        initRecyclerViews();

    }

    // 压缩图片后转为Base64并加入当前照片列表
    public final void compressImage(String path) {
        // Luban compresses asynchronously and reports back through the listener; ignoreBy(100)
        // leaves files under about 100 KB uncompressed. On success the resulting file is read
        // back, encoded with Base64.DEFAULT, which inserts line breaks, and appended through
        // addPhoto using the photoType current when the callback runs.
        Luban.with(this).ignoreBy(100).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                String base64;
                if (file != null) {
                    base64 = Base64.encodeToString(readFileToBytes(file.getAbsolutePath()), Base64.DEFAULT);
                } else {
                    base64 = null;
                }
                // A null or empty encoding is dropped instead of adding an empty entry to the
                // list.
                if (base64 != null && !TextUtils.isEmpty(base64)) {
                    addPhoto(base64);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("图片压缩失败");
            }

            @Override
            public void onStart() {}
        }).launch();
    }

    /**
     * Asks a picker for an image from shared storage; the chosen item's URI comes back to
     * onActivityResult under REQUEST_GALLERY.
     */
    public final void openGallery() {
        requestCode = REQUEST_GALLERY;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Uses a fresh Gson on each call, unlike listToJson and submitApply, which use the shared
     * parser from ParserHolder.
     */
    public String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Wraps the whole text in the R.style.TextBold appearance span.
     */
    public final SpannableString boldText(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.TextBold), 0, text.length(), 0);
        return spannable;
    }

    /**
     * Handles both photo sources. A gallery result is resolved through the content resolver to a
     * path, and a camera result uses the imagePath set by openCamera and counts only when
     * RESULT_OK. Either path goes to compressImage, exceptions are printed rather than shown, and
     * any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            try {
                if (requestCode != REQUEST_GALLERY || data.getData() == null) {
                    return;
                }
                Uri uri = Uri.parse(data.getData().toString());
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // The MediaStore DATA column holds a file path that compressImage can open
                        // as a File.
                        imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    cursor.close();
                } else {
                    // When no cursor comes back, the URI's own path is used as the file path.
                    imagePath = uri.getPath();
                }
                compressImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancelled captures are skipped, so imagePath is not compressed for them.
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                compressImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 将JSON字符串递归转换为Map，解析失败返回null
    public Map<String, Object> jsonToMap(String json) {
        // Object keys stay keys, array elements are keyed by their index as a string, nested
        // arrays and objects recurse, and each scalar is stored as its string form: [1,{"a":true}]
        // becomes {"0":"1","1":{"a":"true"}}. Text starting with neither bracket yields an empty
        // map.
        String text = json.trim();
        Map<String, Object> map = new HashMap<>();
        try {
            if (text.charAt(0) == '[') {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    Object value = array.get(i);
                    if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                        map.put("" + i, array.getString(i));
                    } else {
                        map.put("" + i, jsonToMap(value.toString().trim()));
                    }
                }
            } else if (text.charAt(0) == '{') {
                JSONObject object = new JSONObject(text);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = object.get(key);
                    if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                        map.put(key, value.toString().trim());
                        continue;
                    }
                    map.put(key, jsonToMap(value.toString().trim()));
                }
            }
        } catch (JSONException e) {
            map = null;
        }
        return map;
    }

    /**
     * Appends to the list named by photoType and refreshes the matching RecyclerView; photoType 0
     * to 6 maps one to one onto list and view index, and any other value drops the image.
     */
    public final void addPhoto(String base64) {
        switch (photoType) {
            case 0:
                idCardPhotos.add(base64);
                mRvList.get(0).getAdapter().notifyDataSetChanged();
                break;
            case 1:
                memberCardPhotos.add(base64);
                mRvList.get(1).getAdapter().notifyDataSetChanged();
                break;
            case 2:
                bankCardPhotos.add(base64);
                mRvList.get(2).getAdapter().notifyDataSetChanged();
                break;
            case 3:
                photoList3.add(base64);
                mRvList.get(3).getAdapter().notifyDataSetChanged();
                break;
            case 4:
                photoList4.add(base64);
                mRvList.get(4).getAdapter().notifyDataSetChanged();
                break;
            case 5:
                photoList5.add(base64);
                mRvList.get(5).getAdapter().notifyDataSetChanged();
                break;
            case 6:
                photoList6.add(base64);
                mRvList.get(6).getAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Lays the images out in a two-column grid with its own ImageAdapter; type is the same section
     * index that initRecyclerViews passes.
     */
    public final void setupGridRecycler(RecyclerView recyclerView, List<String> list, int type) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ImageAdapter(list, this, type));
    }

    /**
     * Serializes a list with the shared parser, the same one submitApply uses for the whole
     * request.
     */
    public final String listToJson(List<String> list) {
        return ParserHolder.getInstance().getParser().toJson(list);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_accident_harm;
    }

    /**
     * Creates seven fresh empty lists and binds list i to RecyclerView i with adapter type i; a
     * second call would discard any photos collected so far, because the adapters get the new
     * lists.
     */
    public final void initRecyclerViews() {
    idCardPhotos = new ArrayList<>();
    memberCardPhotos = new ArrayList<>();
    bankCardPhotos = new ArrayList<>();
    photoList3 = new ArrayList<>();
    photoList4 = new ArrayList<>();
    photoList5 = new ArrayList<>();
    photoList6 = new ArrayList<>();

    // 首次设置layoutManager
    for (int i = 0; i < mRvList.size(); i++) {
        RecyclerView rv = mRvList.get(i);
        // Each RecyclerView needs its own LayoutManager instance, since a manager already attached
        // to one RecyclerView throws IllegalArgumentException when set on another.
        rv.setLayoutManager(createHorizontalLayoutManager());
    }

    // 设置adapter
    mRvList.get(0).setAdapter(new ImageAdapter(idCardPhotos, this, 0));
    mRvList.get(1).setAdapter(new ImageAdapter(memberCardPhotos, this, 1));
    mRvList.get(2).setAdapter(new ImageAdapter(bankCardPhotos, this, 2));
    mRvList.get(3).setAdapter(new ImageAdapter(photoList3, this, 3));
    mRvList.get(4).setAdapter(new ImageAdapter(photoList4, this, 4));
    mRvList.get(5).setAdapter(new ImageAdapter(photoList5, this, 5));
    mRvList.get(6).setAdapter(new ImageAdapter(photoList6, this, 6));

}

// 创建横向的LinearLayoutManager
public final LinearLayoutManager createHorizontalLayoutManager() {
    // Horizontal and left to right, so each section shows its photos as one scrolling row.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    layoutManager.setReverseLayout(false);
    return layoutManager;
}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The camera app can push this activity out of memory; saving the pending file path and target
     * list lets onActivityResult compress the right file into the right section after recreation.
     * Photos already collected are not saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("imagePath", imagePath);
        outState.putInt("photoType", photoType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt falls back to the current photoType when the key is missing.
        imagePath = savedInstanceState.getString("imagePath");
        photoType = savedInstanceState.getInt("photoType", photoType);
    }

    /**
     * A null or empty title hides the heading and leaves its old text in place; otherwise the text
     * is replaced and shown. The mark is added after setText, so a non-empty title passed with
     * required true ends with exactly one asterisk on each call.
     */
    public final void setOptionalText(TextView tv, String text, boolean required) {
        if (text == null || text.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        if (required) markRequired(tv);
    }


    /**
     * Removes the entry at position from the list for type and tells the adapter that only that
     * item went, so the rest move into place; position must lie inside the list or remove throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onRemovePhoto(int type, int position) {
        switch (type) {
            case 0:
                idCardPhotos.remove(position);
                mRvList.get(0).getAdapter().notifyItemRemoved(position);
                break;
            case 1:
                memberCardPhotos.remove(position);
                mRvList.get(1).getAdapter().notifyItemRemoved(position);
                break;
            case 2:
                bankCardPhotos.remove(position);
                mRvList.get(2).getAdapter().notifyItemRemoved(position);
                break;
            case 3:
                photoList3.remove(position);
                mRvList.get(3).getAdapter().notifyItemRemoved(position);
                break;
            case 4:
                photoList4.remove(position);
                mRvList.get(4).getAdapter().notifyItemRemoved(position);
                break;
            case 5:
                photoList5.remove(position);
                mRvList.get(5).getAdapter().notifyItemRemoved(position);
                break;
            case 6:
                photoList6.remove(position);
                mRvList.get(6).getAdapter().notifyItemRemoved(position);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bottom sheet with the two photo sources. Each source first checks its permission:
     * if already granted it opens the camera or gallery at once; otherwise a consent dialog
     * explains the need, and only its agree button starts the system request.
     */
    public final void showPhotoSourceDialog(int type) {

        if (this.softInputIsActive()) {
            this.hideSoftInput(mToolBar);
        }
        selectType = type;
        BottomPopupWindow bottomPopup = new BottomPopupWindow(this, mToolBar);
        bottomPopup.setCameraClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomPopup.dismiss();
                        CommonDialog commonDialog = new CommonDialog(
                                AccidentHarmActivity.this,
                                "温馨提示",
                                "使用拍照功能需要获取您的相机权限，您是否同意？同意将继续操作，不同意则无法使用该功能。"
                        );
                        commonDialog.setCancelText("同意");
                        commonDialog.setSubmitText("不同意");
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.setSubmitClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonDialog.dismiss();
                                    }
                                }
                        );
                        commonDialog.setCancelClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonDialog.dismiss();
                                        // requestEach emits a Permission result: granted opens the
                                        // camera, a denial with the do-not-ask flag set shows a
                                        // toast and opens the app settings, and a plain denial
                                        // does nothing.
                                        RxPermissions permissionRequest = new RxPermissions(AccidentHarmActivity.this);
                                        permissionRequest.requestEach(Manifest.permission.CAMERA)
                                                .subscribe(new Consumer<Permission>() {
                                                    @Override
                                                    public void accept(Permission result) throws Exception {
                                                        if (result.granted) {
                                                            // 用户同意了
                                                            openCamera();
                                                        } else {
                                                            if (!result.shouldShowRequestPermissionRationale) {
                                                                // 用户拒绝并且勾选了不再提醒
                                                                ToastUtils.showWithContext(
                                                                        AccidentHarmActivity.this,
                                                                        "需要手动开启相机权限"
                                                                );
                                                                PermissionSettingsUtils.openSettings(AccidentHarmActivity.this);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                        );
                        if (hasPermission(Manifest.permission.CAMERA)) {
                            // With the permission already granted, the consent dialog built above
                            // is never shown.
                            openCamera();
                        } else {
                            commonDialog.show();
                        }
                    }
                }
        );
        // This second listener leads to the gallery and asks for WRITE_EXTERNAL_STORAGE, with the
        // same consent dialog and settings fallback as the camera path.
        bottomPopup.setTakePhotoClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomPopup.dismiss();
                        CommonDialog commonDialog = new CommonDialog(
                                AccidentHarmActivity.this,
                                "温馨提示",
                                "使用相册功能需要获取您的存储权限，您是否同意？同意将继续操作，不同意则无法使用该功能。"
                        );
                        commonDialog.setCancelText("同意");
                        commonDialog.setSubmitText("不同意");
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.setSubmitClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonDialog.dismiss();
                                    }
                                }
                        );
                        commonDialog.setCancelClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonDialog.dismiss();
                                        RxPermissions permissionRequest = new RxPermissions(AccidentHarmActivity.this);
                                        permissionRequest.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .subscribe(new Consumer<Permission>() {
                                                    @Override
                                                    public void accept(Permission result) throws Exception {
                                                        if (result.granted) {
                                                            // 用户同意了
                                                            openGallery();
                                                        } else {
                                                            if (!result.shouldShowRequestPermissionRationale) {
                                                                // 用户拒绝并且勾选了不再提醒
                                                                ToastUtils.showWithContext(
                                                                        AccidentHarmActivity.this,
                                                                        "需要手动开启存储权限"
                                                                );
                                                                PermissionSettingsUtils.openSettings(AccidentHarmActivity.this);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                        );
                        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            openGallery();
                        } else {
                            commonDialog.show();
                        }
                    }
                }
        );
        bottomPopup.showDimmed();
    }

    /**
     * Builds a fresh full-width bottom popup listing getOptions(type), records type in selectType
     * so the tapped position can be read correctly, and dims the window to alpha 0.7 until
     * dismissal. More than five options, as with the 19 banks, fixes the height at 400 pixels so
     * the list scrolls; the two project options wrap their content.
     */
    public final void showOptionPopup(int type) {
        if (this.softInputIsActive()) {
            this.hideSoftInput(mToolBar);
        }
        selectType = type;
        optionPopup = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_bottom_rv, null);
        optionPopup.setContentView(view);
        optionPopup.setWidth(ScreenUtils.getScreenWidth(this));
        optionPopup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_popup);
        recyclerView.setLayoutManager(getLayoutManager());
        if (getOptions(type).size() > 5) {
            optionPopup.setHeight(400);
        } else {
            optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        recyclerView.setAdapter(new OptionAdapter(getOptions(type), this));

        optionPopup.setAnimationStyle(R.style.AnimTranslate);

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        this.getWindow().setAttributes(attributes);

        optionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the attributes again at dismissal rather than reusing an earlier object,
                // then restores full opacity.
                WindowManager.LayoutParams attributes = AccidentHarmActivity.this.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                AccidentHarmActivity.this.getWindow().setAttributes(attributes);
            }
        });
        optionPopup.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Builds a new list per call, and order matters: project positions 0 and 1 map to
     * insuranceType 1 and 3, and bank position p is sent as p + 1, so the 19 banks run from 1 to
     * 19 with 其他银行 last.
     */
    public final List<String> getOptions(int type) {
        List<String> options = new ArrayList<>();

        if (type == TYPE_APPLY) {
            options.add("意外伤害慰问保障金");
            options.add("家财损失保障金");
        } else if (type == TYPE_BANK) {
            options.add("工商银行");
            options.add("建设银行");
            options.add("中国银行");
            options.add("农业银行");
            options.add("招商银行");
            options.add("农村商业银行");
            options.add("杭州银行");
            options.add("交通银行");
            options.add("杭州联合银行");
            options.add("华夏银行");
            options.add("中国民生银行");
            options.add("中信银行");
            options.add("中国光大银行");
            options.add("兴业银行");
            options.add("浦发银行");
            options.add("广发银行");
            options.add("邮政储蓄银行");
            options.add("平安银行");
            options.add("其他银行");
        } else {
            // Fallback for any type other than TYPE_APPLY and TYPE_BANK.
            options.add("拍照");
            options.add("从相机里选择");
        }
        return options;
    }

    /**
     * One handler for the bound clicks: the two selector rows open the option popup, the policy
     * link opens a web page, the date field opens the picker, the seven headings toggle their
     * photo lists, and submit runs validation.
     */
    @OnClick({R.id.ll_apply_project, R.id.ll_from_bank, R.id.rl_01, R.id.tv_02, R.id.tv_03, R.id.tv_04,
            R.id.tv_05, R.id.tv_06, R.id.tv_07, R.id.submit, R.id.edt_local, R.id.policy_document})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apply_project:
                showOptionPopup(TYPE_APPLY);
                break;
            case R.id.ll_from_bank:
                showOptionPopup(TYPE_BANK);
                break;
            case R.id.policy_document:
                // Opens the policy document as a web page inside CommonWebActivity, passing the
                // address under the url extra.
                Intent intent = new Intent(this, CommonWebActivity.class);
                String url = ApiConfig.SERVER + "unionApp/module/newH5/#/accidentalProtection/policyDocument";
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            case R.id.edt_local:
                // Hides the keyboard first, because edt_local is tapped like a field but filled
                // only by the picker.
                hideSoftInput(edt_local);
                showDatePicker();
                break;
            case R.id.rl_01:
                // rl_01 and tv_02 to tv_07 map to photo lists 0 to 6; each tap flips its flag and
                // sets the list visible or gone to match.
                expanded1 = !expanded1;
                if (expanded1) {
                    mRvList.get(0).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(0).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_02:
                expanded2 = !expanded2;
                if (expanded2) {
                    mRvList.get(1).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(1).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_03:
                expanded3 = !expanded3;
                if (expanded3) {
                    mRvList.get(2).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(2).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_04:
                expanded4 = !expanded4;
                if (expanded4) {
                    mRvList.get(3).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(3).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_05:
                expanded5 = !expanded5;
                if (expanded5) {
                    mRvList.get(4).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(4).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_06:
                expanded6 = !expanded6;
                if (expanded6) {
                    mRvList.get(5).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(5).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_07:
                expanded7 = !expanded7;
                if (expanded7) {
                    mRvList.get(6).setVisibility(View.VISIBLE);
                } else {
                    mRvList.get(6).setVisibility(View.GONE);
                }
                break;
            case R.id.submit:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Reads every field, then checks them in a fixed order and stops at the first problem with a
     * toast, so the user sees one message at a time: identity fields, project, bank, event fields,
     * then photos. Only when all checks pass is the request built and handed to submitApply.
     */
    public final void validateAndSubmit() {
    // 基本信息验证
    String name = mEdtList.get(nameSlot).getText().toString();
    String idCard = mEdtList.get(idCardSlot).getText().toString();
    String phone = mEdtList.get(phoneSlot).getText().toString();
    String memberCard = mEdtList.get(memberSlot).getText().toString();

    // 银行信息
    String bankName = mTvSelectList.get(1).getText().toString();
    String bankBranch;
    // The bank label decides where the bank name comes from: for 其他银行 the typed bank name is used,
    // for any named bank the label itself is. The branch always comes from the branch field.
    switch (bankName) {
        case "其他银行":
            bankName = mEdtList.get(bankNameSlot).getText().toString();
            bankBranch = mEdtList.get(supportBankSlot).getText().toString();
            break;
        case "工商银行":
            bankBranch = mEdtList.get(supportBankSlot).getText().toString();
            break;
        default:
            bankBranch = mEdtList.get(supportBankSlot).getText().toString();
            break;
    }
    String bankCard = mEdtList.get(bankCardSlot).getText().toString();

    // 事件信息
    String eventDetail = mEdtExperience.getText().toString();
    // Holds whatever showDatePicker wrote, in yyyy-MM-dd form, or the text restored from the
    // record.
    String eventTime = edt_local.getText().toString();
    String eventResult = edt_result.getText().toString();

    // 验证基本信息
    if (StringUtils.isEmpty(name)) {
        showToast("请填写姓名");
        return;
    }
    if (StringUtils.isEmpty(idCard)) {
        showToast("请填写身份证号");
        return;
    }
    if (StringUtils.isEmpty(phone)) {
        showToast("请填写手机号码");
        return;
    }
    if (StringUtils.isEmpty(memberCard)) {
        showToast("请填写会员证号");
        return;
    }

    // 验证申请项目
    if (insuranceType == 0) {
        showToast("请选择申请项目");
        return;
    }

    // 验证银行信息
    if (bankIndex == 0) {
        showToast("请选择所在银行");
        return;
    }
    if (StringUtils.isEmpty(bankName)) {
        showToast("请填写银行名称");
        return;
    }
    if (StringUtils.isEmpty(bankBranch)) {
        showToast("请填写支行名称");
        return;
    }
    if (StringUtils.isEmpty(bankCard)) {
        showToast("请填写银行卡号");
        return;
    }

    // 验证事件信息
    if (StringUtils.isEmpty(eventDetail)) {
        showToast("请填写意外伤害发生地点");
        return;
    }
    if (StringUtils.isEmpty(eventTime)) {
        showToast("请填写意外伤害发生时间");
        return;
    }
    if (StringUtils.isEmpty(eventResult)) {
        showToast("请填写发生时的简要经过、结果");
        return;
    }

    // 验证必传照片
    if (idCardPhotos.size() == 0) {
        showToast("请上传正面身份证照片");
        return;
    }
    if (memberCardPhotos.size() == 0) {
        showToast("请上传会员证照片");
        return;
    }
    if (bankCardPhotos.size() == 0) {
        showToast("请上传银行卡照片");
        return;
    }
    if(photoList3.size() == 0 || photoList4.size() == 0){
                showToast("请上传必传照片");
                return;
            }

    // 构造提交请求
    AccidentCommitRequest accidentCommitRequest = new AccidentCommitRequest();
    accidentCommitRequest.trcode = "ywsh";

    // 获取用户信息
    UserSession.getUser(this);

    // 设置基本信息
    accidentCommitRequest.xm = name;
    accidentCommitRequest.sfzh = idCard;
    accidentCommitRequest.sjhm = phone;
    accidentCommitRequest.hyzh = memberCard;
    // bankIndex and insuranceType are sent as decimal strings, so a pick at bank position 18 is
    // sent as "19".
    accidentCommitRequest.yh = String.valueOf(bankIndex);
    accidentCommitRequest.bzjlx = String.valueOf(insuranceType);
    accidentCommitRequest.yhmc = bankName;
    accidentCommitRequest.zhmc = bankBranch;
    accidentCommitRequest.zh = bankCard;
    accidentCommitRequest.ywshsj = eventTime;
    accidentCommitRequest.ywshdd = eventDetail;
    accidentCommitRequest.ywshjg = eventResult;

    // 设置基础文件
    accidentCommitRequest.psfzh = idCardPhotos;
    accidentCommitRequest.phyz = memberCardPhotos;
    accidentCommitRequest.pyhk = bankCardPhotos;

    // 如果是重新申请，设置ywshId
    if(reapply) {
        accidentCommitRequest.ywshId = applyBean.id;
    }

    // 根据不同的保障金类型设置不同的文件
    if (insuranceType == 1) {
        accidentCommitRequest.pcyxj = photoList3;
        accidentCommitRequest.pyyf = photoList4;
        accidentCommitRequest.pgszm = photoList5;
        accidentCommitRequest.pqszm = photoList6;
    } else if (insuranceType == 2) {
        accidentCommitRequest.pswzm = photoList3;
        accidentCommitRequest.pqszm = photoList4;
        accidentCommitRequest.pcyxj = photoList5;
    } else {
        accidentCommitRequest.pfczm = photoList3;
        accidentCommitRequest.pxczp = photoList4;
        accidentCommitRequest.pyyf = photoList5;
        accidentCommitRequest.phjzm = photoList6;
    }

    submitApply(accidentCommitRequest);
}

    //设置title
    public final void setSectionTitles(String title1, boolean required1,
                                  String title2, boolean required2,
                                  String title3, boolean required3,
                                  String title4, boolean required4) {

        TextView section3 = mTvList.get(3);    // 第一个部分
        TextView section4 = mTvList.get(4);    // 第二个部分
        TextView section5 = mTvList.get(5);    // 第三个部分
        TextView section6 = mTvList.get(6);    // 第四个部分

        // Passing an empty title hides that heading, as initData does for all four before a
        // project is chosen.
        setOptionalText(section3, title1, required1);
        setOptionalText(section4, title2, required2);
        setOptionalText(section5, title3, required3);
        setOptionalText(section6, title4, required4);
    }

    /**
     * Rebuilds the form from the earlier record. It sets the property titles, then replays
     * onOptionSelected for the saved project and bank so titles, notice, field visibility and
     * labels follow the normal pick path, and only afterwards restores text fields, because the
     * bank replay clears the bank name and branch. Photos are downloaded in the background and
     * appended as they arrive.
     */
    public final void fillFormFromDetail() {
        setSectionTitles(
                "受灾房屋的房产证",
                true,
                "受灾现场照片",
                true,
                "受损的家财购置发票",
                false,
                "消防部门出具的出警证明（火灾）",
                false
        );

        mTvSelectList.get(0).setText(applyBean.getApplyType());
        selectType = TYPE_APPLY;
        // bzjlx and yh must be decimal strings, since Integer.parseInt throws
        // NumberFormatException otherwise. Type 2 has no picker position, so it keeps the property
        // titles set above.
        insuranceType = Integer.parseInt(applyBean.bzjlx);
        if(insuranceType > 0) {
            if(insuranceType == 1) {
                onOptionSelected(0);
            }
            if(insuranceType == 3) {
                onOptionSelected(1);
            }
        }

        selectType = TYPE_BANK;
        bankIndex = Integer.parseInt(applyBean.yh);
        if(bankIndex > 0) {
            // For yh "19", position 18 is replayed, which shows and clears both bank fields before
            // the saved name and branch are written back below.
            onOptionSelected(bankIndex -1);
        }
        // Replaces the label set by the replayed pick with the stored bank name.
        mTvSelectList.get(1).setText(applyBean.yhmc);
        edt_result.setText(applyBean.ywshjg);
        mEdtList.get(memberSlot).setText(applyBean.hyzh);
        mEdtList.get(bankNameSlot).setText(applyBean.yhmc);
        mEdtList.get(supportBankSlot).setText(applyBean.zhmc);
        mEdtList.get(bankCardSlot).setText(applyBean.zh);
        if(!TextUtils.isEmpty(applyBean.ywshsj)) {
            edt_local.setText(applyBean.ywshsj);
        }
        if(!TextUtils.isEmpty(applyBean.ywshdd)) {
            mEdtExperience.setText(applyBean.ywshdd);
        }
        // 处理身份证照片
            if (applyBean.psfzh != null && applyBean.psfzh.size() > 0) {
                for (int i = 0; i < applyBean.psfzh.size(); i++) {
                    String url = ApiConfig.SERVER + applyBean.psfzh.get(i);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                        .asBitmap()
                                        .load(url)
                                        .submit()
                                        .get();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                        idCardPhotos.add(base64);
                                        mRvList.get(0).getAdapter().notifyDataSetChanged();
                                    }
                                });
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            // 处理会员证照片
            if (applyBean.phyz != null && applyBean.phyz.size() > 0) {
                for (int i = 0; i < applyBean.phyz.size(); i++) {
                    String url = ApiConfig.SERVER + applyBean.phyz.get(i);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                        .asBitmap()
                                        .load(url)
                                        .submit()
                                        .get();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                        memberCardPhotos.add(base64);
                                        mRvList.get(1).getAdapter().notifyDataSetChanged();
                                    }
                                });
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            // 处理银行卡照片
            if (applyBean.pyhk != null && applyBean.pyhk.size() > 0) {
                for (int i = 0; i < applyBean.pyhk.size(); i++) {
                    String url = ApiConfig.SERVER + applyBean.pyhk.get(i);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                        .asBitmap()
                                        .load(url)
                                        .submit()
                                        .get();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                        bankCardPhotos.add(base64);
                                        mRvList.get(2).getAdapter().notifyDataSetChanged();
                                    }
                                });
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        // Mirrors the submit mapping: each case fills lists 3 to 6 from the fields
        // validateAndSubmit wrote for that project. default sits before case 2 in the source, but
        // Java matches case 2 by value regardless of order, so default covers 3 and any other
        // value.
        switch (insuranceType) {
            case 1:
                if (applyBean.pcyxj != null && applyBean.pcyxj.size() > 0) {
                    for (int i = 0; i < applyBean.pcyxj.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pcyxj.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList3.add(base64);
                                            mRvList.get(3).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                // For type 1, pyyf fills list 4.
                if (applyBean.pyyf != null && applyBean.pyyf.size() > 0) {
                    for (int i = 0; i < applyBean.pyyf.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pyyf.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList4.add(base64);
                                            mRvList.get(4).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.pgszm != null && applyBean.pgszm.size() > 0) {
                    for (int i = 0; i < applyBean.pgszm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pgszm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList5.add(base64);
                                            mRvList.get(5).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.pqszm != null && applyBean.pqszm.size() > 0) {
                    for (int i = 0; i < applyBean.pqszm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pqszm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList6.add(base64);
                                            mRvList.get(6).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                break;

            default:
                // Property photos: pfczm, pxczp, pyyf and phjzm fill lists 3 to 6 in that order.
                if (applyBean.pfczm != null && applyBean.pfczm.size() > 0) {
                    for (int i = 0; i < applyBean.pfczm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pfczm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList3.add(base64);
                                            mRvList.get(3).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.pxczp != null && applyBean.pxczp.size() > 0) {
                    for (int i = 0; i < applyBean.pxczp.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pxczp.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList4.add(base64);
                                            mRvList.get(4).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                // pyyf appears in both four-list mappings, at list 4 for type 1 and at list 5
                // here.
                if (applyBean.pyyf != null && applyBean.pyyf.size() > 0) {
                    for (int i = 0; i < applyBean.pyyf.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pyyf.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList5.add(base64);
                                            mRvList.get(5).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.phjzm != null && applyBean.phjzm.size() > 0) {
                    for (int i = 0; i < applyBean.phjzm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.phjzm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList6.add(base64);
                                            mRvList.get(6).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                break;

            case 2:
                // Type 2 fills only lists 3 to 5; list 6 stays empty.
                if (applyBean.pswzm != null && applyBean.pswzm.size() > 0) {
                    for (int i = 0; i < applyBean.pswzm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pswzm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList3.add(base64);
                                            mRvList.get(3).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.pqszm != null && applyBean.pqszm.size() > 0) {
                    for (int i = 0; i < applyBean.pqszm.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pqszm.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList4.add(base64);
                                            mRvList.get(4).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (applyBean.pcyxj != null && applyBean.pcyxj.size() > 0) {
                    for (int i = 0; i < applyBean.pcyxj.size(); i++) {
                        String url = ApiConfig.SERVER + applyBean.pcyxj.get(i);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap bitmap = Glide.with(AccidentHarmActivity.this)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = BitmapUtils.bitmapToBase64(bitmap);
                                            photoList5.add(base64);
                                            mRvList.get(5).getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                break;
        }

    }
}
