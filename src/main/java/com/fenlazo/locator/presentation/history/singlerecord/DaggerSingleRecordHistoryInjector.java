/*
 * Builds SingleRecordHistoryPresenter instances by combining values from a
 * SingleRecordHistoryModule with services from SdkProvisions. A caller fills the Builder, calls
 * build() to get the injector, then calls newPresenter(). That method reads the four record
 * strings and the check-in location from the module, fetches each service from SdkProvisions,
 * creates the geocoder and notification manager through their module factories, and passes
 * everything to the presenter constructor. The injector keeps its four modules in final fields and
 * holds no other state, so every newPresenter() call yields a new presenter.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule_GeocodeUtilFactory;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule_NotificationManagerFactory;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerSingleRecordHistoryInjector implements SingleRecordHistoryInjector {

    /**
     * Set once by the constructor. The geocoder and notification modules cannot be null when
     * build() is used, because build() fills in defaults for them.
     */
    public final SingleRecordHistoryModule singleRecordHistoryModule;
    public final GeocoderModule geocoderModule;
    public final NotificationModule notificationModule;
    public final SdkProvisions sdkProvisions;

    /**
     * Private, so instances come only through Builder.build(), after its requirement checks and
     * defaults.
     */
    private DaggerSingleRecordHistoryInjector(SingleRecordHistoryModule singleRecordHistoryModuleParam, GeocoderModule geocoderModuleParam, NotificationModule notificationModuleParam, SdkProvisions sdkProvisionsParam){
        this.singleRecordHistoryModule = singleRecordHistoryModuleParam;
        this.sdkProvisions = sdkProvisionsParam;
        this.geocoderModule = geocoderModuleParam;
        this.notificationModule = notificationModuleParam;
    }

    /**
     * Collects the modules before construction. Only the history module and SdkProvisions have
     * setters; the geocoder and notification modules can be set only through the public fields,
     * and otherwise get defaults in build().
     */
    public static final class Builder {
        public SingleRecordHistoryModule singleRecordHistoryModule;
        public GeocoderModule geocoderModule;
        public NotificationModule notificationModule;
        public SdkProvisions sdkProvisions;

        public Builder(){ }

        public SingleRecordHistoryInjector build(){
            // The history module and SdkProvisions are both passed to checkBuilderRequirement,
            // since newPresenter() reads from both and build() gives neither a default.
            WhereUtil.checkBuilderRequirement(this.singleRecordHistoryModule, SingleRecordHistoryModule.class);
            // An unset geocoder or notification module is replaced with a new instance, so callers
            // such as the view can skip them. The default is written back to the builder field, so
            // a second build() reuses it.
            if(this.geocoderModule == null){
                this.geocoderModule = new GeocoderModule();
            }
            if(this.notificationModule == null){
                this.notificationModule = new NotificationModule();
            }
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerSingleRecordHistoryInjector(singleRecordHistoryModule, geocoderModule, notificationModule, sdkProvisions);
        }

        /**
         * Rejects null at once with NullPointerException, before build() is reached, and returns
         * the builder for chaining.
         */
        public Builder setSingleRecordHistoryModule(SingleRecordHistoryModule singleRecordHistoryModuleParam){
            if (singleRecordHistoryModuleParam == null) {
                throw new NullPointerException();
            }
            this.singleRecordHistoryModule = singleRecordHistoryModuleParam;
            return this;
        }

        /**
         * Same null rule and chaining as the module setter.
         */
        public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam){
            if (sdkProvisionsParam == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisionsParam;
            return this;
        }

    }

    /**
     * Nothing is cached, so each call fetches every service from SdkProvisions again and reads the
     * context twice, once for the geocoder and once for the notification manager.
     */
    @Override
    public SingleRecordHistoryPresenter newPresenter(){
        String userId = singleRecordHistoryModule.provideUserId();
        // Each of the four strings is checked right after its provider call, so a null from the
        // module stops presenter creation before any service is fetched.
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        String userName = singleRecordHistoryModule.provideUserName();
        WhereUtil.checkNotNull(userName, "Cannot return null from a non-@Nullable @Provides method");
        String recordId = singleRecordHistoryModule.provideRecordId();
        WhereUtil.checkNotNull(recordId, "Cannot return null from a non-@Nullable @Provides method");
        String eventId = singleRecordHistoryModule.provideEventId();
        WhereUtil.checkNotNull(eventId, "Cannot return null from a non-@Nullable @Provides method");
        // Unlike the strings, the check-in location gets no null check, so the presenter may
        // receive null here.
        Location checkInLocation = singleRecordHistoryModule.provideCheckInLocation();
        HistoryService historyService = sdkProvisions.getHistoryService();
        WhereUtil.checkNotNull(historyService, "Cannot return null from a non-@Nullable component method");
        EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
        WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        // MapEvents and LocationCheckInEvents are created directly, so every presenter gets its
        // own instances.
        MapEvents mapEvents = new MapEvents();
        UserFinderService userFinderService = sdkProvisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        GeocodeUtil geocodeUtil = getGeocodeUtil();
        FeedbackService feedbackService = sdkProvisions.getFeedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        NotificationManager notificationManager = getNotificationManager();
        AdminService adminService = sdkProvisions.getAdminService();
        WhereUtil.checkNotNull(adminService, "Cannot return null from a non-@Nullable component method");
        LocationCheckInService locationCheckInService = sdkProvisions.getLocationCheckInService();
        WhereUtil.checkNotNull(locationCheckInService, "Cannot return null from a non-@Nullable component method");
        LocationCheckInEvents locationCheckInEvents = new LocationCheckInEvents();
        PlaceMatcherService placeMatcherService = sdkProvisions.getPlaceMatcherService();
        WhereUtil.checkNotNull(placeMatcherService, "Cannot return null from a non-@Nullable component method");
        MeService meService = sdkProvisions.getMeService();
        WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
        // The arguments are positional, and the four strings share one type, so swapping userId,
        // userName, recordId or eventId would still compile.
        return new SingleRecordHistoryPresenter(userId, userName, recordId, eventId, checkInLocation, historyService, enrollmentStateManager, currentGroupAndUserService, mapEvents, userFinderService, geocodeUtil, feedbackService, notificationManager, adminService, locationCheckInService, locationCheckInEvents, placeMatcherService, meService);
    }

    /**
     * Fetches the geo provider and context from SdkProvisions, checks both for null, and passes
     * them with the geocoder module to its static factory method.
     */
    private GeocodeUtil getGeocodeUtil(){
        GeoProviderService geoProviderService = sdkProvisions.getGeoProviderService();
        WhereUtil.checkNotNull(geoProviderService, "Cannot return null from a non-@Nullable component method");
        Context context = sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return GeocoderModule_GeocodeUtilFactory.provideGeocodeUtil(this.geocoderModule, geoProviderService, context);
    }

    /**
     * Reads the context separately from getGeocodeUtil, so each presenter triggers a second
     * getContext() call.
     */
    private NotificationManager getNotificationManager(){
        Context context = sdkProvisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return NotificationModule_NotificationManagerFactory.provideNotificationManager(this.notificationModule, context);
    }
}
