/*
 * Each run blocks on the Rx calls in turn: sign-in check, comparison with the value last stored
 * under KEY_LAST_SENT, group lookup, then publish. The stored value is written only after the
 * publish emits, so it always reflects what the group last received.
 */
package com.fenlazo.locator.bizlogic.notifications

import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.PushPermissionsStateEvent

/**
 * Tells the family whether this device may show notifications: when that changed since the last
 * run (or was never sent), a PushPermissionsStateEvent for the signed-in user goes to the group.
 */
class NotificationPermissionStateJob(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val eventPublisher: EventPublisher,
        val meService: MeService,
        val loginStateService: LoginStateService,
        val preferences: SharedPreferences) : Job() {

    companion object {
        const val TAG = "NotificationPermissionStateJob"
        const val KEY_LAST_SENT = "lastSentNotificationsEnabled"

        /**
         * setUpdateCurrent(true) replaces a pending request with the same tag, so repeated app
         * starts collapse into one run.
         */
        fun scheduleImmediate() {
            JobRequest.Builder(TAG).setUpdateCurrent(true).startNow().build().schedule()
        }
    }

    override fun onRunJob(params: Params): Result {
        try {
            if (loginStateService.isUserLoggedIn().blockingGet() != true) return Result.FAILURE
            val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // The contains check matters. Without it, on a first run with notifications disabled,
            // getBoolean's default false would equal enabled and nothing would ever be sent.
            // Example: stored true, now false, so the values differ and the event is sent.
            if (preferences.contains(KEY_LAST_SENT) && preferences.getBoolean(KEY_LAST_SENT, false) == enabled) {
                return Result.SUCCESS
            }
            val groupAndUser = currentGroupAndUserService.getCurrentGroupAndUser().blockingGet() ?: return Result.FAILURE
            val event = PushPermissionsStateEvent().setEnabled(enabled)
            event.setUserId(groupAndUser.user.id).setGroupId(groupAndUser.group.id)
            eventPublisher.publish(groupAndUser.group, event).blockingFirst()
            // The value is stored only after a successful publish. If the publish throws, the
            // change stays unrecorded and is retried.
            preferences.edit().putBoolean(KEY_LAST_SENT, enabled).apply()
            return Result.SUCCESS
        } catch (e: Exception) {
            Log.e(e, "can't send the notification permission state")
            // Any exception, including a failed or empty publish from blockingFirst, asks the job
            // library to run the job again later.
            return Result.RESCHEDULE
        }
    }
}
