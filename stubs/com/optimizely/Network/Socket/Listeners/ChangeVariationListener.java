// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's ChangeVariationListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Optimizely;
import com.optimizely.Variable.OptimizelyVariables;
import com.optimizely.ViewModule;

import org.json.JSONObject;

public class ChangeVariationListener implements OptimizelySocketListener {
    private final Optimizely optimizely;
    private final ViewModule viewModule;
    private final OptimizelyCodeBlocks codeBlocks;
    private final OptimizelyVariables variables;

    public ChangeVariationListener(Optimizely optimizely, ViewModule viewModule, OptimizelyCodeBlocks codeBlocks, OptimizelyVariables variables) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
        this.codeBlocks = codeBlocks;
        this.variables = variables;
    }

    @Override
    public void onMessage(JSONObject message) {
        Optimizely.setForcedVariation(message.optString("variationId"), message.optString("experimentId"));
    }
}
