package com.fenlazo.screentime.common.data.network.rest

/**
 * The screen-time sub-project's gateway calls. None of its callers calls a member yet.
 */
interface ScreenTimeNetworking
