// Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener (not served by the registry), written for this app.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
