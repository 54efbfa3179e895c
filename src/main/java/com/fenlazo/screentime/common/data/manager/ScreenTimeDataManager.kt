package com.fenlazo.screentime.common.data.manager

/**
 * The screen-time sub-project's data: what the gateway and the window store hold. None of its
 * callers calls a member yet.
 */
interface ScreenTimeDataManager
