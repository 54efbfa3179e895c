// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's EditorClearChangesListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;
import com.optimizely.ViewModule;

import org.json.JSONObject;

public class EditorClearChangesListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final OptimizelyEditorModule editorModule;
    private final ViewModule viewModule;

    public EditorClearChangesListener(Optimizely optimizely, OptimizelyEditorModule editorModule, ViewModule viewModule) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
        this.viewModule = viewModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (viewModule != null) {
            viewModule.resetViewChangeHistory();
        }
    }
}
