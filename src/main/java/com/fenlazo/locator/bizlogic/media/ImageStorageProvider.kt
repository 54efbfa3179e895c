package com.fenlazo.locator.bizlogic.media

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ImageStorageProvider
