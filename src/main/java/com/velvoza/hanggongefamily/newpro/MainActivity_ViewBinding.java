/*
 * Connects MainActivity's bottom navigation field to its view: the one-argument constructor
 * searches the window's decor view, the two-argument one a given view, and a missing or wrongly
 * typed view fails at bind time.
 */
package com.velvoza.hanggongefamily.newpro;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source){
        this.target=target;
        target.mainBottomNormal= Utils.findRequiredViewAsType(source,R.id.mainBottomNormal,"field 'mainBottomNormal'", PageNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target=this.target;
        // A second unbind throws, because target is cleared on the first call.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target=null;
        target.mainBottomNormal=null;

    }
}
