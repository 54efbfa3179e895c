package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.stores.EnrollmentStateStore;

import javax.inject.Inject;

/**
 * Implements EnrollmentStateStore; it needs nothing from Dagger.
 */
public class EnrollmentStateStoreImpl implements EnrollmentStateStore {
    @Inject
    public EnrollmentStateStoreImpl() {
    }
}
