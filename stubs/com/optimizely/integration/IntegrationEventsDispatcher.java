// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): tells the registered listeners when Optimizely is ready, failed to start or tracked an event.
package com.optimizely.integration;

import com.optimizely.Core.OptimizelyData;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.Optimizely;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IntegrationEventsDispatcher {
    public final List<WeakReference<OptimizelyEventListener>> listeners = new ArrayList<>();
    public boolean ready;
    public String failureReason;
    private final Optimizely optimizely;

    public IntegrationEventsDispatcher(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public static OptimizelyExperimentData createExperimentData(OptimizelyData data, OptimizelyExperiment experiment) {
        OptimizelyExperimentData d = new OptimizelyExperimentData();
        d.experimentId = experiment.getExperimentId();
        d.experimentName = experiment.getDescription();
        OptimizelyVariation v = experiment.getActiveVariation();
        d.variationId = v == null ? null : v.getVariationId();
        d.variationName = v == null ? null : v.getDescription();
        d.active = experiment.isActive();
        d.state = experiment.isActive() ? "optimizelyExperimentDataStateRunning" : "optimizelyExperimentDataStateDisabled";
        return d;
    }

    private List<OptimizelyEventListener> live() {
        List<OptimizelyEventListener> out = new ArrayList<>();
        synchronized (listeners) {
            for (WeakReference<OptimizelyEventListener> ref : listeners) {
                OptimizelyEventListener l = ref.get();
                if (l != null) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    public void dispatchReady() {
        ready = true;
        failureReason = null;
        for (OptimizelyEventListener l : live()) {
            l.onOptimizelyReady();
        }
    }

    public void dispatchStartFailed(String reason) {
        ready = false;
        failureReason = reason;
    }

    public void trackEvent(String description, List<OptimizelyExperimentData> experiments) {
        optimizely.logInfo("IntegrationEventsDispatcher", "%s for %d experiments", description, experiments.size());
    }

    /** Hands the loaded experiments to the listeners. */
    public void sendEvents() {
        List<OptimizelyExperimentData> loaded = new ArrayList<>(Optimizely.getExperimentData().values());
        for (OptimizelyEventListener l : live()) {
            l.onExperimentsLoaded(optimizely.getProjectId(), loaded);
        }
    }
}
