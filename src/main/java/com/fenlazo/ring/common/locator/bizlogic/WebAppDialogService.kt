package com.fenlazo.ring.common.locator.bizlogic

/**
 * Remembers which web-and-app dialogs were shown. The web-activity widget receives it from the
 * graph; its calls are added as their callers join the build.
 */
interface WebAppDialogService
