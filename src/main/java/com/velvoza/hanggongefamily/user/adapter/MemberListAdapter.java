/*
 * Lists MemberInfo entries in item_member_list rows with a name, a Glide-loaded avatar and status
 * badges chosen from user_type, sfrz and filterType. Row taps go to an optional
 * OnItemClickListener along with the row's position. A change made with setFilterType shows only
 * on rows bound after it.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;

import app.model.MemberInfo;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MemberInfo> members;
    public OnItemClickListener listener;
    /**
     * "0" is the only value the binding code tests for; any other value hides the badge for
     * members whose sfrz is "0".
     */
    public String filterType = "0";

    public MemberListAdapter(List<MemberInfo> members) {
        this.members = members;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        MemberListViewHolder memberListViewHolder = (MemberListViewHolder) holder;
        MemberInfo memberInfo = members.get(position);
        memberListViewHolder.name.setText(memberInfo.name);
        // Hidden first because rows are recycled, so a row reused from a verified member does not
        // keep its badge unless a branch below shows it again.
        memberListViewHolder.type.setVisibility(View.GONE);
        // user_type "6" shows the admin badge and skips the sfrz badges entirely; a null user_type
        // falls through to the member branch.
        if (memberInfo.user_type != null && memberInfo.user_type.equals("6")){
            memberListViewHolder.admin.setVisibility(View.VISIBLE);
            memberListViewHolder.admin.setText("管理员");
        }else {
            memberListViewHolder.admin.setVisibility(View.GONE);
            memberListViewHolder.admin.setText("会员");
            // equals is called on sfrz, so sfrz must be non-null for non-admin members; values
            // other than "0" and "1" leave the type badge hidden.
            if (memberInfo.sfrz.equals("0")){//未认证人员
                if (filterType.equals("0")){
                    memberListViewHolder.type.setVisibility(View.VISIBLE);
                    // For example, sfrz "0" with filterType "0" shows this badge in white on
                    // theme_color_press, while filterType "1" leaves it hidden.
                    memberListViewHolder.type.setText("非认证原因");
                    // Uses the context saved in onCreateViewHolder, which RecyclerView calls
                    // before binding any holder.
                    memberListViewHolder.type.setTextColor(context.getResources().getColor(R.color.white));
                    memberListViewHolder.type.setBackgroundColor(context.getResources().getColor(R.color.theme_color_press));
                }
            }else if (memberInfo.sfrz.equals("1")){//已认证人员

                // Verified members get the badge with the colors swapped, whatever filterType is.
                memberListViewHolder.type.setVisibility(View.VISIBLE);
                memberListViewHolder.type.setText("已认证");
                memberListViewHolder.type.setTextColor(context.getResources().getColor(R.color.theme_color_press));
                memberListViewHolder.type.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        memberListViewHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position passed to this bind, not a value read at click time.
                    listener.onItemClick(position);
                }
            }
        });
        // New options are built on every bind: cache all image variants on disk, show icon_app as
        // the placeholder, and apply GlideCricleTransform.
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.mipmap.icon_app);
        requestOptions.transform(new GlideCricleTransform(context));
        Glide.with(context).load(memberInfo.pic_url).apply(requestOptions).into(memberListViewHolder.icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_list, viewGroup, false);        return new MemberListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    /**
     * Returns the same field as getCurrentFilterType.
     */
    public String getFilterType() {
        return filterType;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }

    public String getCurrentFilterType() {
        return filterType;
    }

    public void setListener(OnItemClickListener listener){
        this.listener =listener;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
    /**
     * Receives the tapped row's position and is called only when a listener has been set.
     */
    public   interface  OnItemClickListener{
        void onItemClick(int postion);
    }
    public class MemberListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_admin)
        TextView admin;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.itemview)
        RelativeLayout itemview;
        public MemberListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
