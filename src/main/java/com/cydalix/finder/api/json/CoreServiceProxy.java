/*
 * Builds one dynamic proxy per core service interface, all aimed at a single JSON endpoint derived
 * from a host URL, and hands them out through the getters that satisfy CoreService. The
 * constructor creates a private factory holding the endpoint URL, asks it for each interface in
 * turn, stores each proxy in its field, and only then calls the postProcessServices hook, so the
 * hook sees every field set. Each proxy gets its own JSONInvocationHandler carrying the same URL,
 * and calls on a service go through that handler. The fields are assigned only in the constructor,
 * so the getters keep returning the same proxy objects for the life of the instance.
 */
package com.cydalix.finder.api.json;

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

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

public class CoreServiceProxy implements CoreService {
  /**
   * Each field holds a proxy implementing its interface; none is null once the constructor returns
   * normally.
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
   * A null host is rejected up front with a MalformedURLException that has no message; any
   * non-null string is accepted here without further checks.
   */
  public CoreServiceProxy(String hostURL) throws MalformedURLException {

    if (hostURL == null) {
      throw new MalformedURLException();
    }

    // The endpoint is the host with "/finderApiJson.svc" appended, so a host of "x" gives
    // "x/finderApiJson.svc"; a host ending in a slash yields a double slash.
    JSONProxyFactory jsonProxyFactory = new JSONProxyFactory(hostURL + "/finderApiJson.svc");
    // The cast succeeds because newProxyInstance returns an object implementing exactly the
    // interface passed to create.
    adminToolService = (AdminToolService) jsonProxyFactory.create(AdminToolService.class);
    accountService = (AccountService) jsonProxyFactory.create(AccountService.class);
    alertService = (AlertService) jsonProxyFactory.create(AlertService.class);
    authService = (AuthService) jsonProxyFactory.create(AuthService.class);
    geoService = (GeoService) jsonProxyFactory.create(GeoService.class);
    historyService = (HistoryService) jsonProxyFactory.create(HistoryService.class);
    imageService = (ImageService) jsonProxyFactory.create(ImageService.class);
    landmarkService = (LandmarkService) jsonProxyFactory.create(LandmarkService.class);
    locationService = (LocationService) jsonProxyFactory.create(LocationService.class);
    permissionsService = (PermissionsService) jsonProxyFactory.create(PermissionsService.class);
    metaService = (MetaService) jsonProxyFactory.create(MetaService.class);
    signUpService = (SignUpService) jsonProxyFactory.create(SignUpService.class);
    superUserService = (SuperUserService) jsonProxyFactory.create(SuperUserService.class);
    surveyService = (SurveyService) jsonProxyFactory.create(SurveyService.class);
    statsService = (StatsService) jsonProxyFactory.create(StatsService.class);
    contTrackingService = (ContTrackingService) jsonProxyFactory.create(
        ContTrackingService.class);
    childProfileService = (ChildProfileService) jsonProxyFactory.create(ChildProfileService.class);
    dwdService = (DWDService) jsonProxyFactory.create(DWDService.class);
    activityWindowService = (ActivityWindowService) jsonProxyFactory.create(
        ActivityWindowService.class);
    phoneAppService = (PhoneAppService) jsonProxyFactory.create(PhoneAppService.class);
    contactsService = (ContactsService) jsonProxyFactory.create(ContactsService.class);
    lockingService = (LockingService) jsonProxyFactory.create(LockingService.class);
    insightService = (InsightService) jsonProxyFactory.create(InsightService.class);
    childDeviceService = (ChildDeviceService) jsonProxyFactory.create(ChildDeviceService.class);
    limitsService = (LimitsService) jsonProxyFactory.create(LimitsService.class);
    subscriptionService = (SubscriptionService) jsonProxyFactory.create(SubscriptionService.class);
    // Runs last so an override can read or replace any proxy; an override in a subclass runs
    // before that subclass's own field initializers, so it cannot rely on them.
    postProcessServices();
  }

  /**
   * Empty by default; subclasses override it to adjust the services after they are built.
   */
  protected void postProcessServices() {

  }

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
   * Returns the same proxy as getDwdService further down; both names read the one dwdService
   * field.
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

  /**
   * Same object as getDWDService; the two differ only in capitalisation.
   */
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
   * Inner helper that remembers the endpoint URL and builds a proxy for any interface it is given.
   */
  private class JSONProxyFactory {
    private String url = null;

    /**
     * Uses the interface's own class loader and a one-element interface array, and creates a fresh
     * handler on every call, so proxies share only the URL string, not handler state.
     */
    public Object create(Class invocationInterface) {
      InvocationHandler handler = new JSONInvocationHandler(url);
      Class[] invocationInterfaceArray = new Class[1];
      invocationInterfaceArray[0] = invocationInterface;
      return Proxy.newProxyInstance(invocationInterface.getClassLoader(), invocationInterfaceArray,
          handler);
    }

    public JSONProxyFactory(String url) {
      this.url = url;
    }
  }
}
