package com.fenlazo.locator.data.manager.impl;

/**
 * Data access of GeofenceAnomalyRules. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface GeofenceAnomalyRulesDataManager {
}
