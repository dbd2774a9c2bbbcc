/*
 * Lists file names for two kinds of item and reports taps to a listener. onBindViewHolder checks
 * each item's runtime type: FileInfo supplies filename, and ResponseBean.FileBean supplies
 * getFile_name. An item of any other type leaves the recycled text as it was. A tap passes the
 * item and its position to the ItemClickListener given at construction.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import app.family.model.FileInfo;
import app.family.model.ResponseBean;

import listener.ItemClickListener;

import java.util.List;

public class FileListAdater<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public ItemClickListener<T> listener;


    public FileListAdater(List<T> items, ItemClickListener<T> listener) {
        this.items = items;
        this.listener = listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false);
        return new TempHolder(view);
    }

    public class TempHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;

        public TempHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TempHolder tempHolder = (TempHolder) holder;

        if (items.get(position) instanceof FileInfo) {
            FileInfo fileInfo = (FileInfo) items.get(position);
            tempHolder.name.setText(fileInfo.filename);
        } else if (items.get(position) instanceof ResponseBean.FileBean) {
            ResponseBean.FileBean fileBean = (ResponseBean.FileBean) items.get(position);
            tempHolder.name.setText(fileBean.getFile_name());
        }


        tempHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
