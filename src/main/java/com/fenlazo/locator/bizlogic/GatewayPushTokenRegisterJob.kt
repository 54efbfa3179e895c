package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService

/**
 * A job that registers the push token with the gateway, which sends the family's notifications to this device.
 */
class GatewayPushTokenRegisterJob(
        loginStateService: LoginStateService,
        val meService: MeService) : PushTokenJob(loginStateService) {
    override fun register(token: String) {
        meService.registerDevice(token).blockingAwait()
    }

    companion object {
        fun scheduleImmediate(token: String) = PushTokenJob.scheduleImmediate("GatewayPushTokenRegisterJobImmediate", token)
    }
}
