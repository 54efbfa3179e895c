/*
 * Turns contact sync and app update screen events into analytics events, each with one parameter.
 * That parameter is either an enum's string value under "type" or a child's user id under
 * "target_userId". Every method passes its event to the inherited trackEvent, so event names and
 * parameter keys are set here while delivery is left to BaseAnalytics.
 */
package com.fenlazo.parent.contacts

import com.fenlazo.ring.common.analytics.BaseAnalytics

import java.util.Collections

import javax.inject.Inject

/**
 * Has no state and an empty injectable constructor, so Dagger can create it for any presenter that
 * needs it.
 */
class SyncAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackAppUpdateCta(type: AppUpdateType) {
        trackEvent("appUpdate_CTA",
            Collections.singletonMap("type", type.value))
    }

    fun trackAppUpdateDismiss(type: AppUpdateType) {
        trackEvent("appUpdate_dismiss",
            Collections.singletonMap("type", type.value))
    }

    fun trackAppUpdateView(type: AppUpdateType) {
        trackEvent("appUpdate_view",
            Collections.singletonMap("type", type.value))
    }

    /**
     * The instruction events come from ChildSyncStartedPresenter, keyed by the selected child's
     * id.
     */
    fun trackInstructionCta(targetUserId: String) {
        trackEvent("contactSync_instructionCTA",
            Collections.singletonMap("target_userId", targetUserId))
    }

    fun trackInstructionDismiss(targetUserId: String) {
        trackEvent("contactSync_instructionDismiss",
            Collections.singletonMap("target_userId", targetUserId))
    }

    fun trackInstructionView(targetUserId: String) {
        trackEvent("contactSync_instructionView",
            Collections.singletonMap("target_userId", targetUserId))
    }

    fun trackContactSyncView(targetUserId: String) {
        trackEvent("contactSync_view",
            Collections.singletonMap("target_userId", targetUserId))
    }

    fun trackChildStatusView(type: ContactSyncChildStatusType) {
        trackEvent("contactSync_childStatusView",
            Collections.singletonMap("type", type.value))
    }

    fun trackContactSyncCta(targetUserId: String) {
        trackEvent("contactSync_CTA",
            Collections.singletonMap("target_userId", targetUserId))
    }

    fun trackContactSyncDismiss(targetUserId: String) {
        trackEvent("contactSync_dismiss",
            Collections.singletonMap("target_userId", targetUserId))
    }
}
