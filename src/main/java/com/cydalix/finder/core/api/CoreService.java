/*
 * The single entry point to this package's services: each getter returns the object for one
 * service interface. The interface keeps no state and asks for no order of calls.
 */
package com.cydalix.finder.core.api;

/** The Finder API as a whole: one getter per service. */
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
     * getDWDService and getDwdService differ only in letter case and both return DWDService, so an
     * implementation must provide both. Nothing here requires the two to return the same object.
     */
    DWDService getDWDService();

    DWDService getDwdService();

    GeoService getGeoService();

    HistoryService getHistoryService();

    ImageService getImageService();

    InsightService getInsightService();

    LandmarkService getLandmarkService();

    /**
     * Here LimitsService and SubscriptionService each have a getter; the v2 and v3 CoreService
     * have neither.
     */
    LimitsService getLimitsService();

    LocationService getLocationService();

    LockingService getLockingService();

    MetaService getMetaService();

    PermissionsService getPermissionsService();

    PhoneAppService getPhoneAppService();


    SignUpService getSignUpService();

    StatsService getStatsService();

    SubscriptionService getSubscriptionService();

    SuperUserService getSuperUserService();

    SurveyService getSurveyService();
}
