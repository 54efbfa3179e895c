package com.fenlazo.parent.contacts.started

import com.fenlazo.parent.contacts.di.ParentContactSyncComponent
import com.fenlazo.ring.common.dagger.ScreenScope

import dagger.Component

/**
 * View DI injection component.
 */
@ScreenScope
@Component(dependencies = [(ParentContactSyncComponent::class)], modules = [(Module::class)])
interface Injector {

    /*
        A presenter must be added to this interface to inject the presenter into the view.
     */

    fun getPresenter(): ChildSyncStartedContract.Presenter

}
