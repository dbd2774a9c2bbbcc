/*
 * Shows one accident claim received as a Parcelable extra and lets the user expand its evidence
 * photos, reapply or delete it. onCreate inflates the layout, binds the views, reads the bean and
 * then fills the screen, so the later methods can rely on both the bean and the views. bindData
 * writes the text fields, hides rows according to the state, bank and claim-type codes, and loads
 * photos into seven slots whose labels depend on the claim type. Tapping a title row toggles its
 * photo through onClick, while onViewClick handles back, reapply and delete, with the last two
 * behind a confirmation dialog.
 */
package com.velvoza.hanggongefamily.activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Transformation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import http.HttpRequest;

import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.AccidentListResp;
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.bean.BaseRequest;
import app.popup.ConfirmDialog;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ImageTransform;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import java.util.List;

import com.bumptech.glide.Glide;

public class AccidentDetailActivity
  extends BaseActivity
  implements View.OnClickListener
{
  @Bind({R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07})
  List<ImageView> mIvList;
  @Bind({R.id.ll_support_bank_name})
  LinearLayout mLLSupportName;
  @Bind({R.id.ll_bottom})
  LinearLayout mLayoutBottom;
  @Bind({R.id.toolbar_left_img})
  ImageView mLeftImage;
  @Bind({R.id.tv_name})
  TextView mName;
  @Bind({R.id.scroll_view})
  ScrollView mScrollView;
  @Bind({R.id.tv_state})
  TextView mState;
  @Bind({R.id.toolbar_center_tv})
  TextView mTitle;
  @Bind({R.id.tv_apply_project})
  TextView mTvApplyProject;
  @Bind({R.id.tv_bank})
  TextView mTvBank;
  @Bind({R.id.tv_bank_card})
  TextView mTvBankCard;
  @Bind({R.id.tv_idcard})
  TextView mTvIDCard;
  @Bind({R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06, R.id.tv_07})
  List<TextView> mTvList;
  @Bind({R.id.tv_member})
  TextView mTvMember;
  @Bind({R.id.tv_response})
  TextView mTvResponse;
  @Bind({R.id.tv_response_flag})
  TextView mTvResponseFlag;
  @Bind({R.id.tv_support_bank})
  TextView mTvSupportBank;
  /**
   * applyAction and deleteAction only tag the two confirmation outcomes passed through
   * showConfirmDialog; all they need is to differ.
   */
  private int applyAction = 2;
  AccidentListResp bean;
  private int deleteAction = 1;
  /**
   * Expanded state of each photo slot, where showImageN covers list index N-1; all start false, so
   * the first tap on a row shows its photo.
   */
  boolean showImage1;
  boolean showImage2;
  boolean showImage3;
  boolean showImage4;
  boolean showImage5;
  boolean showImage6;
  boolean showImage7;
  
  /**
   * Makes this activity the listener for all seven title rows, so their taps go to onClick and not
   * to onViewClick.
   */
  private void bindClickListeners()
  {
    int i = 0;
    while (i < this.mTvList.size())
    {
      this.mTvList.get(i).setOnClickListener(this);
      i += 1;
    }
  }
  
  /**
   * Copies bean fields straight into views, so bean and its zt, yh and bzjlx codes must be
   * non-null. With zt "0" the response row shows the state text and the bottom layout stays; with
   * zt "1" the response row and the bottom layout are both hidden; any other zt keeps the response
   * row but hides the bottom layout.
   */
  private void bindData()
  {
    this.mState.setText("处理状态  ".concat(this.bean.getStringState()));
    this.mName.setText(this.bean.xm);
    this.mTvIDCard.setText(this.bean.sfzh);
    this.mTvMember.setText(this.bean.hyzh);
    this.mTvApplyProject.setText(this.bean.getApplyType());
    this.mTvBank.setText(this.bean.yhmc);
    if (!this.bean.zt.equals("1"))
    {
      this.mTvResponse.setText(this.bean.getStringState());
    }
    else
    {
      this.mTvResponseFlag.setVisibility(View.GONE);
      this.mTvResponse.setVisibility(View.GONE);
    }
    this.mTvBankCard.setText(this.bean.zh);
    if (!this.bean.zt.equals("0")) {
      this.mLayoutBottom.setVisibility(View.GONE);
    }
    // A yh of "1" hides the row holding the support bank name; any other value fills that row from
    // zhmc.
    if (this.bean.yh.equals("1")) {
      this.mLLSupportName.setVisibility(View.GONE);
    } else {
      this.mTvSupportBank.setText(this.bean.zhmc);
    }
    // Photos for the first three slots load the same way whatever the claim type.
    loadImage(this.mIvList.get(0), this.bean.psfzh);
    loadImage(this.mIvList.get(1), this.bean.phyz);
    loadImage(this.mIvList.get(2), this.bean.pyhk);
    // the last four image slots depend on the kind of claim
    switch (this.bean.bzjlx)
    {
    // Type "1" relabels all four slots and always requests the first two photos; slots six and
    // seven load only when their path is non-empty, and otherwise the image view is hidden while
    // its title stays.
    case "1":
      this.mTvList.get(3).setText("门诊病历或出院小结图片");
      this.mTvList.get(4).setText("发票图片");
      this.mTvList.get(5).setText("工伤证明图片");
      this.mTvList.get(6).setText("亲属关系证明图片");
      loadImage(this.mIvList.get(3), this.bean.pcyxj);
      loadImage(this.mIvList.get(4), this.bean.pyyf);
      if (!StringUtils.isEmpty(this.bean.pgszm)) {
        loadImage(this.mIvList.get(5), this.bean.pgszm);
      } else {
        this.mIvList.get(5).setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(this.bean.pqszm)) {
        loadImage(this.mIvList.get(6), this.bean.pqszm);
        break;
      }
      this.mIvList.get(6).setVisibility(View.GONE);
      break;
    // Type "2" uses only slots four to six: the seventh title row is hidden and nothing is loaded
    // into its image.
    case "2":
      this.mTvList.get(3).setText("死亡证明图片");
      this.mTvList.get(4).setText("亲属关系证明图片");
      this.mTvList.get(5).setText("门诊病历或出院小结图片");
      loadImage(this.mIvList.get(3), this.bean.pswzm);
      loadImage(this.mIvList.get(4), this.bean.pqszm);
      if (!StringUtils.isEmpty(this.bean.pcyxj)) {
        loadImage(this.mIvList.get(5), this.bean.pcyxj);
      } else {
        this.mIvList.get(5).setVisibility(View.GONE);
      }
      this.mTvList.get(6).setVisibility(View.GONE);
      break;
    // Every other type code gets the property-loss labels and the same optional-photo rule for
    // slots six and seven.
    default:
      this.mTvList.get(3).setText("房产证明图片");
      this.mTvList.get(4).setText("家财损失现场照片图片");
      this.mTvList.get(5).setText("家财损失清单图片");
      this.mTvList.get(6).setText("火警出警证明图片");
      loadImage(this.mIvList.get(3), this.bean.pfczm);
      loadImage(this.mIvList.get(4), this.bean.pxczp);
      if (!StringUtils.isEmpty(this.bean.pjcss)) {
        loadImage(this.mIvList.get(5), this.bean.pjcss);
      } else {
        this.mIvList.get(5).setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(this.bean.phjzm)) {
        loadImage(this.mIvList.get(6), this.bean.phjzm);
        break;
      }
      this.mIvList.get(6).setVisibility(View.GONE);
      break;
    }
  }
  
  /**
   * An empty path skips loading and leaves the view untouched. A non-empty path is relative to the
   * server base, so a path p becomes ApiConfig.SERVER + p; the URL is logged, then Glide loads it
   * with DiskCacheStrategy.ALL and passes it through ImageTransform.
   */
  private void loadImage(ImageView imageView, String path)
  {
    if (!StringUtils.isEmpty(path))
    {
      path = com.velvoza.hanggongefamily.base.ApiConfig.SERVER.concat(path);
      Log.e("getMedicalUrl", "loadMedicalImage: " + path);
      Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new Transformation[] { new ImageTransform(this, 6) }).into(imageView);
    }
  }
  
  private void readBean()
  {
    // bean is null when the intent has no "bean" extra, and bindData would then fail on its first
    // field access.
    this.bean = getIntent().getParcelableExtra("bean");
  }
  
  /**
   * Posting queues the scroll on the UI thread instead of running it inside the click handler, so
   * it runs after the visibility change just made; it scrolls down by a fixed 248 pixels.
   */
  private void scrollDown()
  {
    this.mScrollView.post(new Runnable()
    {
      @Override
      public void run()
      {
        AccidentDetailActivity.this.mScrollView.smoothScrollBy(0, 248);
      }
    });
  }
  
  private void setupTitle()
  {
    this.mTitle.setText("意外伤害");
    this.mLeftImage.setVisibility(View.VISIBLE);
    this.mLeftImage.setImageResource(R.mipmap.back2x);
  }
  
  private void setupViews()
  {
    setupTitle();
    bindData();
    bindClickListeners();
  }
  
  /**
   * The dialog dismisses itself before acting. Delete starts the request and leaves the rest to
   * its callback. Apply saves the bean under "accident_bean" with SpUtils, opens
   * AccidentHarmActivity with an intent that has no extras, then finishes, so the bean reaches the
   * next screen only through that saved object.
   */
  private void showConfirmDialog(String message, final int action)
  {
    final ConfirmDialog dialog = new ConfirmDialog(this, "", message);
    dialog.initViews();
    dialog.setSubmitListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        dialog.dismiss();
        if (action == AccidentDetailActivity.this.deleteAction) {
          AccidentDetailActivity.this.submitDelete();
        } else if (action == AccidentDetailActivity.this.applyAction) {
          Intent intent = new Intent(AccidentDetailActivity.this, AccidentHarmActivity.class);
          SpUtils.saveObject(AccidentDetailActivity.this, "accident_bean", AccidentDetailActivity.this.bean);
          AccidentDetailActivity.this.startActivity(intent);
          AccidentDetailActivity.this.finish();
        }
      }
    });
    dialog.show();
  }
  
  /**
   * Posts a JSON BaseRequest holding the claim id and trcode "bzsqsc" to the server's JSONServlet.
   * A result of "0" sets RESULT_OK and finishes; the server's msg is toasted either way, and a
   * failed request shows a fixed retry message.
   */
  private void submitDelete()
  {
    BaseRequest request = new BaseRequest();
    request.id = this.bean.id;
    request.trcode = "bzsqsc";
    String json = GsonUtils.getGson().toJson(request, BaseRequest.class);
    new HttpRequest.RequestBuilder().url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet").body(json).enqueue(new ResultCallback<ApiResponse>()
    {
      @Override
      public void onFailure(Request request, Exception e)
      {
        AccidentDetailActivity.this.showToast("删除失败，请稍后重试");
      }
      
      @Override
      public void onSuccess(ApiResponse response)
      {
        if (response.result.equals("0"))
        {
          AccidentDetailActivity.this.setResult(RESULT_OK);
          AccidentDetailActivity.this.finish();
        }
        AccidentDetailActivity.this.showToast(response.msg);
      }
    });
  }
  
  /**
   * Only the right-hand compound drawable changes: the expanded arrow while the photo shows, the
   * collapsed arrow otherwise.
   */
  private void updateArrow(TextView textView, boolean expanded)
  {
    Drawable collapsedArrow = getResources().getDrawable(R.mipmap.xiangyou);
    Drawable expandedArrow = getResources().getDrawable(R.mipmap.xjt_wywq);
    if (expanded)
    {
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedArrow, null);
      return;
    }
    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedArrow, null);
  }
  
  /**
   * Handles the back image, the apply view and the delete view; any other id is ignored.
   */
  @OnClick({2131624061, 2131624062, 2131624155})
  public void onViewClick(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_apply:
      showConfirmDialog("您是否要重新申请？", this.applyAction);
      return;
    case R.id.tv_delete:
      showConfirmDialog("您是否要删除本条申请？", this.deleteAction);
      return;
    case R.id.toolbar_left_img:
      finish();
      return;
    default:
      return;
    }
  }
  
  // each title row toggles the image below it
  @Override
  public void onClick(View view)
  {
    // Each case flips one flag, and that flag decides visibility, scrolling and the arrow. For
    // example, a first tap on tv_04 sets showImage4, shows mIvList index 3, scrolls and sets the
    // expanded arrow; a second tap hides the photo and restores the collapsed arrow without
    // scrolling.
    switch (view.getId())
    {
    case R.id.tv_01:
      this.showImage1 = !this.showImage1;
      if (this.showImage1)
      {
        this.mIvList.get(0).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(0).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(0), this.showImage1);
      return;
    case R.id.tv_02:
      this.showImage2 = !this.showImage2;
      if (this.showImage2)
      {
        this.mIvList.get(1).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(1).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(1), this.showImage2);
      return;
    case R.id.tv_03:
      this.showImage3 = !this.showImage3;
      if (this.showImage3)
      {
        this.mIvList.get(2).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(2).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(2), this.showImage3);
      return;
    case R.id.tv_04:
      this.showImage4 = !this.showImage4;
      if (this.showImage4)
      {
        this.mIvList.get(3).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(3).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(3), this.showImage4);
      return;
    case R.id.tv_05:
      this.showImage5 = !this.showImage5;
      if (this.showImage5)
      {
        this.mIvList.get(4).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(4).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(4), this.showImage5);
      return;
    case R.id.tv_06:
      this.showImage6 = !this.showImage6;
      if (this.showImage6)
      {
        this.mIvList.get(5).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(5).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(5), this.showImage6);
      return;
    case R.id.tv_07:
      this.showImage7 = !this.showImage7;
      if (this.showImage7)
      {
        this.mIvList.get(6).setVisibility(View.VISIBLE);
        scrollDown();
      }
      else
      {
        this.mIvList.get(6).setVisibility(View.GONE);
      }
      updateArrow(this.mTvList.get(6), this.showImage7);
      return;
    default:
      return;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_accident_detail);
    // The order here is needed: the layout must exist before binding, and both the bound views and
    // the bean must be in place before setupViews fills them.
    ButterKnife.bind(this);
    readBean();
    setupViews();
  }
}
