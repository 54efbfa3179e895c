/*
 * Creates SignUpTermsPresenter instances for Dagger from eight Providers, one per constructor
 * argument. The constructor only stores the providers. Each get() call resolves every provider and
 * passes the results to the presenter constructor in argument order, giving a new presenter each
 * time.
 */
package com.fenlazo.signin.presentation.signup.signupterms;

import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.signin.data.signup.SignupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpTermsPresenter_Factory implements Factory<SignUpTermsPresenter> {
    /**
     * Field order mirrors the presenter constructor. Whether a provider returns a shared or a new
     * instance is decided by the provider, not here.
     */
    public final Provider<NewFeatureService> newFeatureProvider;
    public final Provider<SignUpEvents> signUpEventsProvider;
    public final Provider<SignupService> signupServiceProvider;
    public final Provider<TosService> tosServiceProvider;
    public final Provider<FirstTermsService> firstTermsProvider;
    public final Provider<AppVersionPublisherService> appVersionPublisherProvider;
    public final Provider<AttributionUtils> attributionUtilsProvider;
    public final Provider<FeedbackService> feedbackServiceProvider;

    public SignUpTermsPresenter_Factory(Provider<NewFeatureService> newFeatureProvider,
                                        Provider<SignUpEvents> signUpEventsProvider,
                                        Provider<SignupService> signupServiceProvider,
                                        Provider<TosService> tosServiceProvider,
                                        Provider<FirstTermsService> firstTermsProvider,
                                        Provider<AppVersionPublisherService> appVersionPublisherProvider,
                                        Provider<AttributionUtils> attributionUtilsProvider,
                                        Provider<FeedbackService> feedbackServiceProvider) {
        // No provider is invoked during construction, so nothing behind them is touched until
        // get().
        this.newFeatureProvider = newFeatureProvider;
        this.signUpEventsProvider = signUpEventsProvider;
        this.signupServiceProvider = signupServiceProvider;
        this.tosServiceProvider = tosServiceProvider;
        this.firstTermsProvider = firstTermsProvider;
        this.appVersionPublisherProvider = appVersionPublisherProvider;
        this.attributionUtilsProvider = attributionUtilsProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
    }

    @Override
    public SignUpTermsPresenter get() {
        // Providers are read in the same order as they are passed below, so any side effects of
        // their get() calls happen in that order.
        NewFeatureService newFeatureService = newFeatureProvider.get();
        // Here SignUpEvents comes from a provider like the other dependencies. The injector in
        // this package instead always constructs it directly.
        SignUpEvents signUpEvents = signUpEventsProvider.get();
        SignupService signupService = signupServiceProvider.get();
        TosService tosService = tosServiceProvider.get();
        FirstTermsService firstTermsService = firstTermsProvider.get();
        AppVersionPublisherService appVersionPublisherService = appVersionPublisherProvider.get();
        AttributionUtils attributionUtils = attributionUtilsProvider.get();
        FeedbackService feedbackService = feedbackServiceProvider.get();
        // All eight argument types differ, so a reordered constructor would fail to compile here
        // rather than silently swap values.
        return new SignUpTermsPresenter(newFeatureService,
                                        signUpEvents,
                                        signupService,
                                        tosService,
                                        firstTermsService,
                                        appVersionPublisherService,
                                        attributionUtils,
                                        feedbackService);
    }
}
