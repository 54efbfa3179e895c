/*
 * Builds one client-side stub per core service interface so callers can use the remote APIs as
 * ordinary Java objects. The constructor appends the endpoint suffix to the base URL and hands it,
 * with the timeouts, to the inner JSONProxyFactory. It then stores a java.lang.reflect.Proxy for
 * each interface in its own field, and every method called on such a proxy is routed to a
 * JSONInvocationHandler bound to that endpoint. Getters return the stored proxies unchanged,
 * postProcessServices runs once at the end of construction as a subclass hook, and the static
 * methods only forward logging switches to Log.
 */
package com.cydalix.finder.api.v4.json;

import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.LogTagListener;
import com.cydalix.finder.core.v4.api.AccountService;
import com.cydalix.finder.core.v4.api.ActivityWindowService;
import com.cydalix.finder.core.v4.api.AdminToolService;
import com.cydalix.finder.core.v4.api.AlertService;
import com.cydalix.finder.core.v4.api.AuthService;
import com.cydalix.finder.core.v4.api.ChildDeviceService;
import com.cydalix.finder.core.v4.api.ChildProfileService;
import com.cydalix.finder.core.v4.api.ContTrackingService;
import com.cydalix.finder.core.v4.api.ContactsService;
import com.cydalix.finder.core.v4.api.CoreService;
import com.cydalix.finder.core.v4.api.DWDService;
import com.cydalix.finder.core.v4.api.GeoService;
import com.cydalix.finder.core.v4.api.HistoryService;
import com.cydalix.finder.core.v4.api.ImageService;
import com.cydalix.finder.core.v4.api.InsightService;
import com.cydalix.finder.core.v4.api.LandmarkService;
import com.cydalix.finder.core.v4.api.LimitsService;
import com.cydalix.finder.core.v4.api.LocationService;
import com.cydalix.finder.core.v4.api.LockingService;
import com.cydalix.finder.core.v4.api.MetaService;
import com.cydalix.finder.core.v4.api.PermissionsService;
import com.cydalix.finder.core.v4.api.PhoneAppService;
import com.cydalix.finder.core.v4.api.SignUpService;
import com.cydalix.finder.core.v4.api.StatsService;
import com.cydalix.finder.core.v4.api.SubscriptionService;
import com.cydalix.finder.core.v4.api.SuperUserService;
import com.cydalix.finder.core.v4.api.SurveyService;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

/**
 * Native proxy for the core API-Call interface definitions.
 */
public class CoreServiceProxy implements CoreService {
    /**
     * Each service field is private and assigned only in the constructor, so a getter returns the
     * same proxy on every call and all callers share it for the life of this object.
     */
    private AdminToolService adminToolService;
    private AccountService accountService;
    private AlertService alertService;
    private AuthService authService;
    private GeoService geoService;
    private HistoryService historyService;
    private ImageService imageService;
    private LandmarkService landmarkService;
    private LocationService locationService;
    private PermissionsService permissionsService;
    private MetaService metaService;
    private SignUpService signUpService;
    private SuperUserService superUserService;
    private SurveyService surveyService;
    private StatsService statsService;
    private ContTrackingService contTrackingService;
    private ChildProfileService childProfileService;
    private DWDService dwdService;
    private ActivityWindowService activityWindowService;
    private PhoneAppService phoneAppService;
    private ContactsService contactsService;
    private LockingService lockingService;
    private InsightService insightService;
    private ChildDeviceService childDeviceService;
    private LimitsService limitsService;
    private SubscriptionService subscriptionService;

    /**
     * Passes -1 for both the connect and the read timeout; what that value means is left to the
     * invocation handler, not decided here.
     */
    public CoreServiceProxy(String url) throws MalformedURLException {
        this(url, -1, -1);
    }

    /**
     * Only a null URL is rejected; any other string, including an empty one, is neither parsed nor
     * checked here and simply gets the suffix appended.
     */
    public CoreServiceProxy(String url, int connectTimeout, int readTimeout) throws MalformedURLException {
        if (url == null) {
            throw new MalformedURLException();
        }
        // Example: a url of "base" gives the endpoint "base/finderApiJson.svc", and a url "base/"
        // gives "base//finderApiJson.svc", since nothing trims a trailing slash.
        JSONProxyFactory factory = new JSONProxyFactory(
                url + "/finderApiJson.svc", connectTimeout, readTimeout);

        // Each create call builds a fresh JSONInvocationHandler, so no two services share a
        // handler even though they share URL and timeouts; the cast holds because the proxy
        // implements exactly the requested interface.
        adminToolService = (AdminToolService) factory.create(AdminToolService.class);
        accountService = (AccountService) factory.create(AccountService.class);
        alertService = (AlertService) factory.create(AlertService.class);
        authService = (AuthService) factory.create(AuthService.class);
        geoService = (GeoService) factory.create(GeoService.class);
        historyService = (HistoryService) factory.create(HistoryService.class);
        imageService = (ImageService) factory.create(ImageService.class);
        landmarkService = (LandmarkService) factory.create(LandmarkService.class);
        locationService = (LocationService) factory.create(LocationService.class);
        permissionsService = (PermissionsService) factory.create(PermissionsService.class);
        metaService = (MetaService) factory.create(MetaService.class);
        signUpService = (SignUpService) factory.create(SignUpService.class);
        superUserService = (SuperUserService) factory.create(SuperUserService.class);
        surveyService = (SurveyService) factory.create(SurveyService.class);
        statsService = (StatsService) factory.create(StatsService.class);
        contTrackingService = (ContTrackingService) factory.create(ContTrackingService.class);
        childProfileService = (ChildProfileService) factory.create(ChildProfileService.class);
        dwdService = (DWDService) factory.create(DWDService.class);
        activityWindowService = (ActivityWindowService) factory.create(ActivityWindowService.class);
        phoneAppService = (PhoneAppService) factory.create(PhoneAppService.class);
        contactsService = (ContactsService) factory.create(ContactsService.class);
        lockingService = (LockingService) factory.create(LockingService.class);
        insightService = (InsightService) factory.create(InsightService.class);
        childDeviceService = (ChildDeviceService) factory.create(ChildDeviceService.class);
        limitsService = (LimitsService) factory.create(LimitsService.class);
        subscriptionService = (SubscriptionService) factory.create(SubscriptionService.class);
        // Called last so an override sees every service already created; because it runs inside
        // this constructor, a subclass's own field initialisers and constructor body have not yet
        // run when its override executes.
        postProcessServices();
    }

    /**
     * Acts through the Log class rather than this instance, so it can be called before any proxy
     * is built.
     */
    public static void enableVerboseLog() {
        Log.enableVerboseLog();
    }

    public static void enableDebugLog() {
        Log.enableDebugLog();
    }

    /**
     * Any IllegalAccessException comes from Log.prependLogTag and is passed on unchanged to the
     * caller.
     */
    public static void prependLogTag(String logTag, LogTagListener logTagListener) throws IllegalAccessException {
        Log.prependLogTag(logTag, logTagListener);
    }

    /**
     * Empty by default; a subclass override runs once per instance, at the end of the constructor,
     * and can reach the services only through the getters because the fields are private.
     */
    protected void postProcessServices() {
        return;
    }

    /**
     * Never null once construction has succeeded, since Proxy.newProxyInstance either returns a
     * proxy or throws.
     */
    public AccountService getAccountService() {
        return accountService;
    }

    public AlertService getAlertService() {
        return alertService;
    }

    public AuthService getAuthService() {
        return authService;
    }

    public GeoService getGeoService() {
        return geoService;
    }

    public HistoryService getHistoryService() {
        return historyService;
    }

    public ImageService getImageService() {
        return imageService;
    }

    public LandmarkService getLandmarkService() {
        return landmarkService;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public PermissionsService getPermissionsService() {
        return permissionsService;
    }

    public MetaService getMetaService() {
        return metaService;
    }

    public SignUpService getSignUpService() {
        return signUpService;
    }

    public SuperUserService getSuperUserService() {
        return superUserService;
    }

    public SurveyService getSurveyService() {
        return surveyService;
    }

    public StatsService getStatsService() {
        return statsService;
    }

    public ContTrackingService getContTrackingService() {
        return contTrackingService;
    }

    public ChildProfileService getChildProfileService() {
        return childProfileService;
    }

    /**
     * getDWDService and getDwdService below both return the dwdService field, so the two names
     * yield the identical proxy.
     */
    public DWDService getDWDService() {
        return dwdService;
    }

    public ActivityWindowService getActivityWindowService() {
        return activityWindowService;
    }

    public PhoneAppService getPhoneAppService() {
        return phoneAppService;
    }

    public ContactsService getContactsService() {
        return contactsService;
    }

    public LockingService getLockingService() {
        return lockingService;
    }

    public DWDService getDwdService() {
        return dwdService;
    }

    public ChildDeviceService getChildDeviceService() {
        return childDeviceService;
    }

    public AdminToolService getAdminToolService() {
        return adminToolService;
    }

    public InsightService getInsightService() {
        return insightService;
    }

    public LimitsService getLimitsService() {
        return limitsService;
    }

    public SubscriptionService getSubscriptionService() {
        return subscriptionService;
    }

    /**
     * Inner class that holds the full endpoint URL and the timeouts, so every create call produces
     * proxies bound to the same server settings.
     */
    private class JSONProxyFactory {
        private String url;
        private int connectTimeout;
        private int readTimeout;

        public JSONProxyFactory(String url, int connectTimeout, int readTimeout) {
            this.url = url;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        /**
         * Returns a dynamic proxy implementing only objectClass, defined in that interface's class
         * loader; Proxy.newProxyInstance throws IllegalArgumentException if objectClass is not an
         * interface.
         */
        public Object create(Class objectClass) {
            return Proxy.newProxyInstance(
                    objectClass.getClassLoader(),
                    new Class[]{objectClass},
                    new JSONInvocationHandler(url, connectTimeout, readTimeout)
            );
        }
    }
}
