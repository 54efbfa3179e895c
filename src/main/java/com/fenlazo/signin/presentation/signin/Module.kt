package com.fenlazo.signin.presentation.signin

import com.fenlazo.signin.dagger.annotations.ActivityScope
import dagger.Provides

/**
 * Module for bindings specific to signin.
 *
 */
@dagger.Module
class Module {

    /**
     * Provides binding for SignIn Presenter interface.
     */
    @Provides
    @ActivityScope
    fun providePresenter(impl: SignInPresenter): SignInContract.Presenter {
        // ActivityScope keeps one SignInPresenter per component, shared by injected views and
        // getPresenter.
        return impl
    }
}
