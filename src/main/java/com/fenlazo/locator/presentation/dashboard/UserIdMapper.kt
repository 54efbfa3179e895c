/*
 * RxJava Function that maps a User to its id string.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.User
import io.reactivex.functions.Function

val UserIdMapper = Function<User, String> { it.id }
