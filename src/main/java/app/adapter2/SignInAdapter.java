/*
 * Binds sign-in activity rows: title, address, formatted date range, source and signed-in count.
 * It also sets a sign-in button whose background and label depend on the row position and on the
 * item's sign state.
 */
package app.adapter2;

import android.content.Context;
import android.widget.TextView;

import app.adapter3.BaseRecyclerAdapter;
import app.adapter3.RecyclerViewHolder;
import app.family.model.ActivityItem;
import app.util2.StringUtils;

import com.velvoza.hanggongefamily.R;

import java.util.List;

public class SignInAdapter extends BaseRecyclerAdapter<ActivityItem> {
    public Context mContext;
    public SignInAdapter(Context context, int mLayoutId) {
        super(context, mLayoutId);
        this.mContext = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, ActivityItem item, List<ActivityItem> data) {
        holder.setText(R.id.tv_act_title, item.getAct_name());
        holder.setText(R.id.tv_act_address, item.getAct_address());
        holder.setText(R.id.tv_act_time,StringUtils.formatDate(item.getBegin_time())+"至"+StringUtils.formatDate(item.getEnd_time()));
        holder.setText(R.id.tv_act_from,item.getAct_source());
        holder.setText(R.id.tv_act_join_number,"已签到人数: "+item.getNum()+"人");
        TextView signIn = holder.getView(R.id.tv_sign_in);
        // The checks run from 4 down to 2 on the one-based row number, and the first match wins.
        // Rows 1 to 4 get blue, red, orange and green; row 6 gets orange, and row 12 gets green
        // rather than orange or red.
        if ((position + 1) % 4 == 0) {
            signIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.green_circle_btn_sign));
        } else if ((position + 1) % 3 == 0) {
            signIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.orange_circle_btn_sign));
        } else if ((position + 1) % 2 == 0) {
            signIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.red_circle_btn_sign));
        } else {
            signIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.blue_circle_btn_sign));
        }

        // An is_sign of "0" marks the row as already signed and replaces the position color with
        // gray. getIs_sign must not return null, because equals is called on it.
        if (item.getIs_sign().equals("0")){
            signIn.setText("已签到");
            signIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_circle_btn_sign));
        }else {
            signIn.setText("签到");
        }
    }
}
