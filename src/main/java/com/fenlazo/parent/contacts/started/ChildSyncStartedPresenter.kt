/*
 * Records analytics for the sync-started screen, tagging each event with the selected child's id
 * supplied by Module.
 */
package com.fenlazo.parent.contacts.started

import com.fenlazo.parent.contacts.SyncAnalytics
import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

class ChildSyncStartedPresenter @Inject constructor(
    private val selectedChildId: String,
    private val analytics: SyncAnalytics
) : BasePresenter<ChildSyncStartedContract.View>(), ChildSyncStartedContract.Presenter  {

    /**
     * Sends the instruction-dismiss event; the view calls this when it handles back navigation.
     */
    override fun onDismiss() {
        analytics.trackInstructionDismiss(selectedChildId)
    }

    override fun onCta() {
        analytics.trackInstructionCta(selectedChildId)
    }
}
