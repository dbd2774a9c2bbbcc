/*
 * Shows overtime records through the CommonAdapter/ViewHolder row pattern. Each row is a
 * SwipeLayout: its content view holds the date, hours and pay texts, and its delete view removes
 * the record. A delete edits the constructor's list in place, recomputes the pay total from the
 * records that remain, reports it, then redraws.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.OverTimeRecord;
import com.velvoza.hanggongefamily.selfview.SwipeHelper;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

import java.util.List;

/**
 * The overtime calculator's history rows (date, hours, pay), each with a delete button behind it.
 * After a delete it tells its callback the new total (opt 1), or opt 0 once the list is empty.
 */
public class HistoryAdapter extends ListItemAdapter<OverTimeRecord> {

    public interface AdapterCallback {
        void onSummaryUpdate(int opt, double value);
    }

    /**
     * The same list object the superclass displays, so a removal here changes the rows once
     * notifyDataSetChanged runs.
     */
    private final List<OverTimeRecord> records;
    /**
     * Optional. When it is unset, deletes still happen but no total is reported.
     */
    private AdapterCallback callback;

    public HistoryAdapter(Context context, List<OverTimeRecord> records) {
        super(context, records, R.layout.list_items);
        this.records = records;
    }

    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void convert(final ViewHolder holder, OverTimeRecord record) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipelayout);
        ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_date)).setText(record.getData());
        ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_time)).setText(record.getTime());
        ((TextView) swipeLayout.getContentView().findViewById(R.id.tv_list_money)).setText(record.getMoney());
        swipeLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe row that the shared SwipeHelper tracks as open, before the list
                // shifts under it.
                SwipeHelper.getInstance().closeCurrentLayout();
                // getPosition is the position stored when ViewHolder.get last bound this row, so
                // it names the record shown in this row.
                records.remove(holder.getPosition());
                double total = 0;
                for (OverTimeRecord item : records) {
                    // Every remaining money string must parse as a double. A non-numeric one
                    // throws NumberFormatException and the callback is never reached. Example:
                    // remaining "120.5" and "80" give a total of 200.5.
                    total += Double.parseDouble(item.getMoney());
                }
                if (callback != null) {
                    // opt is 0 when the last record was removed (the total is then 0.0), otherwise
                    // 1.
                    callback.onSummaryUpdate(records.isEmpty() ? 0 : 1, total);
                }
                notifyDataSetChanged();
            }
        });
    }
}
