// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the analytics plugins the SDK found.
package com.optimizely.integration;

import com.optimizely.JSON.OptimizelyView;
import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginRegistry {
    private final Optimizely optimizely;
    private final Map<String, OptimizelyPlugin> plugins = new HashMap<>();
    private final Map<String, OptimizelyPlugin> running = new HashMap<>();

    public PluginRegistry(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public void registerPlugin(OptimizelyPlugin plugin, boolean startLater) {
        plugins.put(plugin.getPluginName(), plugin);
        if (!startLater) {
            start(plugin);
        }
    }

    public OptimizelyPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean hasRunningPlugins() {
        return !running.isEmpty();
    }

    public void loadPlugins() {
        optimizely.logInfo("PluginRegistry", "%d plugins registered", plugins.size());
    }

    public void startPlugins() {
        for (OptimizelyPlugin plugin : plugins.values()) {
            start(plugin);
        }
    }

    private void start(OptimizelyPlugin plugin) {
        if (!running.containsKey(plugin.getPluginName()) && plugin.initialize(optimizely, null)) {
            running.put(plugin.getPluginName(), plugin);
        }
    }

    /** View changes the running plugins add; the plugins this stand-in loads bring none. */
    public List<OptimizelyView> getPluginViews() {
        return new ArrayList<>();
    }
}
