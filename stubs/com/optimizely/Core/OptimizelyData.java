// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the experiments, goals and attributes of the loaded data file.
package com.optimizely.Core;

import com.optimizely.JSON.OptimizelyDataFile;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OptimizelyData {
    public final Optimizely optimizely;
    public final OptimizelyBucketing bucketing;
    public final Map<String, OptimizelyExperiment> experiments = new HashMap<>();
    public final Map<String, OptimizelyExperiment> runningExperiments = new HashMap<>();
    public final Map<String, Object> runningCodeBlocks = new HashMap<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final Map<String, Set<String>> eventExperimentIds = new HashMap<>();
    public final Map<String, String> customTags = new HashMap<>();
    public final List<OptimizelyGoal> goals = new ArrayList<>();
    public OptimizelyDataFile dataFile;
    public String accountId;
    public String codeRevision;
    public boolean loading;

    public OptimizelyData(Optimizely optimizely, OptimizelyBucketing bucketing) {
        this.optimizely = optimizely;
        this.bucketing = bucketing;
    }

    public List<OptimizelyGoal> getGoals() {
        return goals;
    }

    public String getCodeRevision() {
        return codeRevision;
    }

    /** Loads the cached data file; true when one was there. */
    public boolean loadDataFile(boolean fromNetwork) {
        return dataFile != null;
    }

    /** Asks the CDN for a fresh data file; the stand-in keeps the one it has. */
    public void downloadDataFile(Object callback) {
        optimizely.logInfo("OptimizelyData", "Data file download requested");
    }

    /** Re-applies the data file after bucketing was reset. */
    public void reload(boolean rebucket) {
        loadDataFile(false);
    }
}
