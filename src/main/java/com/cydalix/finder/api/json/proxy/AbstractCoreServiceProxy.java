/*
 * Implements CoreService by holding one proxy object per service interface, all built by a
 * ProxyFactory that each subclass supplies. The constructor only records the base URL. A subclass
 * must call createServiceProxies once its own fields are set, because its factory reads them while
 * building each proxy, and until then every getter returns null. After all proxies exist,
 * postProcessServices runs as a hook, and the getters then return those same instances on every
 * call.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.core.api.AccountService;
import com.cydalix.finder.core.api.ActivityWindowService;
import com.cydalix.finder.core.api.AdminToolService;
import com.cydalix.finder.core.api.AlertService;
import com.cydalix.finder.core.api.AuthService;
import com.cydalix.finder.core.api.ChildDeviceService;
import com.cydalix.finder.core.api.ChildProfileService;
import com.cydalix.finder.core.api.ContTrackingService;
import com.cydalix.finder.core.api.ContactsService;
import com.cydalix.finder.core.api.CoreService;
import com.cydalix.finder.core.api.DWDService;
import com.cydalix.finder.core.api.GeoService;
import com.cydalix.finder.core.api.HistoryService;
import com.cydalix.finder.core.api.ImageService;
import com.cydalix.finder.core.api.InsightService;
import com.cydalix.finder.core.api.LandmarkService;
import com.cydalix.finder.core.api.LimitsService;
import com.cydalix.finder.core.api.LocationService;
import com.cydalix.finder.core.api.LockingService;
import com.cydalix.finder.core.api.MetaService;
import com.cydalix.finder.core.api.PermissionsService;
import com.cydalix.finder.core.api.PhoneAppService;
import com.cydalix.finder.core.api.SignUpService;
import com.cydalix.finder.core.api.StatsService;
import com.cydalix.finder.core.api.SubscriptionService;
import com.cydalix.finder.core.api.SuperUserService;
import com.cydalix.finder.core.api.SurveyService;

import java.net.MalformedURLException;

public abstract class AbstractCoreServiceProxy implements CoreService {
    /**
     * Base host URL as given; subclass factories append their endpoint path to it when building
     * handlers.
     */
    private String finderUrl;
    /**
     * These service fields are written only by createServiceProxies, and each holds the proxy from
     * the latest run.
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
    /**
     * Backs both getDWDService and getDwdService, so the two names give one proxy.
     */
    private DWDService dwdService;
    private ActivityWindowService activityWindowService;
    private PhoneAppService phoneAppService;
    private ContactsService contactsService;
    private LockingService lockingService;
    private ChildDeviceService childDeviceService;
    private AdminToolService adminToolService;
    private InsightService insightService;
    private LimitsService limitsService;
    private SubscriptionService subscriptionService;

    /**
     * Only null is rejected; any non-null string, even one that is not a valid URL, is stored
     * unchanged.
     */
    public AbstractCoreServiceProxy(String finderUrl) throws MalformedURLException {
        if(finderUrl == null) {
            // Built without a message, so a null URL surfaces as a MalformedURLException whose
            // message is null.
            throw new MalformedURLException();
        }
        this.finderUrl = finderUrl;
    }

    /**
     * Calling this again replaces every service proxy with a new one and runs postProcessServices
     * again.
     */
    protected void createServiceProxies() {
        // Fetched once and used for all the proxies below, so a subclass may return a fresh
        // factory from each getProxyFactory call.
        ProxyFactory factory = getProxyFactory();

        // Each cast needs the factory to return an object implementing the requested interface;
        // otherwise a ClassCastException ends the run and the fields after it stay unset.
        this.accountService = (AccountService) factory.create(AccountService.class);
        this.alertService = (AlertService) factory.create(AlertService.class);
        this.authService = (AuthService) factory.create(AuthService.class);
        this.geoService = (GeoService) factory.create(GeoService.class);
        this.historyService = (HistoryService) factory.create(HistoryService.class);
        this.imageService = (ImageService) factory.create(ImageService.class);
        this.landmarkService = (LandmarkService) factory.create(LandmarkService.class);
        this.locationService = (LocationService) factory.create(LocationService.class);
        this.permissionsService = (PermissionsService) factory.create(PermissionsService.class);
        this.metaService = (MetaService) factory.create(MetaService.class);
        this.signUpService = (SignUpService) factory.create(SignUpService.class);
        this.superUserService = (SuperUserService) factory.create(SuperUserService.class);
        this.surveyService = (SurveyService) factory.create(SurveyService.class);
        this.statsService = (StatsService) factory.create(StatsService.class);
        this.contTrackingService = (ContTrackingService) factory.create(ContTrackingService.class);
        this.childProfileService = (ChildProfileService) factory.create(ChildProfileService.class);
        this.dwdService = (DWDService) factory.create(DWDService.class);
        this.activityWindowService = (ActivityWindowService) factory.create(ActivityWindowService.class);
        this.phoneAppService = (PhoneAppService) factory.create(PhoneAppService.class);
        this.contactsService = (ContactsService) factory.create(ContactsService.class);
        this.lockingService = (LockingService) factory.create(LockingService.class);
        this.insightService = (InsightService) factory.create(InsightService.class);
        // Created after insightService even though its field is declared earlier; the order only
        // matters when a factory call fails partway.
        this.childDeviceService = (ChildDeviceService)factory.create(ChildDeviceService.class);
        this.adminToolService = (AdminToolService)factory.create(AdminToolService.class);
        this.limitsService = (LimitsService)factory.create(LimitsService.class);
        // Created last, so a failure on any earlier interface leaves this field null.
        this.subscriptionService = (SubscriptionService)factory.create(SubscriptionService.class);
        
        // Runs only after every field above is assigned, so an override can reach any service
        // through the getters.
        postProcessServices();
    }

    /**
     * Called once per createServiceProxies run; the returned factory decides which invocation
     * handler sits behind each proxy.
     */
    protected abstract ProxyFactory getProxyFactory();

    /**
     * Subclass factories read this when they build handler URLs.
     */
    protected String getFinderUrl() {
        return finderUrl;
    }

    /**
     * Override this lifecycle method to make modifications to the Service proxies created in {@link #createServiceProxies()}
     */
    protected void postProcessServices(){
        // implement in child classes
    }

    /**
     * Like every getter here, returns null until createServiceProxies has run.
     */
    @Override
    public AccountService getAccountService() {
        return accountService;
    }

    @Override
    public AlertService getAlertService() {
        return alertService;
    }

    @Override
    public AuthService getAuthService() {
        return authService;
    }

    @Override
    public GeoService getGeoService() {
        return geoService;
    }

    @Override
    public HistoryService getHistoryService() {
        return historyService;
    }

    @Override
    public ImageService getImageService() {
        return imageService;
    }

    @Override
    public LandmarkService getLandmarkService() {
        return landmarkService;
    }

    @Override
    public LocationService getLocationService() {
        return locationService;
    }

    @Override
    public PermissionsService getPermissionsService() {
        return permissionsService;
    }

    @Override
    public MetaService getMetaService() {
        return metaService;
    }

    @Override
    public SignUpService getSignUpService() {
        return signUpService;
    }

    @Override
    public SuperUserService getSuperUserService() {
        return superUserService;
    }

    @Override
    public SurveyService getSurveyService() {
        return surveyService;
    }

    @Override
    public StatsService getStatsService() {
        return statsService;
    }

    public ContTrackingService getContTrackingService() {
        return contTrackingService;
    }

    public ChildProfileService getChildProfileService() {
        return childProfileService;
    }

    @Override
    public DWDService getDWDService(){
        return dwdService;
    }

    @Override
    public ActivityWindowService getActivityWindowService() {
        return activityWindowService;
    }
    @Override
    public PhoneAppService getPhoneAppService() {
        return phoneAppService;
    }

    @Override
    public ContactsService getContactsService() {
        return contactsService;
    }

    @Override
    public LockingService getLockingService() {
        return lockingService;        
    }

    @Override
    public DWDService getDwdService() {
        return dwdService;
    }

    @Override
    public ChildDeviceService getChildDeviceService() {
        return childDeviceService;
    }

    @Override
    public AdminToolService getAdminToolService() {
        return adminToolService;
    }

    @Override
    public InsightService getInsightService() {
        return insightService;
    }

    @Override
    public LimitsService getLimitsService() {
        return limitsService;
    }

    @Override
    public SubscriptionService getSubscriptionService() {
        return subscriptionService;
    }
}
