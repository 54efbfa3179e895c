/*
 * Provides the selected child id as a plain String and binds the contract presenter to
 * ChildSyncStartedPresenter.
 */
package com.fenlazo.parent.contacts.started

import dagger.Provides

/**
 * Module (for DI injector component)
 *
 */
@dagger.Module
class Module(private val selectedChildId: String) {

    @Provides
    fun provideSelectedChildId(): String = selectedChildId

    @Provides
    fun providePresenter(impl: ChildSyncStartedPresenter): ChildSyncStartedContract.Presenter = impl

}
