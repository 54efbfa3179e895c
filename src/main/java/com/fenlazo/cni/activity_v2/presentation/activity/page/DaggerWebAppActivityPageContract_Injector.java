/*
 * Builds the page presenter from a WebAppActivityPageContract.Module and a
 * WebAppActivityV2Component. The module supplies the user id, a day offset and the final presenter
 * wrapping through its presenter method. The component supplies the analytics, DNS summary and web
 * app blocking services. Both sources must reach the Builder before build(). Every presenter()
 * call constructs a new WebAppActivityPagePresenter from values fetched afresh.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

public final class DaggerWebAppActivityPageContract_Injector implements WebAppActivityPageContract.Injector {
  public final WebAppActivityPageContract.Module pageModule;
  public final WebAppActivityV2Component pageComponent;
  private DaggerWebAppActivityPageContract_Injector(WebAppActivityPageContract.Module pageModule, WebAppActivityV2Component pageComponent) {
    this.pageModule = pageModule;
    this.pageComponent = pageComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public WebAppActivityPageContract.Module pageModule;
    public WebAppActivityV2Component pageComponent;
    public Builder() {
    }
    /**
     * Throws NullPointerException on null; repeated calls keep only the last module.
     */
    public Builder setModule(WebAppActivityPageContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      pageModule = module;
      return this;
    }
    public Builder setComponent(WebAppActivityV2Component component) {
      if (component == null) {
        throw new NullPointerException();
      }
      pageComponent = component;
      return this;
    }
    /**
     * Both fields go through WhereUtil.checkBuilderRequirement with their expected classes before
     * the private constructor is used.
     */
    public WebAppActivityPageContract.Injector build() {
      WhereUtil.checkBuilderRequirement(this.pageModule, WebAppActivityPageContract.Module.class);
      WhereUtil.checkBuilderRequirement(this.pageComponent, WebAppActivityV2Component.class);
      return new DaggerWebAppActivityPageContract_Injector(this.pageModule, this.pageComponent);
    }
  }
  @Override
  public WebAppActivityPageContract.Presenter presenter() {
    // Uses the module's presenter method, not a providePresenter method as the parent and banner
    // injectors do.
    WebAppActivityPageContract.Presenter presenter = this.pageModule.presenter(getWebAppActivityPagePresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
  /**
   * The user id and the three services each pass through WhereUtil.checkNotNull; the constructor
   * arguments follow the order in which they are fetched.
   */
  private WebAppActivityPagePresenter getWebAppActivityPagePresenter() {
    String userId = this.pageModule.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    // A primitive int, so it gets no null check; any value the module returns, zero or negative
    // included, goes to the presenter unchanged.
    int dayOffset = this.pageModule.provideDayOffset();
    AnalyticsService analyticsService = this.pageComponent.getAnalyticsService();
    WhereUtil.checkNotNull(analyticsService, "Cannot return null from a non-@Nullable component method");
    DnsSummaryService dnsSummaryService = this.pageComponent.getDnsSummaryService();
    WhereUtil.checkNotNull(dnsSummaryService, "Cannot return null from a non-@Nullable component method");
    WebAppBlockingService webAppBlockingService = this.pageComponent.getWebAppBlockingService();
    WhereUtil.checkNotNull(webAppBlockingService, "Cannot return null from a non-@Nullable component method");
    return new WebAppActivityPagePresenter(userId, dayOffset, analyticsService, dnsSummaryService, webAppBlockingService);
  }

}
