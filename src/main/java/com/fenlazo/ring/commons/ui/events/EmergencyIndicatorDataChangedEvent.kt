package com.fenlazo.ring.commons.ui.events

/** The emergency (E911) indicator changed; screens showing it load it again. */
class EmergencyIndicatorDataChangedEvent
