/*
 * Checks whether the current or a given IP address falls in a prohibited country, and reports a
 * device found there. No validator is used, so each request sends only the caller's arguments with
 * a correlation id and user agent. The two checks reduce the API observable to its first item via
 * firstOrError, and the report maps straight to a Completable.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.model.ProhibitedCountryCheckBasic;
import com.fenlazo.ring.gateway.model.ProhibitedCountryReport;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Makes the prohibited-country calls; they need no sign-in, since the check runs at start.
 */
public class ProhibitedCountriesBlockNetworkingImpl implements ProhibitedCountriesBlockNetworking {
    public final ProhibitedCountryApi prohibitedCountryApi;

    @Inject
    public ProhibitedCountriesBlockNetworkingImpl(ProhibitedCountryApi prohibitedCountryApi) {
        this.prohibitedCountryApi = prohibitedCountryApi;
    }

    @Override
    public Single<ProhibitedCountryCheckBasic> checkProhibitedCountry() {
        // CorrelationId and UserAgent are read when this method is called, not on subscription as
        // in the token-based classes. An empty response becomes a NoSuchElementException error.
        return prohibitedCountryApi.checkProhibitedCountry(CorrelationId.get(), UserAgent.get()).firstOrError();
    }

    @Override
    public Single<ProhibitedCountryCheckBasic> checkProhibitedCountryForIp(String ipAddress) {
        // Same as the check above, but for the given address instead of the one the request comes
        // from.
        return prohibitedCountryApi.checkProhibitedCountryForIp(ipAddress, CorrelationId.get(), UserAgent.get()).firstOrError();
    }

    @Override
    public Completable reportProhibitedCountry(String deviceId, String ipAddress) {
        // The report body is built through the model's chained setters, first deviceId and then
        // ipAddress, and sent as the only payload.
        return prohibitedCountryApi.reportProhibitedCountry(
                new ProhibitedCountryReport().deviceId(deviceId).ipAddress(ipAddress), CorrelationId.get(), UserAgent.get());
    }
}
