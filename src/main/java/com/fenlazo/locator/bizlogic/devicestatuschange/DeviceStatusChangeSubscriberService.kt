package com.fenlazo.locator.bizlogic.devicestatuschange

/**
 * Shows the family's events about a member's device going on- or offline; the event processor takes it from the app graph, and no
 * caller asks it anything yet.
 */
interface DeviceStatusChangeSubscriberService
