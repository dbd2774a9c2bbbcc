/*
 * Builds a one-wheel area picker from a string array whose entries each join province, city and
 * district with "|". The wheel shows each entry with the separators removed, and the getters split
 * the currently selected entry each time they are called.
 */
package com.velvoza.hanggongefamily.areawheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.velvoza.hanggongefamily.R;

/**
 * The area wheel of BaseActivity.showWheelDialog: one wheel over the areas of R.array.v1_areas
 * ("province|city|district"); the getters read the area at the wheel.
 */
public class AreaAddress {
    private final View view;
    private final NumberPicker wheel;
    private final String[] areas;

    public AreaAddress(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_area_wheel, null);
        areas = context.getResources().getStringArray(R.array.v1_areas);
        wheel = view.findViewById(R.id.area_wheel);
        String[] names = new String[areas.length];
        // Removing "|" runs the three parts together into one display name.
        for (int i = 0; i < areas.length; i++) names[i] = areas[i].replace("|", "");
        wheel.setMinValue(0);
        // An empty array would set the maximum to -1, below the minimum of 0.
        wheel.setMaxValue(areas.length - 1);
        wheel.setDisplayedValues(names);
    }

    public View getView() {
        return view;
    }

    private String part(int index) {
        // split takes a regex, so the pipe must be escaped. Example: "A|B|C" gives "C" for index
        // 2. An entry with fewer parts throws ArrayIndexOutOfBoundsException for a missing index,
        // and split drops trailing empty parts, so "A|B|" has only two parts.
        return areas[wheel.getValue()].split("\\|")[index];
    }

    public String getProvince() {
        return part(0);
    }

    public String getCity() {
        return part(1);
    }

    public String getDistrict() {
        return part(2);
    }
}
