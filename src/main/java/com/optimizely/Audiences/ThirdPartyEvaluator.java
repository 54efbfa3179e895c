/*
 * Evaluates a JSON condition that names a plugin. The plugin is looked up by name in the
 * Optimizely plugin registry. When it is found, an AsyncTask runs on the shared thread pool and
 * the caller waits up to 10 milliseconds for its boolean. The task's doInBackground returns false,
 * and an unknown plugin, a JSON error, an interrupt, an execution failure or a timeout also leaves
 * the result false, with the errors logged.
 */
package com.optimizely.Audiences;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.optimizely.Optimizely;
import com.optimizely.crashreporting.OptimizelyUncaughtExceptionHandler;
import com.optimizely.integration.OptimizelyPlugin;
import com.optimizely.integration.PluginRegistryUtils;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyEvaluator implements DimensionsEvaluator {

    public ThirdPartyEvaluator(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    private Optimizely optimizely;
    private static final String TAG = ThirdPartyEvaluator.class.getSimpleName();

    @Override
    @TargetApi(11)
    public final boolean evaluate(Object condition) {
        boolean conditionResult = false;
        // A condition that is not a JSONObject fails here with ClassCastException.
        JSONObject jsonObjectCondition = (JSONObject) condition;

        conditionResult = evaluatePlugin(jsonObjectCondition);

        return conditionResult;
    }

    /**
     * API 11 is the level that added AsyncTask.executeOnExecutor.
     */
    @TargetApi(11)
    private boolean evaluatePlugin(JSONObject jsonObjectCondition) {
        boolean conditionResult = false;

        try {
            String pluginName = PluginRegistryUtils.getPluginName(jsonObjectCondition);
            String optionstring = PluginRegistryUtils.getOptionString(jsonObjectCondition);
            OptimizelyPlugin optimizelyPlugin;
            optimizelyPlugin = optimizely.pluginRegistry.getPlugin(pluginName);
            if (optimizelyPlugin != null) {
                AsyncTask<Void, Void, Boolean> backgroundPluginTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        boolean result = false;

                        return result;
                    }
                };

                // An AsyncTask can be executed only once, which is why a new task is built on
                // every evaluation.
                backgroundPluginTask.executeOnExecutor(OptimizelyThreadPoolExecutor.getInstance());

                try {
                    // Blocks the calling thread for at most 10 ms. A timeout does not cancel the
                    // task; its later result is simply never read.
                    conditionResult = backgroundPluginTask.get(10, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ie) {
                    // Each failure is logged with the stack trace and the plugin name, which is
                    // read again from the condition.
                    optimizely.logError(false, TAG, PluginRegistryUtils.getPluginName(jsonObjectCondition),
                                OptimizelyUncaughtExceptionHandler.stackTraceToString(ie));
                } catch (ExecutionException ee) {
                    optimizely.logError(false, TAG, PluginRegistryUtils.getPluginName(jsonObjectCondition),
                                OptimizelyUncaughtExceptionHandler.stackTraceToString(ee));
                } catch (TimeoutException te) {
                    optimizely.logError(false, TAG, PluginRegistryUtils.getPluginName(jsonObjectCondition),
                                OptimizelyUncaughtExceptionHandler.stackTraceToString(te));
                }
            }
        } catch (JSONException jsonE) {
            optimizely.log(false, TAG, "Failure processing third party plugin, missing name", jsonE);
        }

        return conditionResult;
    }
}
