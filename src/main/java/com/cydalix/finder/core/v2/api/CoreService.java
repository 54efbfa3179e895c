/*
 * The single entry point to the v2 services: each getter returns the object for one v2 service
 * interface. The interface keeps no state and asks for no order of calls.
 */
package com.cydalix.finder.core.v2.api;

/** The Finder API v2 as a whole: one getter per service. */
public interface CoreService {
    AccountService getAccountService();

    ActivityWindowService getActivityWindowService();

    AdminToolService getAdminToolService();

    AlertService getAlertService();

    AuthService getAuthService();

    ChildDeviceService getChildDeviceService();

    ChildProfileService getChildProfileService();

    ContTrackingService getContTrackingService();

    ContactsService getContactsService();

    /**
     * This getter and getDwdService differ only in letter case, and both return the v2 DWDService.
     */
    DWDService getDWDService();

    DWDService getDwdService();

    GeoService getGeoService();

    HistoryService getHistoryService();

    ImageService getImageService();

    LandmarkService getLandmarkService();

    LocationService getLocationService();

    LockingService getLockingService();

    MetaService getMetaService();

    /**
     * PaymentService and ReturnsService have getters in the v2 and v3 CoreService but not in the
     * first package or v4.
     */
    PaymentService getPaymentService();

    PermissionsService getPermissionsService();

    PhoneAppService getPhoneAppService();

    ReturnsService getReturnsService();

    SignUpService getSignUpService();

    StatsService getStatsService();

    SurveyService getSurveyService();
}
