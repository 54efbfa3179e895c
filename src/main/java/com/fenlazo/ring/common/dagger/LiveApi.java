package com.fenlazo.ring.common.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the gateway API that talks to the live backend.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LiveApi {
}
