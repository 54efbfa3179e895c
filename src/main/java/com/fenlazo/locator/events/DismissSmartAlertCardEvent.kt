package com.fenlazo.locator.events

/**
 * Posted on the event bus: the smart-alert suggestion card was dismissed.
 */
class DismissSmartAlertCardEvent
