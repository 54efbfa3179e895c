package com.fenlazo.parent.contacts.sync

import com.fenlazo.ring.common.dagger.ScreenScope

/**
 * Built once per screen in the view's constructor; createPresenter asks it for each presenter.
 */
@ScreenScope
interface Injector {

    /**
     * Builds an instance of [ParentContactSyncPresenter]
     */
    fun buildPresenter(): ParentContactSyncPresenter
}
