package com.fenlazo.ring.common.locator.bizlogic

import com.fenlazo.ring.commons.entities.Overview
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads the overview (the user, the family and the system settings) and keeps it current.
 */
interface OverviewService {
    /** Completes once the stored overview is loaded. */
    fun loadOverviewFromDisk(): Completable

    fun loadOverviewFromNetwork(): Single<Overview>

    /** Fetches everything again. */
    fun syncAllData(): Completable
}
