/*
 * Qualifier that marks the diagnostics Action<*> apart from the dashboard and terms-of-use
 * actions.
 */
package com.fenlazo.signin.dagger

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class Diagnostics
