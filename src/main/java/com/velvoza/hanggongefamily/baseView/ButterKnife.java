package com.velvoza.hanggongefamily.baseView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Bridge for the older version's ButterKnife 7 bindings on the one ButterKnife runtime (10) of the
 * class path: bind(target) finds the target class's (or a superclass's) checked-in {@code $$ViewBinder}
 * and runs it with a Finder that looks views up through butterknife.internal.Utils; unbind(target)
 * runs that binder's unbind.
 */
public final class ButterKnife {

    private ButterKnife() {
    }

    /** ButterKnife 7's field binding annotation (no processor runs: the $$ViewBinder classes are checked in). */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.FIELD)
    public @interface Bind {
        int[] value();
    }

    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public enum Finder {
        VIEW, ACTIVITY, DIALOG;

        public View root(Object source) {
            if (this == ACTIVITY) return ((Activity) source).getWindow().getDecorView();
            if (this == DIALOG) return ((Dialog) source).getWindow().getDecorView();
            return (View) source;
        }

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            return (T) Utils.findRequiredView(root(source), id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) Utils.castView(view, id, who, View.class);
        }

        @SafeVarargs
        public static <T> List<T> listOf(T... views) {
            return Utils.listFilteringNull(views);
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target, Finder.DIALOG);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    @SuppressWarnings("unchecked")
    public static Unbinder bind(final Object target, Object source, Finder finder) {
        final ViewBinder<Object> binder = (ViewBinder<Object>) binderFor(target.getClass());
        if (binder == null) return Unbinder.EMPTY;
        binder.bind(finder, target, source);
        return new Unbinder() {
            @Override
            public void unbind() {
                binder.unbind(target);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        ViewBinder<Object> binder = (ViewBinder<Object>) binderFor(target.getClass());
        if (binder != null) binder.unbind(target);
    }

    public static ViewBinder<?> binderFor(Class<?> cls) {
        for (; cls != null && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
            try {
                return (ViewBinder<?>) Class.forName(cls.getName() + "$$ViewBinder", true, cls.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                // no binder for this class: its superclass may have one
            } catch (Exception e) {
                throw new RuntimeException("Unable to create view binder for " + cls.getName(), e);
            }
        }
        return null;
    }
}
