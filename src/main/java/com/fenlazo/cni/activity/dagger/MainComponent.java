/*
 * Declares the three services a holder of the component can fetch; DaggerMainComponent backs each
 * one with a provider that caches its first instance.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import javax.inject.Singleton;

@Singleton
public interface MainComponent {

    UserFinderService getUserFinderService();
    FeedbackService getFeedbackService();
    DnsActivityService getDnsActivityService();

}
