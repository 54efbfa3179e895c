package com.optimizely.integration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;

import java.util.List;

import org.json.JSONObject;

/**
 * Implementations are created reflectively by OptimizelyClassLoaderTask, so each needs an
 * accessible no-arg constructor and is then registered with the plugin registry.
 */
public interface OptimizelyPlugin {
    /**
     * Initializes the plugin with the Optimizely client and the project config.
     */
    boolean initialize(Optimizely optimizelyClient, JSONObject projectConfig);

    /**
     * Processes an object from an Optimizely callback event in the plugin's third-party context.
     */
    @Nullable
    <T> Object process(T event);

    /**
     * Resets any Optimizely-specific state that the plugin may have set.
     */
    void release();

    /**
     * For registration w/ Optimizely and for consistent disambiguation in third-party context.
     */
    @NonNull
    String getPluginName();

    /**
     * Names of the events the plugin handles.
     */
    @Nullable
    List<String> getEventNames();

    /**
     * Listener through which the plugin receives Optimizely events.
     */
    @Nullable
    OptimizelyEventListener getEventListener();
}
