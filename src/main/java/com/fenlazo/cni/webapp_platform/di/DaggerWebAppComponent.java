/*
 * Holds the providers for the web app platform's services, all built from one ServiceModule.
 * newBuilder returns a Builder that needs navigator, context and module set before build. The
 * constructor calls initialize, which wraps a factory for each service in DoubleCheck.provider.
 * Each public accessor then calls get on its provider, so a service is created on its first
 * request and the same instance is returned after that for this component.
 */
package com.fenlazo.cni.webapp_platform.di;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerWebAppComponent implements WebAppComponent {
  /**
   * Each provider field is assigned in initialize and is null before then, so the accessors rely
   * on the constructor having run initialize.
   */
  public Provider<DnsSummaryService> dnsSummaryServiceProvider;

  public Provider<UserFinderService> userFinderServiceProvider;

  public Provider<FeedbackService> feedbackServiceProvider;

  public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

  public Provider<PremiumService> premiumServiceProvider;

  public Provider<com.fenlazo.locator.bizlogic.admin.AdminService> adminServiceProvider;

  public Provider<SingleDeviceService> singleDeviceServiceProvider;

  public Provider<FolderService> folderServiceProvider;

  public Provider<WebAppBlockingService> webAppBlockingServiceProvider;

  /**
   * initialize runs here so that every provider field is set before Builder.build hands the
   * component out.
   */
  private DaggerWebAppComponent(ServiceModule module, Navigator navigator, Context context) {
    initialize(module);
  }

  public static WebAppComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Every factory gets the same ServiceModule, so that one module produces all of these services.
   * DoubleCheck.provider memoizes the wrapped factory, so its get runs only on the first get of
   * that provider, and the module method and its null check run with it.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(ServiceModule module) {
    // Creating the providers does not call the module, so no service object exists until an
    // accessor first asks for it.
    this.dnsSummaryServiceProvider = DoubleCheck.provider(new ServiceModule_DnsSummaryServiceFactory(module));
    // The DNS activity provider is created but not kept
    DoubleCheck.provider(new ServiceModule_DnsActivityServiceFactory(module));
    this.userFinderServiceProvider = DoubleCheck.provider(new ServiceModule_UserFinderServiceFactory(module));
    this.feedbackServiceProvider = DoubleCheck.provider(new ServiceModule_FeedbackServiceFactory(module));
    this.enrollmentStateManagerProvider = DoubleCheck.provider(new ServiceModule_EnrollmentStateManagerFactory(module));
    this.premiumServiceProvider = DoubleCheck.provider(new ServiceModule_PremiumServiceFactory(module));
    this.adminServiceProvider = DoubleCheck.provider(new ServiceModule_AdminServiceFactory(module));
    this.singleDeviceServiceProvider = DoubleCheck.provider(new ServiceModule_SingleDeviceServiceFactory(module));
    this.folderServiceProvider = DoubleCheck.provider(new ServiceModule_FolderServiceFactory(module));
    this.webAppBlockingServiceProvider = DoubleCheck.provider(new ServiceModule_WebAppBlockingServiceFactory(module));
  }

  /**
   * All nine accessors have this shape. Repeated calls on one component return the same instance,
   * while two separately built components hold separate instances.
   */
  @Override
  public DnsSummaryService dnsSummaryService() {
    return dnsSummaryServiceProvider.get();
  }

  @Override
  public UserFinderService userFinderService() {
    return userFinderServiceProvider.get();
  }

  @Override
  public FeedbackService feedbackService() {
    return feedbackServiceProvider.get();
  }

  @Override
  public EnrollmentStateManager enrollmentStateManager() {
    return enrollmentStateManagerProvider.get();
  }

  @Override
  public PremiumService premiumService() {
    return premiumServiceProvider.get();
  }

  @Override
  public com.fenlazo.locator.bizlogic.admin.AdminService adminService() {
    return adminServiceProvider.get();
  }

  @Override
  public SingleDeviceService singleDeviceService() {
    return singleDeviceServiceProvider.get();
  }

  @Override
  public FolderService folderService() {
    return folderServiceProvider.get();
  }

  @Override
  public WebAppBlockingService webAppBlockingService() {
    return webAppBlockingServiceProvider.get();
  }

  /**
   * Collects the three inputs that build requires. The fields start out null, and each setter
   * returns this so calls can be chained.
   */
  public static final class Builder implements WebAppComponent.Builder {
    public Navigator navigator;

    public Context context;

    public ServiceModule module;

    private Builder() {
    }

    @Override
    public WebAppComponent build() {
      // Each of the three inputs is checked with WhereUtil.checkBuilderRequirement before the
      // component is constructed.
      WhereUtil.checkBuilderRequirement(navigator, Navigator.class);
      WhereUtil.checkBuilderRequirement(context, Context.class);
      WhereUtil.checkBuilderRequirement(module, ServiceModule.class);
      return new DaggerWebAppComponent(module, navigator, context);
    }

    @Override
    public Builder navigator(Navigator navigator) {
      // A null is rejected here with a NullPointerException instead of being stored.
      if (navigator == null) {
        throw new NullPointerException();
      } else {
        this.navigator = navigator;
        return this;
      }
    }

    @Override
    public Builder context(Context context) {
      if (context == null) {
        throw new NullPointerException();
      } else {
        this.context = context;
        return this;
      }
    }

    @Override
    public Builder module(ServiceModule module) {
      if (module == null) {
        throw new NullPointerException();
      } else {
        this.module = module;
        return this;
      }
    }
  }

}
