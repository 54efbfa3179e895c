package com.fenlazo.locator.bizlogic.manualdhcp

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ManualDhcpSubscriberService
