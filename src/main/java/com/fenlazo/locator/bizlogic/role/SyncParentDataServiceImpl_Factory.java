/*
 * Builds a SyncParentDataServiceImpl for Dagger from five dependencies: premium, current group and
 * user, the concrete EnrollmentStateManagerImpl, user finder and limits. The premium service alone
 * is handed over as a dagger Lazy. The other four are resolved as soon as get() runs.
 */
package com.fenlazo.locator.bizlogic.role;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncParentDataServiceImpl_Factory implements Factory<SyncParentDataServiceImpl> {
    public final Provider<PremiumService> premiumServiceProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<EnrollmentStateManagerImpl> enrollmentStateManagerImplProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<LimitsService> limitsServiceProvider;

    public SyncParentDataServiceImpl_Factory(Provider<PremiumService> premiumServiceProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<EnrollmentStateManagerImpl> enrollmentStateManagerImplProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<LimitsService> limitsServiceProvider) {
        this.premiumServiceProvider = premiumServiceProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.enrollmentStateManagerImplProvider = enrollmentStateManagerImplProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.limitsServiceProvider = limitsServiceProvider;
    }

    @Override
    public SyncParentDataServiceImpl get() {
        // DoubleCheck.lazy wraps the provider so that the premium service is created only on the
        // first Lazy.get() and the same instance is returned after that. Replacing it with
        // premiumServiceProvider.get() would resolve premium when this service is built and would
        // no longer match a constructor that takes a Lazy. The enrollment manager comes from a
        // provider of the implementation class, not an interface.
        return new SyncParentDataServiceImpl(DoubleCheck.lazy(premiumServiceProvider), currentGroupAndUserServiceProvider.get(), enrollmentStateManagerImplProvider.get(), userFinderServiceProvider.get(), limitsServiceProvider.get());
    }
}
