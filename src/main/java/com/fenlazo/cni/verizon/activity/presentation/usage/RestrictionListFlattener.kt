/*
 * Turns a list of time restrictions into an Observable that emits each element in list order; an
 * empty list just completes.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

object RestrictionListFlattener : Function<List<TimeRestrictionEntity>, Observable<TimeRestrictionEntity>> {
    override fun apply(it: List<TimeRestrictionEntity>): Observable<TimeRestrictionEntity> = Observable.fromIterable(it)
}
