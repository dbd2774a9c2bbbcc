/*
 * Wraps another RecyclerView adapter and appends one footer row that shows loading progress or an
 * end-of-list notice. Each position except the last passes unchanged to the inner adapter for view
 * type, creation and binding. The last position is always the footer, and loadState decides how it
 * looks. Callers change that state through setLoadState, which also triggers the refresh.
 */
package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter must not use 2 as a view type, because onCreateViewHolder routes any type
     * 2 to the footer holder.
     */
    public final int TYPE_ITEM = 1;//正常类型
    public final int TYPE_FOOTER = 2; //加载类型

    public RecyclerView.Adapter innerAdapter;

    /**
     * Starts as LOADING_HIDDEN, so the footer row is present but its views are gone.
     */
    public int loadState = 2; //加载状态
    public final int LOADING = 1; //正在加载
    public final int LOADING_HIDDEN = 2; //隐藏加载
    public final int LOADING_NO_MORE = 3;//没有更多数据

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.隐藏加载 3.没有更多数据
     */
    public void setLoadState(int loadState) {
        // LOADING_HIDDEN refreshes every row. The other states pass only the footer position to notifyItemChanged.
        this.loadState = loadState;
        if (loadState == LOADING_HIDDEN) {
            notifyDataSetChanged();
        } else {
            // Example: with 10 inner items, getItemCount is 11, and position 10, the footer, is
            // refreshed.
            notifyItemChanged(getItemCount() - 1);
        }
    }


    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为loading_item
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        // Positions need no shifting because the footer comes after all inner items.
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This check runs only when the adapter is attached, so the GridLayoutManager must already
        // be set on the RecyclerView. The new lookup replaces any existing one and gives each
        // inner item one span.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //footer占满一行，其余item占据1个单元格
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A state other than the three constants leaves the footer views as they were last
            // bound.
            switch (loadState) {
                case LOADING:
                    footViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footViewHolder.footText.setVisibility(View.VISIBLE);
                    break;
                case LOADING_HIDDEN:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.footText.setVisibility(View.GONE);
                    break;
                case LOADING_NO_MORE:
                    footViewHolder.progressBar.setVisibility(View.GONE);
                    footViewHolder.footText.setVisibility(View.VISIBLE);
                    footViewHolder.footText.setText("我是有底线的");
                    break;

            }
        } else {
            //由innerAdapter进行处理
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the inner count, so even an empty inner adapter shows the footer,
        // at position 0.
        return innerAdapter.getItemCount() + 1;
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView footText;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb);
            footText = itemView.findViewById(R.id.tv);
        }
    }
}
