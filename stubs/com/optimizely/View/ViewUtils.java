// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): view-tree helpers of the view module.
package com.optimizely.View;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;
import com.optimizely.ViewModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static View getRootView(Activity activity) {
        return activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView().getRootView();
    }

    /** The view and all views below it, parents first. */
    public static List<View> flattenViewHierarchy(View root) {
        List<View> views = new ArrayList<>();
        if (root != null) {
            views.add(root);
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i) instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) views.get(i);
                    for (int c = 0; c < group.getChildCount(); c++) {
                        views.add(group.getChildAt(c));
                    }
                }
            }
        }
        return views;
    }

    public static boolean isViewOnScreen(View view, Optimizely optimizely) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static Rect getViewBoundsOnScreen(View view, boolean inHierarchy, Optimizely optimizely) {
        int[] location = new int[2];
        if (inHierarchy) {
            view.getLocationInWindow(location);
        } else {
            view.getLocationOnScreen(location);
        }
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Takes the edit-mode touch wrappers off the views of a root that is left. */
    public static void cleanUpRootView(View root, EditorModule editorModule, ViewModule viewModule) {
        for (View view : flattenViewHierarchy(root)) {
            View.OnTouchListener listener = viewModule.getOnTouchListener(view, null);
            if (listener instanceof EditGestureListener || listener instanceof GoalHandler.EditModeTouchHandler) {
                view.setOnTouchListener(null);
            }
        }
    }

    /** Sends each view of the tree with its Optimizely id, class and bounds to the editor. */
    public static void sendViewHierarchy(View root, Optimizely optimizely, ViewModule viewModule, EditorModule editorModule) {
        List<Object> views = new ArrayList<>();
        for (View view : flattenViewHierarchy(root)) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("optimizelyId", viewModule.getOptimizelyId(view));
            entry.put("class", view.getClass().getName());
            entry.put("bounds", getViewBoundsOnScreen(view, true, optimizely).flattenToString());
            views.add(entry);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("action", "viewHierarchy");
        map.put("views", views);
        editorModule.sendMap(map);
    }
}
