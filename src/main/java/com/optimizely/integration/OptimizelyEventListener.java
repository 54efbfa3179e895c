package com.optimizely.integration;

import java.util.List;

/**
 * All event callbacks implemented by Optimizely
 * Developers should create an implementation of this so they can receive the activations
 * If you only want to implement a subset of methods, extend {@link DefaultOptimizelyEventListener}
 * instead of this interface.
 */
public interface OptimizelyEventListener {
    /**
     * Called when the Optimizely environment is loaded and ready for use.
     */
    void onOptimizelyReady();

    /**
     * Called when a single experiment is activated.
     *
     * @param data Data for the activated experiment.
     */
    void onExperimentActivated(OptimizelyExperimentData data);

    /**
     * Notifies the developer that the experiments for the project have been loaded. This lets
     * everyone know what is running so developers can asynchronously send the data to their
     * analytics provider.
     *
     * @param projectId   Id of the project that loaded it's experiments
     * @param experiments List of the experiment data
     */
    void onExperimentsLoaded(String projectId, List<OptimizelyExperimentData> experiments);
}
