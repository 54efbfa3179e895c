/*
 * Dagger component that turns the screen's modules and the shared contacts component into an
 * AddContactsPresenter. The Builder collects three per-screen modules and the ContactsComponent,
 * rejecting null in each setter and checking in build that all four were supplied.
 * providePresenter then reads the user id, group id and contact type from the modules and three
 * services from the component. Nothing is cached, so each providePresenter call creates a new
 * presenter and a new ContactAnalytics.
 */
package com.fenlazo.cni.verizon.contacts.presentation.add;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule_ProvideContactTypeFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAddContactsView_Injector implements AddContactsView.Injector {
  // Held for the component's lifetime and read again on every providePresenter call.
  public final UserIdModule userIdModule;

  public final GroupIdModule groupIdModule;

  public final ContactTypeModule contactTypeModule;

  public final ContactsComponent contactsComponent;

  // Private, so instances come only through Builder.build after its requirement checks.
  private DaggerAddContactsView_Injector(GroupIdModule groupIdModule, UserIdModule userIdModule,
      ContactTypeModule contactTypeModule, ContactsComponent contactsComponent) {
    this.userIdModule = userIdModule;
    this.groupIdModule = groupIdModule;
    this.contactTypeModule = contactTypeModule;
    this.contactsComponent = contactsComponent;
  }

  @Override
  public AddContactsPresenter providePresenter() {
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
    String contactType = ContactTypeModule_ProvideContactTypeFactory.proxyProvideContactType(contactTypeModule);
    // Each service from the component is checked against null, with a message stating that the
    // component method is not @Nullable.
    UsageControlsContactsService usageControlsContactsService = contactsComponent.getUsageControlsContactsService();
    WhereUtil.checkNotNull(usageControlsContactsService,
        "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = contactsComponent.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService,
        "Cannot return null from a non-@Nullable component method");
    // ContactAnalytics is created here rather than taken from the component, so each presenter
    // gets its own instance.
    ContactAnalytics contactAnalytics = new ContactAnalytics();
    FeedbackService feedbackService = contactsComponent.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService,
        "Cannot return null from a non-@Nullable component method");
    // Arguments follow the presenter constructor order: user id, group id, contact type, the two
    // services, analytics, then feedback.
    return new AddContactsPresenter(
        userId,
        groupId,
        contactType,
        usageControlsContactsService,
        userFinderService,
        contactAnalytics,
        feedbackService);
  }

  // Its fields are public and can be assigned without the setters, so the checks in build also
  // cover direct assignment.
  public static final class Builder {
    public UserIdModule userIdModule;

    public GroupIdModule groupIdModule;

    public ContactTypeModule contactTypeModule;

    public ContactsComponent contactsComponent;

    public Builder() {}

    public AddContactsView.Injector build() {
      // Every required input is checked before the component is constructed.
      WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(contactTypeModule, ContactTypeModule.class);
      WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
      return new DaggerAddContactsView_Injector(groupIdModule, userIdModule, contactTypeModule,
          contactsComponent);
    }

    /**
     * Null is rejected at once, so a missing module shows up where it is set; returning this
     * allows the chained calls in createPresenterInstance.
     */
    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setGroupIdModule(GroupIdModule groupIdModule) {
      if (groupIdModule == null) {
        throw new NullPointerException();
      }
      this.groupIdModule = groupIdModule;
      return this;
    }

    public Builder setContactTypeModule(ContactTypeModule contactTypeModule) {
      if (contactTypeModule == null) {
        throw new NullPointerException();
      }
      this.contactTypeModule = contactTypeModule;
      return this;
    }

    public Builder setContactsComponent(ContactsComponent contactsComponent) {
      if (contactsComponent == null) {
        throw new NullPointerException();
      }
      this.contactsComponent = contactsComponent;
      return this;
    }
  }
}
