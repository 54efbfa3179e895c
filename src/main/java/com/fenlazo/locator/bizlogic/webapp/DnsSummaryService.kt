package com.fenlazo.locator.bizlogic.webapp

import com.fenlazo.ring.commons.entities.webapp.CategorySummary
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A member's web & app activity summary (domains and categories per day) and its tamper state.
 */
interface DnsSummaryService {

    fun fetchSummary(userId: String): Single<DomainSummary>

    fun getDomainSummary(userId: String, dayOffset: Int): Single<DomainSummary>

    fun getCategorySummary(userId: String): Single<CategorySummary>

    fun getDnsCollectionEnabled(userId: String): Single<Boolean>

    fun getTamperState(userId: String): Observable<DnsSummaryTamperState>

    fun getActivityObservable(): Observable<Boolean>
}
