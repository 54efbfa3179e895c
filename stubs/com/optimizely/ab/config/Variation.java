package com.optimizely.ab.config;

/**
 * Stand-in for the Optimizely X SDK's Variation (the SDK is not served): a variation by its key.
 */
public class Variation {
    private final String key;

    public Variation(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
