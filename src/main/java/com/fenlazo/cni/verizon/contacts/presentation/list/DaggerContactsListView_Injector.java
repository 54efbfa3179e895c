/*
 * Builds the contacts-list presenter from four value modules and a ContactsComponent, as the
 * implementation of ContactsListView.Injector. The nested Builder collects the five inputs through
 * setters that reject null, and build passes them to WhereUtil checks before calling the private
 * constructor. An instance therefore holds exactly the modules given to its builder.
 * buildPresenter reads each value from its module, fetches two services from the component, makes
 * a new ContactAnalytics and returns a new presenter on every call, with nothing cached between
 * calls.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule_ProvideContactTypeFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.verizon.contacts.dagger.KidsPlanModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerContactsListView_Injector implements ContactsListView.Injector {

    /**
     * The constructor copies whatever the builder passed into these fields and does no checks of
     * its own.
     */
    public final UserIdModule userIdModule;
    public final GroupIdModule groupIdModule;
    public final ContactTypeModule contactTypeModule;
    public final KidsPlanModule kidsPlanModule;
    public final ContactsComponent contactsComponent;

    @Override
    public ContactsListPresenter buildPresenter() {
        // The user and group ids come through static factory helpers, while the kids-plan flag is
        // read straight from its module.
        String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
        String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
        String contactType = ContactTypeModule_ProvideContactTypeFactory.proxyProvideContactType(contactTypeModule);
        boolean kidsPlanOn = kidsPlanModule.provideKidsPlanOn();
        UsageControlsContactsService usageControlsContactsService = contactsComponent.getUsageControlsContactsService();
        WhereUtil.checkNotNull(usageControlsContactsService, "Cannot return null from a non-@Nullable component method");
        // A new ContactAnalytics is made for each presenter rather than taken from the component.
        ContactAnalytics contactAnalytics = new ContactAnalytics();
        FeedbackService feedbackService = contactsComponent.getFeedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        // Argument order matters here: the presenter takes groupId before userId, and since both
        // are Strings, a swap would still compile.
        return new ContactsListPresenter(groupId, userId, contactType, kidsPlanOn, usageControlsContactsService, contactAnalytics, feedbackService);
    }

    /**
     * Private, so instances come only from Builder.build; the parameter order starts with the
     * group module, unlike the field order.
     */
    private DaggerContactsListView_Injector(GroupIdModule groupIdModuleParam,
            UserIdModule userIdModuleParam, ContactTypeModule contactTypeModuleParam,
            KidsPlanModule kidsPlanModuleParam, ContactsComponent contactsComponentParam) {
        this.userIdModule = userIdModuleParam;
        this.groupIdModule = groupIdModuleParam;
        this.contactTypeModule = contactTypeModuleParam;
        this.kidsPlanModule = kidsPlanModuleParam;
        this.contactsComponent = contactsComponentParam;

    }

    /**
    * Builder pattern for the Dagger component
    */
    public static final class Builder {
        /**
         * Builder fields stay null until their setter is called; build passes each one to the
         * requirement check.
         */
        public UserIdModule userIdModule;

        public GroupIdModule groupIdModule;

        public ContactTypeModule contactTypeModule;

        public KidsPlanModule kidsPlanModule;

        public ContactsComponent contactsComponent;

        public Builder() {
        }

        /**
        * Create the Dagger component.
        *
        * @return the Dagger component
        */
        public ContactsListView.Injector build() {
            // All five inputs go through checkBuilderRequirement with their class before the
            // component is created; since the setters already refuse null, this step concerns
            // inputs whose setter was never called.
            WhereUtil.checkBuilderRequirement(this.groupIdModule, GroupIdModule.class);
            WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(this.contactTypeModule, ContactTypeModule.class);
            WhereUtil.checkBuilderRequirement(this.kidsPlanModule, KidsPlanModule.class);
            WhereUtil.checkBuilderRequirement(this.contactsComponent, ContactsComponent.class);
            return new DaggerContactsListView_Injector(groupIdModule, userIdModule, contactTypeModule, kidsPlanModule, contactsComponent);
        }

        /**
        * Set the Dagger component module.
        *
        * @param groupIdModule the Dagger component module
        * @return the builder for the Dagger component
        */
        public Builder setGroupIdModule(GroupIdModule groupIdModule) {
              // Null is refused when it is set, with a bare NullPointerException, so a failing
              // chain points at the setter rather than at build.
              if (groupIdModule == null) {
                  throw new NullPointerException();
              }
              this.groupIdModule = groupIdModule;
            return this;
        }

        /**
        * Set the Dagger component module.
        *
        * @param userIdModule the Dagger component module
        * @return the builder for the Dagger component
        */
        public Builder setUserIdModule(UserIdModule userIdModule) {
              if (userIdModule == null) {
                  throw new NullPointerException();
              }
              this.userIdModule = userIdModule;
            return this;
        }

        /**
        * Set the Dagger component module.
        *
        * @param contactTypeModule the Dagger component module
        * @return the builder for the Dagger component
        */
        public Builder setContactTypeModule(ContactTypeModule contactTypeModule) {
              if (contactTypeModule == null) {
                  throw new NullPointerException();
              }
              this.contactTypeModule = contactTypeModule;
            return this;
        }

        /**
        * Set the Dagger component module.
        *
        * @param kidsPlanModule the Dagger component module
        * @return the builder for the Dagger component
        */
        public Builder setKidsPlanModule(KidsPlanModule kidsPlanModule) {
              if (kidsPlanModule == null) {
                  throw new NullPointerException();
              }
                      this.kidsPlanModule = kidsPlanModule;
            return this;
        }

        /**
        * Set the Dagger component dependency.
        *
        * @param contactsComponent the Dagger component dependency
        * @return the builder for the Dagger component
        */
        public Builder setContactsComponent(ContactsComponent contactsComponent) {
              // The component dependency supplies both services used by buildPresenter, so it is
              // required just like the modules.
              if (contactsComponent == null) {
                  throw new NullPointerException();
              }
              this.contactsComponent = contactsComponent;
            return this;
        }
    }
}
