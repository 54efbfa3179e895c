package com.fenlazo.locator.bizlogic.devicedetail

/**
 * Shows the family's events about a member's device details; the event processor takes it from the app graph, and no
 * caller asks it anything yet.
 */
interface DeviceDetailSubscriberService
