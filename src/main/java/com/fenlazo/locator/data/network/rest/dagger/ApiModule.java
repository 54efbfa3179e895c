package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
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
    public ActivationApi provideActivationApi(ActivationApi api) {
        return api;
    }

    @Provides
    public AttBlockDataApi provideAttBlockDataApi(AttBlockDataApi api) {
        return api;
    }

    @Provides
    public AuthApi provideAuthApi(AuthApi api) {
        return api;
    }

    @Provides
    public CategoriesApi provideCategoriesApi(CategoriesApi api) {
        return api;
    }

    @Provides
    public ContactSyncApi provideContactSyncApi(ContactSyncApi api) {
        return api;
    }

    @Provides
    public ControlsApi provideControlsApi(ControlsApi api) {
        return api;
    }

    @Provides
    public DataExportApi provideDataExportApi(DataExportApi api) {
        return api;
    }

    @Provides
    public DevicesApi provideDevicesApi(DevicesApi api) {
        return api;
    }

    @Provides
    public DnsActivityApi provideDnsActivityApi(DnsActivityApi api) {
        return api;
    }

    @Provides
    public DnsSummaryApi provideDnsSummaryApi(DnsSummaryApi api) {
        return api;
    }

    @Provides
    public EmailsApi provideEmailsApi(EmailsApi api) {
        return api;
    }

    @Provides
    public EventsApi provideEventsApi(EventsApi api) {
        return api;
    }

    @Provides
    public FeatureActivationApi provideFeatureActivationApi(FeatureActivationApi api) {
        return api;
    }

    @Provides
    public FoldersApi provideFolderApi(FoldersApi api) {
        return api;
    }

    @Provides
    public GeofenceAnomalyAlertsApi provideGeofenceAnomalyAlertsApi(GeofenceAnomalyAlertsApi api) {
        return api;
    }

    @Provides
    public GeofenceApi provideGeofenceApi(GeofenceApi api) {
        return api;
    }

    @Provides
    public GroupsApi provideGroupsApi(GroupsApi api) {
        return api;
    }

    @Provides
    public HistoryApi provideHistoryApi(HistoryApi api) {
        return api;
    }

    @Provides
    public InsightsApi provideInsightsApi(InsightsApi api) {
        return api;
    }

    @Provides
    public InviteAdminApi provideInviteAdminApi(InviteAdminApi api) {
        return api;
    }

    @Provides
    public LastKnownsApi provideLastKnownsApi(LastKnownsApi api) {
        return api;
    }

    @Provides
    public LocateApi provideLocateApi(LocateApi api) {
        return api;
    }

    @Provides
    public MdmApi provideMdmApi(MdmApi api) {
        return api;
    }

    @Provides
    public MeApi provideMeApi(MeApi api) {
        return api;
    }

    @Provides
    public MobileBillingApi provideMobileBillingApi(MobileBillingApi api) {
        return api;
    }

    @Provides
    public NotificationSettingsApi provideNotificationSettingsApi(NotificationSettingsApi api) {
        return api;
    }

    @Provides
    public OverviewApi provideOverviewApi(OverviewApi api) {
        return api;
    }

    @Provides
    public PhoneActivityApi providePhoneActivityApi(PhoneActivityApi api) {
        return api;
    }

    @Provides
    public PickMeUpApi providePickMeUpApi(PickMeUpApi api) {
        return api;
    }

    @Provides
    public PlaceSuggestionsApi providePlaceSuggestionsApi(PlaceSuggestionsApi api) {
        return api;
    }

    @Provides
    public PlacesApi providePlacesApi(PlacesApi api) {
        return api;
    }

    @Provides
    public PoliciesApi providePoliciesApi(PoliciesApi api) {
        return api;
    }

    @Provides
    public ProhibitedCountryApi provideProhibitedCountryApi(ProhibitedCountryApi api) {
        return api;
    }

    @Provides
    public ScheduleChecksApi provideScheduleChecksApi(ScheduleChecksApi api) {
        return api;
    }

    @Provides
    public ScreenTimeApi provideScreenTimeApi(ScreenTimeApi api) {
        return api;
    }

    @Provides
    public ScreenTimeReportApi provideScreenTimeReportApi(ScreenTimeReportApi api) {
        return api;
    }

    @Provides
    public ShippingApi provideShippingApi(ShippingApi api) {
        return api;
    }

    @Provides
    public SubscriptionApi provideSubscriptionApi(SubscriptionApi api) {
        return api;
    }

    @Provides
    public TempHackMeApi provideTempHackMeApi(TempHackMeApi api) {
        return api;
    }

    @Provides
    public TokensApi provideTokensApi(TokensApi api) {
        return api;
    }

    @Provides
    public TosApi provideTosApi(TosApi api) {
        return api;
    }

    @Provides
    public UpgradeConfigApi provideUpgradeConfigApi(UpgradeConfigApi api) {
        return api;
    }

    @Provides
    public UsageControlsApi provideUsageControlsApi(UsageControlsApi api) {
        return api;
    }

    @Provides
    public UserNotificationsApi provideUserNotificationsApi(UserNotificationsApi api) {
        return api;
    }

    @Provides
    public UsersApi provideUsersApi(UsersApi api) {
        return api;
    }

    @Provides
    public VzwApptentiveApi provideVzwApptentiveApi(VzwApptentiveApi api) {
        return api;
    }
}
