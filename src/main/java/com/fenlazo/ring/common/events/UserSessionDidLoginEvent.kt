package com.fenlazo.ring.common.events

/** The user signed in (posted on the event bus). */
class UserSessionDidLoginEvent
