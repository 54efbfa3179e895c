/*
 * Supplies ContactDetailView with its presenter from three id modules and a ContactsComponent. The
 * nested Builder collects the user, group and contact id modules and the component, refusing null
 * at each setter and a missing value at build(), which is the only path to the private
 * constructor. createPresenter reads the three ids, pulls five services from the component with a
 * null check on each, adds a fresh ContactAnalytics and passes all nine values to
 * ContactDetailPresenter. inject sets nothing on the view, so the presenter is the view's only
 * dependency from here.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule_ProvideContactIdFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;

public final class DaggerContactDetailView_Injector implements ContactDetailView.Injector {
  public final UserIdModule userIdModule;

  public final GroupIdModule groupIdModule;

  public final ContactIdModule contactIdModule;

  public final ContactsComponent contactsComponent;

  /**
   * Stores the inputs exactly as build() passes them.
   */
  private DaggerContactDetailView_Injector(UserIdModule userIdModuleParam,
      GroupIdModule groupIdModuleParam, ContactIdModule contactIdModuleParam,
      ContactsComponent contactsComponentParam) {
    this.contactIdModule = contactIdModuleParam;
    this.groupIdModule = groupIdModuleParam;
    this.userIdModule = userIdModuleParam;
    this.contactsComponent = contactsComponentParam;
  }

  @Override
  public ContactDetailPresenter createPresenter() {
    // These modules were built by ContactDetailView from its Bundle, so the presenter sees the
    // same ids as the view.
    String contactId = ContactIdModule_ProvideContactIdFactory.proxyProvideContactId(contactIdModule);
    String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    ContactsService contactsService = contactsComponent.getContactsService();
    // Each service from the component goes through WhereUtil.checkNotNull with a null-result
    // message before it is used.
    WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
    PhoneActivityService phoneActivityService = contactsComponent.getPhoneActivityService();
    WhereUtil.checkNotNull(phoneActivityService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = contactsComponent.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = contactsComponent.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    ContactAnalytics contactAnalytics = new ContactAnalytics();
    ContactSyncStatusService contactSyncStatusService = contactsComponent.getContactSyncStatusService();
    WhereUtil.checkNotNull(contactSyncStatusService, "Cannot return null from a non-@Nullable component method");
    // The order is contactId, groupId, userId. All three are Strings, so a swapped order would
    // still compile and would pass the wrong ids.
    return new ContactDetailPresenter(contactId, groupId, userId, contactsService, phoneActivityService, userFinderService, currentGroupAndUserService, contactAnalytics, contactSyncStatusService);
  }

  @Override
  public void inject(ContactDetailView view) {

  }

  /**
   * ContactDetailView creates this with new Builder(), since this class has no static builder()
   * method.
   */
  public static final class Builder {
    public UserIdModule userIdModule;

    public GroupIdModule groupIdModule;

    public ContactIdModule contactIdModule;

    public ContactsComponent contactsComponent;

    public Builder() {
    }

    /**
     * A null module throws at once, so a null is reported at the setter rather than later.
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

    public Builder contactIdModule(ContactIdModule contactIdModuleParam) {
      if (contactIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.contactIdModule = contactIdModuleParam;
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
     * All four inputs must have been set, in any order, or the requirement check rejects the
     * build.
     */
    public ContactDetailView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(contactIdModule, ContactIdModule.class);
      WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
      return new DaggerContactDetailView_Injector(userIdModule, groupIdModule, contactIdModule, contactsComponent);
    }
  }
}
