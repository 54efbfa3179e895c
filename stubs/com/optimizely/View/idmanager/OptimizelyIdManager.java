// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the Optimizely id of a view ("entryName@ActivityName", or one the app set) and finding views by it.
package com.optimizely.View.idmanager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyViewModule;
import com.optimizely.Preview.R;
import com.optimizely.View.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyIdManager {
    public final int tagKey = R.id.optimizely_id_tag;
    private final Optimizely optimizely;
    private final OptimizelyViewModule viewModule;
    private String activityName;

    public OptimizelyIdManager(Optimizely optimizely, OptimizelyViewModule viewModule) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
    }

    /** An id set by the app, kept as a tag on the view. */
    public static class IdContainer {
        String optimizelyId;

        public IdContainer(byte none) {
        }

        public static void setOptimizelyId(IdContainer container, String optimizelyId) {
            container.optimizelyId = optimizelyId;
        }
    }

    /** "name@Activity" gives {name, Activity}; an id without "@" gives null. */
    public static String[] splitOptimizelyId(String optimizelyId) {
        int at = optimizelyId.lastIndexOf('@');
        return at < 0 ? null : new String[]{optimizelyId.substring(0, at), optimizelyId.substring(at + 1)};
    }

    public boolean matchesActivity(Activity activity, String[] idParts) {
        return activity != null && activity.getClass().getSimpleName().equals(idParts[1]);
    }

    public void onActivityChanged(Activity activity) {
        activityName = activity == null ? null : activity.getClass().getSimpleName();
    }

    public String getOptimizelyId(View view) {
        Object tag = view.getTag(tagKey);
        if (tag instanceof IdContainer && ((IdContainer) tag).optimizelyId != null) {
            return ((IdContainer) tag).optimizelyId;
        }
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = OptimizelyUtils.normalizeViewId(view.getResources().getResourceEntryName(view.getId()));
            return activityName == null ? name : name + "@" + activityName;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** An id without an activity part matches the view's id on any activity. */
    public boolean matches(String viewId, String optimizelyId) {
        if (viewId.equals(optimizelyId)) {
            return true;
        }
        String[] parts = splitOptimizelyId(viewId);
        return parts != null && splitOptimizelyId(optimizelyId) == null && parts[0].equals(optimizelyId);
    }

    public List<View> findViewsById(String optimizelyId) {
        List<View> found = new ArrayList<>();
        for (View view : ViewUtils.flattenViewHierarchy(viewModule.getCurrentRootView())) {
            String id = getOptimizelyId(view);
            if (id != null && matches(id, optimizelyId)) {
                found.add(view);
            }
        }
        return found;
    }
}
