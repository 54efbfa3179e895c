/*
 * Builds EditTrustStatePresenter instances from four inputs: modules holding the contact, group
 * and user ids, and a ContactsComponent that supplies the contacts and user-finder services. The
 * Builder collects these inputs, with each setter rejecting null, and build() checks all four
 * before it creates the injector. Each createPresenter call first assembles an
 * EditContactPresenterHelper from the three ids and the ContactsService. It then adds the user id,
 * the UserFinderService and a new ContactAnalytics. Nothing is cached, so every call returns a new
 * presenter with a new helper and a new analytics object.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit.truststate;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule_ProvideContactIdFactory;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsComponent;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule_ProvideGroupIdFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.verizon.contacts.presentation.edit.EditContactPresenterHelper;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerEditTrustStateView_Injector implements EditTrustStateView.Injector {
    /**
     * The inputs are kept as given, and each presenter request reads the ids from them again
     * instead of storing the id strings.
     */
    public final ContactIdModule contactIdModule;

    public final GroupIdModule groupIdModule;

    public final UserIdModule userIdModule;

    public final ContactsComponent contactsComponent;

    private DaggerEditTrustStateView_Injector(ContactIdModule contactIdModuleParam, GroupIdModule groupIdModuleParam, UserIdModule userIdModuleParam, ContactsComponent contactsComponentParam) {
        this.contactIdModule = contactIdModuleParam;
        this.groupIdModule = groupIdModuleParam;
        this.userIdModule = userIdModuleParam;
        this.contactsComponent = contactsComponentParam;
    }

    /**
     * Builds a new helper on every call. The ContactsService from the component is passed through
     * WhereUtil.checkNotNull, with a message naming the component method, before it reaches the
     * helper constructor.
     */
    private EditContactPresenterHelper getEditContactPresenterHelper() {
        String contactId = ContactIdModule_ProvideContactIdFactory.proxyProvideContactId(contactIdModule);
        String groupId = GroupIdModule_ProvideGroupIdFactory.proxyProvideGroupId(groupIdModule);
        String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
        ContactsService contactsService = contactsComponent.getContactsService();
        WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
        return new EditContactPresenterHelper(contactId, groupId, userId, contactsService);
    }

    @Override
    public EditTrustStatePresenter createPresenter() {
        EditContactPresenterHelper editContactPresenterHelper = getEditContactPresenterHelper();
        // The user id is read from the same UserIdModule a second time, apart from the copy
        // already given to the helper.
        String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
        UserFinderService userFinderService = contactsComponent.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        // A new ContactAnalytics is created for each presenter instead of being taken from the
        // component.
        return new EditTrustStatePresenter(editContactPresenterHelper, userId, userFinderService, new ContactAnalytics());
    }

    /**
     * Mutable holder for the four inputs; each field stays null until its setter is called.
     */
    public static final class Builder {
        public ContactIdModule contactIdModule;

        public GroupIdModule groupIdModule;

        public UserIdModule userIdModule;

        public ContactsComponent contactsComponent;

        public Builder() {
        }

        /**
         * Each setter throws NullPointerException on null instead of storing it, and returns this
         * for chaining. Calling a setter twice keeps the last value.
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
         * All four inputs are required. Each one is passed to WhereUtil.checkBuilderRequirement
         * with its class before the injector is built, so a skipped setter is checked here and not
         * later, when a presenter is created.
         */
        public EditTrustStateView.Injector build() {
            WhereUtil.checkBuilderRequirement(contactIdModule, ContactIdModule.class);
            WhereUtil.checkBuilderRequirement(groupIdModule, GroupIdModule.class);
            WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
            WhereUtil.checkBuilderRequirement(contactsComponent, ContactsComponent.class);
            return new DaggerEditTrustStateView_Injector(contactIdModule, groupIdModule, userIdModule, contactsComponent);
        }
    }
}
