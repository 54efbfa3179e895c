package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.history.HistoryService
import com.fenlazo.locator.bizlogic.location.CheckInRecordService
import javax.inject.Inject

/**
 * Implements CheckInRecordService over what Dagger hands it; no caller calls a member yet.
 */
class CheckInRecordServiceImpl @Inject constructor(val historyService: HistoryService) : CheckInRecordService
