/*
 * Builds ContactRankingsPresenter instances and fills ContactRankingsView's navigator from three
 * inputs: a UserIdModule, a GroupIdModule and a ContactsComponent. The nested Builder collects
 * those inputs, rejects null at each setter and a missing one at build(), and only then calls the
 * private constructor. Each presenter() call reads the user and group ids from the modules and the
 * contacts service from the component, so every call returns a new presenter. inject(view) copies
 * the component's navigator onto the view.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.ring.navigator.Navigator;

public final class DaggerContactRankingsView_Injector implements ContactRankingsView.Injector {
  public final UserIdModule userIdModule;

  public final GroupIdModule groupIdModule;

  public final ContactsComponent contactsComponent;

  /**
   * Private, so it is reached only through Builder.build(), which has already checked that all
   * three inputs were set.
   */
  private DaggerContactRankingsView_Injector(UserIdModule userIdModuleParam,
      GroupIdModule groupIdModuleParam, ContactsComponent contactsComponentParam) {
    this.contactsComponent = contactsComponentParam;
    this.userIdModule = userIdModuleParam;
    this.groupIdModule = groupIdModuleParam;
  }

  @Override
  public ContactRankingsPresenter presenter() {
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
    ContactsService contactsService = contactsComponent.getContactsService();
    // The service passes through WhereUtil.checkNotNull, with a message about a null component
    // result, before the presenter receives it.
    WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
    // ContactAnalytics is created new for each presenter rather than taken from the component.
    return new ContactRankingsPresenter(userId, groupId, contactsService, new ContactAnalytics());
  }

  @Override
  public void inject(ContactRankingsView view) {
    Navigator navigator = contactsComponent.getNavigator();
    WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    // Sets only the navigator field. The view must be injected before it uses navigator.
    view.navigator = navigator;
  }

  /**
   * Returns a fresh Builder, the same as calling new Builder() directly.
   */
  public static Builder builder() {
      return new Builder();
  }


  public static final class Builder {
    public UserIdModule userIdModule;

    public GroupIdModule groupIdModule;

    public ContactsComponent contactsComponent;

    public Builder() {
    }

    /**
     * A null module throws at the setter call itself, so the failure points at the caller that
     * passed it rather than at build().
     */
    public Builder userIdModule(UserIdModule userIdModuleParam) {
      if (userIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModuleParam;
      return this;
    }

    public Builder groupIdModule(GroupIdModule groupIdModuleParam) {
      if (groupIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.groupIdModule = groupIdModuleParam;
      return this;
    }

    public Builder contactsComponent(ContactsComponent contactsComponentParam) {
      if (contactsComponentParam == null) {
        throw new NullPointerException();
      }
      this.contactsComponent = contactsComponentParam;
      return this;
    }

    /**
     * Checks that each of the three inputs was set, whatever order the setters were called in.
     */
    public ContactRankingsView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
      return new DaggerContactRankingsView_Injector(
          userIdModule, groupIdModule, contactsComponent);
    }
  }
}
