package com.optimizely;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * An interface for the View Module.
 */
public interface ViewModule {

    /**
     * Get the current root view.
     *
     * @return {@link View} The current root view.
     */
    public View getCurrentRootView();

    /**
     * Check whether an asset is already cached.
     *
     * @param asset {@link Map}
     * @return true if the asset is cached
     */
    public boolean isAssetCached(Map asset);

    /**
     * Prepare the given assets.
     *
     * @param assets
     */
    public void prepareAssets(Map assets);

    public void sendToEditor(EditorModule editorModule);

    /**
     * Load the goals for the given experiments and pages.
     *
     * @param goals {@link List}List of goals to load
     * @param experiments
     * @param pages
     */
    public void loadGoals(List<OptimizelyGoal> goals,
                          Map<String, OptimizelyExperiment> experiments,
                          Map<String, Set<String>> pages);

    /**
     * Set preview view properties
     *
     * @param editorViewId {@link String} ID of the view to target
     * @param action {@link String} Type of action
     * @param value {@link JSONObject} Value to set
     */
    public void setViewProperty(String editorViewId, String action, JSONObject value);

    public void sendViewToSocket(String imageBase64Str, boolean creatingHierarchy);

    public void setForegroundActivity(Activity activity);

    /**
     * Get the foreground activity
     *
     * @return the current foreground {@link Activity}
     */
    public Activity getForegroundActivity();

    public void sendViewHierarchy(View rootView, Optimizely optimizely, ViewModule viewModule, EditorModule editorModule);

    public void trackViewGoal(String goalId);

    public void handleViewGoal(String goalId);

    public void resetViewChangeHistory();

    public void sendFonts();

    public Map<String, Object> getFont(TextView v);

    public Rect getViewBoundsOnScreen(View v, boolean image, Optimizely optimizely);


    public boolean isViewOnScreen(View v, Optimizely optimizely);

    public String getOptimizelyId(View v);


    public String getAssetName(View view);

    public View rootView(Activity activity);


    public void updateCurrentRootView(Activity activity);

    public boolean isNormalModeTouchHandler(View.OnTouchListener listener);

    public View.OnTouchListener getOnTouchListener(View activityRootView, Optimizely optimizely);

}
