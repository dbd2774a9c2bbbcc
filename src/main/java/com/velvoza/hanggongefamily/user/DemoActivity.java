/*
 * Shows a vertical RecyclerView whose inner adapter holds twenty fixed labels, "第0个item" through
 * "第19个item", each written into the R.id.tv text view of an acitivty_you row. The list is filled
 * once in the adapter's constructor and never changes, so getItemCount always returns 20.
 */
package com.velvoza.hanggongefamily.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends AppCompatActivity {





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_my);


        RecyclerView recyclerView = findViewById(R.id.rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created inline with its fixed data, and no other reference to it is kept.
        recyclerView.setAdapter( new ItemAdapter());

    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public final List<String> items = new ArrayList<>();

        public ItemAdapter() {
            // 添加20个item
            for (int i = 0; i < 20; i++) {
                items.add("第" + i + "个item");
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params while leaving the attaching to the RecyclerView.
            View view = inflater.inflate(R.layout.acitivty_you, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DemoActivity.ItemAdapter.ItemViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv)).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
