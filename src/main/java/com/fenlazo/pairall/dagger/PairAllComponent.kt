package com.fenlazo.pairall.dagger

import com.fenlazo.pairall.screen.sendlink.SendLinkContract

import dagger.Component

import javax.inject.Singleton

/**
 * The pair-all feature's graph. PairAllProject builds it from a MainModule and a
 * NavigatorActionsModule; the send-link screen takes its subcomponent from here.
 */
@Singleton
@Component(modules = [MainModule::class, NavigatorActionsModule::class])
interface PairAllComponent {

    fun sendLinkSubcomponent(module: SendLinkContract.Module): SendLinkContract.Subcomponent
}
