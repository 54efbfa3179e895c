package com.fenlazo.locator.bizlogic.scoutconnection

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ScoutConnectionStatusSubscriberService
