// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's ViewListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;
import com.optimizely.ViewModule;

import org.json.JSONObject;

public class ViewListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final ViewModule viewModule;
    private final OptimizelyEditorModule editorModule;

    public ViewListener(Optimizely optimizely, ViewModule viewModule, OptimizelyEditorModule editorModule) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
        this.editorModule = editorModule;
    }

    @Override
    public void onMessage(JSONObject message) {
        if (viewModule != null) {
            viewModule.sendViewHierarchy(viewModule.getCurrentRootView(), optimizely, viewModule, editorModule);
        }
    }
}
