package com.fenlazo.ring.commons.base

import com.fenlazo.ring.common.locator.rx2.IConnectivityErrorHandler
import com.fenlazo.ring.common.locator.rx2.IProgressIndicator
import com.fenlazo.ring.common.locator.rx2.Stateful
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The MVP contract of the Ring app's Conductor screens.
 */
interface ConductorContract {

    interface View : MvpView, Stateful, IProgressIndicator, IConnectivityErrorHandler, BackNavigator {
        fun setNavigateBackOnProgressCancel(value: Boolean)

        /** The screen's view is built and shown; a view that waits for it overrides this. */
        fun onViewReady() {}

        /** A message the presenter reports, shown as the screen's error message. */
        override fun showMessage(message: String?) = showErrorMessage(message)

        override fun showTitledMessage(title: String?, message: String?) = showErrorMessage(title, message)
    }

    /**
     * The screen's lifecycle hooks; KotlinSuperPresenter, the base of every presenter, gives them
     * their bodies, so a presenter's super calls reach one implementation.
     */
    interface Presenter<V : View> : MvpPresenter<V> {
        /** The view is attached (showing); the same hook as [onViewShowing]. */
        fun onViewAttached()

        fun onViewShowing()

        fun onViewDetached()

        fun onProgressCancelled()

        /** The hosting activity stopped (the content-filter activity tells its presenter). */
        fun onViewStopped()
    }
}
