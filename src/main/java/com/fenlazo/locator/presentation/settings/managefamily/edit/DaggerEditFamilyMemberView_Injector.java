/*
 * Builds the presenter for the edit family member screen from a UserEditModule and an
 * SdkProvisions. The caller fills the nested Builder, which has no static factory here.
 * createPresenter takes the user id from the module and gets an EditUserInteractor from a private
 * helper. That helper combines six SdkProvisions services with the user role from the module. The
 * id and interactor, a resource provider and a new SettingsEvents go into the presenter, and each
 * call builds the whole chain again.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.UserEditModule;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

public final class DaggerEditFamilyMemberView_Injector implements EditFamilyMemberView.Injector {
    public final SdkProvisions sdkProvisions;

    /**
     * Supplies both the edited user's id and role; its values come from the screen's argument
     * bundle.
     */
    public final UserEditModule userEditModule;

    /**
     * Callers create this directly with new, as EditFamilyMemberView does, and must set both
     * fields before build().
     */
    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public UserEditModule userEditModule;

        public Builder() {
        }

        public Builder userEditModule(UserEditModule userEditModule) {
            if (userEditModule != null) {
                this.userEditModule = userEditModule;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Rejects null at once; build() separately rejects a setter that was never called.
         */
        public Builder sdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        public EditFamilyMemberView.Injector build() {
            WhereUtil.checkBuilderRequirement(this.userEditModule, UserEditModule.class);
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerEditFamilyMemberView_Injector(this.userEditModule, this.sdkProvisions);
        }
    }

    @Override
    public EditFamilyMemberPresenter createPresenter() {
        // The module's provider is checked like the services, but with the message for a provider
        // method rather than for a component getter.
        String userId = this.userEditModule.provideUserId();
        WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
        // Built fresh for each presenter, so two presenters never share an interactor.
        EditUserInteractor editUserInteractor = getEditUserInteractor();
        ResourceProvider resourceProvider = this.sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        SettingsEvents settingsEvents = new SettingsEvents();
        return new EditFamilyMemberPresenter(userId, editUserInteractor, resourceProvider, settingsEvents);
    }

    /**
     * Gathers everything the interactor needs: six services from SdkProvisions, checked in fetch
     * order, then the role from the module.
     */
    private EditUserInteractor getEditUserInteractor() {
        UserFinderService userFinderService = this.sdkProvisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = this.sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = this.sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        EditUserService editUserService = this.sdkProvisions.getEditUserService();
        WhereUtil.checkNotNull(editUserService, "Cannot return null from a non-@Nullable component method");
        AdminService adminService = this.sdkProvisions.getAdminService();
        WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
        UserImageService userImageService = this.sdkProvisions.getUserImageService();
        WhereUtil.checkNotNull(userImageService, "Cannot return null from a non-@Nullable component method");
        // The role is read after all services, so a missing service fails before the role is ever
        // requested.
        String userRole = this.userEditModule.provideUserRole();
        WhereUtil.checkNotNull((Object) userRole, "Cannot return null from a non-@Nullable @Provides method");
        // Argument order must match the EditUserInteractor constructor, and the role comes last.
        return new EditUserInteractor(userFinderService, currentGroupAndUserService, profileImageGetter, editUserService, adminService, userImageService, userRole);
    }

    private DaggerEditFamilyMemberView_Injector(UserEditModule userEditModule, SdkProvisions sdkProvisions) {
        this.userEditModule = userEditModule;
        this.sdkProvisions = sdkProvisions;
    }
}
