package com.fenlazo.locator.events

/**
 * Posted on the event bus: the family's members changed (added, edited, new photo).
 */
class FamilyMembersUpdatedEvent
