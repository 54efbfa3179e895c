// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's AssetListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.OptimizelyEditorModule;
import com.optimizely.ViewModule;

import org.json.JSONObject;

public class AssetListener implements OptimizelySocketListener {
    private final OptimizelyEditorModule editorModule;
    private final ViewModule viewModule;

    public AssetListener(OptimizelyEditorModule editorModule, ViewModule viewModule) {
        this.editorModule = editorModule;
        this.viewModule = viewModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (viewModule != null) {
            viewModule.sendToEditor(editorModule);
        }
    }
}
