/*
 * Supplies views for a BulletinAdapter. Each string in the list is shown in a newly inflated
 * item_search_fun view, and a new view is built on every call.
 */
package listadapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class SearchAdapter extends BulletinAdapter<String> {


    public SearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position) {
        String s = dataList.get(position);
        View view = inflate(R.layout.item_search_fun);
        // The TextView is found by the title id from the butterknife R class.
        TextView textView = view.findViewById(butterknife.R.id.title);
        textView.setText(s);
        return view;
    }
}
