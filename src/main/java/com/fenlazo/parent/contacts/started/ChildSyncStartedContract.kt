/*
 * Pairs the presenter and view for the sync-started screen; the presenter handles dismiss and
 * call-to-action events.
 */
package com.fenlazo.parent.contacts.started

import com.fenlazo.ring.commons.base.ConductorContract

interface ChildSyncStartedContract {
    interface Presenter: ConductorContract.Presenter<View> {
        fun onDismiss()

        fun onCta()
    }
    interface View: ConductorContract.View
}
