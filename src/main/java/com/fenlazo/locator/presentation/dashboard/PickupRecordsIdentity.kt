/*
 * RxJava Function that returns the pickup-record list unchanged for use in chains.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PickupRecord
import io.reactivex.functions.Function

val PickupRecordsIdentity = Function<List<PickupRecord>, List<PickupRecord>> { it }
