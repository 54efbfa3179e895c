package com.fenlazo.signin.presentation.signin

import com.fenlazo.signin.dagger.annotations.ActivityScope

/**
 * Interface for field injection for signin.
 *
 */
@ActivityScope
interface Injector {

    fun inject(view: SignInView)

    /**
     * Comes from the activity-scoped binding, so repeated calls share one presenter.
     */
    fun getPresenter(): SignInContract.Presenter
}
