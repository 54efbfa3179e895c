package com.fenlazo.screentime.common.data.manager.impl

import android.content.Context
import com.fenlazo.screentime.common.data.ScreenTimePackageResolver
import com.fenlazo.screentime.common.data.ScreenTimeWindowStore
import com.fenlazo.screentime.common.data.manager.ScreenTimeDataManager
import com.fenlazo.screentime.common.data.network.rest.ScreenTimeNetworking
import javax.inject.Inject

/**
 * The screen-time data over the gateway calls and the window store.
 */
class ScreenTimeDataManagerImpl @Inject constructor(
        val screenTimeNetworking: ScreenTimeNetworking,
        val screenTimeWindowStore: ScreenTimeWindowStore,
        val screenTimePackageResolver: ScreenTimePackageResolver,
        val context: Context) : ScreenTimeDataManager
