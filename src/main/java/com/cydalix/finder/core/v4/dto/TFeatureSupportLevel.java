package com.cydalix.finder.core.v4.dto;

/**
 * Level of feature support available for a client.
 */
public enum TFeatureSupportLevel {
    /**
     * All features supported.
     */
    ALL_FEATURES,
    /**
     * No features supported.
     */
    NO_FEATURES;
}
