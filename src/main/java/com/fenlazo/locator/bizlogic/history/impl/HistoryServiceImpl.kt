package com.fenlazo.locator.bizlogic.history.impl

import com.fenlazo.locator.bizlogic.history.HistoryService
import com.fenlazo.locator.data.manager.HistoryDataManager
import javax.inject.Inject

/**
 * Location history; no caller asks it anything yet.
 */
class HistoryServiceImpl @Inject constructor(
        private val historyDataManager: HistoryDataManager
) : HistoryService
