package com.fenlazo.cni.reminder

import javax.inject.Inject

/**
 * The app graph's pairing-reminder scheduler service. The graph builds it as a singleton and
 * nothing asks it for anything yet: the pairing screens schedule their reminder through
 * ReminderNotificationScheduler.
 */
class ReminderNotificationSchedulerServiceImpl @Inject constructor()
