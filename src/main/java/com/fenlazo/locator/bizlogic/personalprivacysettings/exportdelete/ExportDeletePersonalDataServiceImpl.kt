package com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete

import android.app.NotificationManager
import android.content.Context
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager
import com.fenlazo.locator.presentation.notification.NotificationChannels
import javax.inject.Inject

/**
 * Implements ExportDeletePersonalDataService over what Dagger hands it; no caller calls a member yet.
 */
class ExportDeletePersonalDataServiceImpl @Inject constructor(
        val exportDeletePersonalDataDataManager: ExportDeletePersonalDataDataManager,
        val context: Context,
        val notificationManager: NotificationManager,
        val notificationChannels: NotificationChannels) : ExportDeletePersonalDataService
