/*
 * Provides FeedbackService through a Dagger Factory that forwards each get() to
 * ServicesModule.feedbackService.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class ServicesModule_FeedbackServiceFactory implements Factory<FeedbackService> {
    public final ServicesModule module;

    public ServicesModule_FeedbackServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public FeedbackService get() {
        // The module result passes through WhereUtil.checkNotNull, whose message names the
        // non-@Nullable @Provides contract, and is then returned unchanged.
        FeedbackService service = this.module.feedbackService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
