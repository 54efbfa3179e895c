/*
 * Wraps the v4 Finder service stubs in one process-wide client that holds the login state (auth
 * token, account data, admin id and session type), saves it through ApiStatePersister, and
 * converts between service DTOs and the app's model classes. Each service method first runs
 * initServices, which resolves the server URL once, builds an uncached and a cached core proxy,
 * and fetches each service stub on first use. The cached stubs share apiResultStore, so every
 * change to the auth state clears that store. Most methods catch
 * AuthorizationException.InvalidToken, ask the outer FinderConnection to renew the session, and on
 * success call themselves again with the same arguments. Login runs through doAuth or doAuthRenew
 * and then fillAuthResultInfo, which picks either a token-only sign-up state or a full login that
 * loads account data and checks the requested feature.
 */
package com.fenlazo.finder.android.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenlazo.finder.android.common.converter.ClassDTOConverter;
import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.fenlazo.finder.android.common.model.AccountAvailabilityStatus;
import com.fenlazo.finder.android.common.model.AccountData;
import com.fenlazo.finder.android.common.model.ActivationConflictDescription;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityStats;
import com.fenlazo.finder.android.common.model.ActivityWindow;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.App;
import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.android.common.model.Asset;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.AssetHashStatusSet;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.CNIAssetFeatureInfoBase;
import com.fenlazo.finder.android.common.model.Capability;
import com.fenlazo.finder.android.common.model.Contact;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.Counts;
import com.fenlazo.finder.android.common.model.CredentialType;
import com.fenlazo.finder.android.common.model.Duration;
import com.fenlazo.finder.android.common.model.EventData;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.android.common.model.HashStatus;
import com.fenlazo.finder.android.common.model.Insight;
import com.fenlazo.finder.android.common.model.InsightBase;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatusChange;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.android.common.model.Subscription;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatus;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeWindow;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.android.common.model.Weekday;
import com.fenlazo.finder.android.common.persist.ApiStatePersister;
import com.fenlazo.finder.android.common.services.AccountPreloadBuilder;
import com.fenlazo.finder.android.common.services.AccountPreloadBuilder_api_v4;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder_api_v4;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.DisplayUtil;
import com.fenlazo.util.android.FormatUtil;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.DateUtil;
import com.fenlazo.util.java.MathUtil;
import com.fenlazo.util.java.StrUtil;
import com.fenlazo.util.net.VzwApn;
import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.FinderApiResultsStore;
import com.cydalix.finder.api.json.LogTagListener;
import com.cydalix.finder.api.v4.json.CoreServiceProxy;
import com.cydalix.finder.api.v4.json.proxy.CachedCoreServiceProxy;
import com.cydalix.finder.api.v4.json.proxy.PreloadService;
import com.cydalix.finder.core.v4.api.AccountService;
import com.cydalix.finder.core.v4.api.ActivityWindowService;
import com.cydalix.finder.core.v4.api.AuthService;
import com.cydalix.finder.core.v4.api.ContactsService;
import com.cydalix.finder.core.v4.api.HistoryService;
import com.cydalix.finder.core.v4.api.ImageService;
import com.cydalix.finder.core.v4.api.InsightService;
import com.cydalix.finder.core.v4.api.LimitsService;
import com.cydalix.finder.core.v4.api.LockingService;
import com.cydalix.finder.core.v4.api.PhoneAppService;
import com.cydalix.finder.core.v4.api.SignUpService;
import com.cydalix.finder.core.v4.api.StatsService;
import com.cydalix.finder.core.v4.api.SubscriptionService;
import com.cydalix.finder.core.v4.api.SuperUserService;
import com.cydalix.finder.core.v4.api.SurveyService;
import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.api.result.AuthResult;
import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TActivityWindowDescriptor;
import com.cydalix.finder.core.v4.dto.TApplication;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TContact;
import com.cydalix.finder.core.v4.dto.TCrashData;
import com.cydalix.finder.core.v4.dto.TDateRange;
import com.cydalix.finder.core.v4.dto.TDescriptor;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TLockStatusChange;
import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.TTimeWindow;
import com.cydalix.finder.core.v4.dto.TTrustState;
import com.cydalix.finder.core.v4.dto.account.TAccountData;
import com.cydalix.finder.core.v4.dto.account.TAsset;
import com.cydalix.finder.core.v4.dto.account.TAssetImageInfo;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TStatus;
import com.cydalix.finder.core.v4.dto.auth.TAuthSessionType;
import com.cydalix.finder.core.v4.dto.auth.TCarrierSSOCredential;
import com.cydalix.finder.core.v4.dto.auth.TCredentialContainer;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestDeliveryType;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestDestination;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestPurpose;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestType;
import com.cydalix.finder.core.v4.dto.auth.TCredentialType;
import com.cydalix.finder.core.v4.dto.auth.TDeviceTypeInfo;
import com.cydalix.finder.core.v4.dto.auth.TPhoneNumberPasswordAuthCredential;
import com.cydalix.finder.core.v4.dto.auth.TSuperUserImpersonationCredential;
import com.cydalix.finder.core.v4.dto.auth.TSuperuserAuthCredential;
import com.cydalix.finder.core.v4.dto.auth.signup.TTempPasswordSignUpCredential;
import com.cydalix.finder.core.v4.dto.event.TApplicationActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TCallActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TEvent;
import com.cydalix.finder.core.v4.dto.event.TEventContainer;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.event.TMmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TPhoneActivityEvent;
import com.cydalix.finder.core.v4.dto.event.TSmsActivityEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TCNINewAppEvent;
import com.cydalix.finder.core.v4.dto.event.cni.TThresholdEvent;
import com.cydalix.finder.core.v4.dto.insights.TInsightDescriptor;
import com.cydalix.finder.core.v4.dto.signup.TAccountAvailabilityInfo;
import com.cydalix.finder.core.v4.dto.signup.TAsyncSignUpStatus;
import com.cydalix.finder.core.v4.dto.signup.TPotentialChildInfo;
import com.cydalix.finder.core.v4.dto.signup.TUserSignUpInfo;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsDailyReport;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsInterval;
import com.cydalix.finder.core.v4.dto.stats.TActivityStatsKeyItem;
import com.cydalix.finder.core.v4.dto.stats.TStatisticType;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finder service client API. Handles connection to the service.
 */
class FinderConnection_api_v4 implements LogTagListener {

    /**
     * The one shared instance. It is volatile so that the unlocked first check in createInstance
     * sees a fully built object when another thread published it.
     */
    private static volatile FinderConnection_api_v4 instance;
    /**
     * Locks only the creation of instance. The synchronized methods of the instance lock on the
     * instance itself, not on this object.
     */
    protected static final Object mutex = new Object();

    /**
     * Stores API responses for the stubs taken from cachedCoreService, keyed by FinderApiRequest
     * (service, method name and arguments, with the auth token first, as clearApiResult builds
     * it). Every auth state change clears it, so one login never reads results cached under
     * another.
     */
    protected FinderApiResultsStore apiResultStore;

    /**
     * Passed to FinderUtil.initPathService when the server URL is resolved, so it picks the v4 API
     * path.
     */
    public static final String FINDER_API_VERSION = "v4";

    /**
     * Event types for the call report in getDailyActivityStatsForCurrentWindows, which sums them
     * as TOTAL_DURATION_SEC, so calls are measured by time.
     */
    static final List<TEventType> call_events = Arrays.asList(TEventType.CALL_INCOMING_ACTIVITY, TEventType.CALL_OUTGOING_ACTIVITY);
    /**
     * The incoming and outgoing SMS and MMS types for the text report in
     * getDailyActivityStatsForCurrentWindows, where they are counted (TStatisticType.COUNT) rather
     * than timed.
     */
    static final List<TEventType> text_events = Arrays.asList(TEventType.SMS_INCOMING_ACTIVITY, TEventType.SMS_OUTGOING_ACTIVITY,
            TEventType.MMS_INCOMING_ACTIVITY, TEventType.MMS_OUTGOING_ACTIVITY);
    static final List<TEventType> app_events = Collections.singletonList(TEventType.CNI_APPLICATION_ACTIVITY);
    /**
     * Model event types requested by getActivityEvents and getActivityEventsForContact.
     * convertContainers turns call, SMS, MMS and new-app entries into ActivityEventData.
     */
    static final List<EventType> all_events = Arrays.asList(EventType.CNI_CALL_ACTIVITY, EventType.CNI_SMS_ACTIVITY,
            EventType.CNI_MMS_ACTIVITY, EventType.CNI_NEW_APP);
    /**
     * Model event types requested by getAlerts. That method handles call, SMS and MMS containers
     * and the two threshold types it finds in the results.
     */
    static final List<EventType> alert_events = Arrays.asList(EventType.CNI_CONTACT_CALL_ACTIVITY, EventType.CNI_CONTACT_SMS_ACTIVITY,
            EventType.CNI_CONTACT_MMS_ACTIVITY, EventType.CNI_THRESHOLD_WARNING, EventType.CNI_THRESHOLD_BREACHED);

    /**
     * The outer connection object. It is used only to ask for automatic session renewal.
     */
    private FinderConnection externalInterface;

    /**
     * The current auth token, restored from the persister at construction; null means logged out.
     * It is the first argument of almost every service call, and also the first element of every
     * cache key built in clearApiResult and getHashStatus.
     */
    protected TAuthToken tAuthToken;
    /**
     * Account data for the current token. It stays null until setAuthTokenAndAccountData,
     * updateSavedAccountDataFromAuthToken or a finished sign-up loads it, and
     * isSuccessfullyLoggedIn needs it as well as the token.
     */
    protected TAccountData accountData;
    /**
     * The resolved server URL. Once set, initPathService never resolves it again for the life of
     * the instance, and both proxies are built against it.
     */
    protected String url;
    /**
     * The kind of session granted by the last login. A SIGN_UP value sends fillAuthResultInfo down
     * the token-only sign-up path for the ATT and VERIZON cases.
     */
    protected AuthSessionType authSessionType;
    /**
     * Keeps the auth token, SSO token, admin id, session type and account MDN across restarts.
     * Several methods read it directly instead of the in-memory fields.
     */
    protected ApiStatePersister persister;
    /**
     * The account id from the account data, kept in memory and in the persister. getAdminId hides
     * it whenever no token is present.
     */
    protected Long adminId;
    /**
     * fillAuthResultInfo sets this to true once it sees an account whose requested feature is
     * REQUESTED_ACTIVE. None of the code shown sets it back to false, so later logins on this
     * instance do not reach the NoSuchAccount branch.
     */
    private volatile boolean foundFeature = false;

    /**
     * Passed to FinderUtil.initPathService to select the server. It is null when the one-argument
     * createInstance was used.
     */
    protected String carrierName;

    // apnstate
    protected VzwApn vzwApn;
    /**
     * The URL for which the APN setup last ran. A different URL makes enableApn run the setup
     * again.
     */
    protected String vzwApnUrl = "";
    /**
     * Time in milliseconds of the last enableApn pass that cleared its outer check. Together with
     * apnRetryMillis it limits how often the work runs.
     */
    protected long vzwApnLastEnable = 0L;
    /**
     * Minimum gap between enableApn passes, read from config with a default of 30000 ms.
     */
    protected int apnRetryMillis = Conf.getInt("VERIZON_APN_RETRY_MILLIS", 30000);
    /**
     * Config value, default 5, passed unchanged to the vzwApn call whose result is stored in
     * vzwApn.b.
     */
    protected int apnMaxDelay = Conf.getInt("VERIZON_APN_MAX_DELAY", 5);

    // services:
    protected CoreServiceProxy coreService;
    /**
     * Talks to the same server as coreService but is backed by apiResultStore. The stubs taken
     * from it can answer from stored results, which is why that store is cleared and edited
     * elsewhere.
     */
    protected CachedCoreServiceProxy cachedCoreService;
    protected AuthService authService;
    protected HistoryService historyService;
    protected StatsService statsService;
    protected InsightService insightService;
    protected SubscriptionService subscriptionService;
    protected ImageService imageService;
    protected AccountService accountService;
    protected ActivityWindowService activityWindowService;
    protected LockingService lockingService;
    protected ContactsService contactsService;
    protected PhoneAppService phoneAppService;
    protected LimitsService limitsService;
    protected SignUpService signupService;
    protected SurveyService surveyService;
    protected SuperUserService superUserService;
    /**
     * The preload stub taken from the cached proxy. getHashStatus and both preload builders use
     * it.
     */
    protected PreloadService hashService;

    /**
     * Constructor.
     *
     * @param connection The service API interface
     */
    protected FinderConnection_api_v4(FinderConnection connection, String carrierName) {
        // Restores the token, admin id and session type from the persister. accountData stays
        // null, so isSuccessfullyLoggedIn is false after a restart until account data is loaded
        // again, even when a token was saved.
        this.externalInterface = connection;
        persister = new ApiStatePersister();
        tAuthToken = persister.getV4();
        this.carrierName = carrierName;
        adminId = persister.getAdminId();
        authSessionType = persister.getAuthSessionType();
        apiResultStore = new FinderApiResultsStore();
    }

    public static FinderConnection_api_v4 createInstance(FinderConnection connection, String carrierName) {
        // Fast path without the lock. Once an instance exists, the arguments of later calls are
        // ignored, so only the first caller's connection and carrierName are ever used.
        if (instance != null) {
            return instance;
        }
        synchronized (mutex) {
            // Checked again under the lock, because another thread may have created the instance
            // between the first check and acquiring mutex.
            if (instance == null) {
                instance = new FinderConnection_api_v4(connection, carrierName);
            }
        }
        return instance;
    }

    public static FinderConnection_api_v4 createInstance(FinderConnection connection) {
        // Creates or returns the instance with a null carrierName, which is then passed to
        // FinderUtil.initPathService when the URL is first resolved.
        return createInstance(connection, null);
    }

    /**
     * Calls the interface of the automatic session renew manager, which will
     * check if there is an old session, and if so, renew it
     *
     * @return true if the session has been successfully renewed
     */
    protected boolean isAutomaticSessionRenewSuccessful() {

        // Every renewal retry in this class goes through here. On true the caller runs its whole
        // method again; on false it rethrows the InvalidToken it caught.
        return externalInterface.isAutomaticSessionRenewSuccessful();
    }

    @Override
    public void newTag(String tag) {
        // Called back by CoreServiceProxy after initCoreService registers this object through
        // prependLogTag. Each new tag is sent as an app-wide broadcast, with the tag in the
        // com.fenlazo.extra.TAG extra.
        Context context = FenlaZoApplication.getAppContext();

        Intent intent = new Intent("com.fenlazo.action.LL_INFO");
        intent.putExtra("com.fenlazo.extra.TAG", tag);
        context.sendBroadcast(intent);
    }

    /**
     * Initializes the base url.
     */
    protected void initPathService() throws MalformedURLException {
        // Runs only while url is null, so later calls return at once. With DEBUG_NETWORK_FAIL set,
        // the exception is thrown before url is assigned, so every call keeps failing while the
        // flag stays on.
        if (url == null) {
            if (Conf.getBoolean("DEBUG_NETWORK_FAIL", false)) {
                throw new MalformedURLException("DEBUG_NETWORK_FAIL");
            }

            String baseUrl = Conf.getString("API_LOCATOR_URL");
            // The APN pass runs for the locator URL before the server URL is known.
            // initCoreService runs it again for the resolved URL.
            enableApn(baseUrl);

            // The conf forced server URL overrides the server URL from the Locator
            if (Conf.getString("FORCE_SERVER_URL") != null) {
                // FORCE_SERVER_URL skips the locator lookup entirely, but enableApn above has
                // still run for the locator URL.
                url = Conf.getString("FORCE_SERVER_URL");
            } else {
                url = FinderUtil.initPathService(baseUrl, carrierName, FINDER_API_VERSION);
            }
        }
    }

    ///////////////////////////////
    // APN
    ///////////////////////////////

    /**
     * Enables the VZW apn for the given url, if configured. The apn is not enabled
     * while on wifi. Attempts are made at most once every apnRetryMillis.
     * <p/>
     * This method may be called often.
     */
    protected void enableApn(String url) throws MalformedURLException {
        // The whole pass is skipped unless a URL is given, USE_VERIZON_APN is on, and at least
        // apnRetryMillis have passed since the last pass. Example: with the 30000 ms default and a
        // pass at time t, every call before t + 30000 returns without doing anything.
        if (url != null &&
                Conf.getBoolean("USE_VERIZON_APN", false) && vzwApnLastEnable < (System.currentTimeMillis() - apnRetryMillis)) {
            // The setup is redone only when no vzwApn exists yet, when the URL differs from
            // vzwApnUrl, or when vzwApn.b(url) returns false. Otherwise only the timestamp at the
            // end of the method moves.
            if (vzwApn == null || !vzwApnUrl.equals(url) || !vzwApn.b(url)) {
                // No apn yet, URL has changed or apn not enabled for it: force recheck
                if (vzwApn == null) {
                    // Created once and reused for every later URL.
                    vzwApn = new VzwApn(FenlaZoApplication.getAppContext());
                }
                boolean useApnLib;
                // When VZWAPN_USE_APNLIB is not configured, the SDK level decides: level 19 or
                // higher gives true. When the key is set, its boolean value decides.
                if (Conf.getString("VZWAPN_USE_APNLIB") == null) {
                    useApnLib = Build.VERSION.SDK_INT >= 19;
                } else {
                    useApnLib = Conf.getBoolean("VZWAPN_USE_APNLIB", true);
                }
                // vzwApn.g gets 2 when useApnLib is true and 1 otherwise. The check that follows
                // can still force it to 1.
                vzwApn.g = useApnLib ? 2 : 1;
                // When vzwApn.c is false, g is forced to 1 whatever the config said, and the log
                // line records the fallback.
                if (!vzwApn.c) {
                    Log.d("fallback to android api");
                    vzwApn.g = 1;
                }
                VzwApn.a();
                // Nothing more happens when the first check fails. When it passes, the second
                // check decides between writing only a log line and setting vzwApn.h and vzwApn.b
                // from the url and apnMaxDelay.
                if (VzwApn.b(vzwApn.a)) {
                    if (VzwApn.a(vzwApn.a)) {
                        Log.d("wifi -> !apn");
                    } else {
                        vzwApn.h = VzwApn.a(url);
                        vzwApn.b = vzwApn.a(vzwApn.a, vzwApn.h, apnMaxDelay);
                        Log.d("apn enabled: " + vzwApn.b);
                    }
                }
                // Recorded whatever the checks above found, so a later call with the same URL runs
                // the setup again only when vzwApn.b(url) returns false.
                vzwApnUrl = url;
            }
            // Set on every pass that cleared the outer check, including passes where the inner
            // block was skipped, so the throttle counts from the last check, not from the last
            // change.
            vzwApnLastEnable = System.currentTimeMillis();
        }
    }

    /**
     * Initializes the core service.
     *
     * @throws MalformedURLException
     */
    protected synchronized void initCoreService() throws MalformedURLException {
        // synchronized, so two threads cannot build two proxy pairs. Both proxies are built
        // together from the same url and timeouts, and coreService being non-null means both
        // exist.
        if (coreService == null) {
            initPathService();

            try {
                // Registers this object as the LogTagListener so newTag receives tags from the
                // proxy. An IllegalAccessException only loses that registration and does not stop
                // setup.
                CoreServiceProxy.prependLogTag(Log.getTag(), this);
            } catch (IllegalAccessException e) {
            }

            // Both timeouts are read from config without a default given here, and both proxies
            // use the same pair.
            int connectionTimeout = Conf.getInt("FINDER_API_CONNECTION_TIMEOUT_MILLIS");
            int soTimeout = Conf.getInt("FINDER_API_SOCKET_TIMEOUT_MILLIS");
            coreService = new CoreServiceProxy(this.url, connectionTimeout, soTimeout);
            // The cached proxy is handed apiResultStore itself, which is why the auth methods
            // clear that store and the lock methods remove single entries from it.
            cachedCoreService = new CachedCoreServiceProxy(this.url, connectionTimeout, soTimeout, apiResultStore);
        }
        // Runs on every call, not only at creation, so the APN pass (subject to its throttle)
        // follows the resolved server URL as well as the locator URL.
        enableApn(this.url);
    }

    /**
     * Initializes the core services and the service stubs derived from them.
     *
     * @throws MalformedURLException
     */
    protected void initServices() throws MalformedURLException {
        // initCoreService must run first because every stub below comes from one of its two
        // proxies. Each stub is fetched once and kept in its field, so repeated calls only run the
        // null checks.
        initCoreService();

        // The auth, sign-up, history, stats, insight, survey and super-user stubs come from the
        // uncached coreService.
        if (authService == null) {
            authService = coreService.getAuthService();
        }
        if (signupService == null) {
            signupService = coreService.getSignUpService();
        }
        if (historyService == null) {
            historyService = coreService.getHistoryService();
        }
        if (statsService == null) {
            statsService = coreService.getStatsService();
        }
        if (insightService == null) {
            insightService = coreService.getInsightService();
        }
        if (surveyService == null) {
            surveyService = coreService.getSurveyService();
        }
        if (superUserService == null) {
            superUserService = coreService.getSuperUserService();
        }

        // The account, activity window, locking, contacts, app, image, limit, subscription and
        // preload stubs come from the cached proxy and share apiResultStore.
        if (accountService == null) {
            accountService = cachedCoreService.getAccountService();
        }
        if (activityWindowService == null) {
            activityWindowService = cachedCoreService.getActivityWindowService();
        }
        if (lockingService == null) {
            lockingService = cachedCoreService.getLockingService();
        }
        if (contactsService == null) {
            contactsService = cachedCoreService.getContactsService();
        }
        if (phoneAppService == null) {
            phoneAppService = cachedCoreService.getPhoneAppService();
        }
        if (imageService == null) {
            imageService = cachedCoreService.getImageService();
        }
        if (limitsService == null) {
            limitsService = cachedCoreService.getLimitsService();
        }
        if (subscriptionService == null) {
            subscriptionService = cachedCoreService.getSubscriptionService();
        }
        if (hashService == null) {
            hashService = cachedCoreService.getPreloadService();
        }
    }

    public boolean isSuccessfullyLoggedIn() {
        // Both are needed. A token alone, as after setAuthTokenWithoutAccountData or a restart,
        // does not count as logged in.
        return tAuthToken != null && accountData != null;
    }

    public boolean hasAuthToken() {
        return tAuthToken != null;
    }

    public void setInvalidAuthToken() {
        // Replaces only the in-memory token with a fixed placeholder. It is not persisted, so the
        // saved token stays as it was, while the next service calls send the placeholder.
        tAuthToken = new TAuthToken("intentionally invalid");
    }

    public boolean hasSsoToken() {
        // There is no in-memory copy of the SSO token; every check reads the persister.
        return persister.getSsoToken() != null;
    }

    public void clearSsoToken() {
        persister.writeSsoToken(null);
    }

    public void setInvalidSsoToken() {
        // Unlike setInvalidAuthToken, this writes the placeholder to the persister, so it replaces
        // the saved SSO token that getCredentialContainer reads when useSavedSsoToken is set.
        persister.writeSsoToken("intentionally invalid");
    }

    /**
     * Sets the auth token and account data. The call is atomic.
     *
     * @param result The auth result.
     * @throws AuthenticationException.BadCredentials
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws ServiceException
     * @throws MalformedURLException
     */
    protected synchronized void setAuthTokenAndAccountData(AuthResult result)
            throws AuthenticationException.BadCredentials,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   GatewayException,
                   ServiceException, MalformedURLException {
        // A null result clears the in-memory state only. The persisted token, admin id and session
        // type are not touched on this path, though the result store is still cleared below.
        if (result == null) {
            tAuthToken = null;
            authSessionType = null;
            accountData = null;
            adminId = null;
        } else {
            TAuthToken token;
            TAccountData data;
            try {
                // The inner catch turns a RuntimeException whose cause is InvalidToken into
                // BadCredentials, so a token rejected right after login is reported as a failed
                // login. Other runtime exceptions pass through unchanged.
                try {
                    token = result.getToken();
                    data = getAccountData(token);
                } catch (RuntimeException ex) {
                    if (ex.getCause() instanceof AuthorizationException.InvalidToken) {
                        throw new AuthenticationException.BadCredentials();
                    } else {
                        throw ex;
                    }
                }
            } catch (Throwable t) {
                // On failure the auth state is dropped
                tAuthToken = null;
                accountData = null;
                // The cleared token is persisted so that a restart does not bring back the
                // previous login. adminId and authSessionType keep their old values on this path.
                persister.writeV4(tAuthToken);
                // Rethrows the original exception as it is. The apiResultStore.clear at the end of
                // the method is skipped on this path.
                throw t;
            }
            // The new token and data are installed only after getAccountData succeeded, so a
            // failure never leaves a new token next to the old account data.
            tAuthToken = token;
            accountData = data;
            persister.writeV4(tAuthToken);
            // When the service returned no account data, the previous adminId stays in memory and
            // in the persister.
            if (accountData != null) {
                adminId = accountData.getId();
                persister.writeAdminId(adminId);
            }
        }
        // Stored results belong to the previous auth state, so they are dropped on every change,
        // including a null result.
        apiResultStore.clear();
    }

    /**
     * Sets the auth token. The call is atomic.
     *
     * @param result The auth result.
     */
    protected synchronized void setAuthTokenWithoutAccountData(AuthResult result) {
        // The token-only state used during sign-up and temporary-password login. Account data and
        // adminId are cleared in memory, so isSuccessfullyLoggedIn turns false, while the
        // persisted admin id is left as it is.
        tAuthToken = result.getToken();
        persister.writeV4(tAuthToken);
        accountData = null;
        adminId = null;
        apiResultStore.clear();
    }

    /**
     * Clears all auth state. The call is atomic.
     */
    public synchronized void clearAuthToken() {
        // The persisted token and session type are cleared. The persisted admin id and the
        // in-memory authSessionType field are not changed here.
        tAuthToken = null;
        persister.writeV4(null);
        persister.writeAuthSessionType(null);
        accountData = null;
        adminId = null;
        apiResultStore.clear();
    }

    /**
     * Refreshes the saved account data for the current auth token.
     *
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws ServiceException
     * @throws MalformedURLException
     */
    public void updateSavedAccountDataFromAuthToken()
            throws AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   GatewayException,
                   ServiceException, MalformedURLException {
        // Uses the current tAuthToken through the cached account stub. Unlike
        // setAuthTokenAndAccountData, this leaves apiResultStore as it is.
        try {
            initServices();
            accountData = accountService.getAccountData(tAuthToken);
            // A null reply still replaces accountData with null, but keeps the previous adminId in
            // memory and in the persister.
            if (accountData != null) {
                adminId = accountData.getId();
                persister.writeAdminId(adminId);
            }
        } catch (AuthorizationException.InvalidToken e) {
            // The renewal pattern that most methods below repeat: on InvalidToken, ask the outer
            // connection to renew; on success run the whole method again, initServices included,
            // with the same arguments; otherwise rethrow the original exception.
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                updateSavedAccountDataFromAuthToken();
            } else {
                throw e;
            }
        }
    }

    /**
     * Get the cached account data, if logged in.
     */
    public AccountData getLocalAccountData() {
        // Builds a new AccountData from the cached DTO without any service call. It returns null
        // when no data is loaded, for example after a restart.
        return accountData != null ?
               new AccountData(accountData) : null;
    }

    public Long getAdminId() {
        Long result = null;
        // With no token, the account data and admin id are dropped as a side effect, so a
        // logged-out instance never reports a stale admin id.
        if (tAuthToken == null) {
            accountData = null;
            adminId = null;
        } else {
            result = adminId;
        }
        return result;
    }

    /**
     * Takes the token as a parameter because setAuthTokenAndAccountData calls it with the new
     * token before installing that token in the field.
     */
    protected TAccountData getAccountData(TAuthToken tAuthToken)
            throws AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   GatewayException,
                   ServiceException, MalformedURLException {
        TAccountData tAccountData;
        try {
            initServices();
            tAccountData = accountService.getAccountData(tAuthToken);
        } catch (AuthorizationException.InvalidToken e) {
            // The retry passes the same token argument, so a token installed by the renewal is not
            // the one this retry sends.
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                tAccountData = getAccountData(tAuthToken);
            } else {
                throw e;
            }
        }
        return tAccountData;
    }

    ///////////////////////////////
    //  AUTH
    ///////////////////////////////

    /**
     * Performs user authentication. Stores relevant info for further API use.
     *
     * @return The authentication request result DTO.
     * @throws MalformedURLException
     */
    public AuthResultInfo doAuth(AuthRequestInfo requestInfo)
            throws AuthenticationException.AccountBlocked,
                   AuthenticationException.AccountSuspended,
                   AuthenticationException.BadCredentials,
                   AuthenticationException.NoSuchAccount,
                   AuthenticationException.PasswordExpired,
                   AuthenticationException.PendingAccount,
                   AuthenticationException.ServiceNotAvailable,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   OperationException.InvalidParameter,
                   OperationException.MultipleAccounts,
                   ServiceException,
                   GatewayException, MalformedURLException {

        // A null request is refused with an IllegalArgumentException whose message starts with
        // CANCEL, before any network setup happens.
        if (requestInfo == null) {
            throw new IllegalArgumentException("CANCEL (requestInfo is null)");
        }
        initServices();

        AuthResult result;

        // Chooses the credential kind from the carrier. For the ATT case this may read or write
        // the saved SSO token.
        TCredentialContainer credentialContainer = getCredentialContainer(requestInfo);

        String build_version = DeviceUtils.getOsVersion();
        // Describes the device with the fixed platform name ANDROID and the OS version from
        // DeviceUtils. ClientIdentifer.getId supplies the client id sent with each login.
        result = authService.auth(credentialContainer, ClientIdentifer.getId(),
                new TDeviceTypeInfo("ANDROID", build_version));
        AuthResultInfo resultInfo = null;

        // A null result counts as a failed login: all auth state is cleared and null is returned
        // instead of an AuthResultInfo.
        if (result == null) {
            clearAuthToken();
        } else {
            resultInfo = fillAuthResultInfo(requestInfo, result);
        }
        return resultInfo;
    }


    private TCredentialContainer getCredentialContainer(AuthRequestInfo requestInfo) throws OperationException.InvalidParameter {
        // Stays null for any carrier not matched by a case below, and is then returned as null.
        TCredentialContainer credentialContainer = null;
        String phoneNumber = requestInfo.getMdn();
        String password = requestInfo.getPassword();

        switch(requestInfo.getCarrier()) {
            case ATT:
                // The ATT case logs in with an SSO token. The token in the request is required
                // unless useSavedSsoToken is set; with that flag, the saved token replaces
                // whatever the request held.
                String savedSsoToken = requestInfo.getSsoToken();
                if (savedSsoToken == null) {
                    if (!requestInfo.useSavedSsoToken()) {
                        throw new IllegalArgumentException("CANCEL (requestInfo is missing the SSO token)");
                    }
                }

                if (requestInfo.useSavedSsoToken()) {
                    savedSsoToken = persister.getSsoToken();
                } else if (requestInfo.getSaveSsoToken()) {
                    persister.writeSsoToken(savedSsoToken);
                }

                // Reached with null when useSavedSsoToken was set but nothing is saved, for
                // example after clearSsoToken or logout.
                if (savedSsoToken == null) {
                    throw new IllegalArgumentException("CANCEL (failed to find savedSsoToken)");
                }

                credentialContainer =
                        new TCredentialContainer(TCredentialType.CARRIER_SSO_TOKEN,
                                                 new TCarrierSSOCredential(savedSsoToken));
                break;

            case SPRINT:
                // The SPRINT case needs both number and password. A SIGN_UP_TEMP_PASSWORD
                // credential type makes a temporary-password sign-up credential; any other type,
                // or none, falls through to the phone-number and password login.
                if (phoneNumber == null || password == null) {
                    throw new IllegalArgumentException("CANCEL (phone number or password is null)");
                }

                if (requestInfo.getCredentialType() != null) {
                    switch(requestInfo.getCredentialType()) {
                        case SIGN_UP_TEMP_PASSWORD:
                            credentialContainer =
                                    new TCredentialContainer(TCredentialType.SIGN_UP_TEMP_PASSWORD,
                                                             new TTempPasswordSignUpCredential(phoneNumber, password));
                            break;
                    }
                }

                // No credential type for user, so it's a regular login
                if (credentialContainer == null) {
                    credentialContainer =
                        new TCredentialContainer(TCredentialType.PHONE_NUMBER_PASSWORD,
                                                 new TPhoneNumberPasswordAuthCredential(phoneNumber, password));
                }
                break;

            case VERIZON:
                // The VERIZON case also needs both number and password, sent as a VERIZON_AM
                // credential whatever the request's credential type.
                if (phoneNumber == null || password == null) {
                    throw new IllegalArgumentException("CANCEL (phone number or password is null)");
                }

                credentialContainer =
                    new TCredentialContainer(TCredentialType.VERIZON_AM,
                                             new TPhoneNumberPasswordAuthCredential(phoneNumber, password));
                break;
        }
        return credentialContainer;
    }

    private AuthResultInfo fillAuthResultInfo(AuthRequestInfo requestInfo, AuthResult result)
                                    throws AuthenticationException.BadCredentials,
                                           AuthenticationException.NoSuchAccount,
                                           AuthorizationException.AccountSuspended,
                                           AuthorizationException.InvalidToken,
                                           AuthorizationException.NotPermitted,
                                           AuthorizationException,
                                           OperationException.InvalidParameter,
                                           GatewayException,
                                           ServiceException, MalformedURLException {
        // Called by doAuth with the service result and by doAuthRenew with a token-only result or
        // null. It returns early for token-only sign-up states; otherwise it installs the full
        // login and checks the requested feature.
        AuthResultInfo resultInfo = new AuthResultInfo();

        if (result != null) {
            // A session type from the service replaces the stored one and is persisted. When the
            // result has none, the field keeps its current value.
            TAuthSessionType auth = result.getAuthSessionType();
            if (auth != null) {
                authSessionType = EnumDTOConverter.authSessionTypeFromV4(auth);
                persister.writeAuthSessionType(authSessionType);
            }
        } else {
            // With no result, as in the last step of doAuthRenew, the persisted session type is
            // used.
            authSessionType = persister.getAuthSessionType();
        }
        resultInfo.setAuthSessionType(authSessionType);

        switch(requestInfo.getCarrier()) {
            //Differentiate here, because logging into sprint with the temp password could give access to multiple accounts
            case SPRINT:
                // A SPRINT temporary-password login stores only the token and returns before the
                // feature check. When the credential type is SIGN_UP_TEMP_PASSWORD, it also asks
                // for the availability of the request's account MDN.
                if (requestInfo.getIsTempPassword() != null && requestInfo.getIsTempPassword()) {
                    setAuthTokenWithoutAccountData(result);

                    if (requestInfo.getCredentialType() == CredentialType.SIGN_UP_TEMP_PASSWORD) {
                        resultInfo.setAccountStatus(getAccountAvailabilityStatus(requestInfo.getAccountMdn(), requestInfo.getFeatureType()));
                    }

                    return resultInfo;
                }
                break;

            case ATT:
            case VERIZON:
                // For the ATT and VERIZON cases only a SIGN_UP session takes this path; a standard
                // session falls through to the full login below.
                if (authSessionType == AuthSessionType.SIGN_UP) {
                    List<TFeatureType> features = Collections.singletonList(EnumDTOConverter.featureTypeToV4(requestInfo.getFeatureType()));
                    // Starts from the MDN saved by an earlier sign-up step, which is used when the
                    // result offers none.
                    String mdn = persister.getAccountMdn();

                    // If login successful, get mdn used to signup
                    if (result != null) {
                        // A fresh result installs its token before the availability query below,
                        // because that query sends tAuthToken.
                        setAuthTokenWithoutAccountData(result);

                        if (result.getSignUpInfo() != null) {
                            List<String> mdns = result.getSignUpInfo().getAvailableAccountMdns();
                            if (mdns != null && mdns.size() > 0) {

                                // The first available MDN is taken and saved, and the full list
                                // goes into resultInfo.
                                mdn = mdns.get(0);
                                persister.writeAccountMdn(mdn);
                                resultInfo.setAccountMdns(mdns);
                            }
                        }
                    }
                    // Queried with the current token even when result is null, so the renew path
                    // checks availability again for the saved MDN.
                    TAccountAvailabilityInfo accountInfo = signupService.getAccountAvailabilityInfo(tAuthToken, mdn, features);
                    AccountAvailabilityStatus status = AccountAvailabilityStatus.fromString(accountInfo.getAccountAvailabilityStatus().toString());

                    resultInfo.setAccountStatus(status);

                    // If status is no longer available, kill the auth session
                    if (status != AccountAvailabilityStatus.AVAILABLE) {
                        // Any status other than AVAILABLE ends the sign-up session, but resultInfo
                        // is still filled with the status and flags and returned.
                        clearAuthToken();
                    }

                    resultInfo.setIsDeactivatedAccountExists(accountInfo.isDeactivatedAccountExists());
                    resultInfo.setIsLegacyAccount(accountInfo.isLegacyAccount());
                    resultInfo.setIsTrialAvailable(accountInfo.isTrialAvailable());
                    List<PotentialChildInfo> potentialMdnResults = new ArrayList<PotentialChildInfo>();
                    // Each potential child DTO becomes a model PotentialChildInfo, in the
                    // service's order.
                    for (TPotentialChildInfo info : accountInfo.getPotentialChildren()) {
                        potentialMdnResults.add(ClassDTOConverter.potentialChildInfoFromV4(info));
                    }
                    resultInfo.setPotentialMdns(potentialMdnResults);

                    return resultInfo;
                }
                break;
        }

        if (result != null) {
            // Full login: loads account data for the new token. With a null result, the data
            // refreshed earlier by doAuthRenew is used.
            setAuthTokenAndAccountData(result);
        }

        FeatureType type = requestInfo.getFeatureType();

        // The requested feature must map to REQUESTED_ACTIVE in the account's feature map. Any
        // other status, a missing map or no account data does not count.
        if (accountData != null &&
            accountData.getFeatures() != null &&
            accountData.getFeatures().get(EnumDTOConverter.featureTypeToV4(type)) == TStatus.REQUESTED_ACTIVE) {

            foundFeature = true;
        }

        // Without the feature, the login is undone before NoSuchAccount is thrown, so no
        // half-logged-in state remains.
        if (!foundFeature) {
            Log.d("User has an account, but, not the feature type requested");
            clearAuthToken();
            throw new AuthenticationException.NoSuchAccount(new Exception("User has an account, but, not the feature type requested"));
        }

        if (accountData != null) {
            resultInfo.setIsLegacyAccount(accountData.isLegacyAccount());
        }

        return resultInfo;
    }

    /**
     * Performs user authentication when session already in progress so checks session and then authenticates. Stores relevant info for further API use.
     *
     * @return The authentication request result DTO.
     * @throws MalformedURLException
     */
    public AuthResultInfo doAuthRenew(AuthRequestInfo requestInfo)
            throws AuthenticationException.AccountBlocked,
                   AuthenticationException.AccountSuspended,
                   AuthenticationException.BadCredentials,
                   AuthenticationException.NoSuchAccount,
                   AuthenticationException.PasswordExpired,
                   AuthenticationException.PendingAccount,
                   AuthenticationException.ServiceNotAvailable,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   OperationException.InvalidParameter,
                   OperationException.MultipleAccounts,
                   ServiceException,
                   GatewayException, MalformedURLException {

        if (requestInfo == null) {
            throw new IllegalArgumentException("CANCEL (requestInfo is null)");
        }

        // Every branch below needs the stubs, including the fallback to doAuth, which also calls
        // this.
        initServices();

        // Handle login renew
        try {
            // Reads the persisted session type, not the field. In a sign-up session the current
            // token is wrapped in an AuthResult and run through the sign-up path; otherwise
            // account data is refreshed for the token.
            if (persister.getAuthSessionType() == AuthSessionType.SIGN_UP) {
                AuthResult authResult = new AuthResult();
                authResult.setToken(tAuthToken);

                fillAuthResultInfo(requestInfo, authResult);
            } else {
                updateSavedAccountDataFromAuthToken();
            }
        } catch(Exception ex) {
            // Any failure falls back to a fresh doAuth with the saved SSO token, and an
            // InvalidToken first clears the auth state. The saved-token flag only changes the ATT
            // case in getCredentialContainer.
            if (ex instanceof AuthorizationException.InvalidToken) {
                clearAuthToken();
            }
            // use sso token to do auth
            requestInfo.useSavedSsoToken(true);
            return doAuth(requestInfo);
        }

        // Reached after a successful renew, with the persisted session type. In the sign-up case
        // this second pass runs the sign-up path again with the current token.
        return fillAuthResultInfo(requestInfo, null);
    }

    /**
     * Performs SuperUser authentication.
     *
     * @param username    SuperUser's username.
     * @param password    SuperUser's password.
     * @param featureType The type of feature to impersonate.
     * @param mdn         The mdn for the account.
     * @return Always null.
     * @throws MalformedURLException
     */
    public AuthResultInfo superuserAuth(String username,
                                        String password,
                                        FeatureType featureType,
                                        String mdn) throws AuthenticationException.AccountBlocked,
                                                           AuthenticationException.AccountSuspended,
                                                           AuthorizationException.AccountSuspended,
                                                           AuthenticationException.PasswordExpired,
                                                           AuthenticationException.BadCredentials,
                                                           AuthenticationException.NoSuchAccount,
                                                           AuthenticationException.PendingAccount,
                                                           AuthenticationException.ServiceNotAvailable,
                                                           AuthorizationException.NotPermitted,
                                                           OperationException.InvalidParameter,
                                                           OperationException.MultipleAccounts,
                                                           OperationException.NotFound,
                                                           ServiceException,
                                                           GatewayException, MalformedURLException, AuthorizationException {

        TAuthToken tempToken;
        AuthResult authResult;
        AuthResultInfo result = null;
        initServices();

        // Two logins in a row: the super-user credentials first give a temporary token, which is
        // then sent inside an impersonation credential naming the account by its MDN.
        TCredentialType tCredentialType = TCredentialType.SUPERUSER;
        TSuperuserAuthCredential tCredentialPayload = new TSuperuserAuthCredential(username, password);
        TCredentialContainer tCredentialContainer = new TCredentialContainer(tCredentialType, tCredentialPayload);
        String build_version = DeviceUtils.getOsVersion();
        authResult = authService.auth(tCredentialContainer, ClientIdentifer.getId(),
                new TDeviceTypeInfo("ANDROID", build_version));
        tempToken = authResult.getToken();

        TSuperUserImpersonationCredential sTCredentialPayload = new TSuperUserImpersonationCredential();
        sTCredentialPayload.setToken(tempToken);
        sTCredentialPayload.setDescriptor(new TDescriptor(mdn, TDescriptor.Type.PHONENUMBER));

        tCredentialContainer = new TCredentialContainer(TCredentialType.SUPERUSER_IMPERSONATION, sTCredentialPayload);
        authResult = authService.auth(tCredentialContainer, ClientIdentifer.getId(),
                new TDeviceTypeInfo("ANDROID", build_version));
        // Only the impersonation result becomes the session. The temporary token is not kept after
        // this method.
        setAuthTokenAndAccountData(authResult);
        // The session type is taken from the result's string form and persisted, as
        // fillAuthResultInfo does for normal logins.
        authSessionType = AuthSessionType.fromString(authResult.getAuthSessionType().toString());
        persister.writeAuthSessionType(authSessionType);

        return result;

    }

    /**
     * Returns the account availability status for the account mdn and feature type.
     *
     * @param accountMdn
     * @param featureType
     * @return the status, or null if the service returned no info
     * @throws MalformedURLException
     * @throws AuthorizationException
     * @throws OperationException.InvalidParameter
     * @throws GatewayException
     * @throws ServiceException
     */
    public AccountAvailabilityStatus getAccountAvailabilityStatus(String accountMdn,
                                                                  FeatureType featureType)
                                                                  throws MalformedURLException, ServiceException, GatewayException, MalformedURLException, AuthorizationException, OperationException.InvalidParameter {
        // The query covers exactly one feature type, converted to its v4 form.
        List<TFeatureType> features = Collections.singletonList(EnumDTOConverter.featureTypeToV4(featureType));

        initServices();
        TAccountAvailabilityInfo accountInfo = signupService.getAccountAvailabilityInfo(tAuthToken, accountMdn, features);
        // The service enum is mapped by its name onto AccountAvailabilityStatus; a null reply
        // gives null.
        return accountInfo == null ? null : AccountAvailabilityStatus.fromString(accountInfo.getAccountAvailabilityStatus().toString());
    }

    /**
     * Attempts to start signup, returns result upon completion or failure.
     *
     * @param requestInfo
     * @return the AuthResultInfo
     * @throws OperationException.InvalidParameter
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws MalformedURLException
     */
    public AuthResultInfo signup(SignupRequestInfo requestInfo)
                                 throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, GatewayException, MalformedURLException, ServiceException {

        //Do dto conversion
        String accountMdn = requestInfo.getAccountMdn();

        // Uses signupService and tAuthToken from an earlier login, as this method does not call
        // initServices. Each desired feature is converted to its v4 type in the same order.
        List<FeatureType> featureTypes = requestInfo.getDesiredFeatures();
        List<TFeatureType> desiredFeatures = new ArrayList<TFeatureType>();
        for (FeatureType item : featureTypes) {
            desiredFeatures.add(EnumDTOConverter.featureTypeToV4(item));
        }
        List<String> childMdns = requestInfo.getChildMdns();
        List<String> parentalMdns = requestInfo.getSecondaryParentMdns();

        // A missing secondary-parent list is sent as an empty list; childMdns is passed on as
        // given.
        if (parentalMdns == null) {
            parentalMdns = new ArrayList<String>();
        }

        String displayName = requestInfo.getDisplayName();
        String password = requestInfo.getPassword();
        String email = requestInfo.getEmail();
        String zipCode = requestInfo.getZipcode();
        String tzId = requestInfo.getTimezone();
        // The locale is fixed to en_US whatever the device settings.
        String localeID = "en_US";

        TUserSignUpInfo parentInfo = new TUserSignUpInfo(displayName,
                                                         password,
                                                         email,
                                                         zipCode,
                                                         tzId,
                                                         localeID);
        String requestCode = requestInfo.getRequestCode();
        // The account MDN also serves as the contact phone number sent with the request.
        String contactPhoneNumber = accountMdn;

        //Call the async copy of request the account
        signupService.requestAccountAsync(tAuthToken,
                                          parentInfo,
                                          contactPhoneNumber,
                                          childMdns,
                                          parentalMdns,
                                          desiredFeatures,
                                          requestCode);

        //Wait for completion
        AuthResultInfo result = waitForCompletedSignUp(requestInfo);
        return result;
    }

    /**
     * Polls the signup service every 3 seconds until the signup completes, fails or
     * two minutes have passed.
     */
    public AuthResultInfo waitForCompletedSignUp(SignupRequestInfo requestInfo)
    throws AuthorizationException.InvalidToken,
    AuthorizationException.NotPermitted,
    GatewayException,
    ServiceException,
    MalformedURLException {

        TAsyncSignUpStatus signUpStatus = null;
        AuthResultInfo result = null;
        Long timeOut = 120000L; // two minutes

        // The start time is taken once, so the limit counts from the first poll, not from the
        // sign-up request.
        long current = System.currentTimeMillis();
        boolean shouldTryForResults = true;

        // Each pass polls once. With 3000 ms sleeps and the 120000 ms limit there are at most
        // about 40 polls, and fewer when the calls themselves take time.
        while (shouldTryForResults) {
            signUpStatus = signupService.getSignUpStatus(tAuthToken);

            // A null status counts as not yet completed. The timeout is checked after the sleep,
            // so the last poll comes at most about 3 seconds before the ServiceException.
            if (signUpStatus == null || !signUpStatus.isCompleted()) {
                try {
                    Thread.sleep(3000);
                }
                catch(InterruptedException ex) {
                    // An interrupt during the sleep ends polling with NotPermitted instead of
                    // InterruptedException.
                    throw new AuthorizationException.NotPermitted("Interrupted polling.");
                }
                if (System.currentTimeMillis() >= current + timeOut) {
                    throw new ServiceException("Timeout while polling for sign up service");
                }
            } else if (signUpStatus.getFailureReason() != null) {
                switch (signUpStatus.getFailureReason()) {
                    case SERVICE_NOT_AVAILABLE_FOR_THIS_LINE:
                        // A conflict description turns this failure into a normal return that
                        // carries only the description, with no token or account data stored.
                        // resolveActivationConflicts sends the answer to such a conflict.
                        if (signUpStatus.getActivationConflictDescription() == null) {
                            throw new AuthorizationException.NotPermitted("SERVICE_NOT_AVAILABLE_FOR_THIS_LINE");
                        }
                        ActivationConflictDescription accd = ClassDTOConverter.activationConflictDescriptionFromV4(signUpStatus.getActivationConflictDescription());
                        result = new AuthResultInfo();
                        result.setActivationConflictDescription(accd);
                        return result;
                    // Any other failure reason becomes NotPermitted, with the reason name, or
                    // UNKNOWN_SYSTEM_ERROR, as the message.
                    case SYSTEM_TEMPORARILY_UNAVAILABLE:
                        throw new AuthorizationException.NotPermitted("SYSTEM_TEMPORARILY_UNAVAILABLE");
                    default:
                        throw new AuthorizationException.NotPermitted("UNKNOWN_SYSTEM_ERROR");
                }
            } else {
                // On success, the account data and the token issued after sign-up replace the
                // sign-up token, and finishSignup persists them.
                accountData = signUpStatus.getAccountData();
                tAuthToken = signUpStatus.getPostSignUpAuthToken();

                Map<String, TAsyncSignUpStatus.TActivationStatus> childRequestStatus = signUpStatus.getChildActivationStatuses();
                if (childRequestStatus != null) {
                    for (String mdn : childRequestStatus.keySet()) {
                        TAsyncSignUpStatus.TActivationStatus status = signUpStatus.getChildActivationStatuses().get(mdn);
                    }
                }

                Map<String, TAsyncSignUpStatus.TActivationStatus> parentRequestStatus = signUpStatus.getSecondaryParentActivationStatuses();
                if (parentRequestStatus != null) {
                    for (String mdn : parentRequestStatus.keySet()) {
                        TAsyncSignUpStatus.TActivationStatus status = signUpStatus.getSecondaryParentActivationStatuses().get(mdn);
                    }
                }

                result = finishSignup();
                return result;
            }
        }
        return null;
    }

    public void resolveActivationConflicts(boolean shouldSwitchToBetterFit)
    throws AuthorizationException.InvalidToken,
    AuthorizationException.NotPermitted,
    GatewayException,
    MalformedURLException,
    ServiceException {
        // Sends the choice for a conflict that waitForCompletedSignUp reported. It relies on
        // signupService being set up by an earlier call.
        signupService.resolveActivationConflicts(tAuthToken, shouldSwitchToBetterFit);
    }

    private AuthResultInfo finishSignup() {
        // Needs accountData from the sign-up status. The session type becomes STANDARD, so a later
        // doAuthRenew takes the account data path instead of the sign-up path.
        adminId = accountData.getId();
        persister.writeAdminId(adminId);

        AuthResultInfo result = new AuthResultInfo();
        authSessionType = AuthSessionType.STANDARD;
        persister.writeAuthSessionType(authSessionType);

        // The post-sign-up token is persisted here, and that is what restores it after a restart.
        persister.writeV4(tAuthToken);
        result.setAuthSessionType(authSessionType);
        result.setIsLegacyAccount(accountData.isLegacyAccount());

        return result;
    }


    /**
     * Creates assets for the feature type on the account.
     *
     * @param edutype The feature to add.
     * @return The created assets.
     * @throws MalformedURLException
     */
    public List<AssetBase> createAssetsForFeatureType(FeatureType edutype)
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException,
                   MalformedURLException {
        List<AssetBase> results;
        // Only the one given feature type is sent.
        List<TFeatureType> tFeatureTypes = Collections.singletonList(EnumDTOConverter.featureTypeToV4(edutype));
        try {
            initServices();
            results = new ArrayList<AssetBase>();
            List<TAsset> tAssets;

            // Each returned TAsset is wrapped in a model Asset, keeping the service's order.
            tAssets = accountService.createAssetsForFeatureType(tAuthToken, tFeatureTypes);
            for (TAsset tAsset : tAssets) {
                results.add(new Asset(tAsset));
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                results = createAssetsForFeatureType(edutype);
            } else {
                throw e;
            }
        }
        return results;
    }


    /**
     * Retrieves a list of Assets (family members) from the server in order to populate the UI that
     * allows the user to choose which child to work with.
     *
     * @return A list of Assets.
     * @throws MalformedURLException
     */
    public List<AssetBase> getAssets()
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   MalformedURLException {
        List<AssetBase> results;

        try {
            initServices();
            // A fresh list is made on each try, so after a renewal the result is the retry's list
            // alone.
            results = new ArrayList<AssetBase>();
            List<TAsset> tAssets;
            // Goes through the cached account stub, so the list can come from apiResultStore.
            tAssets = accountService.getAssets(tAuthToken);
            for (TAsset tAsset : tAssets) {
                results.add(new Asset(tAsset));
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                results = getAssets();
            } else {
                throw e;
            }
        }
        return results;
    }

    /**
     * Retrieves an Asset based on its id.
     *
     * @return The Asset.
     * @throws MalformedURLException
     */
    public Asset getAssetById(long childId)
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.NoSuchAsset,
                   MalformedURLException {
        Asset result = null;

        try {
            initServices();
            TAsset tAsset;
            // One service call per asset id. getNotificationSettings and
            // changeNotificationSettings read assets through this method too.
            tAsset = accountService.getAssetById(tAuthToken, childId);
            result = new Asset(tAsset);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                result = getAssetById(childId);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Sends a download link to the phone.
     *
     * @param assetId     The id for the asset.
     * @param featureType The account feature.
     * @throws MalformedURLException
     * @throws OperationException.FeatureNotPresent
     * @throws OperationException.NoSuchAsset
     * @throws OperationException.UnsupportedParameterValue
     */
    public void sendDownloadLink(long assetId, FeatureType featureType)
            throws OperationException.NoSuchAsset,
                   OperationException.FeatureNotPresent,
                   OperationException.UnsupportedParameterValue,
                   AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.InvalidParameter,
                   MalformedURLException {
        try {
            initServices();
            // The feature type is converted to its v4 form. A renewal retry sends the link again
            // from the start.
            accountService.sendDownloadLink(tAuthToken, assetId,
                    EnumDTOConverter.featureTypeToV4(featureType));
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                sendDownloadLink(assetId, featureType);
            } else {
                throw e;
            }
        }
    }

    /**
     * Requests the feature for the given assets.
     *
     * @param assetIds    A list of assetIds
     * @param featureType The account feature
     * @throws MalformedURLException
     * @throws OperationException.AlreadyAtMaximum
     * @throws OperationException.Duplicate
     * @throws OperationException.NoSuchAsset
     */
    public void requestAssetFeatures(List<Long> assetIds, FeatureType featureType)
            throws OperationException.Duplicate,
                   OperationException.NoSuchAsset,
                   OperationException.AlreadyAtMaximum,
                   AuthorizationException,
                   GatewayException,
                   ServiceException,
                   MalformedURLException,
                   OperationException.InvalidParameter {
        try {
            initServices();
            // The fourth argument is always null here.
            accountService.requestAssetFeatures(tAuthToken, assetIds, EnumDTOConverter.featureTypeToV4(featureType), null);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                requestAssetFeatures(assetIds, featureType);
            } else {
                throw e;
            }
        }
    }

    /**
     * Sends a permission link to the phone.
     *
     * @param assetId     The id for the asset.
     * @param featureType The account feature.
     * @throws MalformedURLException
     * @throws OperationException.FeatureNotPresent
     * @throws OperationException.NoSuchAsset
     * @throws OperationException.UnsupportedParameterValue
     */
    public void sendPermissionLink(long assetId, FeatureType featureType)
            throws AuthorizationException,
                   OperationException.NoSuchAsset,
                   OperationException.FeatureNotPresent,
                   OperationException.UnsupportedParameterValue,
                   GatewayException,
                   ServiceException,
                   MalformedURLException {
        try {
            initServices();
            // Same shape as sendDownloadLink, but sends the child permission link.
            accountService.sendChildPermissionLink(tAuthToken, assetId,
                    EnumDTOConverter.featureTypeToV4(featureType));
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                sendPermissionLink(assetId, featureType);
            } else {
                throw e;
            }
        }
    }

    /**
     * Obtain notification settings from the asset.
     *
     * @param assetId     The id for the asset.
     * @throws MalformedURLException
     * @throws OperationException.NoSuchAsset
     */
    public Map<MessageType, NotificationDeliveryTypeBase> getNotificationSettings(long assetId)
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.NoSuchAsset,
                   MalformedURLException {

        // Fetches the whole asset and reads the settings from its CNI feature info; there is no
        // separate settings call.
        return getAssetById(assetId).getCniAssetFeatureInfo().getNotificationSettings();
    }

    /**
     * Change notification settings.
     *
     * @param assetId     The id for the asset.
     * @param featureType The account feature.
     * @param settings    New notification settings to save.
     * @throws MalformedURLException
     * @throws AuthorizationException
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws AuthorizationException.AccountSuspended
     * @throws GatewayException
     * @throws OperationException.InvalidParameter
     * @throws OperationException.NoSuchAsset
     * @throws OperationException.FeatureNotPresent
     * @throws ServiceException
     */
    public void changeNotificationSettings(long assetId,
                                           FeatureType featureType,
                                           Map<MessageType, NotificationDeliveryTypeBase> settings)
            throws AuthorizationException,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException,
                   OperationException.InvalidParameter,
                   OperationException.NoSuchAsset,
                   OperationException.FeatureNotPresent,
                   ServiceException,
                   MalformedURLException {
        // Every value must be a NotificationDeliveryType, because each one is cast before toV4;
        // another NotificationDeliveryTypeBase subtype throws ClassCastException. Keys are
        // converted through EnumDTOConverter.
        Map<TMessageType, TNotificationDeliveryType> hash = new HashMap<TMessageType, TNotificationDeliveryType>();
        for (Map.Entry<MessageType, NotificationDeliveryTypeBase> entry : settings.entrySet()) {
            hash.put(EnumDTOConverter.messageTypeToV4(entry.getKey()), ((NotificationDeliveryType) entry.getValue()).toV4());
        }

        try {
            initServices();

            // In addition to updating the service, we also need to update the locally cached asset
            accountService.changeAssetFeatureNotificationSettings(tAuthToken, assetId,
                    EnumDTOConverter.featureTypeToV4(featureType), hash);

            // Runs only after the service update returned normally. The asset is read again
            // through getAssetById, and its CNI feature info gets the caller's settings map.
            Asset asset = getAssetById(assetId);
            CNIAssetFeatureInfoBase featureInfoBase = asset.getCniAssetFeatureInfo();
            featureInfoBase.setNotificationSettings(settings);
            asset.setCniAssetFeatureInfo(featureInfoBase);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                changeNotificationSettings(assetId, featureType, settings);
            } else {
                throw e;
            }
        }
    }

    /**
     * Gets a named string value for the account.
     *
     * @param key The key for the property.
     * @return The current state of the property key.
     * @throws MalformedURLException
     */
    public String getViewProperty(String key)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.InvalidParameter,
                   ServiceException,
                   MalformedURLException {
        String result;
        try {
            initServices();
            result = accountService.getViewProperty(tAuthToken, key);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                result = getViewProperty(key);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Sets a named string value for the account.
     *
     * @param key   The key for the property.
     * @param value The value of the property.
     * @throws MalformedURLException
     */
    public void putViewProperty(String key, String value)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.InvalidParameter,
                   ServiceException,
                   MalformedURLException {
        try {
            initServices();
            accountService.putViewProperty(tAuthToken, key, value);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                putViewProperty(key, value);
            } else {
                throw e;
            }
        }
    }

    /**
     * Gets the image for the child, sized from the configured child image dimensions.
     *
     * @param imageId The id to identify which image to return.
     * @return The image as a byte array. null is acceptable for no image.
     * @throws OperationException.NoDataFound
     * @throws MalformedURLException
     */
    public byte[] getAssetImageData(long imageId)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.NotFound,
                   OperationException.NoDataFound,
                   OperationException.NoSuchAsset,
                   ServiceException,
                   MalformedURLException {
        Context appContext = FenlaZoApplication.getAppContext();
        // Sizes come from config in dp and are converted to pixels for the current display before
        // the request.
        int childImageWidth = DisplayUtil.dpToPx(appContext, Conf.getInt("CHILD_IMAGE_WIDTH_PD"));
        int childImageHeight = DisplayUtil.dpToPx(appContext, Conf.getInt("CHILD_IMAGE_HEIGHT_PD"));
        return getAssetImageData(imageId, childImageWidth, childImageHeight);
    }

    /**
     * Gets the image for the child.
     *
     * @param assetId The id to identify which image to return.
     * @return The image as a byte array. null is acceptable for no image.
     * @throws OperationException.NoDataFound
     * @throws MalformedURLException
     */
    public byte[] getAssetImageData(long assetId, int width, int height)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.NotFound,
                   OperationException.NoDataFound,
                   OperationException.NoSuchAsset,
                   ServiceException,
                   MalformedURLException {

        byte[] result;
        try {
            initServices();
            // The image stub is the cached one, so the byte array can come from apiResultStore.
            result = imageService.getAssetImageData(tAuthToken, assetId, width, height);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                result = getAssetImageData(assetId, width, height);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Determine whether the specified asset has a default image.
     *
     * @param assetId The id of the asset.
     * @return false only if the image info has a stock image id of -1.
     * @throws OperationException.NoDataFound
     * @throws MalformedURLException
     */
    public boolean isDefaultAssetImage(long assetId)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.NotFound,
                   OperationException.NoDataFound,
                   OperationException.NoSuchAsset,
                   ServiceException,
                   MalformedURLException {

        boolean result;
        try {
            initServices();
            TAssetImageInfo assetImageInfo = imageService.getAssetImageInfo(tAuthToken, assetId);
            // No image info counts as default (true); otherwise the result is true unless the
            // stock image id is -1. Example: stock id 3 gives true and -1 gives false.
            if (assetImageInfo != null) {
                if (assetImageInfo.getStockImageId() != -1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = true;
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = isDefaultAssetImage(assetId);
            } else {
                throw e;
            }
        }
        return result;
    }

    public void uploadChildImage(long assetId, byte[] imageData)
            throws MalformedURLException,
                   OperationException.NotFound,
                   OperationException.NoDataFound,
                   OperationException.NoSuchAsset,
                   OperationException.UnsupportedImageFormat,
                   AuthorizationException,
                   GatewayException,
                   ServiceException {
        try {
            initServices();
            // Two steps in order: the upload goes to a temporary slot, and promoteTempImageData
            // then promotes it. A renewal retry repeats both steps.
            imageService.uploadCustomImageToTemp(tAuthToken, assetId, imageData);
            imageService.promoteTempImageData(tAuthToken, assetId);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                uploadChildImage(assetId, imageData); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
    }

    /**
     * Returns a list of the activity windows defined for a specific asset.
     *
     * @param assetId The asset ID for which to return activity windows.
     * @return A list of the activity windows defined.
     */
    public List<ActivityWindowBase> getActivityWindowsForAsset(long assetId)
            throws AuthorizationException.AccountSuspended,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.InvalidToken,
                   GatewayException, ServiceException,
                   OperationException,
                   MalformedURLException {
        List<ActivityWindowBase> dtoWindows = new ArrayList<ActivityWindowBase>();
        try {
            initServices();
            // Each TActivityWindow becomes a model ActivityWindow.
            for (TActivityWindow window : activityWindowService.getActivityWindowsForAsset(tAuthToken, assetId)) {
                dtoWindows.add(new ActivityWindow(window));
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                dtoWindows = getActivityWindowsForAsset(assetId);
            } else {
                throw e;
            }
        }
        return dtoWindows;
    }

    /**
     * Sets the locking status of the activity windows for an Asset to lock or unlock.
     *
     * @throws MalformedURLException
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws OperationException.NotFound
     * @throws GatewayException
     * @throws ServiceException
     */
    public void setActivityWindowLock(long assetId, boolean lock)
            throws MalformedURLException,
                   OperationException.NotFound,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException,
                   ServiceException {
        try {
            initServices();
            activityWindowService.setActivityWindowLock(tAuthToken, assetId, lock);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                setActivityWindowLock(assetId, lock); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
    }

    /**
     * Update an ActivityWindow's name and schedule
     *
     * @param assetId
     * @param windowId
     * @param name
     * @param timeWindow
     * @return The updated window.
     * @throws MalformedURLException
     * @throws OperationException.NotFound
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws OperationException.InvalidParameter
     * @throws OperationException
     * @throws GatewayException
     * @throws ServiceException
     */
    public ActivityWindow updateActivityWindow(long assetId, long windowId, String name, TimeWindowBase timeWindow)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
                   OperationException, AuthorizationException.NotPermitted, OperationException.InvalidParameter,
                   OperationException.NotFound, GatewayException, MalformedURLException, ServiceException {
        ActivityWindow result = null;
        try {
            initServices();
            // The window must be a TimeWindow because it is cast before toV4. A null reply from
            // the service gives a null result.
            TTimeWindow tw = ((TimeWindow) timeWindow).toV4();
            TActivityWindow window = activityWindowService.updateActivityWindow(tAuthToken, assetId, windowId, name, tw);
            if (window != null) {
                result = new ActivityWindow(window);
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = updateActivityWindow(assetId, windowId, name, timeWindow);
            } else {
                throw e;
            }
        }
        return result;
    }

    public ActivityWindow addActivityWindow(long assetId, String name, TimeWindowBase timeWindow) throws GatewayException, MalformedURLException, OperationException, ServiceException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted {
        ActivityWindow result = null;
        try {
            initServices();
            // The same cast applies here; the reply is wrapped without a null test.
            TTimeWindow tw = ((TimeWindow) timeWindow).toV4();
            TActivityWindow window = activityWindowService.addActivityWindow(tAuthToken, assetId, name, tw);
            result = new ActivityWindow(window);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = addActivityWindow(assetId, name, timeWindow);
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Deletes a custom activity window
     *
     * @throws AuthorizationException.NotPermitted
     * @throws MalformedURLException
     * @throws OperationException.NotFound
     * @throws GatewayException
     * @throws ServiceException
     */
    public void deleteCustomLock(long windowId)
            throws OperationException.NotFound,
                   GatewayException,
                   MalformedURLException,
                   ServiceException,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted {
        try {
            initServices();
            // Only the window id is sent; no asset id is needed.
            activityWindowService.deleteActivityWindow(tAuthToken, windowId);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                deleteCustomLock(windowId);
            } else {
                throw e;
            }
        }
    }

    /**
     * Unlocks a phone on demand and returns the resulting lock status change.
     *
     * @param assetId
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws MalformedURLException
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws ServiceException
     */
    public LockStatusChange onDemandUnlock(long assetId)
            throws AuthorizationException.AccountSuspended,
                   OperationException.NoSuchAsset,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException, ServiceException, MalformedURLException {
        LockStatusChange result;
        try {
            initServices();
            TLockStatusChange tStatus = lockingService.onDemandUnlock(tAuthToken, assetId);
            // The key passed to clearApiResult below is the token plus assetId, the same arguments
            // getNextLockStatusChange sends, so it removes exactly that stored result.
            result = new LockStatusChange(tStatus);
            // Drop the cached next lock status change so it is fetched again
            clearApiResult(lockingService, "getNextLockStatusChange", assetId);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = onDemandUnlock(assetId); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Add an on demand lock to an Asset.
     *
     * @param assetId
     * @param duration Duration in milliseconds
     * @throws AuthorizationException.NotPermitted
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws GatewayException
     * @throws ServiceException
     * @throws OperationException.NoSuchAsset
     * @throws OperationException.InvalidParameter
     * @throws MalformedURLException
     */
    public LockStatusChange addOnDemandLock(long assetId, long duration)
            throws AuthorizationException.NotPermitted,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   GatewayException,
                   ServiceException,
                   OperationException.NoSuchAsset,
                   OperationException.InvalidParameter,
                   MalformedURLException, OperationException.NoSuchAsset {
        // The duration argument is taken as milliseconds.
        TDuration tDuration = new TDuration(duration, TTimeUnit.MILLISECONDS);
        LockStatusChange result;
        try {
            initServices();
            TLockStatusChange tStatus = lockingService.addOnDemandLock(tAuthToken, assetId, tDuration);
            // The stored result is removed only after the lock call returned, with the same
            // token-plus-assetId key as in onDemandUnlock.
            result = new LockStatusChange(tStatus);
            // Drop the cached next lock status change so it is fetched again
            clearApiResult(lockingService, "getNextLockStatusChange", assetId);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = addOnDemandLock(assetId, duration); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return result;
    }

    public LockStatusChange getNextLockStatusChange(AssetBase asset)
            throws AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset {
        //First check if the entitlement to use this api is present
        LockStatusChange result = null;
        // Without an active LOCK_ON_DEMAND capability for CNI, no call is made and null is
        // returned.
        if (asset.isCapabilityActive(FeatureType.CNI, Capability.LOCK_ON_DEMAND)) {
            TLockStatusChange tStatus = null;
            try {
                initServices();
                tStatus = lockingService.getNextLockStatusChange(tAuthToken, asset.getId());
            } catch (AuthorizationException.InvalidToken e) {
                if (isAutomaticSessionRenewSuccessful()) {
                    // Renewal was successful: Recursive call to try again
                    return (getNextLockStatusChange(asset));
                } else {
                    throw e;
                }
            } catch (ServiceException e) {

            }
            // A ServiceException above is swallowed and leaves tStatus null, so a service failure
            // also gives null.
            if (tStatus != null) {
                result = new LockStatusChange(tStatus);
            }
        }
        return result;
    }

    public boolean getLockOverrideStatus(long assetId)
            throws AuthorizationException.NotPermitted,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   GatewayException,
                   ServiceException,
                   MalformedURLException, OperationException.NoSuchAsset {
        boolean result;
        try {
            initServices();
            result = lockingService.isLockOverrideAllowed(tAuthToken, assetId);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = getLockOverrideStatus(assetId);
            } else {
                throw e;
            }
        }
        return result;
    }

    public void updateChildLockOverride(long assetId, boolean lockOverride)
            throws GatewayException,
                   ServiceException,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   MalformedURLException, OperationException.NoSuchAsset {
        try {
            initServices();
            lockingService.updateLockOverrideAllowed(tAuthToken, assetId, lockOverride);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                updateChildLockOverride(assetId, lockOverride);
            } else {
                throw e;
            }
        }
    }

    protected List<TEventContainer> getHistory(Date startDate,
                                               Date endDate,
                                               int maxEntries) throws MalformedURLException,
                                                                      AuthorizationException,
                                                                      GatewayException,
                                                                      OperationException.NoSuchAsset,
                                                                      OperationException.InvalidParameter,
                                                                      ServiceException {
        // No renewal handling here: an InvalidToken goes straight to the caller.
        initServices();
        return historyService.getHistory(tAuthToken, startDate, endDate, maxEntries);
    }

    protected List<TEventContainer> getHistoryByTypesForAsset(long assetId,
                                                              String mdn,
                                                              Date startDate,
                                                              Date endDate,
                                                              List<EventType> eventTypes,
                                                              int limit) throws MalformedURLException,
                                                                            AuthorizationException.AccountSuspended,
                                                                            AuthorizationException.InvalidToken,
                                                                            AuthorizationException.NotPermitted,
                                                                            OperationException.NoSuchAsset,
                                                                            OperationException.InvalidParameter,
                                                                            GatewayException,
                                                                            ServiceException {
        List<TEventContainer> container;
        // Model event types are converted one by one to their v4 types before the query.
        List<TEventType> types = new ArrayList<TEventType>();
        for (EventType type : eventTypes) {
            types.add(EnumDTOConverter.eventTypeToV4(type));
        }

        try {
            initServices();
            // The MDN and limit are passed to the service as given; a null MDN is passed as null.
            container = historyService.getHistoryByTypesForAsset(tAuthToken, assetId, startDate, endDate, types, mdn, limit);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                container = getHistoryByTypesForAsset(assetId, mdn, startDate, endDate, eventTypes, limit);
            } else {
                throw e;
            }
        }
        // Never return null: no records is an empty list
        if (container == null) {
            container = new ArrayList<TEventContainer>();
        }
        return container;
    }

    protected List<TEventContainer> getHistoryByTypesForContact(long assetId,
                                                                long contactId,
                                                                Date startDate,
                                                                Date endDate,
                                                                List<EventType> eventTypes) throws MalformedURLException,
                                                                                                   AuthorizationException.AccountSuspended,
                                                                                                   AuthorizationException.InvalidToken,
                                                                                                   AuthorizationException.NotPermitted,
                                                                                                   OperationException.NoSuchAsset,
                                                                                                   OperationException.InvalidParameter,
                                                                                                   OperationException.NotFound,
                                                                                                   GatewayException,
                                                                                                   ServiceException {
        List<TEventContainer> container;
        List<TEventType> types = new ArrayList<TEventType>();
        for (EventType type : eventTypes) {
            types.add(EnumDTOConverter.eventTypeToV4(type));
        }

        // A fixed TimeWindow for all weekdays is sent with every query; the last constructor
        // argument is 60L * 24 = 1440.
        TTimeWindow window = new TimeWindow(Weekday.ALL_DAYS, 0L, 0L, 60L * 24).toV4();
        try {
            initServices();
            container = historyService.getHistoryByTypesForContact(tAuthToken, assetId, contactId, startDate,
                    endDate, types, window);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // The renewal retry repeats only the service call, not the whole method, so a
                // second InvalidToken goes to the caller instead of starting another renewal.
                container = historyService.getHistoryByTypesForContact(tAuthToken, assetId, contactId, startDate,
                        endDate, types, window);
            } else {
                throw e;
            }
        }

        // Never return null: no records is an empty list
        if (container == null) {
            container = new ArrayList<TEventContainer>();
        }
        return container;
    }

    public ActivityStats getActivityStatsForContact(long assetId,
                                                    long contactId,
                                                    List<EventType> types,
                                                    Date startDate,
                                                    Date endDate,
                                                    TimeWindowBase window) throws MalformedURLException,
                                                                                  AuthorizationException.AccountSuspended,
                                                                                  AuthorizationException.InvalidToken,
                                                                                  AuthorizationException.NotPermitted,
                                                                                  OperationException.InvalidParameter,
                                                                                  OperationException.NoSuchAsset,
                                                                                  OperationException.NotFound,
                                                                                  GatewayException,
                                                                                  ServiceException {
        ActivityStats result = null;

        try {
            initServices();
            // The event type list is converted by EnumDTOConverter in one call, and the window
            // must be a TimeWindow for the cast.
            result = new ActivityStats(
                    historyService.getActivityStatsForContact(tAuthToken, assetId, contactId, EnumDTOConverter.eventTypeToV4(types), startDate, endDate,
                                                              ((TimeWindow) window).toV4()));

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = getActivityStatsForContact(assetId, contactId, types, startDate, endDate, window);
            } else {
                throw e;
            }
        }


        return result;
    }

    protected List<TActivityStatsDailyReport> getDailyActivityStats(List<TEventType> eventTypes,
                                                                    int daysBack,
                                                                    int daysForward,
                                                                    long minDuration) throws OperationException.InvalidParameter,
                                                                                             GatewayException,
                                                                                             ServiceException,
                                                                                             MalformedURLException,
                                                                                             AuthorizationException {
        List<TActivityStatsDailyReport> result = null;
        try {
            initServices();
            // minDuration is taken as seconds.
            final TDuration min_items = new TDuration(minDuration, TTimeUnit.SECONDS);
            result = historyService.getDailyActivityStats(tAuthToken, eventTypes, daysBack, daysForward, min_items);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                return getDailyActivityStats(eventTypes, daysBack, daysForward, minDuration);
            } else {
                throw e;
            }
        }
        return result;
    }

    public ActivityStats getActivityDurationStatsForContact(long assetId,
                                                            long contactId,
                                                            List<EventType> types,
                                                            Date startDate,
                                                            Date endDate,
                                                            TimeWindowBase window) throws MalformedURLException,
                                                                                          AuthorizationException.AccountSuspended,
                                                                                          AuthorizationException.InvalidToken,
                                                                                          AuthorizationException.NotPermitted,
                                                                                          OperationException.InvalidParameter,
                                                                                          OperationException.NoSuchAsset,
                                                                                          OperationException.NotFound,
                                                                                          GatewayException,
                                                                                          ServiceException {
        ActivityStats result = null;

        try {
            initServices();
            // Same shape as getActivityStatsForContact, but asks the service for duration
            // statistics.
            result = new ActivityStats(
                    historyService.getActivityDurationStatsForContact(tAuthToken, assetId, contactId, EnumDTOConverter.eventTypeToV4(types),
                                                                      startDate, endDate, ((TimeWindow) window).toV4()));

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = getActivityDurationStatsForContact(assetId, contactId, types, startDate, endDate, window);
            } else {
                throw e;
            }
        }


        return result;
    }

    public EventViewModel<ActivityEventData> getActivityEvents(long assetId, String mdn,
                                                               Date startDate, Date endDate, int limit) throws OperationException.NoSuchAsset, MalformedURLException, AuthorizationException, OperationException.InvalidParameter, GatewayException, ServiceException {
        EventViewModel<ActivityEventData> returnList;

        initServices();
        // The limit is passed on to both the history query and convertContainers.
        List<TEventContainer> eventList = getHistoryByTypesForAsset(assetId, mdn, startDate, endDate, all_events, limit);
        returnList = convertContainers(eventList, mdn, startDate, endDate, limit);

        return returnList;
    }

    public EventViewModel<ActivityEventData> getActivityEventsForContact(long assetId, long contactId,
                                                                         Date startDate, Date endDate, int limit)
            throws OperationException.NoSuchAsset, MalformedURLException, AuthorizationException,
                   OperationException, GatewayException, ServiceException {
        EventViewModel<ActivityEventData> returnList;

        initServices();
        // The contact query takes no limit and no MDN, so limit only reaches convertContainers and
        // the MDN filter there gets null.
        List<TEventContainer> eventList = getHistoryByTypesForContact(assetId, contactId, startDate, endDate, all_events);
        returnList = convertContainers(eventList, null, startDate, endDate, limit);

        return returnList;
    }

    private EventViewModel<ActivityEventData> convertContainers(List<TEventContainer> eventList, String mdn,
                                                                Date startDate, Date endDate, int limit) {
        EventViewModel<ActivityEventData> returnList = new EventViewModel<ActivityEventData>();
        // Works through the containers in list order, so the result keeps the service order of the
        // kept entries.
        for (TEventContainer entry : eventList) {
            TEvent testEvent = null;
            try {
                // getEvent throws IllegalArgumentException for a type it cannot map, and the catch
                // skips that entry.
                testEvent = entry.getEvent();
            } catch (IllegalArgumentException e) {
                // Skip events of an unknown type
                continue;
            }
            if (testEvent == null || testEvent.getType() == null) {
                continue;
            }

            switch (testEvent.getType()) {
                case CNI_CALL_ACTIVITY: {
                    ActivityEventData callEventData = new ActivityEventData();

                    TCallActivityEvent event = entry.getCallActivityEvent();
                    if (matchedSearchString(event, mdn)) {

                        // The direction is compared with the exact string OUTGOING; any other
                        // value, including a different case, counts as incoming.
                        callEventData.setType(event.getActivityDirection().equals("OUTGOING")
                                              ? ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING
                                              : ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING);
                        fillPhoneActivityDetails(callEventData, event);
                        // The duration is converted to seconds and narrowed to int.
                        callEventData.setDurationSeconds((int) Duration.toSeconds(event.getDuration()));
                        returnList.add(callEventData);
                    }
                    break;
                }
                case CNI_SMS_ACTIVITY: {
                    ActivityEventData textEventData = new ActivityEventData();

                    TSmsActivityEvent event = entry.getSmsActivityEvent();
                    if (matchedSearchString(event, mdn)) {

                        textEventData.setType(event.getActivityDirection().equals("OUTGOING")
                                              ? ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_OUTGOING
                                              : ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_INCOMING);
                        fillPhoneActivityDetails(textEventData, event);
                        returnList.add(textEventData);
                    }
                    break;
                }

                case CNI_MMS_ACTIVITY: {
                    ActivityEventData textEventData = new ActivityEventData();

                    TMmsActivityEvent event = entry.getMmsActivityEvent();
                    if (matchedSearchString(event, mdn)) {

                        textEventData.setType(event.getActivityDirection().equals("OUTGOING")
                                              ? ActivityEventData.ACTIVITY_EVENT_TYPE.MMS_OUTGOING
                                              : ActivityEventData.ACTIVITY_EVENT_TYPE.MMS_INCOMING);
                        fillPhoneActivityDetails(textEventData, event);
                        returnList.add(textEventData);
                    }
                    break;
                }
                case CNI_NEW_APP: {
                    ActivityEventData appEventData = new ActivityEventData();
                    appEventData.setType(ActivityEventData.ACTIVITY_EVENT_TYPE.APP_INSTALLED);

                    // New-app events are not filtered by MDN. They are kept only when the install
                    // date exists and DateUtil.isBetween places it in the requested range.
                    TCNINewAppEvent event = entry.getCniNewAppEvent();
                    Date date = event.getApp().getDateInstalled();
                    if (date != null && DateUtil.isBetween(date, startDate, endDate)) {
                        appEventData.setName(getNameFromApplication(event.getApp()));
                        appEventData.setDate(date);
                        returnList.add(appEventData);
                    }
                    break;
                }
                case CNI_APPLICATION_ACTIVITY: {
                    // App activity is not filtered by MDN or date here. The name comes from
                    // getNameFromApplication and the duration is converted to seconds.
                    TApplicationActivityEvent event = entry.getApplicationActivityEvent();
                    event.getApplication().getDisplayName();

                    ActivityEventData appEventData = new ActivityEventData();
                    appEventData.setType(ActivityEventData.ACTIVITY_EVENT_TYPE.APP_ACTIVITY);
                    appEventData.setName(getNameFromApplication(event.getApplication()));
                    appEventData.setDate(event.getDateRecorded());
                    appEventData.setDurationSeconds((int) Duration.toSeconds(event.getDuration()));
                    returnList.add(appEventData);
                    break;
                }
                default:
                    break;
            }
        }
        return returnList;
    }

    public EventViewModel<AlertEventData> getAlerts(long assetId, String mdn,
                                                    Date startDate, Date endDate, int limit) throws OperationException.NoSuchAsset, MalformedURLException, AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException {
        EventViewModel<AlertEventData> returnList = new EventViewModel<AlertEventData>();

        initServices();
        // The query always asks for at most 500 entries, whatever limit is.
        List<TEventContainer> eventList = getHistoryByTypesForAsset(assetId, mdn, startDate, endDate, alert_events, 500);

        // For call, SMS and MMS entries, event is set and tested below. Threshold entries leave
        // event null, so they skip the MDN and first-contact tests and take their date from
        // fillLimitAlertDetails.
        for (TEventContainer entry : eventList) {
            AlertEventData eventData = new AlertEventData();
            TPhoneActivityEvent event = null;
            switch (entry.getType()) {
                case CNI_CALL_ACTIVITY:
                    event = entry.getCallActivityEvent();
                    // The same OUTGOING string test as in convertContainers picks the alert
                    // direction.
                    if (event.getActivityDirection().equals("OUTGOING")) {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_CALL_OUTGOING);
                    } else {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_CALL_INCOMING);
                    }

                    eventData.setName("New Contact");
                    // Only calls carry a duration, taken from the call event and narrowed to int
                    // seconds.
                    eventData.setDurationSeconds((int) Duration.toSeconds((((TCallActivityEvent) event).getDuration())));
                    break;
                case CNI_SMS_ACTIVITY:
                    event = entry.getSmsActivityEvent();
                    if (event.getActivityDirection().equals("OUTGOING")) {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_SMS_OUTGOING);
                    } else {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_SMS_INCOMING);
                    }
                    eventData.setName("New Contact");
                    break;
                case CNI_MMS_ACTIVITY:
                    event = entry.getMmsActivityEvent();
                    if (event.getActivityDirection().equals("OUTGOING")) {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_MMS_OUTGOING);
                    } else {
                        eventData.setType(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING);
                    }
                    eventData.setName("New Contact");
                    break;
                case CNI_THRESHOLD_WARNING: {
                    eventData.setType(AlertEventData.ALERT_EVENT_TYPE.CNI_THRESHOLD_WARNING);
                    fillLimitAlertDetails(entry, eventData);
                    event = null;
                    break;
                }
                case CNI_THRESHOLD_BREACHED: {
                    eventData.setType(AlertEventData.ALERT_EVENT_TYPE.CNI_THRESHOLD_BREACHED);
                    fillLimitAlertDetails(entry, eventData);
                    break;
                }
                default:
                    event = null;
                    break;
            }

            if (event != null) {
                // A phone entry is dropped when the MDN filter fails or the contact was not new.
                // Kept entries get the contacted number and the recorded date.
                if (!matchedSearchString(event, mdn) || !event.isFirstTimeContacted()) {
                    continue;
                }
                eventData.setNumber(event.getContactedMdn());
                eventData.setDate(event.getDateRecorded());
            }
            returnList.add(eventData);
        }

        if (!returnList.isEmpty()) {
            if (eventList.size() > limit) {
                eventList.subList(0, limit);
            }
        }
        return returnList;
    }

    /*
    * Uses the insightService to get all necessary data
    */
    public UsageViewModelBase getDailyActivityStats(long assetId,
                                                    ActivityWindowBase school,
                                                    ActivityWindowBase bedtime,
                                                    int daysBack) throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException {
        UsageViewModelBase result = new UsageViewModel();

        // Both dates come from DateUtil for the day daysBack days ago, in FormatUtil's time zone,
        // and bound every insight query below.
        Date startDate = DateUtil.getDateDaysAgo(daysBack, FormatUtil.getTimeZone());
        Date endDate = DateUtil.getEndOfDayDaysAgo(daysBack, FormatUtil.getTimeZone());
        // Three hourly histograms over the all-hours window, one each for apps, texts and calls.
        Insight histogram = getInsight(assetId, "APPLICATION_HISTOGRAM", startDate, endDate, "ALL_HOUR_WINDOW");
        Insight smsHistogram = getInsight(assetId, "SMS_MMS_HISTOGRAM", startDate, endDate, "ALL_HOUR_WINDOW");
        Insight callHistogram = getInsight(assetId, "CALL_HISTOGRAM", startDate, endDate, "ALL_HOUR_WINDOW");
        // The school and bedtime windows are only tested for null; their contents are not sent,
        // because each insight query names its own window id. A null window gives an empty map and
        // so a zero total.
        Map<String, String> aggregatesForSchool = school == null ? new HashMap<String, String>() :
                InsightAdaptor.getFirstInsightData(
                        getInsight(assetId,
                                "AGGREGATE",
                                startDate,
                                endDate,
                                "SCHOOL_HOUR_WINDOW"),
                        "Aggregates");
        Map<String, String> aggregatesForBedtime = bedtime == null ? new HashMap<String, String>() :
                InsightAdaptor.getFirstInsightData(
                        getInsight(assetId,
                                "AGGREGATE",
                                startDate,
                                endDate,
                                "LATE_NIGHT_WINDOW"),
                        "Aggregates");
        // Aggregates arrive as strings. App time is a value plus a unit, turned into seconds by
        // MathUtil.durationToSeconds.
        long appAggregatesForSchool = aggregatesForSchool.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForSchool.get("APPLICATION_DURATION"), aggregatesForSchool.get("APPLICATION_DURATION_UNITS"));
        long appAggregatesForBedtime = aggregatesForBedtime.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForBedtime.get("APPLICATION_DURATION"), aggregatesForBedtime.get("APPLICATION_DURATION_UNITS"));

        updateUsageCountsFromHistogram(result.appActivity, histogram, appAggregatesForSchool, appAggregatesForBedtime);

        // Texts are a count: MathUtil.sum adds the four SMS and MMS counters.
        long smsAggregatesForSchool = aggregatesForSchool.isEmpty() ? 0 :
                MathUtil.sum(aggregatesForSchool.get("SMS_INCOMING"), aggregatesForSchool.get("SMS_OUTGOING"),
                           aggregatesForSchool.get("MMS_INCOMING"), aggregatesForSchool.get("MMS_OUTGOING"));
        long smsAggregatesForBedtime = aggregatesForBedtime.isEmpty() ? 0 :
                MathUtil.sum(aggregatesForBedtime.get("SMS_INCOMING"), aggregatesForBedtime.get("SMS_OUTGOING"),
                           aggregatesForBedtime.get("MMS_INCOMING"), aggregatesForBedtime.get("MMS_OUTGOING"));
        updateUsageCountsFromHistogram(result.texts, smsHistogram, smsAggregatesForSchool, smsAggregatesForBedtime);

        // Call time is converted to seconds in the same way as app time.
        long callAggregatesForSchool = aggregatesForSchool.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForSchool.get("CALLS_DURATION"), aggregatesForSchool.get("CALLS_DURATION_UNITS"));
        long callAggregatesForBedtime = aggregatesForBedtime.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForBedtime.get("CALLS_DURATION"), aggregatesForBedtime.get("CALLS_DURATION_UNITS"));

        updateUsageCountsFromHistogram(result.calls, callHistogram, callAggregatesForSchool, callAggregatesForBedtime);

        return result;
    }

    /*
    * Uses data from histogram
    */
    protected void updateUsageCountsFromHistogram(Counts counts, InsightBase insight, long schoolInAmoebas, long bedtimeInAmoebas) {
        // Reads the first Histogram entry of the insight as a map from hour key to count string,
        // and adds each count to total and to byHour for that hour.
        Map<String, String> histograms = InsightAdaptor.getFirstInsightData(insight, "Histogram");

        for (String key : histograms.keySet()) {
            String curr_count = histograms.get(key);
            // The type marker is not an hour, so it is skipped.
            if ("HISTOGRAM_TYPE".equals(key)) continue;
            int hour = 0;
            // One leading zero is removed, so key 07 becomes 7 and key 00 becomes 0.
            if (key.startsWith("0")) {
                key = key.substring(1);
            }
            try {
                // A key or count that does not parse is skipped silently. An hour outside the
                // length of byHour is not caught here.
                hour = Integer.parseInt(key);
                int count = Integer.parseInt(curr_count);
                counts.total += count;
                counts.byHour[hour] += count;
            } catch (NumberFormatException e) {
            }
        }

        // school and night are overwritten with the given totals, not added to, and
        // fillAbbreviations then runs on the finished counts.
        counts.school = schoolInAmoebas;
        counts.night = bedtimeInAmoebas;
        counts.fillAbbreviations();
    }


    /*
    * Uses the stats service for calls and texts and the insight service for app activity
    */
    public UsageViewModelBase getDailyActivityStatsForCurrentWindows(long assetId,
                                                                     ActivityWindowBase school,
                                                                     ActivityWindowBase bedtime,
                                                                     int daysBack) throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException {

        // Both windows are needed here because each report interval is tested against them.
        if (school == null || bedtime == null) {
            throw new ServiceException("schoolWindow or nightWindow is null: returning no stats");
        }

        initServices();
        UsageViewModelBase result = new UsageViewModel();
        Date startDate = DateUtil.getDateDaysAgo(daysBack, FormatUtil.getTimeZone());
        Date endDate = DateUtil.getEndOfDayDaysAgo(daysBack, FormatUtil.getTimeZone());

        // Call reports: -daysBack is passed as both the back and forward day arguments, with a
        // 60-second minimum duration. These history calls have no renewal handling.
        List<TActivityStatsDailyReport> reports = historyService.getDailyActivityStats(tAuthToken,
                call_events, -daysBack, -daysBack, new TDuration(60L, TTimeUnit.SECONDS));

        //update result.calls total from reports
        updateUsageCountsFromReports(result.calls, assetId, reports, school, bedtime,
                TStatisticType.TOTAL_DURATION_SEC);

        // Text reports use the same day arguments and minimum.
        reports = historyService.getDailyActivityStats(tAuthToken,
                text_events, -daysBack, -daysBack, new TDuration(60L, TTimeUnit.SECONDS));

        //update result.texts  total from reports
        updateUsageCountsFromReports(result.texts, assetId, reports, school, bedtime,
                TStatisticType.COUNT);

        //update result.appActivity total usage and school + night from histogram
        Insight histogram = getInsight(assetId, "APPLICATION_HISTOGRAM", startDate, endDate,
                "ALL_HOUR_WINDOW");
        // App activity still comes from the insight service, as in getDailyActivityStats. Both
        // windows are non-null by now, so the aggregate queries always run.
        Map<String, String> aggregatesForSchool = school == null ? new HashMap<String, String>() :
                InsightAdaptor.getFirstInsightData(
                        getInsight(assetId,
                                "AGGREGATE",
                                startDate,
                                endDate,
                                "SCHOOL_HOUR_WINDOW"),
                        "Aggregates");
        long appAggregatesForSchool = aggregatesForSchool.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForSchool.get("APPLICATION_DURATION"), aggregatesForSchool.get("APPLICATION_DURATION_UNITS"));
        Map<String, String> aggregatesForBedtime = bedtime == null ? new HashMap<String, String>() :
                InsightAdaptor.getFirstInsightData(
                        getInsight(assetId,
                                "AGGREGATE",
                                startDate,
                                endDate,
                                "LATE_NIGHT_WINDOW"),
                        "Aggregates");
        long appAggregatesForBedtime = aggregatesForBedtime.isEmpty() ? 0 :
                MathUtil.durationToSeconds(aggregatesForBedtime.get("APPLICATION_DURATION"), aggregatesForBedtime.get("APPLICATION_DURATION_UNITS"));
        updateUsageCountsFromHistogram(result.appActivity, histogram, appAggregatesForSchool, appAggregatesForBedtime);

        return result;
    }

    protected void updateUsageCountsFromReports(Counts counts, long assetId, List<TActivityStatsDailyReport> reports,
                                                ActivityWindowBase school, ActivityWindowBase bedtime, TStatisticType type) {
        int schoolTotal = 0;
        int bedtimeTotal = 0;

        // Only reports for this asset count. A report's key list names its statistics, and an
        // interval's data list holds the value for key i at index i; only values whose key matches
        // type are used.
        for (TActivityStatsDailyReport entry : reports) {
            if (entry.getAssetId() == assetId) {
                Iterator<TActivityStatsInterval> iterator = entry.getIntervals().iterator();
                while (iterator.hasNext()) {
                    TActivityStatsInterval interval = iterator.next();

                    Calendar startCal = FormatUtil.getCalendarInstance();
                    startCal.setTime(interval.getSpan().getStart());

                    Calendar endCal = FormatUtil.getCalendarInstance();
                    endCal.setTime(interval.getSpan().getEnd());

                    // Each value goes to the hour its interval starts in, in the calendar from
                    // FormatUtil.getCalendarInstance.
                    int hour = startCal.get(Calendar.HOUR_OF_DAY);
                    int size = entry.getKey().size();
                    for (int i = 0; i < size; i++) {
                        TActivityStatsKeyItem item = entry.getKey().get(i);

                        if (item.getStatisticType() == type) {
                            int duration = interval.getData().get(i);
                            // Zero values are skipped. A value is added to school or night
                            // whenever that window overlaps the interval, so one value can count
                            // toward both.
                            if (duration != 0) {
                                counts.total += duration;

                                if (school.overlaps(startCal, endCal)) {
                                    schoolTotal += duration;
                                }
                                if (bedtime.overlaps(startCal, endCal)) {
                                    bedtimeTotal += duration;
                                }

                                // For durations, byHour is filled in minutes while total, school
                                // and night stay in seconds until after the loop. Example: a
                                // 150-second interval adds 150 to total and
                                // MathUtil.toMinutes(150, "SECONDS") to its hour.
                                if (type == TStatisticType.TOTAL_DURATION_SEC) {
                                    duration = (int) MathUtil.toMinutes(duration, "SECONDS");
                                }
                                counts.byHour[hour] += duration;
                            }
                        }
                    }
                }
            }
        }

        // school and night replace any earlier values, while total keeps what counts already held
        // plus this call's sum.
        counts.school = schoolTotal;
        counts.night = bedtimeTotal;
        if (type == TStatisticType.TOTAL_DURATION_SEC) {
            // Duration totals are converted from seconds to minutes once, after all intervals have
            // been added.
            counts.total = (int) MathUtil.secondsToMinutes(counts.total);
            counts.school = (int) MathUtil.secondsToMinutes(counts.school);
            counts.night = (int) MathUtil.secondsToMinutes(counts.night);
        }

        counts.fillAbbreviations();
    }

    public List<ContactBase> getContacts(long assetId) throws AuthorizationException, OperationException.NoSuchAsset, GatewayException, ServiceException, MalformedURLException {
        List<ContactBase> contactlist;
        try {
            initServices();
            // The whole contact list is converted by Contact.fromV4.
            contactlist = Contact.fromV4(contactsService.getContacts(tAuthToken, assetId));
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                return getContacts(assetId); // Renewal was successful: Recursive call to try again
            }
            throw e;
        }
        return contactlist;

    }

    public ContactBase addContact(long assetId, String contactName, Set<String> mdns, TrustState trustState) throws AuthorizationException, OperationException.NoSuchAsset, OperationException.InvalidParameter, OperationException.Duplicate, OperationException.AlreadyAtMaximum, GatewayException, ServiceException, MalformedURLException {
        ContactBase contact = null;
        try {
            initServices();
            // The trust state is converted to v4 before sending, and the service reply becomes the
            // returned contact.
            TContact result = contactsService.addContact(tAuthToken, assetId, contactName, mdns, EnumDTOConverter.trustStateToV4(trustState));
            contact = Contact.fromV4(result);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                contact = addContact(assetId, contactName, mdns, trustState);// Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return contact;
    }

    public ContactBase updateContact(long assetId, long contactId, String name, TrustState trustState) throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, OperationException.NotFound, OperationException.InvalidParameter, OperationException.AlreadyAtMaximum, ServiceException, MalformedURLException {
        ContactBase result = null;

        try {
            initServices();
            TContact dto = null;
            // Trust state and name are separate service calls, trust first. When both are given,
            // the result is the name call's reply; a null argument skips its call.
            if (trustState != null) {
                dto = contactsService.updateContactTrustState(tAuthToken, assetId, contactId, EnumDTOConverter.trustStateToV4(trustState));
            }
            if (name != null) {
                dto = contactsService.updateContactDisplayName(tAuthToken, assetId, contactId, name);
            }
            result = Contact.fromV4(dto);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = updateContact(assetId, contactId, name, trustState);
            } else {
                throw e;
            }
        }
        return result;
    }

    public boolean removeAnyTimeContact(long assetId, long contactId) throws OperationException.NoSuchAsset, OperationException, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        boolean result;

        try {
            initServices();
            // Setting REGULAR is the removal. The result is true only when the reply shows
            // REGULAR.
            TContact tContact = contactsService.updateContactTrustState(tAuthToken, assetId, contactId, TTrustState.REGULAR);
            result = tContact.getTrustState() == TTrustState.REGULAR;
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = removeAnyTimeContact(assetId, contactId); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return result;
    }

    public List<AppBase> getAppList(long assetId) throws OperationException.NoSuchAsset, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        List<AppBase> appList = null;
        try {
            initServices();
            // Apps are read through the cached app stub and converted as one list.
            List<TApplication> appDTOList = phoneAppService.getApplications(tAuthToken, assetId);
            appList = App.fromV4(appDTOList);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                return getAppList(assetId); // Renewal was successful: Recursive call to try again
            }
            throw e;
        }
        return appList;
    }

    public boolean removeAnyTimeApp(long assetId, long applicationId) throws OperationException.NoSuchAsset, OperationException, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        boolean result;

        try {
            initServices();
            // Same rule as removeAnyTimeContact, applied to an app.
            TApplication app = phoneAppService.setApplicationTrustState(tAuthToken, assetId, applicationId, TTrustState.REGULAR);
            result = app.getTrustState() == TTrustState.REGULAR;
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = removeAnyTimeApp(assetId, applicationId); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return result;
    }


    /**
     * @param assetId  The id for the asset (child).
     * @param appId    The id of the app.
     * @param newState The new trust state to set.
     * @return The updated App.
     * @throws MalformedURLException
     * @throws OperationException.NoSuchAsset
     * @throws OperationException
     * @throws AuthorizationException
     * @throws AuthorizationException.InvalidToken
     * @throws GatewayException
     * @throws ServiceException
     */
    public AppBase updateAppTrustState(long assetId, long appId, TrustState newState)
            throws AuthorizationException,
                   OperationException.NoSuchAsset,
                   OperationException,
                   GatewayException,
                   ServiceException,
                   MalformedURLException {
        AppBase result = null;
        try {
            initServices();
            // The new trust state is converted before sending, and the reply becomes the returned
            // app.
            TApplication tApp = phoneAppService.setApplicationTrustState(tAuthToken, assetId, appId,
                    EnumDTOConverter.trustStateToV4(newState));
            result = App.fromV4(tApp);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = updateAppTrustState(assetId, appId, newState); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return result;
    }

    public boolean sendTempPasswordForSignup(String phoneNumber)
            throws AuthenticationException.NoSuchAccount,
                   AuthenticationException.PasswordExpired,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.UnprovisionedAccount,
                   OperationException,
                   GatewayException,
                   ServiceException,
                   OperationException.NotFound,
                   OperationException.DuplicateAccount,
                   MalformedURLException {

        initServices();

        // No auth token is sent: the temporary password is requested by phone number for sign-up,
        // delivered by SMS, with locale en_US. true means the service returned a non-null reply.
        return authService.requestCredential(
                new TDescriptor(phoneNumber, TDescriptor.Type.PHONENUMBER),
                "en_US",
                TCredentialRequestPurpose.SIGNUP,
                TCredentialRequestDestination.ANDROID,
                TCredentialRequestDeliveryType.SMS,
                TCredentialRequestType.PASSWORD) != null;
    }

    public boolean sendTempPasswordForPasswordReset(String phoneNumber)
            throws AuthenticationException.NoSuchAccount,
                   AuthenticationException.PasswordExpired,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.UnprovisionedAccount,
                   GatewayException,
                   ServiceException,
                   OperationException.NotFound,
                   OperationException,
                   OperationException.DuplicateAccount,
                   MalformedURLException {

        initServices();

        // The same request as sendTempPasswordForSignup, with RESET_PASSWORD as the purpose.
        return authService.requestCredential(
                new TDescriptor(phoneNumber, TDescriptor.Type.PHONENUMBER),
                "en_US",
                TCredentialRequestPurpose.RESET_PASSWORD,
                TCredentialRequestDestination.ANDROID,
                TCredentialRequestDeliveryType.SMS,
                TCredentialRequestType.PASSWORD) != null;
    }

    public void changePassword(String oldPassword, String newPassword)
            throws AuthenticationException.BadCredentials,
                   AuthenticationException.AccountBlocked,
                   AuthenticationException.CannotChangeOwnPassword,
                   AuthenticationException.NoSuchAccount,
                   AuthenticationException.RejectedPassword.InsecurePassword,
                   AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
                   AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
                   AuthenticationException.RejectedPassword.TooShort,
                   AuthenticationException.RejectedPassword.TooLong,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   GatewayException, ServiceException, MalformedURLException {
        try {
            initServices();
            // Sent with the current token. A renewal retry sends both passwords again.
            authService.changePassword(tAuthToken, oldPassword, newPassword);

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                changePassword(oldPassword, newPassword);
            } else {
                throw e;
            }
        }


    }

    public void resetPassword(String username, String newPassword)
            throws AuthenticationException.CannotChangeOwnPassword,
                   AuthenticationException.RejectedPassword.InsecurePassword,
                   AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
                   AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
                   AuthenticationException.RejectedPassword.TooShort,
                   AuthenticationException.RejectedPassword.TooLong,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException,
                   ServiceException,
                   OperationException,
                   MalformedURLException {
        try {
            initServices();
            // The username is sent as a phone-number descriptor.
            authService.resetPassword(tAuthToken, new TDescriptor(username, TDescriptor.Type.PHONENUMBER), newPassword);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                resetPassword(username, newPassword);
            } else {
                throw e;
            }
        }
    }

    public void validatePassword(String password)
            throws AuthenticationException.RejectedPassword.InsecurePassword,
                   AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
                   AuthenticationException.RejectedPassword.TooShort,
                   AuthenticationException.RejectedPassword.TooLong,
                   AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
                   ServiceException,
                   MalformedURLException {
        initServices();
        // No token and no renewal: a rejected password shows only as one of the RejectedPassword
        // exceptions.
        authService.validatePassword(password);
    }

    public AccountData getAccountData()
            throws AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   AuthorizationException,
                   GatewayException,
                   ServiceException, MalformedURLException {
        AccountData accountData = null;

        // Returns a new AccountData built from the cached DTO when present; otherwise the data is
        // refreshed from the service first.
        if (this.accountData != null) { //if we have the data cached use that
            accountData = new AccountData(this.accountData);
        } else {
            try {
                updateSavedAccountDataFromAuthToken(); //this will update our persister and local this.accountData
                // A refresh that leaves accountData null is only logged here.
                if (this.accountData == null) {
                    Log.d("Unable to update account data");
                }
            } catch (AuthorizationException.InvalidToken e) {
                if (isAutomaticSessionRenewSuccessful()) {
                    // Renewal was successful: Recursive call to try again
                    return getAccountData();
                } else {
                    throw e;
                }
            }
            accountData = new AccountData(this.accountData);
        }
        return accountData;
    }

    /**
     * Changes an existing email address. This does NOT require the new email address to
     * be confirmed first.
     *
     * @param newEmail The new email
     * @throws AuthorizationException
     * @throws OperationException.InvalidParameter
     * @throws OperationException.DuplicateEmail
     * @throws MalformedURLException
     */
    public void changeEmail(String newEmail)
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.InvalidParameter,
                   OperationException.DuplicateEmail, MalformedURLException {
        try {
            initServices();
            // The cached account data is changed only after the service call returned normally,
            // and no fresh fetch is made.
            accountService.changeAccountEmail(tAuthToken, newEmail);
            if (accountData != null) {
                accountData.setEmail(newEmail);
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                changeEmail(newEmail);
            } else {
                throw e;
            }
        }
    }

    /**
     * Changes the contact phone for the account.
     *
     * @param newMdn The new mdn for the account.
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws ServiceException
     * @throws OperationException
     * @throws MalformedURLException
     */
    public void changeAccountContactPhone(String newMdn)
            throws AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.InvalidMdn,
                   OperationException.InvalidParameter,
                   MalformedURLException {
        try {
            initServices();
            // Same rule as changeEmail: the cached MDN changes only after the service accepted it.
            accountService.changeAccountContactPhone(tAuthToken, newMdn);
            if (accountData != null) {
                accountData.setAccountMdn(newMdn);
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                changeAccountContactPhone(newMdn);
            } else {
                throw e;
            }
        }
    }


    /**
     * Saves a name for a family member of the specified feature type. If a DuplicateName
     * exception is thrown, it must be handled by the caller.
     *
     * @param assetId - The id of the asset owning the feature type to name
     * @param name - The name of the family member
     * @return success or failure of the save
     * @throws OperationException.DuplicateName
     * @throws OperationException.InvalidParameter
     * @throws OperationException.NoSuchAsset
     * @throws GatewayException
     * @throws ServiceException
     * @throws AuthorizationException
     * @throws MalformedURLException
     */
    public boolean saveFamilyMemberName(long assetId, String name)
                                        throws OperationException.DuplicateName,
                                               OperationException.InvalidParameter,
                                               OperationException.NoSuchAsset,
                                               GatewayException,
                                               ServiceException,
                                               AuthorizationException,
                                               MalformedURLException {
       boolean result = false;

       try {
           initServices();

           // true means the service call returned without throwing; failures come back as
           // exceptions, never as false.
           accountService.changeAssetName(tAuthToken, assetId, name);
           result = true;
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = saveFamilyMemberName(assetId, name); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }

        return result;
    }

    /**
     * Saves names for the Assets indicated in the passed in map. If a DuplicateName
     * exception is thrown, it must be handled by the caller.
     *
     * @param assetIdMap - A map of assetIds to names.
     * @return success or failure of the save
     * @throws OperationException.DuplicateName
     * @throws OperationException.InvalidParameter
     * @throws OperationException.NoSuchAsset
     * @throws GatewayException
     * @throws ServiceException
     * @throws AuthorizationException
     * @throws MalformedURLException
     */
    public boolean renameAssets(Map<Long, String> assetIdMap)
                                        throws OperationException.DuplicateName,
                                               OperationException.InvalidParameter,
                                               OperationException.NoSuchAsset,
                                               GatewayException,
                                               ServiceException,
                                               AuthorizationException,
                                               MalformedURLException {
       boolean result = false;

       // initServices runs outside the try, so its exceptions skip the renewal handling. All
       // renames go in a single call with the whole map.
       initServices();
       try {
           accountService.renameAssets(tAuthToken, assetIdMap);
           result = true;
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = renameAssets(assetIdMap); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }

        return result;
    }


    /**
     * Closes the account by removing all features, storing the reason given, if any.
     *
     * @return Always true.
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws OperationException.NotFound
     * @throws ServiceException
     * @throws MalformedURLException
     * @throws OperationException
     */
    public boolean closeAccount(FeatureType featureType, String reason)
            throws AuthorizationException,
                   GatewayException,
                   OperationException.NotFound,
                   ServiceException,
                   MalformedURLException,
                   OperationException.FeatureNotPresent,
                   OperationException.InvalidParameter {
        try {
            initServices();

            // A survey response is stored only for a non-empty reason, under the id close account,
            // version 1, with the reason as its single entry.
            if (reason != null && reason.length() != 0) {
                //we pass in the reason for quitting as a Map
                String id = "close account";
                int version = 1;
                Map<String, String> stats = Collections.singletonMap("reasonForQuitting", reason);
                surveyService.storeSurveyResponse(tAuthToken, id, version, stats);
            }

            // An empty feature list is sent, with null for the other two arguments. A renewal
            // retry stores the survey response again before sending this.
            accountService.changeAccountFeatures(tAuthToken, null, new ArrayList<TFeatureType>(), null);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                closeAccount(featureType, reason); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
        return true;
    }

    public void logout()
            throws MalformedURLException {

        try {
            // MalformedURLException is not caught here, so a URL failure ends logout before the
            // local state is cleared.
            initServices();
            // Only InvalidToken, NotPermitted and ServiceException are caught and logged, and the
            // local logout below still runs after them.
            authService.endAuthSession(tAuthToken);
        } catch (AuthorizationException.InvalidToken | AuthorizationException.NotPermitted | ServiceException e) {
            Log.e("couldn't endAuthSession: " + e);
        }

        clearAuthToken();

        // A saved SSO token is also ended through TGuard.logoutQuietly and then removed from the
        // persister.
        if (hasSsoToken()) {
            TGuard.logoutQuietly(persister.getSsoToken());
            clearSsoToken();
        }
    }

    /**
     * Removes a family member for the specified feature type.
     *
     * @param assetId     - The id of the asset owning the feature type to remove
     * @param featureType - the feature type to remove the user from
     * @throws OperationException.NoSuchAsset
     * @throws OperationException.NotFound
     * @throws GatewayException
     * @throws ServiceException
     * @throws AuthorizationException
     * @throws MalformedURLException
     */
    public void removeFamilyMember(long assetId, FeatureType featureType)
            throws OperationException.NoSuchAsset,
                   OperationException.NotFound,
                   GatewayException,
                   OperationException.InvalidParameter,
                   ServiceException,
                   AuthorizationException,
                   MalformedURLException {
        try {
            initServices();
            // Removes only the given feature from the asset.
            accountService.removeAssetFeature(tAuthToken, assetId, EnumDTOConverter.featureTypeToV4(featureType));
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                removeFamilyMember(assetId, featureType); // Renewal was successful: Recursive call to try again
            } else {
                throw e;
            }
        }
    }

    /**
     * Gets the timezone ID for the account.
     *
     * @return The timezone ID. Null acceptable and means undetermined.
     * @throws MalformedURLException
     * @throws OperationException.InvalidParameter
     * @throws ServiceException
     * @throws GatewayException
     * @throws AuthorizationException
     */
    public String getCurrentTimezone()
            throws MalformedURLException,
                   AuthorizationException,
                   GatewayException,
                   ServiceException,
                   OperationException.InvalidParameter {
        String result = null;

        // The cached data is used when present; otherwise it is refreshed first, which also
        // updates the persisted admin id.
        if (accountData != null) { //if we have the data cached use that
            result = accountData.getTimezone();
        } else {
            try {
                updateSavedAccountDataFromAuthToken(); //this will update our persister and local this.accountData
                if (accountData != null) {
                    result = accountData.getTimezone();
                } else {
                    Log.d("Unable to update account data, so unable to get timezone");
                }
            } catch (AuthorizationException.InvalidToken e) {
                if (isAutomaticSessionRenewSuccessful()) {
                    // Renewal was successful: Recursive call to try again
                    return getCurrentTimezone();
                } else {
                    throw e;
                }
            }
        }
        // FormatUtil.setTimeZone receives the id even when it is null, the same call changeTimezone makes
        // after a change.
        FormatUtil.setTimeZone(result);
        return result;
    }

    /**
     * Changes the timezone ID for the account.
     *
     * @param timezoneID The new timezone ID for the account.
     * @throws MalformedURLException
     * @throws OperationException.InvalidParameter
     * @throws AuthorizationException
     * @throws GatewayException
     * @throws ServiceException
     */
    public void changeTimezone(String timezoneID)
            throws MalformedURLException,
                   OperationException.InvalidParameter,
                   AuthorizationException,
                   GatewayException,
                   ServiceException {
        // The id passes through FormatUtil.toTimeZoneId before it is sent. A renewal retry passes
        // the converted id through it again.
        timezoneID = FormatUtil.toTimeZoneId(timezoneID);
        try {
            initServices();
            accountService.changeAccountTimezone(tAuthToken, timezoneID, false);
            if (accountData != null) {
                // The cache and FormatUtil.setTimeZone are updated only after the server accepted the
                // change.
                accountData.setTimezone(timezoneID);
            }

            // Set the new timezone in the app for future requests
            FormatUtil.setTimeZone(timezoneID);
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                // Renewal was successful: Recursive call to try again
                changeTimezone(timezoneID);
            } else {
                throw e;
            }
        }
    }

    /**
     * Updates the push notification id for the specified device id for this user
     *
     * @return OK, ERROR_RETRY on gateway errors, ERROR_NO_RETRY otherwise.
     */
    public FinderApiResponse sendPushId(String notificationId, String deviceId) {
        // Starts as OK and changes only in a catch.
        FinderApiResponse result = FinderApiResponse.OK;
        try {
            initServices();
            accountService.updatePushNotificationInfo(tAuthToken, deviceId, ClientIdentifer.getId(), notificationId);
        } catch (MalformedURLException | AuthorizationException.AccountSuspended | AuthorizationException.InvalidToken | AuthorizationException.NotPermitted e) {
            // InvalidToken is not renewed here; it maps to ERROR_NO_RETRY like the other
            // authorization failures and bad URLs.
            result = FinderApiResponse.ERROR_NO_RETRY;
        } catch (GatewayException e) {
            // Only a GatewayException is treated as worth retrying.
            result = FinderApiResponse.ERROR_RETRY;
        } catch (ServiceException | OperationException.InvalidParameter e) {
            result = FinderApiResponse.ERROR_NO_RETRY;
        }

        if (result == FinderApiResponse.ERROR_NO_RETRY) {
            Log.e("Unable to send push id " + notificationId + " to server for device " + deviceId + ", will not retry");
        }

        return result;
    }

    public FinderApiResponse sendError(Map<String, String> stats) {
        // Follows the same pattern as sendPushId, but renews on InvalidToken and retries once
        // without a token on NotPermitted.
        FinderApiResponse result = FinderApiResponse.OK;

        try {
            initServices();
            //We pass in the error map and attach it to a crash with a more distinct name.

            Map<String, TCrashData> newStats = new HashMap<String, TCrashData>();
            // Each string value is wrapped in a TCrashData under the same key.
            Iterator<String> iterator = stats.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                TCrashData crashData = new TCrashData();
                crashData.setStringValue(stats.get(key));
                newStats.put(key, crashData);
            }

            // The crash report also carries the client id from ClientIdentifer.
            statsService.logCrash(tAuthToken, newStats, ClientIdentifer.getId());
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                //Renewal was successful: Recursive call to try again
                return sendError(stats);
            } else {
                // A failed renewal is returned as ERROR_NO_RETRY instead of being thrown.
                result = FinderApiResponse.ERROR_NO_RETRY;
            }
        } catch (MalformedURLException | AuthorizationException.AccountSuspended e) {
            result = FinderApiResponse.ERROR_NO_RETRY;
        } catch (AuthorizationException.NotPermitted e) {
            // On NotPermitted with a token, the report is sent again without one, and the token
            // is put back afterwards. The second attempt has a null
            // token, so a repeated NotPermitted ends in ERROR_NO_RETRY instead of looping.
            if (tAuthToken != null) {
                // Retry without an auth token
                TAuthToken savedToken = tAuthToken;
                tAuthToken = null;
                try {
                    return sendError(stats);
                } finally {
                    if (tAuthToken == null) {
                        // The saved token is put back only when the nested call left tAuthToken
                        // null; a token installed meanwhile, for example by a renewal, is kept.
                        tAuthToken = savedToken;
                    }
                }
            }
            result = FinderApiResponse.ERROR_NO_RETRY;
        } catch (ServiceException | OperationException e) {
            result = FinderApiResponse.ERROR_NO_RETRY;
        } catch (GatewayException e) {
            result = FinderApiResponse.ERROR_RETRY;
        }

        return result;
    }

    public Insight getInsight(long assetId, String insightId, Date start, Date end, String windowId) throws MalformedURLException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        // The short form sends no related asset ids.
        return getInsight(assetId, insightId, start, end, windowId, null);
    }

    public Insight getInsight(long assetId,
                              String insightId,
                              Date start,
                              Date end,
                              String windowId,
                              List<Long> relevant_assetIds) throws MalformedURLException,
                                                                  AuthorizationException.AccountSuspended,
                                                                  AuthorizationException.InvalidToken,
                                                                  AuthorizationException.NotPermitted,
                                                                  OperationException.NoSuchAsset,
                                                                  OperationException.InvalidParameter,
                                                                  GatewayException,
                                                                  ServiceException {
        Insight result = null;
        try {
            initServices();
            // The window is named by its id alone; the first field of the descriptor is null.
            TActivityWindowDescriptor windowDescriptor = new TActivityWindowDescriptor(null, windowId);
            TDateRange daterange = new TDateRange(start, end);
            // The related ids go into a set, so duplicates collapse and order is not kept; null
            // gives an empty set.
            Set<Long> assets = new HashSet<Long>();
            if (relevant_assetIds != null) {
                for (Long rid : relevant_assetIds) {
                    assets.add(rid);
                }
            }
            TInsightDescriptor idescriptor = new TInsightDescriptor(insightId, windowDescriptor, daterange, assets);
            result = Insight.fromV4(insightService.getInsight(tAuthToken, assetId, idescriptor));
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = getInsight(assetId, insightId, start, end, windowId, relevant_assetIds);
            } else {
                throw e;
            }
        }
        return result;

    }

    public List<LimitBase> getLimits(long assetId, List<LimitType> limitTypes) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, GatewayException, ServiceException {
        List<LimitBase> results = null;
        try {
            initServices();
            // Limit types are converted as a list, and Limit.fromV4 converts the reply back.
            results = Limit.fromV4(limitsService.getLimits(tAuthToken, assetId, EnumDTOConverter.limitTypeToV4(limitTypes)));

        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                results = getLimits(assetId, limitTypes);
            } else {
                throw e;
            }
        }
        return results;
    }

    public void setLimit(long assetId, LimitBase limit) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        try {
            initServices();
            // The limit must be a Limit because it is cast before toV4.
            limitsService.setLimit(tAuthToken, assetId, ((Limit) limit).toV4());
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                setLimit(assetId, limit);
            } else {
                throw e;
            }
        }
    }

    public Limit getDataLock(long assetId) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, GatewayException, ServiceException {
        Limit result = null;
        try {
            initServices();
            TLockStatusChange tLockStatusChange = lockingService.getDataLockStatus(tAuthToken, assetId);
            // No lock status means no data lock, so null is returned instead of a Limit.
            if (tLockStatusChange != null) {
                LockStatusChange lockStatusChange = new LockStatusChange(tLockStatusChange);
                result = new Limit(LimitType.DATA, lockStatusChange);
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                result = getDataLock(assetId);
            } else {
                throw e;
            }
        }
        return result;
    }

    public void setDataLock(long assetId, LimitBase limit) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        try {
            initServices();
            // Checked after initServices but before any service call.
            if (!limit.isDataLock()) {
                throw new IllegalArgumentException("The limit is not a data lock. (Manually throwing invalid parameter exception)");
            }
            // An enabled limit replaces any existing lock: when it was already enabled, the old
            // lock is removed first, then a new lock is added with the limit's period. That
            // removal is sent before the period is checked below.
            if (limit.isEnabled()) {
                if (limit.wasEnabled()) {
                    lockingService.onDemandDataUnlock(tAuthToken, assetId);
                }

                if (limit.getLockStatusChange() == null || limit.getLockStatusChange().getPeriod() == null) {
                    Log.e("CANCEL (Received invalid Limit parameter. Manually throwing invalid parameter exception)");
                    throw new IllegalArgumentException("CANCEL (Received invalid Limit parameter. Manually throwing invalid parameter exception)");
                }
                // The model period is converted to a v4 duration.
                TDuration tDuration = new TDuration(EnumDTOConverter.periodToV4(limit.getLockStatusChange().getPeriod()));
                lockingService.addOnDemandDataLock(tAuthToken, assetId, tDuration);
            } else {
                // A disabled limit only unlocks.
                lockingService.onDemandDataUnlock(tAuthToken, assetId);
            }
        } catch (AuthorizationException.InvalidToken e) {
            if (isAutomaticSessionRenewSuccessful()) {
                setDataLock(assetId, limit);
            } else {
                throw e;
            }
        }
    }

    /**
     * Gets the hash status of a service call. The service is looked up by its field name.
     */
    public HashStatus getHashStatus(String serviceName,
                                    String serviceMethod,
                                    Object... args) throws MalformedURLException, ServiceException {
        HashStatus result;
        List<FinderApiRequest> requests = new ArrayList<FinderApiRequest>();
        initServices();

        Object service = null;
        try {
            // The service is found by field name through getDeclaredField, which sees only fields
            // declared on the runtime class; serviceName must match a service field such as
            // accountService. Lookup errors are only logged.
            Field field = this.getClass().getDeclaredField(serviceName);
            field.setAccessible(true);
            service = field.get(this);
        } catch (Exception e) {
            Log.d("can't find service " + e);
        }

        if (service == null) {
            throw new IllegalArgumentException("undefined service with name '" + serviceName + "'");
        }

        Object[] modifiedArguments = null;
        // The auth token always comes first, ahead of the caller's arguments, as in
        // clearApiResult. A null args array gives just the token.
        if (args == null) {
            modifiedArguments = new Object[1];
            modifiedArguments[0] = tAuthToken;
        } else {
            List<Object> arrayList = new ArrayList<Object>();
            arrayList.add(tAuthToken);
            arrayList.addAll(Arrays.asList(args));
            modifiedArguments = arrayList.toArray();

        }

        requests.add(FinderUtil.getFinderApiRequest(service,
                serviceMethod,
                modifiedArguments));
        try {
            // One request is sent, and the first status in the reply is mapped by name onto
            // HashStatus. A name HashStatus lacks makes valueOf throw IllegalArgumentException; a
            // ServiceException becomes UNKNOWN.
            result = HashStatus.valueOf(hashService.preloadApiResults(requests)[0].toString());
        } catch (ServiceException e) {
            result = HashStatus.UNKNOWN;
        }

        return result;
    }

    public AccountPreloadBuilder accountPreloadBuilder(Long[] assetIds) throws MalformedURLException {
        initServices();
        // The builder receives the current token value, so a later login or logout does not reach
        // a builder that already exists.
        return new AccountPreloadBuilder_api_v4(this.cachedCoreService,
                this.hashService,
                this.tAuthToken,
                assetIds);
    }

    public UpdatePreloadBuilder updatePreloadBuilder() throws MalformedURLException {
        initServices();
        // Captures the token in the same way as accountPreloadBuilder.
        return new UpdatePreloadBuilder_api_v4(this.cachedCoreService,
                this.hashService,
                this.tAuthToken);
    }

    public AssetHashStatusSet getChildHashStatus(long assetId, boolean applications, boolean locks,
                                                 boolean limits) throws MalformedURLException, ServiceException {
        initServices();
        AccountPreloadBuilder_api_v4 builder = new AccountPreloadBuilder_api_v4(this.cachedCoreService,
                this.hashService,
                this.tAuthToken,
                new Long[]{assetId});
        // Activity windows plus image and contacts are always included; applications, the lock
        // capability and all LimitType values are added only when asked. The status set for
        // assetId is read from the executed builder.
        builder.withActivityWindows()
                .withImageAndContacts();
        if (applications) {
            builder.withApplications();
        }
        if (locks) {
            builder.withLocksCapability();
        }
        if (limits) {
            builder.withLimits(LimitType.values());
        }
        return builder.execute().getChildHashStatusSet(assetId);
    }

    public void verifyDoneRetrievingBatch() {

        // getJsonResult is called on each stored entry before clearJson runs on the store.
        for (FinderApiRequest key : this.apiResultStore.keySet()) {
            this.apiResultStore.get(key).getJsonResult();
        }
        apiResultStore.clearJson();
    }

    protected void clearApiResult(Object service,
                                  String serviceMethod,
                                  Object... args) {
        // The key is built as in getHashStatus: the token first, then the given arguments. It
        // matches a stored result only when service, method name and arguments all equal those of
        // the cached call.
        Object[] modifiedArguments = null;
        if (args == null) {
            modifiedArguments = new Object[1];
            modifiedArguments[0] = tAuthToken;
        } else {
            List<Object> arrayList = new ArrayList<Object>();
            arrayList.add(tAuthToken);
            arrayList.addAll(Arrays.asList(args));
            modifiedArguments = arrayList.toArray();
        }

        FinderApiRequest finderApiRequest = FinderUtil.getFinderApiRequest(service,
                serviceMethod,
                modifiedArguments);
        // A missing key is left alone.
        if (this.apiResultStore.get(finderApiRequest) != null) {
            this.apiResultStore.remove(finderApiRequest);
        }
    }

    public String getApiResultStoreDebugString(FinderApiRequest request) {
        ApiResponseAndHash found = this.apiResultStore.get(request);
        String foundval;
        // Three outcomes: no entry, an entry whose JSON is null, or the JSON shortened by
        // StrUtil.abbreviateJson.
        if (found == null) {
            foundval = "no entry";
        } else {
            String json = found.getJsonResult();
            if (json == null) {
                foundval = "json is null";
            } else {
                foundval = StrUtil.abbreviateJson(json);
            }
        }
        return foundval;
    }

    public SubscriptionBase getSubscription() throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException {
        // Calls subscriptionService without initServices or renewal handling, so an earlier call
        // must have set up the stubs, and an InvalidToken goes to the caller.
        return Subscription.fromV4(subscriptionService.getSubscription(tAuthToken));
    }

    /*
    Updates the subscription and returns the updateId
     */
    public String updateSubscription(SubscriptionBase subscription) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidMdn, OperationException.InvalidParameter, ServiceException {
        // The subscription must be a Subscription because it is cast before toV4. The returned id
        // is what getUpdateStatus takes.
        return subscriptionService.updateSubscription(tAuthToken, ((Subscription) subscription).toV4());
    }

    public SubscriptionStatusBase getUpdateStatus(String updateId) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException {
        // Looks up one update by the id that updateSubscription returned.
        return SubscriptionStatus.fromV4(subscriptionService.getUpdateStatus(tAuthToken, updateId));
    }

    public static void fillPhoneActivityDetails(EventData eventData, TPhoneActivityEvent event) {
        // Number, name and date come from the event. Blocked is only ever set to true, so an
        // unblocked event leaves the object's existing value.
        eventData.setNumber(event.getContactedMdn());
        eventData.setName(getNameFromPhoneActivity(event));
        eventData.setDate(event.getDateRecorded());

        if (event.isBlocked()) {
            eventData.setBlocked(true);
        }
    }

    public static String getNameFromPhoneActivity(TPhoneActivityEvent activity) {
        String displayname = null;
        // Two or more contacts are joined in list order with a comma and a space, so the aliases
        // Home and Work give Home, Work. One contact gives its alias; none or a null list gives
        // null.
        if (activity.getContactsAtActivityTime() != null) {
            if (activity.getContactsAtActivityTime().size() > 1) {
                StringBuilder nameBuilder = new StringBuilder();
                for (int j = 0; j < activity.getContactsAtActivityTime().size(); j++) {

                    ContactBase contact = Contact.fromV4(activity.getContactsAtActivityTime().get(j));
                    if (j != 0) {
                        nameBuilder.append(", ");
                    }
                    nameBuilder.append(contact.getBestAlias());
                }
                displayname = nameBuilder.toString();
            } else if (activity.getContactsAtActivityTime().size() == 1) {
                ContactBase contact = Contact.fromV4(activity.getContactsAtActivityTime().get(0));
                displayname = contact.getBestAlias();
            }
        }
        return displayname;
    }

    public static String getNameFromApplication(TApplication app) {
        String name = app.getDisplayName();
        // The platform id replaces a missing, empty or literal "null" display name.
        if (name == null || "".equals(name) || "null".equals(name)) {
            name = app.getPlatformUniqueId();

            // Strip a leading "null|" from the platform id
            if (name.length() > 5 && name.startsWith("null|")) {
                name = name.substring(5);
            }
        }
        return name;
    }

    private void fillLimitAlertDetails(TEventContainer entry, AlertEventData eventData) {
        TThresholdEvent event = entry.getCniThresholdEvent();
        // Without a threshold event the alert still appears, with a placeholder name and the
        // current time as its date.
        if (event == null) {
            eventData.setName("ATTCNI-5144 needs to be resolved");
            eventData.setDate(new Date());
        } else {
            String limitString = LimitType.toDisplayString(event.getLimitType().toString());
            // Example: percentage 80 and display string S give the name 80% of S Limit.
            eventData.setName(event.getLimitPercentage() + "% of " + limitString + " Limit");
            eventData.setDate(event.getDateRecorded());
        }
    }

    public static boolean matchedSearchString(TPhoneActivityEvent event, String info) {
        // A null info matches every event; otherwise the digits of the contacted MDN must equal
        // info exactly.
        return info == null ? true : StrUtil.digitsOnly(event.getContactedMdn()).equals(info);
    }

    public static boolean overlaps(Calendar startCal1, Calendar endCal1,
                                   Calendar startCal2, Calendar endCal2) {
        // The intervals overlap when the first starts no later than the second ends and ends after
        // the second starts. Example: 10:00–11:00 against 11:00–12:00 gives false, as the end
        // equals the start, but 11:00–12:00 against 10:00–11:00 gives true.
        return startCal1.compareTo(endCal2) <= 0 && endCal1.compareTo(startCal2) > 0;
    }

}
