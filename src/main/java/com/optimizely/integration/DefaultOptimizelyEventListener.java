package com.optimizely.integration;

import java.util.List;

/**
 * Default implementation for the OptimizelyEventListener. You may use this class and override
 * the handleXXX methods to avoid implementing all of the event calls.
 */
public class DefaultOptimizelyEventListener implements OptimizelyEventListener {
    /**
     * Empty so subclasses override only the callbacks they need.
     */
    @Override
    public void onOptimizelyReady() {

    }

    /**
     * Default pass through to {@link #handleExperimentActivated(OptimizelyExperimentData)}
     *
     * @param data Optimizely data for this experiment.
     */
    @Override
    public void onExperimentActivated(OptimizelyExperimentData data) {
        // Subclasses override handleExperimentActivated; overriding this method instead skips that
        // hook.
        handleExperimentActivated(data);
    }

    /**
     * Empty by default; override to forward loaded experiments elsewhere.
     */
    @Override
    public void onExperimentsLoaded(String projectId, List<OptimizelyExperimentData> experiments) {

    }

    /**
     * Default implementation does nothing.
     *
     * @param data Optimizely data for this experiment.
     */
    public void handleExperimentActivated(OptimizelyExperimentData data) {
    }
}
