/*
 * Binds each string of the options list to one item_pick_option row and reports a tapped row to
 * the OptionListener by its position. The adapter holds the caller's list itself, so the row count
 * follows that list whenever the view is refreshed.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

import java.util.List;

/**
 * The choices of a bottom pop-up list; a tap tells the listener the chosen position.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {

    public interface OptionListener {
        void onOptionSelected(int position);
    }

    private final List<String> options;
    private final OptionListener listener;

    public OptionAdapter(List<String> options, OptionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(options.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind, so a row that
                // has moved since binding still reports where it is now.
                listener.onOptionSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_option);
        }
    }
}
