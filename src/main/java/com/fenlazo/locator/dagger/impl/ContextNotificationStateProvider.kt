package com.fenlazo.locator.dagger.impl

import android.content.Context
import javax.inject.Inject

/**
 * The notification state of the app, read through the context; no caller calls a member yet.
 */
class ContextNotificationStateProvider @Inject constructor(val context: Context)
