package com.fenlazo.locator.data.manager;

/**
 * Data access of ShippingInfo. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface ShippingInfoDataManager {
}
