package com.fenlazo.locator.bizlogic.history

import com.fenlazo.ring.commons.entities.HistoryRecord
import io.reactivex.Single
import java.util.Date

/**
 * A member's location history.
 */
interface HistoryService {
    /** The member's records from [start] to [end], newest first. */
    fun getHistory(userId: String, start: Date, end: Date): Single<List<HistoryRecord>>

    /** One record of the member's history. */
    fun getHistoryRecord(userId: String, recordId: String): Single<HistoryRecord>
}
