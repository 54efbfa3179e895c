/*
 * Runtime-retained Dagger scope annotation; ActivityComponent carries it.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
