/*
 * Lists groups of home icons, one row per IconGroup, each row showing the group name above a
 * four-column grid backed by a new Adapter_MoreFunction. The group list lives in a static field,
 * so every instance reads the list passed to the latest constructor. Construction registers the
 * adapter with the default EventBus, and unregisterEventBus must be called to release it. setMode
 * reaches the nested adapters through the full rebind it triggers.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import app.family.model.HomeIcon;
import app.family.model.IconGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.ValueHolder;

/**

 * 功能适配器
 */
public class Adapter_Func extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by all instances and outlives each of them.
     */
    public static List<IconGroup> funcList=null;
    public Adapter_MoreFunction moreAdapter;
    public Context context;

    /**
     * Passed unchanged to every nested Adapter_MoreFunction, where 0 hides the add icon and any
     * other value shows it.
     */
    public int mode=0;//0全显示   1显示增加符号

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so the first event whose icon name differs from "" passes the check below.
     */
    public String lastIconName="";

    public Adapter_Func(List<IconGroup> funcList) {
        Adapter_Func.funcList =funcList;
        EventBus.getDefault().register(Adapter_Func.this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(ValueHolder valueHolder) {
        HomeIcon func=new HomeIcon();
        // Drops an event that repeats the previous icon name; otherwise the new name is
        // remembered.
        if (lastIconName.equals(valueHolder.getValue().getIcon_name())){
            return;
        }
        lastIconName=valueHolder.getValue().getIcon_name();
        for (int i=0;i<funcList.size();i++){

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Captured here because the constructor takes no context; onBindViewHolder needs it to
        // build each row's grid layout manager.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rec_fun, viewGroup, false);
        return new Func(view);
    }

    public void unregisterEventBus(){
        EventBus.getDefault().unregister(Adapter_Func.this);
    }

    public class Func extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_funcName)
        TextView txt_funcName;
        @BindView(R.id.rec_fun)
        RecyclerView mRec_fun;


        public Func(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Func func=(Func)viewHolder;
        func.txt_funcName.setText(funcList.get(position).getType_name());
        func.mRec_fun.setLayoutManager(new GridLayoutManager(context,4));

         // A fresh nested adapter is built on every bind, so this field always refers to the
         // adapter of the most recently bound row.
         moreAdapter = new Adapter_MoreFunction(funcList.get(position).getTypeList(), mode);
        func.mRec_fun.setAdapter(moreAdapter);
    }



    @Override
    public int getItemCount() {
        return funcList.size();
    }
}
