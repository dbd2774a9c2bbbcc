// Stand-in for MagicIndicator's IPagerIndicator (not served by the registry), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
