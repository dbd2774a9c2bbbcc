/*
 * Shows home-screen function icons in a RecyclerView whose layout and icon source depend on the
 * viewType fixed at construction. onCreateViewHolder stores the parent's Context in the shared
 * context field. onBindViewHolder, the click handler and every open/show/report helper use that
 * field, so they only work after at least one holder has been created. Binding sets the label and
 * loads the icon through Glide with full disk caching. A click first calls the listener and then
 * hands the item's id, link, name and status fields to JumpUtils.jump. The other helpers send
 * network requests, show CommonDialog prompts or start web and application activities from the
 * result.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.oldservice.activity.SupportFileWebActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.map.GhKeys;
import app.popup.CommonUtils;
import app.data.UserBean;
import listener.ItemClickListener;
import app.util.Logger;
import app.family.model.HomeIcon;
import app.family.model.UrlBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.model.DateResponse;
import app.model.ResponseBase;
import app.util2.OperationReporter;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String tag = "";
    /**
     * Values compared against viewType. A viewType that matches neither, such as the 0 left by the
     * two-argument constructor, binds icon_url2 like TYPE_GRID but inflates item_function_big like
     * TYPE_LIST.
     */
    public static int TYPE_LIST = 1;
    public static int TYPE_GRID = 2;
    public List<HomeIcon> items;
    public List<HomeIcon> cachedItems;

    /**
     * Chosen per adapter, not per item. getItemViewType is not overridden, so the view-type
     * argument i in onCreateViewHolder is always 0, and this field alone picks the layout and the
     * icon field.
     */
    public int viewType;
    public ItemClickListener<HomeIcon> itemClickListener;
    /**
     * Null until onCreateViewHolder assigns it from the parent view group.
     */
    public Context context;

    /**
     * viewType stays 0 here, which matches neither TYPE_LIST nor TYPE_GRID.
     */
    public FunctionAdapter(List<HomeIcon> items, ItemClickListener<HomeIcon> listener) {
        this.items = items;
        itemClickListener = listener;
    }

    public FunctionAdapter(int viewType, List<HomeIcon> items, ItemClickListener<HomeIcon> listener) {
        this.items = items;
        itemClickListener = listener;

        this.viewType = viewType;
    }

    /**
     * Stores the given list reference and redraws every row. Passing null shows no rows, because
     * getItemCount treats null as zero.
     */
    public void setItems(List<HomeIcon> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FunctionHolder functionHolder = (FunctionHolder) holder;
        final HomeIcon homeIcon = items.get(position);
        functionHolder.mTvFunction.setText(homeIcon.icon_name);

        //加载 iamge_url
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // TYPE_LIST rows load the remote icon_url; every other viewType loads icon_url2.
        if (viewType == TYPE_LIST) {
            Glide.with(context).load(homeIcon.icon_url)
                    .apply(requestOptions)
                    .into(functionHolder.mIvFunction);
        } else {
            // id 大于 10000 时 icon_url2 存放的是本地图片资源 id
            if (Integer.parseInt(homeIcon.id) > 10000) {
                // Both id and icon_url2 must parse as decimal integers on this path. For example,
                // id "10001" takes this branch and loads icon_url2 as a resource id, while id
                // "10000" falls to the string branch below.
                Glide.with(context).load(Integer.parseInt(homeIcon.icon_url2))
                        .apply(requestOptions)
                        .into(functionHolder.mIvFunction);
            } else {
                // For an id of 10000 or less, icon_url2 is handed to Glide as a string, such as a
                // URL.
                Glide.with(context).load(homeIcon.icon_url2)
                        .apply(requestOptions)
                        .into(functionHolder.mIvFunction);
            }

        }

        // The listener is set again on every bind, so a recycled row acts on the item it now
        // shows. position is the value captured at bind time, not a position looked up at click
        // time.
        functionHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The callback runs before the jump. An exception from either is caught below
                    // and printed; if the listener throws, no jump happens.
                    if (itemClickListener != null) itemClickListener.onItemClick(homeIcon, position);

                    JumpUtils jumpUtils = new JumpUtils(context);
                    // id must parse as an integer; otherwise the NumberFormatException lands in
                    // the catch and the click does nothing further.
                    jumpUtils.jump(Integer.parseInt(homeIcon.id),
                            homeIcon.link_url, homeIcon.icon_name,
                            homeIcon.valid, homeIcon.getIs_use(),
                            homeIcon.getMsg());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报图标点击
     *
     * @param menuId
     * @param linkUrl
     * @param isUse
     * @param collect_icon
     * @param mold
     */
    public final void reportFunctionClick(int menuId, String linkUrl, int isUse, String collect_icon, String mold) {
        // Sends the menu id as a string, the context and the fixed flag "1" to OperationReporter.
        OperationReporter.reportIconUse(String.valueOf(menuId), context, "1");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every holder and helper shares this context, taken from the RecyclerView that asks for
        // holders.
        context = viewGroup.getContext();
        RecyclerView.ViewHolder holder;
        // TYPE_GRID gets the small item_function layout; every other value gets item_function_big.
        if (viewType == TYPE_GRID) {
            holder = new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.item_function, viewGroup, false));
        } else {
            holder = new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.item_function_big, viewGroup, false));
        }
        return holder;
    }

    //查询后打开医疗互助申请页面
    public final void openMedicalApply() {

        // The user's cert_no is the only request parameter, posted to the JSON servlet with the
        // tag "wwjerror".
        final UserBean userBean = UserSession.getUser(context);
        Map<String, String> valuePars = new HashMap<>();
        valuePars.put("cert_no", userBean.cert_no);
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "json/JSONServlet").paramsWithTag(valuePars, "wwjerror")
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase response) {


                        // A result of "0" opens the application form. Any other result shows the
                        // server's msg, so this path reaches MedicalApplyActivity only after the
                        // server answers "0".
                        if (response.result.equals("0")) {
                            context.startActivity(new Intent(context, MedicalApplyActivity.class));
                        } else {
                            Toast.makeText(context, response.msg, Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onError(String msg) {

                        Toast.makeText(context, msg,
                                Toast.LENGTH_LONG).show();

                    }
                });
    }

    //带签名参数打开技能激励页面
    public final void openSkillEncourage() {
        // Empty query: the api/time call only fetches the server time used to sign the link.
        HashMap<String, String> query = new HashMap<>();

        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER_URL).method("api/time")
                .params(query).execute(new HttpCallback<DateResponse>() {
            @Override
            public void onSuccess(DateResponse response) {

                if (response.result.equals("0")) {
                    String time = response.date;
                    UserBean userBean = UserSession.getUser(context);
                    String userId = GhApplication.getLoginName(context);
                    // The signed text is "userid", the login name, "time", then the server time.
                    // For example, user "abc" and time "T" give "useridabctimeT", which is passed
                    // through CommonUtils.sha1 and sent as sign.
                    String sign = "userid" + userId +
                            "time" + time +
                            "";
                    String encryptedSignature = CommonUtils.sha1(sign);
                    // Builds "?userID=abc&time=T&sign=<hash>" for that example and appends it to
                    // the skill_encourage string resource.
                    String params = "?userID=".concat(userId).concat("&time=").concat(time).concat("&sign=").concat(encryptedSignature);
                    String urlN = context.getResources().getString(R.string.skill_encourage);
                    urlN += params;
                    // Opens the signed link through openSupportFileWeb, which puts only the url
                    // into the intent.
                    openSupportFileWeb("", urlN);
                    Logger.log("", urlN);
                } else {
                    // A non-"0" time result shows a short toast and opens nothing.
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * Asks api/activityUrl for a link using the login name, session id and the given type. A
     * successful answer is acted on only when type is "8"; for other types a "0" result does
     * nothing.
     */
    public final void openActivityByType(String type) {
        String userID = GhApplication.getLoginName(context);
        String sessionId = GhApplication.getSesId(context);

        Map<String, String> valuePars = new HashMap<>();
        valuePars.put("user_id", userID);
        valuePars.put("type", type);
        valuePars.put("ses_id", sessionId);
        valuePars.put("activityId", "");
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER_URL).method("api/activityUrl")
                .params(valuePars)
                .execute(new HttpCallback<UrlBean>() {
                    @Override
                    public void onSuccess(UrlBean urlBean) {
                        // A non-"0" result shows the server's msg whatever the type.
                        if (urlBean.result.equals("0")) {

                            // type is the method parameter captured by the callback; writing
                            // "8".equals keeps a null type from throwing.
                            if ("8".equals(type)) {
                                if (!TextUtils.isEmpty(urlBean.getUrl())) {
                                    // Records the GhKeys.ghKey1 analytics event through
                                    // MobclickAgent before opening the URL in X5WebActivity.
                                    MobclickAgent.onEvent(context, GhKeys.ghKey1);
                                    Intent intent = new Intent(context, X5WebActivity.class);
                                    intent.putExtra("url", urlBean.getUrl());
                                    context.startActivity(intent);
                                    Logger.log("", urlBean.getUrl());
                                } else {

                                    // An empty URL is only logged, and no page opens.
                                    Logger.log("", "");
                                }
                            }
                        } else {
                            Toast.makeText(context, urlBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }


                });
    }

    /**
     * Inner holder for both item layouts, so each layout must contain iv_function and tv_function.
     * ButterKnife.bind fills the package-private fields through
     * FunctionAdapter$FunctionHolder_ViewBinding.
     */
    public class FunctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function)
        ImageView mIvFunction;
        @BindView(R.id.tv_function)
        TextView mTvFunction;

        public FunctionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 打开网页通用方法
     *
     * @param url 地址
     */
    public final void openSupportFileWeb(String title, String url) {
        // Only url goes into the intent, under the key "url".
        Intent intent = new Intent(context, SupportFileWebActivity.class);

        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Asks for confirmation and then opens MedicalApplyActivity directly, without the server check
     * that openMedicalApply makes. Cancel only dismisses the dialog.
     */
    public final void showMedicalApplyDialog() {
        final CommonDialog dialog = new CommonDialog(context, "", "是否已申请重大疾病医疗互助保障金");
        dialog.setSubmitText("");
        dialog.setCancelText("");

        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(context, MedicalApplyActivity.class));

            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Tells the user to join a union first and, on confirm, opens CompleteMessageActivity. The
     * title is hidden and, unlike showMedicalApplyDialog, a touch outside the dialog also closes
     * it.
     */
    public final void showJoinUnionDialog() {
        final CommonDialog dialog = new CommonDialog(context, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(context, CompleteMessageActivity.class));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
