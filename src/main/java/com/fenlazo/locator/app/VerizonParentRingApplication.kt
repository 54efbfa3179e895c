/*
 * Builds the Verizon parent app's graph and then wires the feature modules from it.
 * createParentAppProvisions registers the same component as VerizonAppProvisions before returning
 * it, which lets initExtras later cast that registry's value back to VerizonParentAppComponent.
 * initExtras reads both ParentAppProvisions and VerizonAppProvisions, so both must be set before
 * it runs. It sets up contacts, parent contact sync and limits from the parent provisions first,
 * then sign-in from the component.
 */
package com.fenlazo.locator.app

import com.fenlazo.cni.verizon.contacts.ContactsProject
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule
import com.fenlazo.limits.LimitsProject
import com.fenlazo.locator.app.di.DaggerVerizonParentAppComponent
import com.fenlazo.locator.app.di.ParentAppProvisions
import com.fenlazo.locator.app.di.VerizonAppProvisions
import com.fenlazo.locator.app.di.VerizonParentAppComponent
import com.fenlazo.locator.bizlogic.limits.LimitsNavigationActionBuilderImpl
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.signin.navigation.TermsOfUseAction
import com.fenlazo.parent.contacts.ParentContactSyncProject
import com.fenlazo.ring.navigator.Action
import com.fenlazo.signin.CNISignIn

/**
 * The Verizon parent app. It builds the app graph (DaggerVerizonParentAppComponent) and starts the
 * contacts, parent contact sync, limits and sign-in modules from it.
 */
class VerizonParentRingApplication : ParentRingApplication() {

    /**
     * A new ContactsApiModule goes to the builder. The also block registers the built component
     * without changing what is returned.
     */
    override fun createParentAppProvisions(): ParentAppProvisions =
            DaggerVerizonParentAppComponent.builder()
                    .setContactsApiModule(ContactsApiModule())
                    .build()
                    .also { VerizonAppProvisions.set(it) }

    override fun initExtras() {
        // Inside this block this is the provisions, so the application is named as
        // this@VerizonParentRingApplication wherever a module takes it. Unqualified names such as
        // limitsService resolve against the provisions first.
        with(ParentAppProvisions.get()) {
            // ContactsProject gets the provisions themselves as its first argument, not the
            // application.
            ContactsProject.init(this, getNavigator())
            ParentContactSyncProject.initialize(this@VerizonParentRingApplication, getNavigator(),
                    getUserFinderService(), getContactsService(), getContactSyncStatusService(),
                    getCurrentGroupAndUserService(), getPackageUtils(), getContactSyncService(),
                    getContactSyncStatusNetworking(), getEnrollmentStateManager())
            // Only the call to build() matters here; its result is not kept.
            LimitsProject.Builder(this@VerizonParentRingApplication).setLimitsService(limitsService)
                    .setUserFinderService(getUserFinderService()).setCurrentGroupAndUserService(getCurrentGroupAndUserService())
                    .setEmergencyIndicatorService(getEmergencyIndicatorService()).setEnrollmentStateManager(getEnrollmentStateManager())
                    .setFeedbackService(getFeedbackService()).setSystemInfoService(getSystemInfoService())
                    .setNavigator(getNavigator()).setNavigationActionBuilder(LimitsNavigationActionBuilderImpl()).build()
        }
        // The sign-in module's graph; its screens read it through CNISignIn.getInstance(). The
        // diagnostics screen (ring-settings-diagnostics.list) has no action the navigator handles, so its action is a plain one.
        with(VerizonAppProvisions.get() as VerizonParentAppComponent) {
            // The cast above holds only because createParentAppProvisions stored this component as
            // VerizonAppProvisions. getSharedPreferences with MODE_PRIVATE is the application's
            // Context call and opens a credentials preference file private to this app. configure
            // receives the application itself, not the component.
            CNISignIn.Builder().setTokensStore(getTokensStore()).setSignInHandler(signInHandler)
                    .setLogoutHandler(logoutHandler).setRetrofitConfig(getRouter()).setAdminService(getAdminService())
                    .setAppVersionPublisherService(getAppVersionPublisherService()).setFirstTermsService(firstTermsService)
                    .setUserService(getUserService()).setPairAllService(getPairAllService())
                    .setNewFeatureService(getNewFeatureService()).setPremiumService(premiumService)
                    .setSharedPreferences(getSharedPreferences("credentials", MODE_PRIVATE))
                    .setPrimaryNavAction(TermsOfUseAction()).setSecondaryNavAction(DashboardAction())
                    .setDefaultAction(Action(Action.Args()))
                    .setCurrentGroupAndUserService(getCurrentGroupAndUserService())
                    .setEnrollmentStateManager(getEnrollmentStateManager()).setSingleDeviceService(getSingleDeviceService())
                    .setMeService(getMeService()).setTosService(getTosService()).setNavigator(getNavigator())
                    .setAttributionUtils(getAttributionUtils()).setVzwSubscriptionService(getVzwSubscriptionService())
                    .setEditUserService(getEditUserService()).setUserFinderService(getUserFinderService())
                    .setFirstSeenService(getFirstSeenService()).setOnboardingActionService(getOnboardingActionService())
                    .setAbExperimentService(abExperimentService).setFeedbackService(getFeedbackService())
                    .configure(this@VerizonParentRingApplication)
        }
    }
}
