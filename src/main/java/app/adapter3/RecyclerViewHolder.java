package app.adapter3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Function:为recyclerView构建通用的viewHolder,通过该类即可设置或者获取相应的内容
 */

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /**
     * 设置显示内容
     */
    public void setText(@IdRes int viewId, CharSequence text) {
        // Throws ClassCastException if the view is not a TextView.
        TextView tv = (TextView) rootView.findViewById(viewId);
        // A null text clears the previous text, so a reused row shows no stale value.
        if (text != null){
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    /**
     * 获取view对象
     */
    public <T extends View> T getView(@IdRes int viewId) {

        return (T) rootView.findViewById(viewId);
    }
}
