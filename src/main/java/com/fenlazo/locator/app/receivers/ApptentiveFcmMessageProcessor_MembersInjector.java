package com.fenlazo.locator.app.receivers;

import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import i.b;

import javax.inject.Provider;

/**
 * The constructor stores neither provider; DaggerApptentiveFcmMessageProcessor_Injector assigns
 * both fields itself.
 */
public final class ApptentiveFcmMessageProcessor_MembersInjector implements b<ApptentiveFcmMessageProcessor> {
    public ApptentiveFcmMessageProcessor_MembersInjector(Provider<LoginStateService> provider, Provider<FeedbackService> provider2) {
    }
}
