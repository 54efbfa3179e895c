package com.fenlazo.ring.common.events

/** The user touched the screen outside the open action button menu. */
class ClickedOutOfFabEvent
