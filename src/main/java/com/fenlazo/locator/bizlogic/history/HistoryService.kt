package com.fenlazo.locator.bizlogic.history

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface HistoryService
