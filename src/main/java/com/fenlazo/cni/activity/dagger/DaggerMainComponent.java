/*
 * Builds the app-wide object graph that hands out the user-finder, feedback and DNS-activity
 * services. The Builder collects the modules. It falls back to a new MainModule when none is set
 * and requires the other two. The private constructor wraps each module's factory in DoubleCheck,
 * so each service is made at most once per component, on first request. The getters only read
 * those caching providers, so every caller holding the same component shares one instance of each
 * service.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  public Provider<FeedbackService> feedbackServiceProvider;

  public Provider<UserFinderService> userFinderServiceProvider;

  public Provider<DnsActivityService> dnsActivityServiceProvider;

  @Override
  public UserFinderService getUserFinderService() {
    // The first call runs the module's provider method through its factory; later calls return
    // that same cached instance.
    return userFinderServiceProvider.get();
  }

  @Override
  public FeedbackService getFeedbackService() {
    return feedbackServiceProvider.get();
  }

  @Override
  public DnsActivityService getDnsActivityService() {
    return dnsActivityServiceProvider.get();
  }

  private DaggerMainComponent(MainModule mainModuleParam,
      ServicesModule servicesModuleParam,
      ServicesModule.FeedbackServiceModule feedbackServiceModuleParam) {
    // Creating the factories constructs no service yet; each one is built only when its provider's
    // get is first called.
    dnsActivityServiceProvider = DoubleCheck.provider(new MainModule_ProvidesDnsActivityServiceFactory(mainModuleParam));
    userFinderServiceProvider = DoubleCheck.provider(new ServicesModule_UserFinderServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new MainModule_ProvideEnrollmentStateManagerFactory(mainModuleParam));
    feedbackServiceProvider = DoubleCheck.provider(new ServicesModule_FeedbackServiceModule_FeedbackServiceFactory(feedbackServiceModuleParam));
  }

  public static final class Builder {
    public MainModule module;

    public ServicesModule servicesModule;

    public ServicesModule.FeedbackServiceModule feedbackServiceModule;

    public Builder() {
    }

    public MainComponent build() {
      // MainModule is the only module with a fallback; servicesModule and feedbackServiceModule
      // must be set through their setters before build.
      if(module == null) {
        this.module = new MainModule();
      }
      WhereUtil.checkBuilderRequirement(servicesModule, ServicesModule.class);
      WhereUtil.checkBuilderRequirement(feedbackServiceModule, ServicesModule.FeedbackServiceModule.class);
      return new DaggerMainComponent(module,servicesModule,feedbackServiceModule);
    }

    public Builder setServicesModule(ServicesModule servicesModule) {
      // Setters reject null at once, so a missing module is caught at the call site rather than
      // later in build.
      if (servicesModule == null) {
        throw new NullPointerException();
      }
      this.servicesModule = servicesModule;
      return this;
    }

    public Builder setFeedbackServiceModule(ServicesModule.FeedbackServiceModule feedbackServiceModule) {
      if (feedbackServiceModule == null) {
        throw new NullPointerException();
      }
      this.feedbackServiceModule = feedbackServiceModule;
      return this;
    }
  }
}
