package com.fenlazo.locator.bizlogic.history.impl

import com.fenlazo.locator.bizlogic.history.HistoryService
import com.fenlazo.locator.data.manager.HistoryDataManager
import com.fenlazo.ring.commons.entities.HistoryRecord
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * Location history from the data manager, newest record first (a record without a time last).
 */
class HistoryServiceImpl @Inject constructor(
        private val historyDataManager: HistoryDataManager
) : HistoryService {

    override fun getHistory(userId: String, start: Date, end: Date): Single<List<HistoryRecord>> =
            historyDataManager.getHistory(userId, start, end)
                    .map { records -> records.sortedByDescending { it.location?.observedTimestamp?.time ?: Long.MIN_VALUE } }

    override fun getHistoryRecord(userId: String, recordId: String): Single<HistoryRecord> =
            historyDataManager.getHistoryRecord(userId, recordId)
}
