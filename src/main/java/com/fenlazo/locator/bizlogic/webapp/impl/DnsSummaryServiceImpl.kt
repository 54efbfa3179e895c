/*
 * Looks up the current group's id on each call, then asks the DNS summary data manager for the
 * member's summaries, collection flag or tamper state. Each successful domain-summary fetch pushes
 * true onto a subject that callers watch through getActivityObservable.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import android.content.Context
import com.fenlazo.locator.bizlogic.LocalTamperStateService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryTamperState
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.locator.data.manager.DnsSummaryDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.entities.webapp.CategorySummary
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * A member's web & app activity in the current group, as the DNS summary data holds it; each
 * fetched summary is announced on the activity stream.
 */
class DnsSummaryServiceImpl @Inject constructor(
        val context: Context,
        val dnsActivityDataProvider: DnsActivityDataProvider,
        val currentGroupDataManager: CurrentGroupDataManager,
        val dnsSummaryDataManager: DnsSummaryDataManager,
        val overviewDataManager: OverviewDataManager,
        val dnsCollectionOptionStore: DnsCollectionOptionStore,
        val singleDeviceService: SingleDeviceService,
        val localTamperStateService: LocalTamperStateService,
        val enrollmentStateManager: EnrollmentStateManager) : DnsSummaryService {

    /**
     * A PublishSubject keeps no history, so observers see only the fetches that succeed after they
     * subscribe.
     */
    private val activity = PublishSubject.create<Boolean>()

    /**
     * getCurrentGroup gives a Maybe, and toSingle makes every caller fail with
     * NoSuchElementException when no group is current, before the data manager is asked.
     */
    private fun groupId(): Single<String> = currentGroupDataManager.getCurrentGroup().map { it.id }.toSingle()

    override fun fetchSummary(userId: String): Single<DomainSummary> = getDomainSummary(userId, 0)

    /**
     * doOnSuccess sits after the fetch, so a failed fetch announces nothing; fetchSummary, which
     * uses day offset 0, announces too.
     */
    override fun getDomainSummary(userId: String, dayOffset: Int): Single<DomainSummary> =
            groupId().flatMap { dnsSummaryDataManager.getDomainSummary(it, userId, dayOffset) }
                    .doOnSuccess { activity.onNext(true) }

    /**
     * Category summaries, the collection flag and the tamper state never touch the activity
     * subject.
     */
    override fun getCategorySummary(userId: String): Single<CategorySummary> =
            groupId().flatMap { dnsSummaryDataManager.getCategorySummary(it, userId) }

    override fun getDnsCollectionEnabled(userId: String): Single<Boolean> =
            groupId().flatMap { dnsSummaryDataManager.isDnsCollectionEnabled(it, userId) }

    override fun getTamperState(userId: String): Observable<DnsSummaryTamperState> =
            groupId().flatMapObservable { dnsSummaryDataManager.getTamperState(it, userId) }

    /**
     * hide() stops callers from casting back to the subject and pushing values themselves.
     */
    override fun getActivityObservable(): Observable<Boolean> = activity.hide()
}
