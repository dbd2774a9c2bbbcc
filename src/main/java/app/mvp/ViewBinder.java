package app.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ViewBinder {

    /**
     * Dispatches on the target's own type. Any other type gets Unbinder.a, which unbind skips.
     */
    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.a((Activity) target);
        } else if (target instanceof Dialog) {
            return ButterKnife.b((Dialog) target);
        } else if (target instanceof View) {
            return ButterKnife.c((View) target);
        }
        return Unbinder.a;
    }

    /**
     * Dispatches on the source's type, not the target's. Unsupported sources get Unbinder.a.
     */
    public static Unbinder bindWithSource(Object target, Object source) {
        if (source instanceof Activity) {
            return ButterKnife.d(target, (Activity) source);
        } else if (source instanceof Dialog) {
            return ButterKnife.e(target, (Dialog) source);
        } else if (source instanceof View) {
            return ButterKnife.f(target, (View) source);
        }
        return Unbinder.a;
    }

    /**
     * Only unbinders other than Unbinder.a are released.
     */
    public static void unbind(Unbinder unbinder) {
        if (unbinder != Unbinder.a) {
            unbinder.a();
        }
    }

}
