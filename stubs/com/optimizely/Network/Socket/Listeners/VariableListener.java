// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's VariableListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Variable.OptimizelyVariables;

import org.json.JSONObject;

public class VariableListener implements OptimizelySocketListener {
    private final OptimizelyVariables variables;

    public VariableListener(OptimizelyVariables variables) {
        this.variables = variables;
    }

    @Override
    public void onMessage(JSONObject message) {
        variables.finishLoading();
    }
}
