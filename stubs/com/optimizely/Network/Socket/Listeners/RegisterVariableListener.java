// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's RegisterVariableListener.
package com.optimizely.Network.Socket.Listeners;

import com.optimizely.Optimizely;
import com.optimizely.Variable.OptimizelyVariables;

import org.json.JSONObject;

public class RegisterVariableListener implements OptimizelySocketListener {
    private final OptimizelyVariables variables;
    private final Optimizely optimizely;

    public RegisterVariableListener(OptimizelyVariables variables, Optimizely optimizely) {
        this.variables = variables;
        this.optimizely = optimizely;
    }

    @Override
    public void onMessage(JSONObject message) {
        optimizely.logInfo("RegisterVariableListener", "Variable %s registered", message.optString("name"));
    }
}
