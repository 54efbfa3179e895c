// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's CodeBlockListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;

import org.json.JSONObject;

public class CodeBlockListener implements OptimizelySocketListener {
    private final OptimizelyCodeBlocks codeBlocks;

    public CodeBlockListener(OptimizelyCodeBlocks codeBlocks) {
        this.codeBlocks = codeBlocks;
    }

    @Override
    public void onMessage(JSONObject message) {
        codeBlocks.finishLoading();
    }
}
