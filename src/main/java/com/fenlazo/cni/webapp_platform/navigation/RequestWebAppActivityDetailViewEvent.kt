package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus when the web & app card asks for the member's activity screen.
 */
class RequestWebAppActivityDetailViewEvent(val user: User)
