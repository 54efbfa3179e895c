/*
 * Builds a ConflictListPresenter on demand for Dagger. It pulls each dependency from its Provider
 * and passes them to the injectable constructor in the same order.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list;

import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.signin.data.signup.SignupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConflictListPresenter_Factory implements Factory<ConflictListPresenter> {
    /**
     * There is one provider per constructor argument. Whether a provider hands back shared or
     * fresh instances is up to that provider.
     */
    public final Provider<SignUpEvents> signUpEventsProvider;

    public final Provider<SignupService> signupServiceProvider;

    public final Provider<FirstTermsService> firstTermsProvider;

    public final Provider<AppVersionPublisherService> appVersionPublisherProvider;

    /**
     * The constructor only stores the providers, and nothing is resolved until get() is called.
     */
    public ConflictListPresenter_Factory(Provider<SignUpEvents> signUpEventsProvider,
                                         Provider<SignupService> signupServiceProvider,
                                         Provider<FirstTermsService> firstTermsProvider,
                                         Provider<AppVersionPublisherService> appVersionPublisherProvider) {
        this.signUpEventsProvider = signUpEventsProvider;
        this.signupServiceProvider = signupServiceProvider;
        this.firstTermsProvider = firstTermsProvider;
        this.appVersionPublisherProvider = appVersionPublisherProvider;
    }

    @Override
    public ConflictListPresenter get() {
        // Each get() call asks every provider again and returns a new presenter, so this factory
        // never reuses a presenter. Providers are read in constructor-argument order.
        SignUpEvents signUpEvents = signUpEventsProvider.get();
        SignupService signupService = signupServiceProvider.get();
        FirstTermsService firstTermsService = firstTermsProvider.get();
        AppVersionPublisherService appVersionPublisherService = appVersionPublisherProvider.get();
        return new ConflictListPresenter(signUpEvents, signupService, firstTermsService, appVersionPublisherService);
    }
}
