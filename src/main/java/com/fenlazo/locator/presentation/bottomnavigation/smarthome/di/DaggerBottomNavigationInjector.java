/*
 * Supplies the bottom navigation view and its presenter with services drawn from one AppProvisions
 * object. Builder.appProvisions stores the provisions, and build wraps them in the injector. After
 * that, injectMembers fills the view's item mapper, and getPresenter fetches ten services, checks
 * each with WhereUtil.checkNotNull and passes them to a newly constructed presenter. The injector
 * holds no state besides the provisions, so every lookup is delegated to AppProvisions.
 */
package com.fenlazo.locator.presentation.bottomnavigation.smarthome.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.app.di.AppProvisions;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.EndpointProtectionService;
import com.fenlazo.locator.bizlogic.ShippingInfoService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationPresenter;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationView;
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner;

import java.util.Set;

public final class DaggerBottomNavigationInjector implements BottomNavigationInjector {
  /**
   * Source of every dependency this injector hands out; it is set once at construction and never
   * replaced.
   */
  public final AppProvisions appProvisions;

  /**
   * Only Builder.build calls this, after passing the provisions to
   * WhereUtil.checkBuilderRequirement.
   */
  private DaggerBottomNavigationInjector(AppProvisions appProvisions) {
    this.appProvisions = appProvisions;
  }

  /**
   * The view sits in a different package, so its bottomNavigationItemMapper field must stay public
   * for this direct assignment to compile.
   */
  @Override
  public void injectMembers(BottomNavigationView instance) {
    BottomNavigationItemMapper bottomNavigationItemMapper = appProvisions.getBottomNavigationItemMapper();
    WhereUtil.checkNotNull(bottomNavigationItemMapper, "Cannot return null from a non-@Nullable component method");
    instance.bottomNavigationItemMapper = bottomNavigationItemMapper;
  }

  /**
   * Each call fetches every service again and builds a new presenter; nothing is cached here.
   */
  @Override
  public BottomNavigationPresenter getPresenter() {
    // Both runner sets share the type Set<ScheduledJobLoggedInRunner>, so swapping them in the
    // constructor call below would still compile; keep the scheduled job runners first and the job
    // run parent runners second.
    Set<ScheduledJobLoggedInRunner> scheduledJobLoggedInRunners = appProvisions.getScheduledJobLoggedInRunners();
    WhereUtil.checkNotNull(scheduledJobLoggedInRunners, "Cannot return null from a non-@Nullable component method");
    Set<ScheduledJobLoggedInRunner> jobRunParentRunners = appProvisions.getJobRunParentRunners();
    WhereUtil.checkNotNull(jobRunParentRunners, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = appProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    EndpointProtectionService endpointProtectionService = appProvisions.getEndpointProtectionService();
    WhereUtil.checkNotNull(endpointProtectionService, "Cannot return null from a non-@Nullable component method");
    UserNotificationsService userNotificationsService = appProvisions.getUserNotificationsService();
    WhereUtil.checkNotNull(userNotificationsService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = appProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    LocationStreamController locationStreamController = appProvisions.getLocationStreamController();
    WhereUtil.checkNotNull(locationStreamController, "Cannot return null from a non-@Nullable component method");
    FolderService folderService = appProvisions.getFolderService();
    WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
    ShippingInfoService shippingInfoService = appProvisions.getShippingInfoService();
    WhereUtil.checkNotNull(shippingInfoService, "Cannot return null from a non-@Nullable component method");
    // This provision method has no get prefix, unlike the other lookups on AppProvisions.
    IsRouterPairingNeededService isRouterPairingNeededService = appProvisions.isRouterPairingNeededService();
    WhereUtil.checkNotNull(isRouterPairingNeededService, "Cannot return null from a non-@Nullable component method");
    // Arguments follow the fetch order above; the distinct service types catch most mix-ups at
    // compile time, but the two runner sets do not.
    return new BottomNavigationPresenter(scheduledJobLoggedInRunners, jobRunParentRunners, userFinderService,
        endpointProtectionService, userNotificationsService, currentGroupAndUserService, locationStreamController,
        folderService, shippingInfoService, isRouterPairingNeededService);
  }

  /**
   * A Dagger-generated builder implementing {@link BottomNavigationInjector.Builder}.
   */
  public static final class Builder implements BottomNavigationInjector.Builder {
    public AppProvisions appProvisions;

    public Builder() {
    }

    /**
     * Returns the same builder so calls can be chained; a null argument throws
     * NullPointerException immediately instead of reaching build.
     */
    @Override
    public DaggerBottomNavigationInjector.Builder appProvisions(AppProvisions appProvisions) {
      if (appProvisions == null) {
        throw new NullPointerException();
      }
      this.appProvisions = appProvisions;
      return this;
    }

    @Override
    public BottomNavigationInjector build() {
      // If appProvisions was never set, the field is still null when it reaches
      // WhereUtil.checkBuilderRequirement.
      WhereUtil.checkBuilderRequirement(appProvisions, AppProvisions.class);
      return new DaggerBottomNavigationInjector(appProvisions);
    }
  }
}
