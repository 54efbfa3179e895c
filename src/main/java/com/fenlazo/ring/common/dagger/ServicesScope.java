package com.fenlazo.ring.common.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A Dagger scope of the Ring app's components.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServicesScope {
}
