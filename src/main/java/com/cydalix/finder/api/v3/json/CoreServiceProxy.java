/*
 * Builds a client-side v3 CoreService in which each service getter returns a java.lang.reflect
 * dynamic proxy aimed at one JSON endpoint, the base URL with "/finderApiJson.svc" appended. The
 * constructor creates one JSONProxyFactory, requests a proxy for each v3 service interface,
 * including SuperUserService and InsightService, and keeps them in private fields that the getters
 * simply return. Each proxy carries its own JSONInvocationHandler configured with the shared URL
 * and timeouts. The overridable postProcessServices hook runs once every field is assigned. The
 * static logging switches act on the shared Log class, not on an instance.
 */
package com.cydalix.finder.api.v3.json;

import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.LogTagListener;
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

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

/**
 @Title: CoreServiceProxy.java
 @Description: Creates JSON proxies for the core services behind the given base URL.
 */
public class CoreServiceProxy implements CoreService {

    /**
     * Passes -1 for both timeouts; the meaning of a negative timeout is decided by the handler's
     * base class.
     */
    public CoreServiceProxy(String baseUrl) throws MalformedURLException {
        this(baseUrl, -1, -1);
    }

    /**
     * A null base URL is rejected before any proxy is made, because concatenation would otherwise
     * produce "null/finderApiJson.svc"; other malformed values are not detected here.
     */
    public CoreServiceProxy(String baseUrl, int connectTimeout, int readTimeout) throws MalformedURLException {
        if (baseUrl == null)
            throw new MalformedURLException();

        JSONProxyFactory proxyFactory = new JSONProxyFactory(baseUrl + "/finderApiJson.svc", connectTimeout, readTimeout);
        // The cast always succeeds because create returns a proxy implementing exactly the
        // interface passed in.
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
        // Not present in the v2 proxy; created like the others with the same endpoint and
        // timeouts.
        superUserService = (SuperUserService) proxyFactory.create(SuperUserService.class);
        surveyService = (SurveyService) proxyFactory.create(SurveyService.class);
        statsService = (StatsService) proxyFactory.create(StatsService.class);
        paymentService = (PaymentService) proxyFactory.create(PaymentService.class);
        contTrackingService = (ContTrackingService)proxyFactory.create(ContTrackingService.class);
        returnsService = (ReturnsService) proxyFactory.create(ReturnsService.class);
        childProfileService = (ChildProfileService) proxyFactory.create(ChildProfileService.class) ;
        dwdService = ( DWDService ) proxyFactory.create( DWDService.class ) ;
        activityWindowService = (ActivityWindowService) proxyFactory.create(ActivityWindowService.class) ;
        phoneAppService = (PhoneAppService) proxyFactory.create(PhoneAppService.class) ;
        contactsService = (ContactsService) proxyFactory.create(ContactsService.class) ;
        lockingService = (LockingService) proxyFactory.create(LockingService.class);
        // Also specific to v3 and built the same way as every other service proxy.
        insightService = (InsightService) proxyFactory.create(InsightService.class);
        childDeviceService = (ChildDeviceService) proxyFactory.create(ChildDeviceService.class);
        adminToolService = (AdminToolService) proxyFactory.create(AdminToolService.class);
        
        // Called only after every field is assigned, so an override can use the services through
        // the getters; because it runs inside the constructor, subclass fields are still at their
        // default values then.
        postProcessServices();
    }

    /**
     * Static, so it changes the shared Log class for every user, not only this instance.
     */
    public static void enableVerboseLog() {
        Log.enableVerboseLog();
    }

    public static void enableDebugLog() {
        Log.enableDebugLog();
    }

    /**
     * Delegates to Log.prependLogTag, letting its IllegalAccessException reach the caller
     * unchanged.
     */
    public static void prependLogTag(String tag, LogTagListener listener) throws IllegalAccessException {
        Log.prependLogTag(tag, listener);
    }

    /**
     * Empty hook invoked last by the constructor; with private fields, an override works with the
     * services only through the public getters.
     */
    protected void postProcessServices() {
    }

    /**
     * Like the other getters, returns the proxy set by the constructor, so the same instance comes
     * back on each call and is non-null after construction.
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

    /**
     * Returns the v3-only superUserService proxy created in the constructor.
     */
    public SuperUserService getSuperUserService() { return superUserService; }

    public SurveyService getSurveyService() {
        return surveyService;
    }

    public StatsService getStatsService() {
        return statsService;
    }

    public PaymentService getPaymentService() {
        return paymentService;
    }

    public ContTrackingService getContTrackingService(){
        return contTrackingService ;
    }

	public ReturnsService getReturnsService() {
		return returnsService;
	}

    public ChildProfileService getChildProfileService() {
        return childProfileService;
    }
    
    /**
     * Both getDWDService and getDwdService return this same dwdService field.
     */
    public DWDService getDWDService(){
    	return dwdService;
    }

    public ActivityWindowService getActivityWindowService(){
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

    public DWDService getDwdService() {
        return dwdService;
    }

    public ChildDeviceService getChildDeviceService() {
        return childDeviceService;
    }

    @Override
    public AdminToolService getAdminToolService() {
        return adminToolService;
    }

    /**
     * Returns the v3-only insightService proxy created in the constructor.
     */
    public InsightService getInsightService() {
        return insightService;
    }
    
    /**
     * Assigned only in the constructor; each holds a separate dynamic proxy with its own handler.
     */
    private AccountService         accountService ;
    private AlertService           alertService ;
    private AuthService            authService ;
    private GeoService             geoService ;
    private HistoryService         historyService ;
    private ImageService           imageService ;
    private LandmarkService        landmarkService ;
    private LocationService        locationService ;
    private PermissionsService     permissionsService ;
    private MetaService            metaService ;
    private SignUpService          signUpService ;
    private SuperUserService   superUserService   ;
    private SurveyService          surveyService ;
    private StatsService           statsService ;
    private PaymentService         paymentService ;
    private ContTrackingService    contTrackingService ;
	private ReturnsService		   returnsService;
    private ChildProfileService    childProfileService ;
    private DWDService             dwdService ;
    private ActivityWindowService  activityWindowService ;
    private PhoneAppService   	   phoneAppService ;
    private ContactsService   	   contactsService ;
    private LockingService   	   lockingService ;
    private InsightService   	   insightService ;
    private ChildDeviceService    childDeviceService;
    private AdminToolService adminToolService;

    /**
     * Keeps the endpoint URL and timeouts so each create call builds its handler with the same
     * settings; it reads no state of the enclosing object.
     */
    private class JSONProxyFactory {
        private String url;
        private int connectTimeout;
        private int readTimeout;

        /**
         * The interface's own class loader and a one-element interface array make the proxy
         * implement only that interface; a new JSONInvocationHandler per call keeps proxies from
         * sharing handler state.
         */
        public Object create(Class serviceInterface) {
            return Proxy.newProxyInstance(
                    serviceInterface.getClassLoader(),
                    new Class[] { serviceInterface },
                    new JSONInvocationHandler(url, connectTimeout, readTimeout));
        }

        /**
         * Stores the arguments unchanged; neither the URL nor the timeout range is validated here.
         */
        public JSONProxyFactory(String url, int connectTimeout, int readTimeout) {
            this.url = url;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }
    }
}
