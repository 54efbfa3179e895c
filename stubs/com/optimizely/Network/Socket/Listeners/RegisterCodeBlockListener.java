// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's RegisterCodeBlockListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Optimizely;

import org.json.JSONObject;

public class RegisterCodeBlockListener implements OptimizelySocketListener {
    private final OptimizelyCodeBlocks codeBlocks;
    private final Optimizely optimizely;

    public RegisterCodeBlockListener(OptimizelyCodeBlocks codeBlocks, Optimizely optimizely) {
        this.codeBlocks = codeBlocks;
        this.optimizely = optimizely;
    }

    @Override
    public void onMessage(JSONObject message) {
        optimizely.logInfo("RegisterCodeBlockListener", "Code block %s registered", message.optString("name"));
    }
}
