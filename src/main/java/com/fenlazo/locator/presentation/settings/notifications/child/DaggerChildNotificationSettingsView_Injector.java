/*
 * Builds the settings presenter from three required inputs: a group id module, a user id module
 * and the SDK provisions. The Builder collects them, rejecting null at each setter. buildPresenter
 * then reads the ids from the modules and the settings service from the provisions on every call.
 */
package com.fenlazo.locator.presentation.settings.notifications.child;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule_GetGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;

public final class DaggerChildNotificationSettingsView_Injector implements ChildNotificationSettingsView.Injector {
  /**
   * Held for the injector's lifetime and read again on each buildPresenter call.
   */
  public final GroupIdModule groupIdModule;
  public final UserIdModule userIdModule;
  public final SdkProvisions sdkProvisions;

  private DaggerChildNotificationSettingsView_Injector(
      GroupIdModule groupIdModuleParam,
      UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam) {

        this.groupIdModule = groupIdModuleParam;
        this.userIdModule = userIdModuleParam;
        this.sdkProvisions = sdkProvisionsParam;

  }

  /**
   * Nothing is cached: each call creates a fresh SettingsEvents and presenter, and re-reads both
   * ids and the service.
   */
  @Override
  public ChildNotificationSettingsPresenter buildPresenter() {
    String groupId = GroupIdModule_GetGroupIdFactory.provideGroupId(groupIdModule);
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    SettingsEvents settingsEvents = new SettingsEvents();
    NotificationSettingsService notificationSettingsService = sdkProvisions.getNotificationSettingsService();
    // Stops a null service from reaching the presenter, which calls it in loadData and
    // saveSetting.
    WhereUtil.checkNotNull(notificationSettingsService, "Cannot return null from a non-@Nullable component method");
    return new ChildNotificationSettingsPresenter(groupId, userId, settingsEvents, notificationSettingsService);
  }

  /**
   * Setters throw NullPointerException at once on null, so a missing value is caught where it is
   * passed.
   */
  public static final class Builder {
    public GroupIdModule groupIdModule;
    public UserIdModule userIdModule;
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setGroupIdModule(GroupIdModule groupIdModule) {
      if (groupIdModule == null) {
        throw new NullPointerException();
      }
      this.groupIdModule = groupIdModule;
      return this;
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    /**
     * Setters already refuse null, so at this point a null field can only come from a setter that
     * was never called.
     */
    public ChildNotificationSettingsView.Injector build() {
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerChildNotificationSettingsView_Injector(
          groupIdModule, 
          userIdModule, 
          sdkProvisions);
    }
  }
}
