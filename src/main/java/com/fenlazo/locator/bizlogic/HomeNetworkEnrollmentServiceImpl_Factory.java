/*
 * Supplies HomeNetworkEnrollmentServiceImpl to the dependency graph. It holds one provider for
 * each constructor dependency: the folder, admin and features services and the enrollment-state
 * manager. On each call, get() builds a new service from whatever each provider returns.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeNetworkEnrollmentServiceImpl_Factory implements Factory<HomeNetworkEnrollmentServiceImpl> {
    public final Provider<FolderService> folderServiceProvider;
    public final Provider<AdminService> adminServiceProvider;
    public final Provider<FeaturesService> featuresServiceProvider;
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

    public HomeNetworkEnrollmentServiceImpl_Factory(Provider<FolderService> folderServiceProvider, Provider<AdminService> adminServiceProvider, Provider<FeaturesService> featuresServiceProvider, Provider<EnrollmentStateManager> enrollmentStateManagerProvider) {
        this.folderServiceProvider = folderServiceProvider;
        this.adminServiceProvider = adminServiceProvider;
        this.featuresServiceProvider = featuresServiceProvider;
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
    }

    @Override
    public HomeNetworkEnrollmentServiceImpl get() {
        // Arguments follow the constructor's order. The service is a Kotlin class with non-null
        // parameters, so a provider that returns null makes this call throw at once.
        return new HomeNetworkEnrollmentServiceImpl(folderServiceProvider.get(), adminServiceProvider.get(), featuresServiceProvider.get(), enrollmentStateManagerProvider.get());
    }
}
