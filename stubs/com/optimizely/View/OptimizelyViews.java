// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the view module's state (current root, active view changes) and applying the changes to the views.
package com.optimizely.View;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewTreeObserver;

import com.optimizely.Core.OptimizelyCodec;
import com.optimizely.EditorModule;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyView;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyViewModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizelyViews {
    public final Optimizely optimizely;
    public final OptimizelyViewModule viewModule;
    public final EditorModule editorModule;
    public final GoalHandler goalHandler;
    public final ActiveChangesStack changesStack;
    public Activity foregroundActivity;
    public View rootView;
    public final List<OptimizelyView> activeViews = new ArrayList<>();
    public final Map<OptimizelyView, OptimizelyExperiment> viewExperiments = new HashMap<>();
    /** Views that scroll in show new children, so the changes are applied again. */
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            applyChanges(ViewUtils.flattenViewHierarchy(rootView));
        }
    };

    public OptimizelyViews(Application application, Optimizely optimizely, OptimizelyViewModule viewModule,
                           EditorModule editorModule, GoalHandler goalHandler, ActiveChangesStack changesStack) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
        this.editorModule = editorModule;
        this.goalHandler = goalHandler;
        this.changesStack = changesStack;
    }

    /** Sets each active change on the views with its id and watches those views for tap goals. */
    public void applyChanges(List<View> views) {
        for (View view : views) {
            String id = viewModule.getIdManager().getOptimizelyId(view);
            if (id == null) {
                continue;
            }
            for (OptimizelyView change : activeViews) {
                if (viewModule.getIdManager().matches(id, change.getOptimizelyId())) {
                    OptimizelyViewPropertyHandler.setViewProperty(view, change.getKey(),
                            OptimizelyCodec.decodeValue(change.getValue()), optimizely, viewModule);
                }
            }
            goalHandler.attachTouchHandler(view, id);
        }
    }

    public void sendViewToSocket(String screenShotDataJson, boolean retakeScreenshot) {
        if (editorModule != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "view");
            map.put("screenshot", screenShotDataJson);
            editorModule.sendMap(map);
            if (retakeScreenshot) {
                editorModule.sendScreenShotToEditor();
            }
        }
    }
}
