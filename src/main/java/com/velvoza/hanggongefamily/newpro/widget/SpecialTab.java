package com.velvoza.hanggongefamily.newpro.widget;

import android.content.Context;

/**
 * The bottom bar's ordinary tab: the same icon-over-title item as SpecialTabRound.
 */
public class SpecialTab extends SpecialTabRound {

    public SpecialTab(Context context) {
        super(context);
    }
}
