// Stand-in for the banner library's OnBannerListener (banner 1.4 API, not served by the registry), written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
