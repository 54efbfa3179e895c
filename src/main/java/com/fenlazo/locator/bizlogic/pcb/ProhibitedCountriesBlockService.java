package com.fenlazo.locator.bizlogic.pcb;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Whether the app is used from a country where it must not run, and reporting a blocked start.
 */
public interface ProhibitedCountriesBlockService {

    Single<Boolean> checkProhibitedCountry();

    Completable reportBlocked();

    boolean hasCachedStatus();

    boolean isProhibitedCountryCached();

    String getMockIp();

    void setMockIp(String mockIp);

    /** The daily job's name for checkProhibitedCountry. */
    default Single<Boolean> checkProhibitedCountries() {
        return checkProhibitedCountry();
    }

    /** The block screen's name for reportBlocked. */
    default Completable reportBlock() {
        return reportBlocked();
    }

    /** True once a check has stored a status. */
    default boolean isCheckedOnce() {
        return hasCachedStatus();
    }
}
