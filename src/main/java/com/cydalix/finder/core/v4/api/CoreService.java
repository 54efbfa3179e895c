/*
 * The single entry point to the v4 services: each getter returns the object for one service. Of
 * the v4 services, AuthService, ImageService, InsightService and LimitsService declare methods.
 * The interface keeps no state and asks for no order of calls.
 */
package com.cydalix.finder.core.v4.api;

/** The Finder API as a whole: one getter per service. */
public interface CoreService {
    AccountService getAccountService();

    AlertService getAlertService();

    AuthService getAuthService();

    GeoService getGeoService();

    HistoryService getHistoryService();

    ImageService getImageService();

    LandmarkService getLandmarkService();

    LocationService getLocationService();

    PermissionsService getPermissionsService();

    MetaService getMetaService();

    SignUpService getSignUpService();

    SuperUserService getSuperUserService();

    SurveyService getSurveyService();

    StatsService getStatsService();

    ContTrackingService getContTrackingService();

    ChildProfileService getChildProfileService();

    /**
     * getDWDService and getDwdService differ only in letter case, and both return DWDService, so
     * an implementation must supply both.
     */
    DWDService getDWDService();

    ActivityWindowService getActivityWindowService();

    PhoneAppService getPhoneAppService();

    ContactsService getContactsService();

    LockingService getLockingService();

    DWDService getDwdService();

    ChildDeviceService getChildDeviceService();

    AdminToolService getAdminToolService();

    InsightService getInsightService();

    /**
     * LimitsService and SubscriptionService are reachable here and in the first package, but not
     * through the v2 or v3 CoreService.
     */
    LimitsService getLimitsService();

    SubscriptionService getSubscriptionService();
}
