// Stand-in for MagicIndicator's IPagerNavigator (not served by the registry), written for this app.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onAttachToMagicIndicator();
}
