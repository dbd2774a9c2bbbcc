package repository;

import listener.BannerLoadListener;
import manager.LocationManager2;

/** A page's banners of a type, as LocationManager2 loads them. */
public class BannerRepository {
    private static final BannerRepository INSTANCE = new BannerRepository();

    public static BannerRepository getInstance() {
        return INSTANCE;
    }

    public void loadBanners(final BannerLoadListener listener, int type) {
        LocationManager2.getDefault().loadBanners(type, listener::onDataLoaded, listener::onLoadFailed);
    }
}
