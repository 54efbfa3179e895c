package com.fenlazo.standin;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Build glue, not project code: the legacy app's screens run on the android.support 28 AppCompat
 * classes, but the build links androidx's resources, whose AppCompat layouts (the window's sub-decor,
 * menus, action bars) name androidx's widget classes. The legacy theme (CNITheme) names this inflater
 * (AppCompat's viewInflaterClass), which creates the support 28 class of the same name instead.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[][] PACKAGES = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            {"androidx.core.widget.", "android.support.v4.widget."},
            {"androidx.recyclerview.widget.", "android.support.v7.widget."},
            {"com.google.android.material.", "android.support.design."},
    };

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        for (String[] p : PACKAGES) {
            if (name.startsWith(p[0])) {
                try {
                    Constructor<? extends View> c = Class.forName(p[1] + name.substring(p[0].length()))
                            .asSubclass(View.class).getConstructor(Context.class, AttributeSet.class);
                    return c.newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
