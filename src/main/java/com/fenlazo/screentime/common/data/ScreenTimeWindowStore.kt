package com.fenlazo.screentime.common.data

import com.fenlazo.locator.data.store.IDataStore
import javax.inject.Inject

/**
 * Keeps the screen-time windows in the app's data store. None of its callers calls a member yet.
 */
class ScreenTimeWindowStore @Inject constructor(
        val dataStore: IDataStore,
        val screenTimePackageResolver: ScreenTimePackageResolver)
