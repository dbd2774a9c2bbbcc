/*
 * Shows a station's company, the value of getXjyxtgh and its address in a popup that closes on an
 * outside touch. The texts are copied from the station once, in the constructor, so later changes
 * to that object do not appear. The caller supplies the guide view's click action through
 * setGuideClickListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import app.family.model.LoveStation;

public class LoveStationPopup extends PopupWindow {

    public Context context;
    public TextView nameText, addressText, companyNameText, guideText;
    public LoveStation station;

    public LoveStationPopup(Context context, LoveStation station) {
        super(context);
        this.context = context;
        this.station = station;
        initView();
    }

    public final void initView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.pupwindow_love_station, null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(popView);
        setBackgroundDrawable(new ColorDrawable());
        // An outside touch dismisses the popup, and being focusable lets it take key input such as
        // back.
        setOutsideTouchable(true);
        setFocusable(true);

        nameText = popView.findViewById(R.id.name);
        companyNameText = popView.findViewById(R.id.name2);
        addressText = popView.findViewById(R.id.address);
        guideText = popView.findViewById(R.id.guide);
        nameText.setText(station.getCompany());
        companyNameText.setText(station.getXjyxtgh());
        addressText.setText(station.getAddress());
        setAnimationStyle(R.style.PopupBottomAnim);
    }

    /**
     * guideText is looked up in initView, so this works on any instance, since the constructor has
     * already run initView.
     */
    public void setGuideClickListener(View.OnClickListener clickListener) {
        guideText.setOnClickListener(clickListener);
    }
}
