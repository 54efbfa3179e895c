// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's StartPreviewListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;

import org.json.JSONObject;

public class StartPreviewListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final OptimizelyEditorModule editorModule;

    public StartPreviewListener(Optimizely optimizely, OptimizelyEditorModule editorModule) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        editorModule.getPreviewManager().startPreview();
    }
}
