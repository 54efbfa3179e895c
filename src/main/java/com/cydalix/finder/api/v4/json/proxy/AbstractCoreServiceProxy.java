/*
 * Base for core service clients whose transport is supplied by a subclass. The constructor only
 * records the base URL and the timeouts, and nothing is proxied until createServiceProxies is
 * called. That method takes a ProxyFactory from the abstract getProxyFactory, builds and stores
 * one proxy per service interface, and then runs the postProcessServices hook. The protected
 * getters for URL and timeouts let the subclass configure that factory, and until
 * createServiceProxies has run every service getter returns null.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.LogTagListener;
import com.cydalix.finder.api.json.proxy.ProxyFactory;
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

import java.net.MalformedURLException;

/**
 * Package-private, so only classes in this package can extend it; a subclass must supply
 * getProxyFactory and must call createServiceProxies before the service getters return anything
 * but null.
 */
abstract class AbstractCoreServiceProxy implements CoreService {
    /**
     * The service fields stay null after construction and are filled only by createServiceProxies;
     * they are private, so subclasses read them through the getters.
     */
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
     * Stored exactly as passed, with no suffix appended; building the endpoint path from it is
     * left to the subclass's factory.
     */
    private String finderUrl;
    /**
     * Both timeouts are -1 when the one-argument constructor is used; they are stored as given and
     * only read back through getConnectTimeout and getReadTimeout.
     */
    private int connectTimeout;
    private int readTimeout;
    private AdminToolService adminToolService;

    public AbstractCoreServiceProxy(String finderUrl) throws MalformedURLException {
        this(finderUrl, -1, -1);
    }

    /**
     * Only null is rejected, with a MalformedURLException; otherwise the string is neither parsed
     * nor checked, so it is stored even if empty.
     */
    public AbstractCoreServiceProxy(String finderUrl, int connectTimeout, int readTimeout) throws MalformedURLException {
        if (finderUrl == null) {
            throw new MalformedURLException();
        }
        this.finderUrl = finderUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Calls getProxyFactory once per call and uses that single factory for every service, so
     * calling this again overwrites every field with new proxies. Each cast needs the factory to
     * return an object implementing the requested interface. If one does not, a ClassCastException
     * stops the method part way: fields assigned before it hold new proxies, later ones keep their
     * old values, and postProcessServices does not run.
     */
    protected void createServiceProxies() {
        ProxyFactory proxyFactory = getProxyFactory();
        accountService = (AccountService) proxyFactory.create(AccountService.class);
        alertService = (AlertService) proxyFactory.create(AlertService.class);
        authService = (AuthService) proxyFactory.create(AuthService.class);
        geoService = (GeoService) proxyFactory.create(GeoService.class);
        historyService = (HistoryService) proxyFactory.create(HistoryService.class);
        imageService = (ImageService) proxyFactory.create(ImageService.class);
        landmarkService = (LandmarkService) proxyFactory.create(LandmarkService.class);
        locationService = (LocationService) proxyFactory.create(LocationService.class);
        permissionsService = (PermissionsService) proxyFactory.create(PermissionsService.class);
        metaService = (MetaService) proxyFactory.create(MetaService.class);
        signUpService = (SignUpService) proxyFactory.create(SignUpService.class);
        superUserService = (SuperUserService) proxyFactory.create(SuperUserService.class);
        surveyService = (SurveyService) proxyFactory.create(SurveyService.class);
        statsService = (StatsService) proxyFactory.create(StatsService.class);
        contTrackingService = (ContTrackingService) proxyFactory.create(ContTrackingService.class);
        childProfileService = (ChildProfileService) proxyFactory.create(ChildProfileService.class);
        dwdService = (DWDService) proxyFactory.create(DWDService.class);
        activityWindowService = (ActivityWindowService) proxyFactory.create(ActivityWindowService.class);
        phoneAppService = (PhoneAppService) proxyFactory.create(PhoneAppService.class);
        contactsService = (ContactsService) proxyFactory.create(ContactsService.class);
        lockingService = (LockingService) proxyFactory.create(LockingService.class);
        insightService = (InsightService) proxyFactory.create(InsightService.class);
        childDeviceService = (ChildDeviceService) proxyFactory.create(ChildDeviceService.class);
        limitsService = (LimitsService) proxyFactory.create(LimitsService.class);
        subscriptionService = (SubscriptionService) proxyFactory.create(SubscriptionService.class);
        adminToolService = (AdminToolService) proxyFactory.create(AdminToolService.class);
        // Runs only after every service field has been assigned, so an override can rely on each
        // getter returning the newly created proxy.
        postProcessServices();
    }

    /**
     * Implementations can use getFinderUrl, getConnectTimeout and getReadTimeout, which are
     * already set by this class's constructor before any subclass code runs.
     */
    protected abstract ProxyFactory getProxyFactory();

    protected String getFinderUrl() {
        return finderUrl;
    }

    protected int getConnectTimeout() {
        return connectTimeout;
    }

    protected int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Static forward to Log, independent of any instance and of whether proxies have been created.
     */
    public static void enableVerboseLog() {
        Log.enableVerboseLog();
    }

    public static void enableDebugLog() {
        Log.enableDebugLog();
    }

    /**
     * An IllegalAccessException thrown by Log.prependLogTag passes straight through to the caller.
     */
    public static void prependLogTag(String logTag, LogTagListener logTagListener)
            throws IllegalAccessException {
        Log.prependLogTag(logTag, logTagListener);
    }

    /**
     * Reached only through createServiceProxies, so an override runs once per call to that method
     * rather than once per object.
     */
    protected void postProcessServices() {
        // NO OP
    }

    /**
     * Returns null until createServiceProxies has run; afterwards it returns the proxy from the
     * most recent call.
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
     * getDWDService and getDwdService below both read dwdService, so the two names return the same
     * object.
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
}
