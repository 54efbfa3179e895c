/*
 * Holds one client-side implementation of each service interface that CoreService exposes, built
 * through a ProxyFactory that each concrete subclass supplies. The constructors only check and
 * store the URL and timeouts. A subclass must set up its own fields and then call
 * createServiceProxies, which fetches a factory from getProxyFactory, creates the proxies and
 * finally runs the postProcessServices hook. Until that call every service getter returns null.
 * After it, the getters hand back the same proxy instances on each call. The static logging
 * methods forward to Log and do not depend on any instance.
 */
package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.LogTagListener;
import com.cydalix.finder.api.json.proxy.ProxyFactory;
import com.cydalix.finder.core.v3.api.AccountService;
import com.cydalix.finder.core.v3.api.ActivityWindowService;
import com.cydalix.finder.core.v3.api.AdminToolService;
import com.cydalix.finder.core.v3.api.AlertService;
import com.cydalix.finder.core.v3.api.AuthService;
import com.cydalix.finder.core.v3.api.ChildDeviceService;
import com.cydalix.finder.core.v3.api.ChildProfileService;
import com.cydalix.finder.core.v3.api.ContTrackingService;
import com.cydalix.finder.core.v3.api.ContactsService;
import com.cydalix.finder.core.v3.api.CoreService;
import com.cydalix.finder.core.v3.api.DWDService;
import com.cydalix.finder.core.v3.api.GeoService;
import com.cydalix.finder.core.v3.api.HistoryService;
import com.cydalix.finder.core.v3.api.ImageService;
import com.cydalix.finder.core.v3.api.InsightService;
import com.cydalix.finder.core.v3.api.LandmarkService;
import com.cydalix.finder.core.v3.api.LocationService;
import com.cydalix.finder.core.v3.api.LockingService;
import com.cydalix.finder.core.v3.api.MetaService;
import com.cydalix.finder.core.v3.api.PaymentService;
import com.cydalix.finder.core.v3.api.PermissionsService;
import com.cydalix.finder.core.v3.api.PhoneAppService;
import com.cydalix.finder.core.v3.api.ReturnsService;
import com.cydalix.finder.core.v3.api.SignUpService;
import com.cydalix.finder.core.v3.api.StatsService;
import com.cydalix.finder.core.v3.api.SuperUserService;
import com.cydalix.finder.core.v3.api.SurveyService;

import java.net.MalformedURLException;

/**
 * Implements CoreService by returning the proxies held in its fields; the subclasses in this
 * package decide which invocation handler backs each proxy.
 */
abstract class AbstractCoreServiceProxy implements CoreService {

    /**
     * Base URL of the finder service, never null after construction; subclass factories append an
     * endpoint path such as "/finderApiJson.svc" to it.
     */
    private String finderUrl;
    /**
     * Connect timeout in milliseconds exactly as the caller gave it, or -1 when the one-argument
     * constructor is used; no range check is applied.
     */
    private int connectTimeout;
    /**
     * Read timeout in milliseconds, with the same -1 default and no range check as connectTimeout.
     */
    private int readTimeout;

    /**
     * Each service field stays null until createServiceProxies assigns it; calling
     * createServiceProxies again replaces every proxy with a new one from a fresh factory.
     */
    private AccountService accountService;
    private ActivityWindowService activityWindowService;
    private AdminToolService adminToolService;
    private AlertService alertService;
    private AuthService authService;
    private GeoService geoService;
    private HistoryService historyService;
    private ImageService imageService;
    private LandmarkService landmarkService;
    private LocationService locationService;
    private MetaService metaService;
    private PermissionsService permissionsService;
    private SignUpService signUpService;
    private SurveyService surveyService;
    private SuperUserService superUserService;
    private StatsService statsService;
    private PaymentService paymentService;
    private ContTrackingService contTrackingService;
    private ReturnsService returnsService;
    private ChildProfileService childProfileService;
    private DWDService dwdService;
    private PhoneAppService phoneAppService;
    private ContactsService contactsService;
    private LockingService lockingService;
    private InsightService insightService;
    private ChildDeviceService childDeviceService;

    /**
     * Creates a core service proxy with default timeouts.
     *
     * @param finderUrl the URL of the finder service including host and port
     * @throws MalformedURLException if the specified finderUrl is null
     */
    public AbstractCoreServiceProxy(String finderUrl) throws MalformedURLException {
        // Passes -1 for both timeouts, so the null check in the main constructor applies here too.
        this(finderUrl, -1, -1);
    }

    /**
     * Creates a core service proxy.
     *
     * @param finderUrl      the URL of the finder service including host and port
     * @param connectTimeout maximum time in milliseconds allowed for a socket connection to this URL to be made
     * @param readTimeout    maximum time in milliseconds allowed for data to be read from this URL
     * @throws MalformedURLException if the specified finderUrl is null
     */
    public AbstractCoreServiceProxy(String finderUrl, int connectTimeout, int readTimeout)
            throws MalformedURLException {
        // Only null is rejected, with a MalformedURLException that has no message; an empty or
        // badly formed string is stored unchanged.
        if (finderUrl == null) {
            throw new MalformedURLException();
        }
        this.finderUrl = finderUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Creates the service proxies through the proxy factory and then calls {@link #postProcessServices()}.
     */
    protected void createServiceProxies() {

        // The factory is fetched once and reused for all the proxies below. The subclass factories
        // read getFinderUrl, the timeouts and their own fields while building handlers, so those
        // fields must be set before this method runs. CachedCoreServiceProxy, for example, assigns
        // its dataStore first for this reason.
        ProxyFactory proxyFactory = getProxyFactory();

        // Each cast relies on the factory returning an object that implements the requested
        // interface, which Proxy.newProxyInstance does in both subclasses. A factory returning
        // anything else fails here with a ClassCastException.
        accountService = (AccountService) proxyFactory.create(AccountService.class);
        adminToolService = (AdminToolService) proxyFactory.create(AdminToolService.class);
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
        paymentService = (PaymentService) proxyFactory.create(PaymentService.class);
        contTrackingService = (ContTrackingService) proxyFactory.create(ContTrackingService.class);
        returnsService = (ReturnsService) proxyFactory.create(ReturnsService.class);
        childProfileService = (ChildProfileService) proxyFactory.create(ChildProfileService.class);
        dwdService = (DWDService) proxyFactory.create(DWDService.class);
        activityWindowService = (ActivityWindowService) proxyFactory.create(ActivityWindowService.class);
        phoneAppService = (PhoneAppService) proxyFactory.create(PhoneAppService.class);
        contactsService = (ContactsService) proxyFactory.create(ContactsService.class);
        lockingService = (LockingService) proxyFactory.create(LockingService.class);
        insightService = (InsightService) proxyFactory.create(InsightService.class);
        childDeviceService = (ChildDeviceService) proxyFactory.create(ChildDeviceService.class);

        // Runs only after every service field has been assigned, so an override can call any
        // getter and get the proxy the factory produced.
        postProcessServices();
    }

    /**
     * Called once per createServiceProxies call; the returned factory decides the handler and
     * endpoint behind every proxy.
     */
    protected abstract ProxyFactory getProxyFactory();

    /**
     * Read by subclass factories when they build handler URLs.
     */
    protected String getFinderUrl() {
        return finderUrl;
    }

    /**
     * Read by subclass factories and passed to each invocation handler.
     */
    protected int getConnectTimeout() {
        return connectTimeout;
    }

    protected int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Turns on VERBOSE level logging.
     */
    public static void enableVerboseLog() {
        // Static and tied to no instance; it only forwards to Log.
        Log.enableVerboseLog();
    }

    /**
     * Turns on DEBUG level logging.
     */
    public static void enableDebugLog() {
        // Static like enableVerboseLog; it only forwards to Log.
        Log.enableDebugLog();
    }

    /**
     * Prepends a tag string to each log message.
     *
     * @param tag      the log tag (prefix)
     * @param listener the additional log listener that will be notified of the log statements
     * @throws IllegalAccessException if the log tag may not be set
     */
    public static void prependLogTag(String tag, LogTagListener listener)
            throws IllegalAccessException {
        // Any IllegalAccessException raised by Log passes through to the caller unchanged.
        Log.prependLogTag(tag, listener);
    }

    /**
     * Override this with post processing logic that should occur after the service proxies have been created.
     */
    protected void postProcessServices() {
    }

    /**
     * Returns null before createServiceProxies has run; the same holds for every service getter
     * below.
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

    public PaymentService getPaymentService() {
        return paymentService;
    }

    public ContTrackingService getContTrackingService() {
        return contTrackingService;
    }

    public ReturnsService getReturnsService() {
        return returnsService;
    }

    public ChildProfileService getChildProfileService() {
        return childProfileService;
    }

    /**
     * Returns the same dwdService field as getDwdService.
     */
    public DWDService getDWDService() {
        return dwdService;
    }

    public ActivityWindowService getActivityWindowService() {
        return activityWindowService;
    }

    public PhoneAppService getPhoneAppService() { return phoneAppService; }

    public ContactsService getContactsService() { return contactsService; }

    public LockingService getLockingService() { return lockingService; }

    /**
     * Returns the same field as getDWDService, so both names give the same proxy instance.
     */
    public DWDService getDwdService() {
        return dwdService;
    }

    public ChildDeviceService getChildDeviceService() { return childDeviceService; }

    public AdminToolService getAdminToolService() {
        return adminToolService;
    }

    public InsightService getInsightService() {
        return insightService;
    }

}
