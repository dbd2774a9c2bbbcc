/*
 * Lists reward rules in a RecyclerView, one item_integreated row per rule, showing the rule name,
 * its points reward, its experience reward and the text from getNum. Items come only from the
 * constructor, and a null list shows nothing.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import java.util.List;

import app.data.IntegralOverview;

public class UserIntegretedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<IntegralOverview.RewardRule> items;

    public UserIntegretedAdapter(List<IntegralOverview.RewardRule> rules){
        this.items=rules;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralOverview.RewardRule rule=items.get(position);
        // The cast holds because onCreateViewHolder only makes IntegretedHolder instances.
        IntegretedHolder integretedHolder= (IntegretedHolder) holder;
        integretedHolder.name.setText(rule.rules_name);
        long integral=rule.reward_integral;
        // Only positive values get an explicit plus: 5 gives 积分+5, while 0 gives 积分0 and -3 gives
        // 积分-3, since String.valueOf supplies the minus sign.
        if (integral>0){
            integretedHolder.glass.setText("积分+"+String.valueOf(integral));
        }else{
            integretedHolder.glass.setText("积分"+String.valueOf(integral));
        }

        long exper=rule.reward_exper;
        // Same sign rule for experience: 10 shows 经验+10, 0 shows 经验0.
        if (exper>0){
            integretedHolder.expression.setText("经验+"
            +String.valueOf(exper));
        }else{
            integretedHolder.expression.setText("经验"
                    +String.valueOf(exper));
        }
        integretedHolder.type.setText(rule.getNum());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
       View view= LayoutInflater.from(viewGroup.getContext())
               .inflate(R.layout.item_integreated,viewGroup,false);
       IntegretedHolder holder=new IntegretedHolder(view);
       return holder;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items==null?0:items.size();
    }

    public class IntegretedHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_glass)
        TextView glass;
        @BindView(R.id.tv_expression)
        TextView expression;
        @BindView(R.id.tv_type)
        TextView type;
        public IntegretedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
