package com.fenlazo.locator.bizlogic;

import io.reactivex.Single;

/**
 * Which optional features the family's account has switched on.
 */
public interface FeaturesService {

    Single<Boolean> isHomeNetworkEnabled();
}
