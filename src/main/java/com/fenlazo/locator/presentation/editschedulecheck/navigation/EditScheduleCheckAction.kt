/*
 * Navigation action whose arguments hold the user ID, the display name and the schedule check ID
 * of the check to edit.
 */
package com.fenlazo.locator.presentation.editschedulecheck.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Navigation action for editing schedule check related screens.
 */
class EditScheduleCheckAction(args: Args) : Action<EditScheduleCheckAction.Args>(args) {

    /**
     * Builds the Args from the three values, so callers need not construct Args themselves.
     */
    constructor(userId: String, displayName: String, scheduleCheckId: String) : this (Args(
            userId = userId,
            displayName = displayName,
            scheduleCheckId = scheduleCheckId))

    class Args(val userId: String,
               val displayName: String,
               val scheduleCheckId: String = "") : Action.Args()
}
