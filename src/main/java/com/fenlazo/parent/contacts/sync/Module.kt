/*
 * Keeps the screen's mode, origin and selected child id and hands each back unchanged, and exposes
 * the given presenter implementation as the contract's Presenter type, so the injector can supply
 * these values.
 */
package com.fenlazo.parent.contacts.sync

import com.fenlazo.ring.navigator.actions.ParentContactSyncAction

/**
 * Provides the presenter and the arguments of the parent contact sync screen.
 */
class Module(val mode: ParentContactSyncAction.Mode,
             val origin: ParentContactSyncAction.Origin,
             val selectedChildId: String) {

    fun toPresenter(impl: ParentContactSyncPresenter) : ParentContactSyncContract.Presenter {
        return impl
    }

    fun provideMode(): ParentContactSyncAction.Mode {
        return mode
    }

    fun provideSelectedChildId(): String {
        return selectedChildId
    }

    fun provideOrigin(): ParentContactSyncAction.Origin {
        return origin
    }
}
