/*
 * Shows a full-width drop-down grid of areas under an anchor view and reports the tapped position
 * back to the caller. The constructor stores the activity, anchor, list and listener, then builds
 * the content at once, so all four must be ready before initView runs. Building the popup lowers
 * the activity window's alpha to 0.7, and the dismiss listener sets it back to 1. show() only
 * places the popup below the anchor.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.home.adapter.HomeAreaAdapter;

import java.util.List;

import te.HomePage;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AreaPopupWindow extends PopupWindow {

    public RecyclerView areaList;
    public AreaSelectListener listener;
    public Activity activity;
    public View anchorView;
    public List<HomePage.Area> areas;
    public ImageView cancelButton;

    public AreaPopupWindow(Activity activity, View view, List<HomePage.Area> areas, AreaSelectListener listener) {
        this.areas = areas;
        this.activity = activity;
        this.anchorView = view;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pupwindow_home_area,null);
        areaList = view.findViewById(R.id.list);
        cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        // Three columns, so ten areas fill four rows, with one item in the last row.
        areaList.setLayoutManager(new GridLayoutManager(activity,3));
        HomeAreaAdapter adapter = new HomeAreaAdapter(activity);
        adapter.setNewData(areas);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view1, int position) -> {
            // The position is the index into areas as handed to the adapter, so callers look the
            // chosen area up in their own list.
            listener.onAreaSelected(position);
            dismiss();
        });
        areaList.setAdapter(adapter);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        // A background drawable is set so that the outside-touchable flag can close the popup on a
        // tap outside it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // dim the activity while the popup is shown
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
    }

    public void show(){
        showAsDropDown(anchorView);
    }

    public interface AreaSelectListener{
        void onAreaSelected(int position);
    }
}
