package com.fenlazo.locator.bizlogic

import android.content.Context
import javax.inject.Inject

/**
 * The app graph builds this service but nothing calls it yet, so it only holds the context.
 */
class ConnectivityServiceImpl @Inject constructor(val context: Context)
