package com.fenlazo.ring.commons.ui.events

/** The usage limits were changed; screens showing them load them again. */
class LimitsDataChangedEvent
