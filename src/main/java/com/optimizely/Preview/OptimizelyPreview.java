/*
 * Switches the app between preview, edit and normal running modes, and stores which experiment
 * values to preview. Each start method records the target mode and a RESTARTING start state on the
 * shared Optimizely instance, then restarts the app through AppRestarter. Leaving edit mode first
 * tears down the editor. Preview settings travel as one JSON object of string keys to string
 * values, written by storePreviewSettings and read back by parseSettings.
 */
package com.optimizely.Preview;

import android.support.annotation.NonNull;

import com.optimizely.Core.AppRestarter;
import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;
import com.optimizely.PreviewExpsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyPreview {
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final OptimizelyEditorModule editorModule;
    @NonNull
    public final OptimizelyStorage storage;
    private final AppRestarter appRestarter;

    public OptimizelyPreview(@NonNull Optimizely optimizely, @NonNull OptimizelyEditorModule editorModule) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
        // Storage is built from the Optimizely context once per instance; it is public, so other
        // code can read or write it directly.
        this.storage = OptimizelyStorageFactory.create(optimizely.context);
        this.appRestarter = new AppRestarter(optimizely, OptimizelyPreview.class.getSimpleName());
    }

    public final void startPreview() {
        // Edit mode is torn down before the switch; entering preview from normal or preview mode
        // skips this step.
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            this.editorModule.tearDownEditMode();
        }
        // Both fields are assigned before restart(), so the new mode is already recorded when the
        // restart runs.
        this.optimizely.startState = Optimizely.OptimizelyStartState.RESTARTING;
        this.optimizely.runningMode = Optimizely.OptimizelyRunningMode.PREVIEW;
        this.appRestarter.restart();
    }

    public final void startEditMode() {
        // Does nothing unless Optimizely has started and is not already in edit mode, so a second
        // trigger does not restart again; unlike the other two modes, nothing is torn down here.
        if (this.optimizely.isStarted() && !this.optimizely.isEditMode()) {
            this.optimizely.startState = Optimizely.OptimizelyStartState.RESTARTING;
            this.optimizely.runningMode = Optimizely.OptimizelyRunningMode.EDIT;
            this.appRestarter.restart();
        }
    }

    public final void startNormalMode() {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            this.editorModule.tearDownEditMode();
        }
        this.optimizely.startState = Optimizely.OptimizelyStartState.RESTARTING;
        this.optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
        this.appRestarter.restart();
    }

    /**
     * Leaves preview mode: the app restarts in normal mode.
     */
    public final void stopPreview() {
        startNormalMode();
    }

    /**
     * Restarts the preview so that changed preview settings apply.
     */
    public final void refreshPreview() {
        startPreview();
    }

    /**
     * Serializes the map into one JSON object and stores its text without restarting the app. On a
     * JSONException it logs, returns false and stores nothing, leaving earlier settings in place.
     */
    public final boolean storePreviewSettings(Map<String, String> previewExperiments) {
        JSONObject json = new JSONObject();
        for(Map.Entry<String, String> mapping : previewExperiments.entrySet()) {
            try {
                json.put(mapping.getKey(), mapping.getValue());
            } catch (JSONException e) {
                this.optimizely.logInfo(PreviewExpsActivity.class.getSimpleName(), "Unable to preview exp: %s var: %s",
                        mapping.getKey(), mapping.getValue());
                return false;
            }
        }

        // Overwrites any previous settings under this key; for example {"12": "34"} is stored as
        // the text {"12":"34"}.
        this.storage.setString("com.optimizely.PREVIEW_SETTINGS", json.toString());
        return true;
    }

    @NonNull
    public static Map<String, String> parseSettings(String previewSettings) {
        Map<String, String> previewExperiments;
        try {
            JSONObject json = new JSONObject(previewSettings);
            @SuppressWarnings("unchecked")
            final Iterator<String> experimentIds = (Iterator<String>) json.keys();
            // Sized from the key count, as each JSON key becomes one entry.
            previewExperiments = new HashMap<>(json.length());

            while (experimentIds.hasNext()) {
                String experimentId = experimentIds.next();
                previewExperiments.put(experimentId, json.getString(experimentId));
            }
        } catch (JSONException e) {
            previewExperiments = new HashMap<>();
        }
        return previewExperiments;
    }
}
