package com.fenlazo.locator.data.stores;

/**
 * Data access of the enrollment state. It holds the members that the app's code calls; no present
 * file calls one yet.
 */
public interface EnrollmentStateStore {
}
