/*
 * Builds a ContactsLandingPresenter from a UserIdModule and a ContactsComponent. The Builder
 * collects both inputs, throws NullPointerException if either setter gets null, and checks in
 * build that both were set. createPresenter takes the user id from the module's provider factory
 * and three services from the component, checks each service for null, and constructs a fresh
 * presenter on every call. Nothing is cached between calls.
 */
package com.fenlazo.cni.verizon.contacts.presentation;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerContactsLandingView_Injector implements ContactsLandingView.Injector {
  public final UserIdModule userIdModule;

  public final ContactsComponent contactsComponent;

  private DaggerContactsLandingView_Injector(UserIdModule userIdModule,
      ContactsComponent contactsComponent) {
    this.userIdModule = userIdModule;
    this.contactsComponent = contactsComponent;

  }

  @Override
  public ContactsLandingPresenter createPresenter() {
    // The user id comes from the module through its factory instead of being read from a field
    // here.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    AdminService adminService = contactsComponent.getAdminService();
    // The component promises non-null services. Each check fails here with a message, rather than
    // letting the presenter receive null.
    WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = contactsComponent.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = contactsComponent.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    return new ContactsLandingPresenter(
        userId, adminService, currentGroupAndUserService, feedbackService);
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public ContactsComponent contactsComponent;

    public Builder() {
    }

    public DaggerContactsLandingView_Injector.Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public DaggerContactsLandingView_Injector.Builder setContactsComponent(
        ContactsComponent contactsComponent) {
      if (contactsComponent == null) {
        throw new NullPointerException();
      }
      this.contactsComponent = contactsComponent;
      return this;
    }

    public ContactsLandingView.Injector build() {
      // Both setters must have been called before build; otherwise construction stops here.
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
      return new DaggerContactsLandingView_Injector(userIdModule, contactsComponent);
    }
  }
}
