// Stand-in for the banner library's ImageLoader (banner 1.4 API, not served by the registry), written for this app:
// the app's subclass puts one image path into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
