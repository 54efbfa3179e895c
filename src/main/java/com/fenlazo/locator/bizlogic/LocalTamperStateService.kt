package com.fenlazo.locator.bizlogic

/**
 * Whether this device itself has been tampered with; the web-and-app summary takes it from the
 * app graph, and no caller asks it anything yet.
 */
interface LocalTamperStateService
