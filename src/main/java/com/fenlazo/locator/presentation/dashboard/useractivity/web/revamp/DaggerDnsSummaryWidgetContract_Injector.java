/*
 * Builds the presenter for the DNS summary widget from an SdkProvisions instance supplied through
 * the nested Builder. Each createPresenter call assembles a fresh DnsSummaryWidgetPresenter. It
 * pulls four services from the provisions and null-checks each one, adds a newly created
 * DashboardAnalytics and the shared ConnectivityHelper instance, and passes all six to the
 * constructor. setProvisions must be called before build, and nothing is cached between presenter
 * requests.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService;
import com.fenlazo.ring.common.locator.util.ConnectivityHelper;

public final class DaggerDnsSummaryWidgetContract_Injector implements DnsSummaryWidgetContract.Injector {
  /**
   * Set once by the private constructor. Every dependency except the analytics object and the
   * connectivity helper is read from here on each presenter request.
   */
  public final SdkProvisions provisions;

  private DaggerDnsSummaryWidgetContract_Injector(SdkProvisions provisions) {
    this.provisions = provisions;
  }

  public static final class Builder {
    public SdkProvisions provisions;

    public Builder() {
    }

    public DnsSummaryWidgetContract.Injector build() {
      // Stops construction if setProvisions was never called, since every presenter request reads
      // from this field.
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerDnsSummaryWidgetContract_Injector(provisions);
    }

    public Builder setProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }

  @Override
  public DnsSummaryWidgetContract.Presenter createPresenter() {
    return getDnsSummaryWidgetPresenter();
  }

  /**
   * ConnectivityHelper is an object (it takes the context per call); the provisions must still
   * give a context.
   */
  private ConnectivityHelper getConnectivityHelper() {
    Context context = provisions.getContext();
    // The context is only checked and never used, and the returned helper is the same instance on
    // every call.
    WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
    return ConnectivityHelper.INSTANCE;
  }

  private DnsSummaryWidgetPresenter getDnsSummaryWidgetPresenter() {
    DashboardAnalytics dashboardAnalytics = new DashboardAnalytics();
    DnsSummaryService dnsSummaryService = provisions.getDnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = provisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    WebAppDialogService webAppDialogService = provisions.getWebAppDialogService();
    WhereUtil.checkNotNull(webAppDialogService, "Cannot return null from a non-@Nullable component method");
    ConnectivityHelper connectivityHelper = getConnectivityHelper();
    SingleDeviceService singleDeviceService = provisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    // Argument order must match the presenter constructor. A null from any provisions getter fails
    // before this line, in the order the services are read.
    return new DnsSummaryWidgetPresenter(dashboardAnalytics, dnsSummaryService, userFinderService, webAppDialogService, connectivityHelper, singleDeviceService);
  }
}
