/*
 * Binds weekly-discount activity rows. convert loads the cover through Glide, then fills the
 * title, date range, activity type, participant count and a state label, with getStateText and
 * getTypeText mapping the item's numeric code strings to fixed Chinese labels. The state also
 * picks the label background: code "4" gets the white drawable and every other value gets the red
 * one.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import app.adapter3.BaseRecyclerAdapter;
import app.adapter3.RecyclerViewHolder;
import app.family.model.DiscountWeek;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util2.StringUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DiscountWeekAdapter extends BaseRecyclerAdapter<DiscountWeek> {
    private Context mContext;
    public DiscountWeekAdapter(Context context, int layoutId) {

        super(context, layoutId);
        mContext=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, DiscountWeek item, List<DiscountWeek> others) {
        // FIT_XY stretches the loaded cover to the view bounds and ignores its aspect ratio.
        ImageView ivHead = holder.getView(R.id.iv_icon_discount_week);
        ivHead.setScaleType(ImageView.ScaleType.FIT_XY);
        // The disk cache keeps both source and transformed images; icon_user_ph shows while
        // loading, bg_place_holder02 shows on failure, and RoundedCorners rounds the corners with
        // a 4-pixel radius.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.icon_user_ph);
        options.error(R.drawable.bg_place_holder02);
        options.transform(new RoundedCorners(4));
        com.bumptech.glide.Glide.with(mContext).load(item.getPhoto_url()).apply(options).into(ivHead);

        TextView tv_prompt_discount_week = holder.getView(R.id.tv_prompt_discount_week);
        holder.setText(R.id.tv_title_discount_week, item.getTitle());
        // Both dates go through StringUtils.formatDate and are joined by 至, giving text of the
        // form 活动时间：A至B.
        holder.setText(R.id.tv_time_discount_week, "活动时间：" + StringUtils.formatDate(item.getStart_date()) + "至" + StringUtils.formatDate(item.getEnd_date()));
        tv_prompt_discount_week.setText(getStateText(item.getState()));
        holder.setText(R.id.tv_type_discount_week, "活动类型："+getTypeText(item.getType()));
        holder.setText(R.id.tv_join_number_discount_week, "已有"+item.getNum()+"人准备参加");

        // getState() must be non-null here, because both this equals call and the switch in
        // getStateText dereference it.
        if(item.getState().equals("4")){
            tv_prompt_discount_week.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.discount_white_background));
        }else {
            tv_prompt_discount_week.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.discount_red_background));
        }
    }



    /**
     * Codes "1" to "4" map to labels, and "4" is the ended-state label that matches the white
     * background; any other code yields an empty string.
     */
    private String getStateText(String state) {
        String stateName = "";
        switch (state) {
            case "1":
                stateName = "提醒";
                break;
            case "2":
                stateName = "已提醒";
                break;
            case "3":
                stateName = "参与活动";
                break;
            case "4":
                stateName = "活动已结束";
                break;
        }
        return stateName;
    }

    /**
     * Codes "1" to "10" each map to one activity type label; an unmatched code yields an empty
     * string, which leaves only the 活动类型： prefix on screen.
     */
    private String getTypeText(String type) {
        String typeName = "";
        switch (type) {
            case "1":
                typeName = "普通活动";
                break;

            case "2":
                typeName = "杭工学堂";
                break;

            case "3":
                typeName = "e联盟";
                break;

            case "4":
                typeName = "产业联盟";
                break;

            case "5":
                typeName = "区县联盟";
                break;

            case "6":
                typeName = "微课堂";
                break;

            case "7":
                typeName = "业余大学";
                break;

            case "8":
                typeName = "积分商城";
                break;

            case "9":
                typeName = "e周有惠";
                break;

            case "10":
                typeName = "工会圈";
                break;
        }
        return typeName;
    }
}
