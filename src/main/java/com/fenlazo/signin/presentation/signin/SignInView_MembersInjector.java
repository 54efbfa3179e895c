/*
 * As written, injectMembers leaves the SignInView untouched and the constructor keeps none of its
 * four providers; the view's fields are filled by DaggerInjector.inject instead.
 */
package com.fenlazo.signin.presentation.signin;

import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.navigator.Action;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInView_MembersInjector implements MembersInjector<SignInView> {
    @Override
    public void injectMembers(SignInView instance) {
    }

    public SignInView_MembersInjector(
            Provider<SignInEvents> signInEventsProvider,
            Provider<Action<?>> termsOfUseActionProvider,
            Provider<Action<?>> dashboardActionProvider,
            Provider<Action<?>> diagnosticsActionProvider) {

    }
}
