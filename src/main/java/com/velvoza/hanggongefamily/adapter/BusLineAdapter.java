/*
 * Shows a list of AMap bus routes (BusPath) in a RecyclerView, one row per route built from the
 * item_bus_line layout. The list is kept by reference from the constructor and read on each bind,
 * so changes to it show only after the RecyclerView is told to rebind. onBindViewHolder writes
 * walk distance, duration, the bus line names of every step and the total stations passed into the
 * holder's TextViews, which BusLineHolder gets through ButterKnife.bind. A null list gives zero
 * rows.
 */
package com.velvoza.hanggongefamily.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.RouteBusLineItem;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.utils.DateUtils;

import java.util.List;

public class BusLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BusPath> busPaths;

    public BusLineAdapter(List<BusPath> busPaths) {
        this.busPaths = busPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_line, parent, false);
        return new BusLineHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusLineHolder holderTmp = (BusLineHolder) holder;
        BusPath busPath = busPaths.get(position);
        Log.e("getBind", "onBindViewHolder: "+busPath.toString() );
        int stationNum = 0;
        StringBuffer length = new StringBuffer();
        // The walk text is the label 步行 (walk) followed by the formatted walk distance.
        length.append("步行").append(DateUtils.formatDistance((int) busPath.getWalkDistance()));
        holderTmp.length.setText(length);
        holderTmp.time.setText(DateUtils.formatDuration(busPath.getDuration()));
        StringBuffer buffer = new StringBuffer();

        // Visits every bus line of every step: each adds its passed-station count to stationNum
        // and one "n:  name" row to the description, where n is the step number i + 1, so lines in
        // the same step share a number; one line X in step 1 and lines A and B in step 2 give "1:
        // X\n2:  A\n2:  B\n".
        for (int i = 0; i < busPath.getSteps().size(); i++) {
            List<RouteBusLineItem> lines = busPath.getSteps().get(i).getBusLines();
            for (int j = 0; j < lines.size(); j++) {
                stationNum += lines.get(j).getPassStationNum();
                buffer.append((i + 1)+":  ")
                        .append(lines.get(j).getBusLineName())
                        .append("\n");
                Log.e("getBind", "onBindViewHolder: " +
                        "getBusLineName = "+lines.get(j).getBusLineName()
                        +"\ngetBusLineId = "+lines.get(j).getBusLineId()
                        +"\ngetBusLineType"+lines.get(j).getBusLineType()
                );

                if (j == 0) {
                    holderTmp.startStation.setText("");
                }
            }

        }
        holderTmp.description.setText(buffer);
        // Reads 共N站 (N stations in total); lines passing 3 and 5 stations show 共8站, and a route
        // with no bus lines shows 共0站.
        holderTmp.totalStation.setText("共".concat(String.valueOf(stationNum)).concat("站"));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is only reached for a real index.
        return busPaths == null ? 0 : busPaths.size();
    }

    class BusLineHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_length)
        TextView length;
        @Bind(R.id.tv_time)
        TextView time;
        @Bind(R.id.tv_start_station)
        TextView startStation;
        @Bind(R.id.tv_description)
        TextView description;
        @Bind(R.id.tv_total_station)
        TextView totalStation;

        public BusLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
