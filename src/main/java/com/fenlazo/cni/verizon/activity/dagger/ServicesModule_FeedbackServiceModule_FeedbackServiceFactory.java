package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class ServicesModule_FeedbackServiceModule_FeedbackServiceFactory implements Factory<FeedbackService> {
    public final ServicesModule.FeedbackServiceModule feedbackServiceModule;

    public ServicesModule_FeedbackServiceModule_FeedbackServiceFactory(ServicesModule.FeedbackServiceModule feedbackServiceModule) {
        this.feedbackServiceModule = feedbackServiceModule;
    }

    @Override
    public FeedbackService get() {
        // The nested FeedbackServiceModule supplies this value, not ServicesModule itself. Every
        // get() calls its feedbackService() again and checks the result.
        FeedbackService service = feedbackServiceModule.feedbackService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
