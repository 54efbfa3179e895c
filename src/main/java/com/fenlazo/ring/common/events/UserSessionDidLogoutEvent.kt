package com.fenlazo.ring.common.events

/** The user signed out (posted on the event bus). */
class UserSessionDidLogoutEvent
