/*
 * Removes or hides the overscroll effects of scrolling views through reflection. The edge glow
 * methods replace the drawables inside the view's top and bottom glow objects with one shared
 * transparent drawable, while the others call setOverScrollMode or setOverscrollFooter by name.
 * Every public method skips devices below API level 9, directly or through its helper, and
 * swallows any reflective failure, so an unsupported view is left unchanged.
 */
package com.fenlazo.finder.cni.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPager;
import com.fenlazo.util.android.FenlaZoApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * This class provides utility methods for decorating lists of various types
 */
public class ListDecorator
{
    // Transparent drawable used to replace the edge glow drawables of scrolling views
    static final Drawable transparentOverscroll = ContextCompat.getDrawable(FenlaZoApplication.getAppContext(), R.drawable.invis_overscroll);

    /**
     * Hides the edge glow of the given list view
     */
    public static void hideListEdgeGlow (ListView listView) {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                // getDeclaredField sees only fields declared on the exact class, so the glow
                // fields are looked up on the direct superclass of the list's runtime class.
                Class<?> cls = listView.getClass ().getSuperclass ();
                setEdgeGlowTransparent (cls, listView);
            } catch (Exception e) {
            }
        }
    }

    public static void hideScrollEdgeGlow (ScrollView scrollView) {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                // Unlike the list case, the fields are looked up on the scroll view's own runtime
                // class.
                Class<?> cls = scrollView.getClass ();
                setEdgeGlowTransparent (cls, scrollView);
            } catch (Exception e) {
            }
        }
    }

    public static void disableRecyclerOverScroll(RecyclerView recyclerView) {
        disableOverScroll(recyclerView);
    }

    /**
     * Reads the top glow object, points its mEdge and mGlow fields at the transparent drawable,
     * writes it back, and repeats for the bottom glow. A missing field or null glow object ends
     * the method silently; if that happens at the bottom, the top changes stay applied.
     */
    private static void setEdgeGlowTransparent(Class<?> cls, View scrollView) {
        try {
            Field edgeGlowTopField = cls.getDeclaredField ("mEdgeGlowTop");
            edgeGlowTopField.setAccessible (true);
            Object edgeGlowTopObject = edgeGlowTopField.get (scrollView);
            Class<?> edgeGlowTopClass = edgeGlowTopObject.getClass ();

            Field edgeField = edgeGlowTopClass.getDeclaredField ("mEdge");
            edgeField.setAccessible (true);
            edgeField.set (edgeGlowTopObject, transparentOverscroll);

            Field glowField = edgeGlowTopClass.getDeclaredField ("mGlow");
            glowField.setAccessible (true);
            glowField.set (edgeGlowTopObject, transparentOverscroll);
            edgeGlowTopField.set (scrollView, edgeGlowTopObject);

            Field edgeGlowBottomField = cls.getDeclaredField ("mEdgeGlowBottom");
            edgeGlowBottomField.setAccessible (true);
            Object edgeGlowBottomObject = edgeGlowBottomField.get (scrollView);
            Class<?> edgeGlowBottomClass = edgeGlowBottomObject.getClass ();

            Field edge2Field = edgeGlowBottomClass.getDeclaredField ("mEdge");
            edge2Field.setAccessible (true);
            edge2Field.set (edgeGlowBottomObject, transparentOverscroll);

            Field glow2Field = edgeGlowBottomClass.getDeclaredField ("mGlow");
            glow2Field.setAccessible (true);
            glow2Field.set (edgeGlowBottomObject, transparentOverscroll);
            edgeGlowBottomField.set (scrollView, edgeGlowBottomObject);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the overscroll effect
     */
    public static void disablePagerOverScroll (final HorizontalPager horizontalPager) {
        disableOverScroll(horizontalPager);
    }

    private static void disableOverScroll(View view) {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                Class<?> cls = view.getClass ();
                // getMethod and getField find public members including inherited ones, so the
                // method and the OVER_SCROLL_NEVER constant resolve on any View subclass.
                Method setOverscrollMode = cls.getMethod ("setOverScrollMode", int.class);

                int overscrollNever = cls.getField ("OVER_SCROLL_NEVER").getInt (view);
                setOverscrollMode.invoke (view, overscrollNever);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the overscroll footer drawable of the given view
     */
    public static void clearOverscrollFooter (View listView) {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                Class<?> cls = listView.getClass ();
                Method setOverscrollFooter = cls.getMethod ("setOverscrollFooter", Drawable.class);
                // Wrapping null in a one-element array passes a single null argument; a bare null
                // would be taken as the whole argument array and invoke would see zero arguments.
                setOverscrollFooter.invoke (listView, new Object[] { null } );
            } catch (Exception e) {
            }
        }
    }
}
