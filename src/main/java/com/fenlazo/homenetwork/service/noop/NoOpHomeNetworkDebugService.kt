package com.fenlazo.homenetwork.service.noop

import javax.inject.Inject

/**
 * For an app without home-network controls: there is no router whose debug data could be sent, so
 * this service has nothing to do. The app graph builds it and hands it to no one.
 */
class NoOpHomeNetworkDebugService @Inject constructor()
