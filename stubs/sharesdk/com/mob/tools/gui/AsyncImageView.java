/*
 * Stand-in for the ShareSDK (MobTech) library, written for this app from the app's own calls; not the
 * vendor's code. Nothing is shared or fetched: WeChat never calls back here.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.widget.ImageView;

/** Shows the default picture; no image is fetched. */
public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public void execute(String url, int defaultResId) {
        if (defaultResId > 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
    }
}
