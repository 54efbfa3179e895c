package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the schedule check a screen edits and the user it belongs to. Both are
 * null when the screen was opened without them.
 */
class ScheduleCheckIdModule(val scheduleCheckId: String?, val userId: String?)
