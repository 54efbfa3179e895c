package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.gateway.model.ProhibitedCountryCheckBasic;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of the prohibited-country block.
 */
public interface ProhibitedCountriesBlockNetworking {
    /** Checks the address the gateway sees this device at. */
    Single<ProhibitedCountryCheckBasic> checkProhibitedCountry();

    /** Checks the given address instead of the device's own. */
    Single<ProhibitedCountryCheckBasic> checkProhibitedCountryForIp(String ipAddress);

    /** Reports that this installation was blocked at that address. */
    Completable reportProhibitedCountry(String deviceId, String ipAddress);
}
