/*
 * Activity-scoped Dagger component that declares no modules and no injection methods.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import dagger.Component;

@ActivityScope
@Component
public interface ActivityComponent {

}
