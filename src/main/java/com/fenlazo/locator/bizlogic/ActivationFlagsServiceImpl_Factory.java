package com.fenlazo.locator.bizlogic;

import dagger.internal.DoubleCheck;

import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivationFlagsServiceImpl_Factory implements Factory<ActivationFlagsServiceImpl> {
    public final Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public final Provider<MeService> meServiceProvider;
    public final Provider<AuthenticationService> authenticationServiceProvider;
    public final Provider<ActivationFlagsDataManager> activationFlagsDataManagerProvider;
    public final Provider<UnifiedDeviceService> unifiedDeviceServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public ActivationFlagsServiceImpl_Factory(Provider<EnrollmentStateManager> enrollmentStateManagerProvider, Provider<MeService> meServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<ActivationFlagsDataManager> activationFlagsDataManagerProvider, Provider<UnifiedDeviceService> unifiedDeviceServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.enrollmentStateManagerProvider = enrollmentStateManagerProvider;
        this.meServiceProvider = meServiceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.activationFlagsDataManagerProvider = activationFlagsDataManagerProvider;
        this.unifiedDeviceServiceProvider = unifiedDeviceServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public ActivationFlagsServiceImpl get() {
        return new ActivationFlagsServiceImpl(enrollmentStateManagerProvider.get(), meServiceProvider.get(), DoubleCheck.lazy(authenticationServiceProvider), activationFlagsDataManagerProvider.get(), unifiedDeviceServiceProvider.get(), currentGroupAndUserServiceProvider.get());
    }
}
