package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.locator.data.store.IDataStore
import javax.inject.Inject

/**
 * The app graph builds this service but nothing calls it yet, so it only holds what it is given.
 */
class ActiveUserServiceImpl @Inject constructor(
        val currentGroupDataManager: CurrentGroupDataManager,
        val dataStore: IDataStore
)
