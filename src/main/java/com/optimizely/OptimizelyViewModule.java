/*
 * Adapts the view helpers to the ViewModule interface: most methods delegate to OptimizelyViews,
 * OptimizelyAssets, OptimizelyFontsManager or OptimizelyIdManager, or to static helpers in
 * ViewUtils and GoalHandler. The id manager is built in the constructor, but views, assets and the
 * fonts manager are only built by initialize, and only when the Optimizely object has an
 * application, so those fields stay null until then. In edit mode, setViewProperty records each
 * property change in the ActiveChangesStack histories before applying it to every view with that
 * id, and resetViewChangeHistory empties those histories. updateCurrentRootView rebuilds the list
 * of active experiment views whenever the foreground activity changes. loadGoals normalizes goal
 * element ids and maps each goal id to the experiment ids it refers to that are known.
 */
package com.optimizely;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.optimizely.Assets.OptimizelyAssets;
import com.optimizely.Core.OptimizelyCodec;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.JSON.OptimizelyView;
import com.optimizely.View.ActiveChangesStack;
import com.optimizely.View.GoalHandler;
import com.optimizely.View.OptimizelyViewPropertyHandler;
import com.optimizely.View.OptimizelyViews;
import com.optimizely.View.ViewUtils;
import com.optimizely.View.idmanager.OptimizelyIdManager;
import com.optimizely.fonts.OptimizelyFontAnalyzer;
import com.optimizely.fonts.OptimizelyFontsManager;
import com.optimizely.integration.PluginRegistry;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyViewModule implements ViewModule {
    /**
     * Only the two-argument constructor sets this; an instance made through sharedInstance keeps
     * it null.
     */
    Context context;
    static OptimizelyViewModule sharedInstance;
    Optimizely optimizely;

    /**
     * initialize hands the value held at that moment to the helpers it builds, so set it before
     * calling initialize.
     */
    @Nullable
    private EditorModule editorModule;

    /**
     * These three fields stay null until initialize runs with a non-null application.
     */
    OptimizelyViews views;
    OptimizelyFontsManager fontsManager;
    OptimizelyAssets assets;
    OptimizelyIdManager idManager;

    /**
     * Creates the id manager here, so id lookups work before initialize has run.
     */
    private OptimizelyViewModule(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
        this.idManager = new OptimizelyIdManager(optimizely, this);
    }

    OptimizelyViewModule(@NonNull Context context, @NonNull Optimizely optimizely) {
        this(optimizely);
        this.context = context;
    }

    /**
     * The first caller's Optimizely is used to build the instance; later calls return that same
     * instance without changing its optimizely field, but still register it as the caller's
     * viewModule.
     */
    @NonNull
    static synchronized OptimizelyViewModule sharedInstance(@NonNull Optimizely optimizely) {
        if (sharedInstance == null) {
            sharedInstance = new OptimizelyViewModule(optimizely);
        }
        optimizely.viewModule = sharedInstance;
        return sharedInstance;
    }

    /*
     * VIEW MODULE INTERFACE
     */

    public void setOptimizely(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Override
    public void trackViewGoal(@Nullable String goal) {
        // A null goal is ignored; a non-null one needs views, which only initialize sets.
        if (goal != null) {
            this.views.goalHandler.trackViewEvent(goal);
        }
    }

    @Override
    public void sendFonts() {
        this.fontsManager.sendFonts();
    }

    @Override
    public void sendViewToSocket(String screenShotDataJson, boolean retakeScreenshot) {
        this.views.sendViewToSocket(screenShotDataJson, retakeScreenshot);
    }

    @Override
    public View rootView(Activity activity) {
        return ViewUtils.getRootView(activity);
    }

    @Override
    public boolean isViewOnScreen(View view, Optimizely optimizely) {
        return ViewUtils.isViewOnScreen(view, optimizely);
    }

    @Override
    public Rect getViewBoundsOnScreen(View view, boolean inHierarchy, Optimizely optimizely) {
        return ViewUtils.getViewBoundsOnScreen(view, inHierarchy, optimizely);
    }

    @Override
    public View.OnTouchListener getOnTouchListener(View view, Optimizely optimizely) {
        return GoalHandler.findTouchListener(view, optimizely);
    }

    @Override
    public boolean isNormalModeTouchHandler(View.OnTouchListener touchHandler) {
        return touchHandler instanceof GoalHandler.NormalModeTouchHandler;
    }

    public void setEditorModule(@Nullable EditorModule editorModule) {
        this.editorModule = editorModule;
    }

    public void initialize(OkHttpClient okHttpClient) {
        // With no application, nothing is built and the three helper fields keep their previous
        // values.
        if (this.optimizely.application != null) {
            this.views = new OptimizelyViews(
                    this.optimizely.application,
                    this.optimizely,
                    this,
                    this.editorModule,
                    new GoalHandler(this.optimizely, this, this.editorModule),
                    new ActiveChangesStack(this)
            );
            this.assets = new OptimizelyAssets(
                    this.optimizely,
                    this,
                    this.editorModule,
                    okHttpClient
            );
            // The fonts manager takes the editor module from the Optimizely object, not the one
            // set through setEditorModule.
            this.fontsManager = new OptimizelyFontsManager(
                    this.optimizely,
                    this.optimizely.editorModule,
                    new OptimizelyFontAnalyzer(this.optimizely)
            );
        }
    }

    public void setOptimizelyId(@NonNull String optimizelyId, View view) {
        // A null view is ignored, and so is the case where no id manager exists.
        if (this.idManager != null) {
            OptimizelyIdManager idManager = this.idManager;
            if (view != null) {
                // the id is kept in a container stored as a tag on the view
                if (view.getTag(idManager.tagKey) == null) {
                    // The container is created on first use and kept as a tag, so later calls
                    // overwrite the id in that same container.
                    view.setTag(idManager.tagKey, new OptimizelyIdManager.IdContainer((byte) 0));
                }
                OptimizelyIdManager.IdContainer.setOptimizelyId(
                        (OptimizelyIdManager.IdContainer) view.getTag(idManager.tagKey), optimizelyId);
            }
        }
    }

    @Nullable
    @Override
    public Activity getForegroundActivity() {
        // Reads through getViews, so it needs initialize to have built views.
        return this.getViews().foregroundActivity;
    }

    @Override
    public void setForegroundActivity(Activity activity) {
        this.views.foregroundActivity = activity;
    }

    @Override
    public void handleViewGoal(String viewId) {
        this.views.goalHandler.trackViewEvent(viewId);
    }

    @Override
    public void resetViewChangeHistory() {
        OptimizelyViews views = this.views;
        // Outside a started edit-mode session this does nothing.
        if (views.optimizely.isStarted() && views.optimizely.isEditMode()) {
            ActiveChangesStack changesStack = views.changesStack;
            // Every (view id, property) pair is collected first, then each deque is looked up
            // again and emptied; keys stay in both maps, so for example {"a": {"text", "color"}}
            // yields two pairs whose deques are cleared while "a" and its two property keys
            // remain.
            List<Pair<String, String>> changeKeys = new ArrayList<>();
            for (String viewId : changesStack.histories.keySet()) {
                for (String propertyName : changesStack.histories.get(viewId).keySet()) {
                    changeKeys.add(new Pair<>(viewId, propertyName));
                }
            }
            for (Pair<String, String> changeKey : changeKeys) {
                if (changeKey.first != null && changeKey.second != null) {
                    Map<String, ActiveChangesStack.HistoryDequeue> propertyChanges =
                            views.changesStack.histories.get(changeKey.first);
                    if (propertyChanges != null) {
                        ActiveChangesStack.HistoryDequeue history = propertyChanges.get(changeKey.second);
                        if (history != null) {
                            // Because the property key survives, a later setViewProperty for it
                            // will not record the original value again; it only finds an empty
                            // history and pushes the new change.
                            history.clear();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateCurrentRootView(Activity activity) {
        OptimizelyViews views = this.views;
        // The old root is cleaned up only in a started edit-mode session with an editor module and
        // a known root, and never while Optimizely is restarting.
        if (views.optimizely.isStarted() && views.optimizely.isEditMode()
                && views.rootView != null && views.editorModule != null
                && Optimizely.getStartState() != Optimizely.OptimizelyStartState.RESTARTING) {
            ViewUtils.cleanUpRootView(views.rootView, views.editorModule, views.viewModule);
        }
        views.rootView = ViewUtils.getRootView(activity);
        // Only activeViews is cleared; viewExperiments keeps its existing entries and gains or
        // overwrites one per matched view.
        views.activeViews.clear();
        Map<String, OptimizelyExperiment> experiments = views.optimizely.data.experiments;
        OptimizelyIdManager idManager = views.viewModule.getIdManager();
        for (OptimizelyExperiment experiment : experiments.values()) {
            OptimizelyVariation activeVariation = experiment.getActiveVariation();
            if (activeVariation != null) {
                List<OptimizelyView> variationViews = activeVariation.getViews();
                if (variationViews != null) {
                    for (OptimizelyView view : variationViews) {
                        String optimizelyId = view.getOptimizelyId();
                        if (optimizelyId != null) {
                            String[] idParts = OptimizelyIdManager.splitOptimizelyId(optimizelyId);
                            // An id that splitOptimizelyId cannot split matches every activity; a
                            // split id is kept only if the id manager says it matches this
                            // activity.
                            if (idParts == null || idManager.matchesActivity(activity, idParts)) {
                                views.activeViews.add(view);
                                views.viewExperiments.put(view, experiment);
                            }
                        }
                    }
                }
            }
        }
        List<OptimizelyView> activeViews = views.activeViews;
        PluginRegistry registry = views.optimizely.pluginRegistry;
        // The id manager hears about the new activity before any changes are applied to its views.
        idManager.onActivityChanged(activity);
        // Plugin views are appended after the experiment views, so they are applied along with
        // them.
        activeViews.addAll(registry.getPluginViews());
        if (views.rootView != null) {
            ViewTreeObserver viewTreeObserver = views.rootView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnScrollChangedListener(views.scrollChangedListener);
            }
            // Changes are applied to every view in the flattened hierarchy of the new root; with
            // no root, nothing is applied or observed.
            views.applyChanges(ViewUtils.flattenViewHierarchy(views.rootView));
        }
        if (views.editorModule != null && views.optimizely.isEditMode()) {
            // The editor receives a fresh screenshot whenever the root changes in edit mode,
            // whether or not a root was found.
            views.editorModule.sendScreenShotToEditor();
        }
    }

    @Override
    public View getCurrentRootView() {
        return this.views.rootView;
    }

    @Override
    public void sendToEditor(EditorModule editorModule) {
        this.assets.sendToEditor(editorModule);
    }

    @Override
    public void sendViewHierarchy(View activeView, Optimizely optimizely,
                                  ViewModule viewModule, EditorModule editorModule) {
        ViewUtils.sendViewHierarchy(activeView, optimizely, viewModule, editorModule);
    }

    @Override
    public String getOptimizelyId(View view) {
        return this.getIdManager().getOptimizelyId(view);
    }

    @Override
    public Map<String, Object> getFont(TextView textView) {
        OptimizelyFontsManager fontsManager = this.getFontsManager();
        Map<String, Object> font;
        if (textView == null) {
            // A null text view yields an empty map with no pointSize or fontName keys.
            font = Collections.emptyMap();
        } else {
            Typeface typeface = textView.getTypeface();
            font = new HashMap<>();
            // Converts pixel text size to density-independent points and truncates; for example 42
            // px at density 3.0 gives 14, and 40 px gives 13.
            font.put("pointSize", (int) (textView.getTextSize()
                    / OptimizelyUtils.getScreenDensity(fontsManager.optimizely.context)));
            if (typeface != null && fontsManager.typefaceNames.containsKey(typeface)) {
                font.put("fontName", fontsManager.typefaceNames.get(typeface));
            } else {
                // A null typeface or one without a registered name is reported under this fixed
                // name and recorded against the text view in unsupportedFonts.
                font.put("fontName", "Unsupported-Custom");
                fontsManager.unsupportedFonts.put(textView, typeface);
            }
        }
        return font;
    }

    @Override
    public String getAssetName(View view) {
        OptimizelyAssets assets = this.getAssets();
        String optimizelyId = assets.viewModule.getIdManager().getOptimizelyId(view);
        // Returns an empty string when no asset name is registered for the view's id.
        return assets.assetNames.containsKey(optimizelyId) ? assets.assetNames.get(optimizelyId) : "";
    }

    @Override
    public void setViewProperty(String optimizelyId, String propertyName, JSONObject change) {
        OptimizelyViews views = this.views;
        // A null id is ignored without logging.
        if (optimizelyId != null) {
            try {
                // A change object lacking "value" throws JSONException here, which the catch below
                // logs before anything is recorded or applied.
                Object value = change.get("value");
                ActiveChangesStack changesStack = views.changesStack;
                if (changesStack.histories.get(optimizelyId) == null) {
                    changesStack.histories.put(optimizelyId, new HashMap<>());
                }
                Map<String, ActiveChangesStack.HistoryDequeue> propertyChanges = changesStack.histories.get(optimizelyId);
                assert propertyChanges != null;
                // The first change to a property seeds its history with the current value read
                // from the first view that has the id, or null when no view matches.
                if (!propertyChanges.containsKey(propertyName)) {
                    // remember the property's original value as the first history entry
                    OptimizelyViews stackViews = changesStack.module.getViews();
                    List<View> matchingViews = stackViews.viewModule.getIdManager().findViewsById(optimizelyId);
                    Object originalValue = !matchingViews.isEmpty()
                            ? OptimizelyViewPropertyHandler.getViewProperties(matchingViews.get(0),
                                    stackViews.optimizely, stackViews.viewModule).get(propertyName)
                            : null;
                    ActiveChangesStack.OptimizelyVisualChange originalChange =
                            new ActiveChangesStack.OptimizelyVisualChange(optimizelyId, propertyName, originalValue);
                    propertyChanges.put(propertyName, new ActiveChangesStack.HistoryDequeue(originalChange));
                }
                ActiveChangesStack.HistoryDequeue history = propertyChanges.get(propertyName);
                assert history != null;
                // A change arriving within maxAgeMillis of the newest entry replaces that entry's
                // value and refreshes its timestamp instead of adding a new entry, so rapid edits
                // merge into one history step.
                if (!history.isEmpty() && System.currentTimeMillis() - history.peek().timestamp
                        < changesStack.maxAgeMillis) {
                    ActiveChangesStack.OptimizelyVisualChange lastChange = history.peek();
                    assert lastChange != null;
                    lastChange.data = value;
                    lastChange.timestamp = System.currentTimeMillis();
                } else if (changesStack.historyLimit > 0) {
                    // Trims until there is room for one more entry; for example, with a limit of 3
                    // and 3 entries, one is removed and the push brings the size back to 3.
                    while (history.size() >= changesStack.historyLimit) {
                        history.removeLast();
                    }
                    history.push(new ActiveChangesStack.OptimizelyVisualChange(optimizelyId, propertyName, value));
                }
                // The value is decoded and applied to every view that currently has the id,
                // whichever branch above was taken.
                for (View view : views.viewModule.getIdManager().findViewsById(optimizelyId)) {
                    OptimizelyViewPropertyHandler.setViewProperty(view, propertyName,
                            OptimizelyCodec.decodeValue(value), views.optimizely, views.viewModule);
                }
                if (views.editorModule != null) {
                    views.editorModule.sendScreenShotToEditor();
                }
            } catch (JSONException e) {
                views.optimizely.log(true, "OptimizelyViews",
                        "failed to set property %1$s for view %2$s with exception %3$s",
                        new Object[]{propertyName, optimizelyId, e.getLocalizedMessage()});
            }
        }
    }

    public void stopViewModule() {

    }

    @Override
    public boolean isAssetCached(Map property) {
        OptimizelyAssets assets = this.assets;
        // Returns false only when the property names both a url and a filename and that filename
        // is not in cachedFiles; a null property or one missing either key counts as cached.
        if (property != null && property.containsKey("url") && property.containsKey("filename")) {
            String filename = (String) property.get("filename");
            if (!assets.cachedFiles.contains(filename)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void prepareAssets(Map property) {
        OptimizelyAssets assets = this.assets;
        if (property != null && property.containsKey("url") && property.containsKey("filename")) {
            String url = (String) property.get("url");
            String filename = (String) property.get("filename");
            // A download starts on the shared executor only for a filename not yet in cachedFiles;
            // nothing stops a second call before the first download finishes.
            if (!assets.cachedFiles.contains(filename)) {
                assets.new DownloadAssetTask(null)
                        .executeOnExecutor(OptimizelyThreadPoolExecutor.getInstance(), new String[]{url, filename});
            }
        }
    }

    @Override
    public void loadGoals(List<OptimizelyGoal> goalList,
                          Map<String, OptimizelyExperiment> experimentMap,
                          Map<String, Set<String>> goalExperimentIdMap) {
        this.getIdManager();
        for (OptimizelyGoal optimizelyGoal : goalList) {
            Set<String> experimentIds = new HashSet<>();
            List<String> goalExperimentIds = optimizelyGoal.getExperimentIds();
            // A goal without experiment ids or element ids gets no entry in goalExperimentIdMap.
            if (goalExperimentIds != null && optimizelyGoal.getElementIds() != null) {
                if (GoalHandler.Goal.MOBILE_TAP.value.equals(optimizelyGoal.getType())) {
                    List<String> newElementIds = new ArrayList<>(optimizelyGoal.getElementIds().size());
                    for (String oldString : optimizelyGoal.getElementIds()) {
                        String newString = oldString;
                        String[] idStrings = OptimizelyIdManager.splitOptimizelyId(oldString);
                        // A tap element id whose first two parts are both present is rebuilt as
                        // its normalized first part, "@", and its unchanged second part; any other
                        // id is kept as it is.
                        if (idStrings != null && idStrings[0] != null && idStrings[1] != null) {
                            newString = OptimizelyUtils.normalizeViewId(idStrings[0]) + "@" + idStrings[1];
                        }

                        newElementIds.add(newString);
                    }
                    optimizelyGoal.setElementIds(newElementIds);
                }
                else if (GoalHandler.Goal.MOBILE_VIEW.value.equals(optimizelyGoal.getType())) {
                    List<String> newElementIds = new ArrayList<>(optimizelyGoal.getElementIds().size());
                    for (String oldString : optimizelyGoal.getElementIds()) {
                        // View-goal element ids are normalized as a whole, with no splitting.
                        String newString = OptimizelyUtils.normalizeViewId(oldString);
                        newElementIds.add(newString);
                    }
                    optimizelyGoal.setElementIds(newElementIds);
                }

                // Experiment ids not present in experimentMap are dropped, so the stored set can
                // be empty.
                for (String expId : goalExperimentIds) {
                    if (experimentMap.containsKey(expId)) {
                        experimentIds.add(expId);
                    }
                }
                Long goalId = optimizelyGoal.getId();
                if (goalId != null) {
                    // The key is the goal id as a decimal string; a later goal with the same id
                    // replaces the earlier set, and a goal with a null id is not stored.
                    String goalIdStr = "" + goalId;
                    goalExperimentIdMap.put(goalIdStr, experimentIds);
                }
            }
        }
    }

    /*
     * PUBLIC FUNCTIONS
     */

    @NonNull
    public OptimizelyFontsManager getFontsManager() {
        // Holds the manager built by initialize.
        return this.fontsManager;
    }

    @NonNull
    public OptimizelyViews getViews() {
        // Holds the views helper built by initialize; several interface methods read it through
        // this getter.
        return this.views;
    }

    @NonNull
    public OptimizelyIdManager getIdManager() {
        // Holds the id manager built in the constructor.
        return this.idManager;
    }

    @NonNull
    public OptimizelyAssets getAssets() {
        // Holds the assets helper built by initialize.
        return this.assets;
    }
}
