/*
 * Empty implementation whose @Inject no-argument constructor lets Dagger build it without any
 * bindings.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.stores.ChildDashboardPreferencesStore;

import javax.inject.Inject;

/**
 * Implements ChildDashboardPreferencesStore; it needs nothing from Dagger.
 */
public class ChildDashboardPreferencesStoreImpl implements ChildDashboardPreferencesStore {
    @Inject
    public ChildDashboardPreferencesStoreImpl() {
    }
}
