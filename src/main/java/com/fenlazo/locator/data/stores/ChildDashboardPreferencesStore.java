package com.fenlazo.locator.data.stores;

/**
 * Data access of the child dashboard's preferences. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface ChildDashboardPreferencesStore {
}
