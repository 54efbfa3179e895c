package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the tamper state a tamper screen shows.
 */
class TamperModule(val tamperState: Int)
