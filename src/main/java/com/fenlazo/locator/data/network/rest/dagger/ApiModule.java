/*
 * Dagger module that binds each gateway API type, with no qualifier, to the instance bound under
 * @LiveApi, so classes that inject the plain type receive that one. Each method returns its
 * argument unchanged. The qualifier keeps each binding from depending on itself, a cycle that
 * Dagger would reject. None of the methods is scoped, so Dagger calls them again for each request,
 * and whether the same instance comes back depends on how the @LiveApi binding is scoped.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
import com.fenlazo.ring.common.dagger.LiveApi;
import com.fenlazo.ring.gateway.api.ActivationApi;
import com.fenlazo.ring.gateway.api.AttBlockDataApi;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.DataExportApi;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.DnsActivityApi;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.EmailsApi;
import com.fenlazo.ring.gateway.api.EventsApi;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.HistoryApi;
import com.fenlazo.ring.gateway.api.InsightsApi;
import com.fenlazo.ring.gateway.api.InviteAdminApi;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.MdmApi;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.MobileBillingApi;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.PickMeUpApi;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;
import com.fenlazo.ring.gateway.api.ShippingApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;
import com.fenlazo.ring.gateway.api.UsersApi;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;

import dagger.Module;
import dagger.Provides;

/**
 * Hands each gateway API on to its users. The Retrofit-made API comes in from RetrofitApiModule;
 * this layer is where another source of an API would be put in its place.
 */
@Module
public class ApiModule {

    @Provides
    public ActivationApi provideActivationApi(@LiveApi ActivationApi api) {
        return api;
    }

    /**
     * Returned as given, with no wrapping or decoration.
     */
    @Provides
    public AttBlockDataApi provideAttBlockDataApi(@LiveApi AttBlockDataApi api) {
        return api;
    }

    @Provides
    public AuthApi provideAuthApi(@LiveApi AuthApi api) {
        return api;
    }

    /**
     * Unscoped, so it runs again for each injection of CategoriesApi.
     */
    @Provides
    public CategoriesApi provideCategoriesApi(@LiveApi CategoriesApi api) {
        return api;
    }

    /**
     * Pass-through, so consumers never have to name the qualifier.
     */
    @Provides
    public ContactSyncApi provideContactSyncApi(@LiveApi ContactSyncApi api) {
        return api;
    }

    /**
     * Hands on the live ControlsApi unchanged.
     */
    @Provides
    public ControlsApi provideControlsApi(@LiveApi ControlsApi api) {
        return api;
    }

    /**
     * Replacing this body changes what every DataExportApi consumer receives.
     */
    @Provides
    public DataExportApi provideDataExportApi(@LiveApi DataExportApi api) {
        return api;
    }

    /**
     * Hands on the live DevicesApi as is.
     */
    @Provides
    public DevicesApi provideDevicesApi(@LiveApi DevicesApi api) {
        return api;
    }

    @Provides
    public DnsActivityApi provideDnsActivityApi(@LiveApi DnsActivityApi api) {
        return api;
    }

    /**
     * Pass-through for DnsSummaryApi.
     */
    @Provides
    public DnsSummaryApi provideDnsSummaryApi(@LiveApi DnsSummaryApi api) {
        return api;
    }

    /**
     * Hands on the live EmailsApi unchanged.
     */
    @Provides
    public EmailsApi provideEmailsApi(@LiveApi EmailsApi api) {
        return api;
    }

    /**
     * Pass-through for EventsApi.
     */
    @Provides
    public EventsApi provideEventsApi(@LiveApi EventsApi api) {
        return api;
    }

    /**
     * Hands on the live FeatureActivationApi as is.
     */
    @Provides
    public FeatureActivationApi provideFeatureActivationApi(@LiveApi FeatureActivationApi api) {
        return api;
    }

    /**
     * Binds FoldersApi despite the singular method name, because Dagger matches by return type,
     * not by name.
     */
    @Provides
    public FoldersApi provideFolderApi(@LiveApi FoldersApi api) {
        return api;
    }

    /**
     * Pass-through for GeofenceAnomalyAlertsApi.
     */
    @Provides
    public GeofenceAnomalyAlertsApi provideGeofenceAnomalyAlertsApi(@LiveApi GeofenceAnomalyAlertsApi api) {
        return api;
    }

    /**
     * Hands on the live GeofenceApi unchanged.
     */
    @Provides
    public GeofenceApi provideGeofenceApi(@LiveApi GeofenceApi api) {
        return api;
    }

    /**
     * Any GroupsApi substitute would be returned here instead of the argument.
     */
    @Provides
    public GroupsApi provideGroupsApi(@LiveApi GroupsApi api) {
        return api;
    }

    /**
     * Pass-through for HistoryApi.
     */
    @Provides
    public HistoryApi provideHistoryApi(@LiveApi HistoryApi api) {
        return api;
    }

    /**
     * Hands on the live InsightsApi unchanged.
     */
    @Provides
    public InsightsApi provideInsightsApi(@LiveApi InsightsApi api) {
        return api;
    }

    /**
     * Pass-through for InviteAdminApi.
     */
    @Provides
    public InviteAdminApi provideInviteAdminApi(@LiveApi InviteAdminApi api) {
        return api;
    }

    /**
     * Hands on the live LastKnownsApi as is.
     */
    @Provides
    public LastKnownsApi provideLastKnownsApi(@LiveApi LastKnownsApi api) {
        return api;
    }

    /**
     * Pass-through for LocateApi.
     */
    @Provides
    public LocateApi provideLocateApi(@LiveApi LocateApi api) {
        return api;
    }

    /**
     * Hands on the live MdmApi unchanged.
     */
    @Provides
    public MdmApi provideMdmApi(@LiveApi MdmApi api) {
        return api;
    }

    /**
     * Pass-through for MeApi, the plain type that injectors ask for.
     */
    @Provides
    public MeApi provideMeApi(@LiveApi MeApi api) {
        return api;
    }

    /**
     * Hands on the live MobileBillingApi as is.
     */
    @Provides
    public MobileBillingApi provideMobileBillingApi(@LiveApi MobileBillingApi api) {
        return api;
    }

    /**
     * Pass-through for NotificationSettingsApi.
     */
    @Provides
    public NotificationSettingsApi provideNotificationSettingsApi(@LiveApi NotificationSettingsApi api) {
        return api;
    }

    /**
     * Hands on the live OverviewApi unchanged.
     */
    @Provides
    public OverviewApi provideOverviewApi(@LiveApi OverviewApi api) {
        return api;
    }

    /**
     * Pass-through for PhoneActivityApi.
     */
    @Provides
    public PhoneActivityApi providePhoneActivityApi(@LiveApi PhoneActivityApi api) {
        return api;
    }

    /**
     * Hands on the live PickMeUpApi as is.
     */
    @Provides
    public PickMeUpApi providePickMeUpApi(@LiveApi PickMeUpApi api) {
        return api;
    }

    /**
     * Pass-through for PlaceSuggestionsApi.
     */
    @Provides
    public PlaceSuggestionsApi providePlaceSuggestionsApi(@LiveApi PlaceSuggestionsApi api) {
        return api;
    }

    /**
     * Hands on the live PlacesApi unchanged.
     */
    @Provides
    public PlacesApi providePlacesApi(@LiveApi PlacesApi api) {
        return api;
    }

    /**
     * Pass-through for PoliciesApi.
     */
    @Provides
    public PoliciesApi providePoliciesApi(@LiveApi PoliciesApi api) {
        return api;
    }

    /**
     * Hands on the live ProhibitedCountryApi as is.
     */
    @Provides
    public ProhibitedCountryApi provideProhibitedCountryApi(@LiveApi ProhibitedCountryApi api) {
        return api;
    }

    /**
     * Pass-through for ScheduleChecksApi.
     */
    @Provides
    public ScheduleChecksApi provideScheduleChecksApi(@LiveApi ScheduleChecksApi api) {
        return api;
    }

    /**
     * Hands on the live ScreenTimeApi unchanged.
     */
    @Provides
    public ScreenTimeApi provideScreenTimeApi(@LiveApi ScreenTimeApi api) {
        return api;
    }

    /**
     * Pass-through for ScreenTimeReportApi, a type separate from ScreenTimeApi.
     */
    @Provides
    public ScreenTimeReportApi provideScreenTimeReportApi(@LiveApi ScreenTimeReportApi api) {
        return api;
    }

    /**
     * Hands on the live ShippingApi as is.
     */
    @Provides
    public ShippingApi provideShippingApi(@LiveApi ShippingApi api) {
        return api;
    }

    /**
     * SubscriptionNetworkingImpl injects the plain SubscriptionApi, so it receives the instance
     * this method returns.
     */
    @Provides
    public SubscriptionApi provideSubscriptionApi(@LiveApi SubscriptionApi api) {
        return api;
    }

    /**
     * The only bound type here that comes from the app's own package rather than the gateway API
     * package.
     */
    @Provides
    public TempHackMeApi provideTempHackMeApi(@LiveApi TempHackMeApi api) {
        return api;
    }

    /**
     * Pass-through for TokensApi.
     */
    @Provides
    public TokensApi provideTokensApi(@LiveApi TokensApi api) {
        return api;
    }

    /**
     * Hands on the live TosApi unchanged.
     */
    @Provides
    public TosApi provideTosApi(@LiveApi TosApi api) {
        return api;
    }

    /**
     * Pass-through for UpgradeConfigApi.
     */
    @Provides
    public UpgradeConfigApi provideUpgradeConfigApi(@LiveApi UpgradeConfigApi api) {
        return api;
    }

    /**
     * Hands on the live UsageControlsApi as is.
     */
    @Provides
    public UsageControlsApi provideUsageControlsApi(@LiveApi UsageControlsApi api) {
        return api;
    }

    /**
     * Pass-through for UserNotificationsApi.
     */
    @Provides
    public UserNotificationsApi provideUserNotificationsApi(@LiveApi UserNotificationsApi api) {
        return api;
    }

    /**
     * Hands on the live UsersApi unchanged.
     */
    @Provides
    public UsersApi provideUsersApi(@LiveApi UsersApi api) {
        return api;
    }

    /**
     * Pass-through for VzwApptentiveApi, following the same pattern as every binding above.
     */
    @Provides
    public VzwApptentiveApi provideVzwApptentiveApi(@LiveApi VzwApptentiveApi api) {
        return api;
    }
}
