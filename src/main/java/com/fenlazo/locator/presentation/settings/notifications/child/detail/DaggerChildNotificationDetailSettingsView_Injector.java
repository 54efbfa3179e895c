package com.fenlazo.locator.presentation.settings.notifications.child.detail;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule_GetGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;

/**
 * Implements the view's Injector by wiring one presenter from four inputs collected by the nested
 * Builder. Each setter throws NullPointerException on null, and build checks that all four were
 * set before it constructs the injector. getPresenter reads the group and user ids from their
 * modules, creates a new SettingsEvents, takes the notification settings service from
 * SdkProvisions and passes the stored setting type. As a result, every call returns a separate
 * presenter.
 */
public final class DaggerChildNotificationDetailSettingsView_Injector implements ChildNotificationDetailSettingsView.Injector {
  public final GroupIdModule groupIdModule;

  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  public final NotificationSettingTypeEnum settingType;

  /**
   * This constructor is private, so instances come only from Builder.build.
   */
  private DaggerChildNotificationDetailSettingsView_Injector(
      GroupIdModule groupIdModuleParam,
      UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam,
      NotificationSettingTypeEnum settingTypeParam) {
    this.groupIdModule = groupIdModuleParam;
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
    this.settingType = settingTypeParam;
  }

  @Override
  public ChildNotificationDetailSettingsPresenter getPresenter() {
    // The service goes through WhereUtil.checkNotNull with a message about non-@Nullable component
    // methods. Because a new SettingsEvents is created on each call, no two presenters share one
    // instance.
    return new ChildNotificationDetailSettingsPresenter(GroupIdModule_GetGroupIdFactory.provideGroupId(groupIdModule), UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), new SettingsEvents(), WhereUtil.checkNotNull(sdkProvisions.getNotificationSettingsService(), "Cannot return null from a non-@Nullable component method"), settingType);
  }

  public static final class Builder implements ChildNotificationDetailSettingsView.Injector.Builder {
    public SdkProvisions sdkProvisions;

    public GroupIdModule groupIdModule;

    public UserIdModule userIdModule;

    public NotificationSettingTypeEnum settingType;

    public Builder() {
    }

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is rejected here in the setter, so build only has to catch setters that were never
      // called.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public Builder setGroupIdModule(GroupIdModule groupIdModule) {
      if (groupIdModule == null) {
        throw new NullPointerException();
      }
      this.groupIdModule = groupIdModule;
      return this;
    }

    @Override
    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    @Override
    public Builder setSettingType(NotificationSettingTypeEnum settingType) {
      if (settingType == null) {
        throw new NullPointerException();
      }
      this.settingType = settingType;
      return this;
    }

    @Override
    public ChildNotificationDetailSettingsView.Injector build() {
      // All four inputs are required, and the checks run in this order before the constructor is
      // called.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(settingType, NotificationSettingTypeEnum.class);
      return new DaggerChildNotificationDetailSettingsView_Injector(groupIdModule, userIdModule, sdkProvisions, settingType);
    }
  }
}
