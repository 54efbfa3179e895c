/*
 * Assembles an EditContactPresenter from four inputs: three modules that each yield an id string,
 * and a ContactsComponent that supplies the ContactsService. The Builder collects these inputs,
 * and build() checks that all four were set before it constructs the injector. Each
 * createPresenter call builds a new EditContactPresenterHelper and a new presenter. It reads the
 * ids and the service again each time instead of keeping them.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule_ProvideContactIdFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;

public final class DaggerEditContactView_Injector implements EditContactView.Injector {
  public final ContactIdModule contactIdModule;

  public final GroupIdModule groupIdModule;

  public final UserIdModule userIdModule;

  public final ContactsComponent contactsComponent;

  /**
   * Only build() calls this, after it has checked that all four inputs are present.
   */
  private DaggerEditContactView_Injector(
      ContactIdModule contactIdModuleParam,
      GroupIdModule groupIdModuleParam,
      UserIdModule userIdModuleParam,
      ContactsComponent contactsComponentParam) {
    this.contactIdModule = contactIdModuleParam;
    this.groupIdModule = groupIdModuleParam;
    this.userIdModule = userIdModuleParam;
    this.contactsComponent = contactsComponentParam;

  }

  @Override
  public EditContactPresenter createPresenter() {
    return new EditContactPresenter(getEditContactPresenterHelper());
  }

  /**
   * Reads the three ids and the service again on each call and passes them in the order the helper
   * constructor expects: contact, group, user. All three ids are Strings, so swapping two of them
   * would still compile.
   */
  private EditContactPresenterHelper getEditContactPresenterHelper() {
    String contactId = ContactIdModule_ProvideContactIdFactory.proxyProvideContactId(contactIdModule);
    String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    ContactsService contactsService = contactsComponent.getContactsService();
    // The service must not be null here, and the check's message says a component method without
    // @Nullable may not return null.
    WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
    return new EditContactPresenterHelper(contactId, groupId, userId, contactsService);
  }

  public static final class Builder {
    public ContactIdModule contactIdModule;

    public GroupIdModule groupIdModule;

    public UserIdModule userIdModule;

    public ContactsComponent contactsComponent;

    public Builder() {
    }

    /**
     * Each setter throws NullPointerException at once on null, so a field here is either unset or
     * non-null. Inputs that were never set are caught in build().
     */
    public Builder contactIdModule(ContactIdModule contactIdModuleParam) {
      if (contactIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.contactIdModule = contactIdModuleParam;
      return this;
    }

    public Builder groupIdModule(GroupIdModule groupIdModuleParam) {
      if (groupIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.groupIdModule = groupIdModuleParam;
      return this;
    }

    public Builder userIdModule(UserIdModule userIdModuleParam) {
      if (userIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModuleParam;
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
     * All four inputs are required. Nothing is built before this point, so the setters can be
     * called in any order.
     */
    public EditContactView.Injector build() {
      WhereUtil.checkBuilderRequirement(contactIdModule, ContactIdModule.class);
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
      return new DaggerEditContactView_Injector(contactIdModule, groupIdModule, userIdModule, contactsComponent);
    }
  }
}
