/*
 * Supplies a FeedbackService through Dagger's Factory interface by delegating every get call to
 * the held ServicesModule, with no caching between calls.
 */
package com.fenlazo.cni.activity_v2.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.Factory;

public final class ServicesModule_FeedbackServiceFactory implements Factory<FeedbackService> {
    public final ServicesModule module;

    public ServicesModule_FeedbackServiceFactory(ServicesModule servicesModule) {
        this.module = servicesModule;
    }

    @Override
    public FeedbackService get() {
        // The module's result goes through WhereUtil.checkNotNull before this method returns it.
        FeedbackService feedbackService = this.module.getFeedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable @Provides method");
        return feedbackService;
    }
}
