/*
 * Dagger members injector that fills the loginStateService and feedbackService fields of an
 * ApptentiveFcmMessageProcessor from two providers, the first for LoginStateService and the second
 * for FeedbackService.
 */
package com.fenlazo.locator.app.receivers;

import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApptentiveFcmMessageProcessor_MembersInjector implements MembersInjector<ApptentiveFcmMessageProcessor> {
    public final Provider<LoginStateService> provider;
    public final Provider<FeedbackService> provider2;

    public ApptentiveFcmMessageProcessor_MembersInjector(Provider<LoginStateService> provider, Provider<FeedbackService> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public void injectMembers(ApptentiveFcmMessageProcessor instance) {
        // Each injectMembers call asks the providers anew, so the fields get whatever those
        // providers return at that moment.
        instance.loginStateService = provider.get();
        instance.feedbackService = provider2.get();
    }
}
