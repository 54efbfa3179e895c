/*
 * Implements FinderConnection by answering each call from in-process state instead of building
 * requests. A few public flags track the auth and SSO tokens, a completed sign-up and a
 * deactivated account. A static map holds per-asset lock-override choices, and most other calls
 * read or write static mock stores kept by model classes such as Asset, Contact, Limit,
 * ActivityWindow and AccountData. The carrier name given to the constructor is turned into a
 * Carrier with valueOf and passed, along with a count of 4 where one is asked, to pick which mock
 * records come back. Switches read through Conf shape the authentication and sign-up results. Call
 * order matters: doAuth sets both tokens, signup or waitForCompletedSignUp sets prevSignUp, which
 * changes the next doAuth and isSuccessfullyLoggedIn, and closeAccount clears prevSignUp and flags
 * a deactivated account.
 */
package com.fenlazo.finder.android.common;

import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountAvailabilityStatus;
import com.fenlazo.finder.android.common.model.AccountData;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.AccountHashStatus;
import com.fenlazo.finder.android.common.model.ActivationConflictDescription;
import com.fenlazo.finder.android.common.model.ActivationConflictSection;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityStats;
import com.fenlazo.finder.android.common.model.ActivityStatsBase;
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
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.Contact;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.FamilyMember;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.android.common.model.HashStatus;
import com.fenlazo.finder.android.common.model.Insight;
import com.fenlazo.finder.android.common.model.InsightData;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatusChange;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.android.common.model.Subscription;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatus;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.android.common.model.ViewProperties;
import com.fenlazo.finder.android.common.services.AccountPreloadBuilder;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.Triple;
import com.cydalix.finder.api.json.HashedDataStatus;

import android.util.Pair;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Allows us to mock the network interface
 */
public class MockFinderConnectionV4 implements FinderConnection {

    /**
     * Default admin id returned by getAdminId when the FORCE_ADMIN_ID setting is absent.
     */
    public static final long ADMIN_ID    = 401L;

    /**
     * Set true by doAuth and doAuthRenew, cleared by clearAuthToken, setInvalidAuthToken and
     * logout; public so callers can also flip it directly.
     */
    public boolean hasAuthToken = false;
    /**
     * Follows the same life cycle as hasAuthToken: doAuth sets it, clearSsoToken,
     * setInvalidSsoToken and logout clear it.
     */
    public boolean hasSsoToken = false;
    /**
     * True once waitForCompletedSignUp has run and false again after closeAccount; while true, the
     * MOCK_SIGN_UP_TOKEN, MOCK_LEGACY_ACCOUNT and MOCK_SIGNUP_CONFLICTS switches have no effect.
     */
    public boolean prevSignUp = false;
    /**
     * Reported by every doAuth result as the deactivated-account flag; closeAccount sets it and
     * waitForCompletedSignUp clears it.
     */
    public boolean hasDeactivatedAccount = false;
    /** The push id last sent, and the error reports sent, in order. */
    public String pushId;
    public List<Map<String, String>> sentErrors = new ArrayList<>();

    /**
     * Per-asset lock-override choices. The map is static, so it is shared by all instances of this
     * class, and clearMocks does not reset it.
     */
    private static Map<Long, Boolean> overrideStatus = new HashMap<>();

    /**
     * Must be the exact name of a Carrier constant, because most methods call Carrier.valueOf on
     * it, which throws IllegalArgumentException for any other string.
     */
    protected String carrier;

    /**
     * No validation happens here; a carrier string that is not a valid Carrier name only fails
     * later, on the first call that runs Carrier.valueOf.
     */
    public MockFinderConnectionV4(String carrier) {
        this.carrier = carrier;
    }

    /**
     * No renew information is kept, so this always returns null, and the automatic renew check
     * below always reports failure.
     */
    @Override
    public AuthRequestInfo getSessionRenewInfo() {
        return null;
    }
    @Override
    public boolean isAutomaticSessionRenewSuccessful() {
        return false;
    }
    @Override
    public boolean isSuccessfullyLoggedIn() {
        // When MOCK_SIGN_UP_TOKEN is off, the auth token alone decides the result. When it is on,
        // the user also needs a finished sign-up. For example, with the switch on, hasAuthToken
        // true and prevSignUp false, this returns false.
        boolean mockSignUpToken = !Conf.getBoolean("MOCK_SIGN_UP_TOKEN", false) || prevSignUp;
        return hasAuthToken && mockSignUpToken;
    }
    @Override
    public boolean hasAuthToken() {
        return hasAuthToken;
    }
    @Override
    public void clearAuthToken() {
        // Only the flag changes; the SSO flag and all mock stores are left as they are.
        hasAuthToken = false;
    }
    @Override
    public void setInvalidAuthToken() {
        hasAuthToken = false;
    }
    @Override
    public boolean hasSsoToken() {
        return hasSsoToken;
    }
    @Override
    public void clearSsoToken() {
        hasSsoToken = false;
    }
    @Override
    public void setInvalidSsoToken() {
        hasSsoToken = false;
    }
    /**
     * Leaves hasSsoToken unchanged, so the SSO state after migration is the same as before.
     */
    @Override
    public void migrateSsoToken() {
        // Do nothing
    }
    /**
     * Resets the static stores of eight model classes. The instance flags, the static
     * overrideStatus map, the notification settings, apps and subscriptions are not touched here.
     */
    @Override
    public void clearMocks() {
        AccountData.clearMock();
        ActivityWindow.clearMocks();
        Asset.clearMocks();
        LockStatusChange.clearMocks();
        EventViewModel.clearAllMockEvents();
        Contact.clearMocks();
        ViewProperties.clearViewProperties();
        Limit.clearMocks();
    }
    /**
     * Does nothing; the local account data comes straight from AccountData.getMock in
     * getLocalAccountData.
     */
    @Override
    public void updateSavedAccountDataFromAuthToken()
            throws MalformedURLException, AuthorizationException, GatewayException,
            ServiceException {
    }
    @Override
    public AccountDataBase getLocalAccountData() {
        // Returns the same shared mock that getAccountData returns and that changeEmail and
        // changeAccountContactPhone modify.
        return AccountData.getMock();
    }

    @Override
    public Long getAdminId() {
        // FORCE_ADMIN_ID, when configured, replaces the default of ADMIN_ID.
        return Conf.getLong("FORCE_ADMIN_ID", ADMIN_ID);
    }
    /**
     * Always succeeds and never throws any of the declared exceptions. Tokens are set first, then
     * a result is built whose session type, legacy flag, potential lines and family members depend
     * on the Conf switches, on prevSignUp and on the request's carrier.
     */
    @Override
    public AuthResultInfo doAuth(AuthRequestInfo info)
            throws AuthenticationException.AccountBlocked,
                   AuthenticationException.AccountSuspended,
                   AuthenticationException.PasswordExpired,
                   AuthenticationException.BadCredentials,
                   AuthenticationException.NoSuchAccount,
                   AuthenticationException.NoSuchUserId,
                   AuthenticationException.PendingAccount,
                   AuthenticationException.ServiceNotAvailable,
                   AuthorizationException.AccountSuspended,
                   AuthorizationException.NotPermitted,
                   AuthorizationException.InvalidToken,
                   AuthorizationException,
                   OperationException.InvalidParameter,
                   OperationException.MultipleAccounts,
                   ServiceException,
                   GatewayException, AttTGuardException, MalformedURLException {
        // Both tokens become true before anything else, so even a sign-up session counts as
        // holding an auth token.
        hasAuthToken = true;
        hasSsoToken = true;
        AuthResultInfo info2 = new AuthResultInfo();

        // Both switches are ignored once a sign-up has completed, so a later doAuth yields a
        // standard, non-legacy session.
        boolean mockSignUpToken = Conf.getBoolean("MOCK_SIGN_UP_TOKEN", false) && !prevSignUp;
        boolean legacyToken = Conf.getBoolean("MOCK_LEGACY_ACCOUNT", false) && !prevSignUp;

        info2.setIsLegacyAccount(legacyToken);
        // The legacy switch wins over the sign-up switch. For example, with both switches on and
        // prevSignUp false, legacyToken is true, mockSignUpToken becomes false and the session
        // type is STANDARD.
        mockSignUpToken = mockSignUpToken && !legacyToken;

        info2.setAuthSessionType(mockSignUpToken ? AuthSessionType.SIGN_UP : AuthSessionType.STANDARD);

        // Four mock assets for this connection's carrier; the same call drives the potential-line
        // list below.
        List<AssetBase> assets = Asset.getMockList(4, Carrier.valueOf(carrier));

        // A legacy account has the CNI feature marked REQUESTED_ACTIVE on each of the four mock
        // assets.
        if(legacyToken) {
            for(AssetBase asset : assets){
                asset.setStatus(FeatureType.CNI, Status.REQUESTED_ACTIVE);
            }
        }

        // Every session gets the account status, trial flag, potential mdns and account mdns; a
        // sign-up session reads them (the lines to choose children from, the trial offer).
        {
            info2.setAccountStatus(AccountAvailabilityStatus.AVAILABLE);
            info2.setIsTrialAvailable(Conf.getBoolean("MOCK_TRIAL_AVAILABLE", true));

            List<PotentialChildInfo> list = new ArrayList<>();

            // Depends on the carrier in the request, not on the carrier string of this connection.
            boolean setSecondaryParent = info.getCarrier() == Carrier.VERIZON;

            for(AssetBase asset : assets){
                PotentialChildInfo newInfo = new PotentialChildInfo();
                List<PotentialChildInfo.Type> types = new ArrayList<>();

                types.add(PotentialChildInfo.Type.CHILD);

                // The flag is cleared after the first use, so only the first asset's line can be a
                // secondary parent. With four assets, the list holds one line typed CHILD and
                // SECONDARY_PARENT, then three typed CHILD only.
                if (setSecondaryParent) {
                    types.add(PotentialChildInfo.Type.SECONDARY_PARENT);
                    setSecondaryParent = false;
                }

                newInfo.setPossibleTypesForLine(types);
                newInfo.setMdn(asset.getMdn());

                list.add(newInfo);
            }
            info2.setPotentialMdns(list);
            // A fixed one-element list, independent of the mock assets.
            info2.setAccountMdns(Collections.singletonList("5105550000"));
        }

        // Family members are only filled in when the request asks for them, its carrier matches,
        // and the session is not a sign-up session; otherwise the result carries none.
        if (info.shouldRequestFamilyMembers() && info.getCarrier() == Carrier.VERIZON) {
            if (!mockSignUpToken) {
                List<FamilyMember> familyMemberList = new ArrayList<>();
                // By default tests would use this (Multi-Line)
                if (!Conf.getBoolean("MOCK_SINGLE_LINE_ACCOUNT", false)) {
                    // Multi-line mode puts a single child member first; MOCK_SINGLE_LINE_ACCOUNT
                    // leaves only the parent entry below.
                    List<String> childTypes = Arrays.asList("CHILD");
                    familyMemberList.add(new FamilyMember("0123456789", "family is one child", childTypes, childTypes));
                }

                // The primary parent entry is added in both modes, so the list always ends with it
                // and has one or two entries.
                List<String> parentTypes = Arrays.asList("PRIMARY_PARENT");
                familyMemberList.add(new FamilyMember("0000000000", "parent", parentTypes, parentTypes));
                info2.setFamilyMembers(familyMemberList);
            }
        }

        // Reflects closeAccount and waitForCompletedSignUp calls made earlier on this instance.
        info2.setIsDeactivatedAccountExists(hasDeactivatedAccount);

        return info2;
    }
    /**
     * Renewal runs the full doAuth, so it resets both tokens to true and recomputes the result
     * from the current switches and prevSignUp.
     */
    @Override
    public AuthResultInfo doAuthRenew(AuthRequestInfo info)
            throws AuthenticationException.AccountBlocked,
            AuthenticationException.AccountSuspended,
            AuthenticationException.PasswordExpired,
            AuthenticationException.BadCredentials,
            AuthenticationException.NoSuchAccount,
            AuthenticationException.NoSuchUserId,
            AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable,
            AuthorizationException.AccountSuspended,
            AuthorizationException.NotPermitted,
            AuthorizationException.InvalidToken,
            AuthorizationException,
            OperationException.InvalidParameter,
            OperationException.MultipleAccounts,
            ServiceException,
            GatewayException, AttTGuardException, MalformedURLException {
        return doAuth(info);
    }
    @Override
    public AuthResultInfo superuserAuth(String username,
                                        String tid,
                                        FeatureType superuserType,
                                        String anthologyId)
            throws AuthenticationException.RejectedPassword,
            AuthenticationException.AccountBlocked,
            AuthenticationException.AccountSuspended,
            AuthorizationException.AccountSuspended,
            AuthenticationException.PasswordExpired,
            AuthenticationException.BadCredentials,
            AuthenticationException.NoSuchAccount,
            AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable,
            AuthorizationException.NotPermitted,
            OperationException.InvalidParameter,
            OperationException,
            ServiceException,
            GatewayException, MalformedURLException, AuthorizationException {
        // Any superuser login fails at once with an unchecked exception rather than one of the
        // declared checked ones.
        throw new UnsupportedOperationException("v4mock superuserAuth unsupported");
    }
    @Override
    public AccountAvailabilityStatus getAccountAvailabilityStatus(String mdn, FeatureType featureType)
            throws MalformedURLException, ServiceException, GatewayException, AuthorizationException, OperationException.InvalidParameter {
        // No availability status is modelled; callers receive null.
        return null;
    }

    @Override
    public AuthResultInfo signup(SignupRequestInfo info)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.InvalidParameter, GatewayException, ServiceException,
            MalformedURLException {
        // Conflicts are only offered before a sign-up has completed. This branch does not set
        // prevSignUp, so repeated signup calls keep returning the conflict description.
        boolean mockSignUpConflicts = Conf.getBoolean("MOCK_SIGNUP_CONFLICTS", false) && !prevSignUp;

        AuthResultInfo info2;

        if(mockSignUpConflicts) {
            ActivationConflictDescription desc = new ActivationConflictDescription();
            ArrayList<String> paragraphs = new ArrayList<String>();
            paragraphs.add("FamilyBase contains everything you love about Usage Controls plus much "+
                                   "more, so there's no need to have both! Your controls will be "+
                                   "transferred to FamilyBase.");
            desc.setIntroParagraphs(paragraphs);
            desc.setTotalPrice("$0.00");

            ActivationConflictSection section = new ActivationConflictSection();
            section.setHeader("Remove Usage Controls from:");
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<String> amounts = new ArrayList<String>();
            // Adds one item and one "-$0.00" price per child mdn, keeping the two lists the same
            // length. getChildMdns must not be null, because a for-each over null throws
            // NullPointerException.
            for(String s : info.getChildMdns()) {
                items.add(s);
                amounts.add("-$0.00");
            }
            section.setTexts(items);
            section.setPrices(amounts);
            desc.setSections(Collections.singletonList(section));

            // A fresh result that carries only the conflict description, with no session type or
            // legacy flag set.
            info2 = new AuthResultInfo();
            info2.setActivationConflictDescription(desc);
        } else {
            // Without the conflict switch, sign-up completes immediately through the same path a
            // caller would use after resolving conflicts.
            info2 = waitForCompletedSignUp(info);
        }

        return info2;
    }

    @Override
    public AuthResultInfo waitForCompletedSignUp(SignupRequestInfo info)
            throws AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted,
                   GatewayException, ServiceException, MalformedURLException {
        // Marks the sign-up as done before anything else, which turns off the sign-up, legacy and
        // conflict switches for later doAuth and signup calls.
        prevSignUp = true;
        hasDeactivatedAccount = false;

        info.getSecondaryParentMdns();
        List<String> childMdns = info.getChildMdns();

        List<AssetBase> assets = Asset.getMockList(4, Carrier.valueOf(carrier));
        // For each child mdn, the first mock asset with that mdn gets CNI marked REQUESTED_ACTIVE;
        // mdns not matching any asset are skipped. Each asset's mdn must be non-null for the
        // equals call.
        for (String mdn : childMdns) {
            for (AssetBase asset : assets) {
                if(asset.getMdn().equals(mdn)) {
                    asset.setStatus(FeatureType.CNI, Status.REQUESTED_ACTIVE);
                    break;
                }
            }
        }

        // The result is always a standard, non-legacy session.
        AuthResultInfo info2 = new AuthResultInfo();
        info2.setAuthSessionType(AuthSessionType.STANDARD);
        info2.setIsLegacyAccount(false);

        return info2;
    }

    /**
     * Does nothing, whichever choice is passed.
     */
    @Override
    public void resolveActivationConflicts(boolean shouldKeep)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException, MalformedURLException {
    }
    @Override
    public List<AssetBase> createAssetsForFeatureType(FeatureType featureType)
            throws AuthorizationException, GatewayException, ServiceException,
            OperationException, MalformedURLException {
        // No assets are created; callers receive null.
        return null;
    }
    @Override
    public List<AssetBase> getAssets()
            throws AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        // Always the four mock assets for the configured carrier, regardless of sign-up or token
        // state.
        return Asset.getMockList(4, Carrier.valueOf(carrier));
    }
    @Override
    public AssetBase getAssetById(long assetId)
            throws AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        // Linear search by id over the four mock assets; returns null when none matches, not
        // OperationException.NoSuchAsset.
        for (AssetBase asset : Asset.getMockList(4, Carrier.valueOf(carrier))) {
            if(asset.getId() == assetId) {
                return asset;
            }
        }
        return null;
    }
    @Override
    public void sendDownloadLink(long assetId, FeatureType featureType)
            throws OperationException.NoSuchAsset, OperationException.FeatureNotPresent,
                   OperationException.UnsupportedParameterValue, AuthorizationException, GatewayException,
                   ServiceException, MalformedURLException {

        // The featureType argument is not used; the call goes to Asset.mockActivateSparkle with
        // the same count of 4 and the configured carrier.
        Asset.mockActivateSparkle(4, assetId, Carrier.valueOf(carrier));
    }
    @Override
    public void requestAssetFeatures(List<Long> assetIds, FeatureType featureType)
            throws OperationException.Duplicate, OperationException.NoSuchAsset,
                   OperationException.AlreadyAtMaximum, AuthorizationException, GatewayException,
                   ServiceException, MalformedURLException, OperationException.InvalidParameter {
        // Blocks for one second per call, not per asset, even when assetIds is empty.
        sleep(1000);

        // Every listed asset is marked REQUESTED_ACTIVE whatever featureType is; ids are passed on
        // unchecked.
        for (Long assetId : assetIds) {
            Asset.mockUpdateAssetFeature(assetId, Status.REQUESTED_ACTIVE);
        }
    }
    @Override
    public void sendPermissionLink(long assetId, FeatureType featureType)
            throws AuthorizationException, OperationException.NoSuchAsset,
                   OperationException.FeatureNotPresent, OperationException.UnsupportedParameterValue,
                   GatewayException, ServiceException, MalformedURLException {

    }
    @Override
    public void changeNotificationSettings(long assetId, FeatureType featureType, Map<MessageType, NotificationDeliveryTypeBase> settings)
            throws AuthorizationException, AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
                   GatewayException, OperationException.InvalidParameter, OperationException.NoSuchAsset,
                   OperationException.FeatureNotPresent, ServiceException, MalformedURLException {
        // Settings are stored per asset id only; featureType plays no part, so
        // getNotificationSettings returns them for any feature.
        NotificationDeliveryType.setMockNotificationSettings(assetId, settings);
    }
    /**
     * Reads back settings stored by changeNotificationSettings for this asset, with the carrier
     * passed along to NotificationDeliveryType.
     */
    @Override
    public Map<MessageType, NotificationDeliveryTypeBase> getNotificationSettings(long assetId)
            throws AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        return NotificationDeliveryType.getMockNotificationSettings(assetId, Carrier.valueOf(carrier));
    }
    @Override
    public String getViewProperty(String key)
            throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
                   ServiceException, MalformedURLException {
        return ViewProperties.get(key);
    }
    @Override
    public void putViewProperty(String key, String value)
            throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
                   ServiceException, MalformedURLException {
        // A null value removes the key instead of storing null, so a later getViewProperty sees it
        // as absent.
        if(value == null) {
            ViewProperties.remove(key);
        } else {
            ViewProperties.put(key, value);
        }
    }
    /**
     * No image data is held, so both overloads return null, isDefaultAssetImage reports true, and
     * uploadChildImage discards its bytes.
     */
    @Override
    public byte[] getAssetImageData(long assetId)
            throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset,
            ServiceException, MalformedURLException {
        return null;
    }
    @Override
    public byte[] getAssetImageData(long assetId, int size, int radius)
            throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset,
            ServiceException, MalformedURLException {
        return null;
    }

    @Override
    public boolean isDefaultAssetImage(long assetId) throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        return true;
    }

    @Override
    public void uploadChildImage(long assetId, byte[] imageData) throws MalformedURLException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, OperationException.UnsupportedImageFormat, AuthorizationException, GatewayException, ServiceException {
    }

    /**
     * The activity-window calls below delegate directly to static methods on ActivityWindow, so
     * their changes are visible to later getActivityWindowsForAsset calls and are reset by
     * clearMocks.
     */
    @Override
    public List<ActivityWindowBase> getActivityWindowsForAsset(long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
                   AuthorizationException.InvalidToken, GatewayException, ServiceException, OperationException,
                   MalformedURLException {
        return ActivityWindow.getMockList(assetId);
    }
    @Override
    public void setActivityWindowLock(long activityWindowId, boolean allowLock)
            throws MalformedURLException, OperationException.NotFound,
                   AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
                   GatewayException, ServiceException {
        ActivityWindow.setActivityWindowLock(activityWindowId, allowLock);
    }

    @Override
    public ActivityWindowBase updateActivityWindow(long assetId, long activityWindowId, String name, TimeWindowBase timeWindow)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
                   OperationException, AuthorizationException.NotPermitted, OperationException.InvalidParameter,
                   OperationException.NotFound, GatewayException, MalformedURLException, ServiceException {
        return ActivityWindow.updateWindow(assetId, activityWindowId, name, timeWindow);
    }

    @Override
    public ActivityWindowBase addActivityWindow(long assetId,
                                                            String name,
                                                            TimeWindowBase timeWindow)
            throws GatewayException, MalformedURLException,
                   OperationException, ServiceException,
                   AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted {
        return ActivityWindow.addActivityWindow(assetId, name, timeWindow);
    }

    @Override
    public void deleteCustomLock(long assetId) throws OperationException.NotFound, GatewayException, MalformedURLException,
            ServiceException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted {
        // The asset id goes to ActivityWindow.deleteActivityWindow as its only argument.
        ActivityWindow.deleteActivityWindow(assetId);
    }

    /**
     * Returns a mock unlock change for the asset; no stored lock state is modified here.
     */
    @Override
    public LockStatusChange onDemandUnlock(long assetId)
            throws AuthorizationException.AccountSuspended, OperationException.NoSuchAsset,
                   AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException,
                   ServiceException, MalformedURLException {
        return LockStatusChange.getMockUnlockStatusChange(assetId);
    }

    @Override
    public LockStatusChangeBase addOnDemandLock(long assetId, long durationInSeconds)
            throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken, GatewayException,
                   ServiceException, MalformedURLException, OperationException.NoSuchAsset {
        return LockStatusChange.getMockLockStatusChange(assetId, durationInSeconds);
    }

    @Override
    public LockStatusChangeBase getNextLockStatusChange(AssetBase asset)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
                   AuthorizationException.NotPermitted, GatewayException, ServiceException, MalformedURLException,
                   OperationException.NoSuchAsset {
        // Uses only the asset's id, so the asset argument must not be null.
        return LockStatusChange.getMockLockStatus(asset.getId());
    }

    @Override
    public boolean getLockOverrideStatus(long assetId)
            throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken, GatewayException, ServiceException, MalformedURLException,
                   OperationException.NoSuchAsset {
        // The first read for an asset stores and returns true. For example, asset 7 reads true
        // until updateChildLockOverride(7, false) runs, after which it reads false for every
        // instance.
        if (overrideStatus.get(assetId)==null) {
            overrideStatus.put(assetId, true);
        }
        return overrideStatus.get(assetId);
    }

    @Override
    public void updateChildLockOverride(long assetId, boolean allowOverride)
            throws GatewayException, ServiceException, AuthorizationException.NotPermitted,
                   AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, MalformedURLException,
                   OperationException.NoSuchAsset {
        // Writes the static map directly, overriding the default of true that
        // getLockOverrideStatus would create.
        overrideStatus.put(assetId, allowOverride);
    }

    /**
     * eventTypes is not passed on; the stats mock is built from the asset, contact, dates and
     * window, with the final false selecting count rather than duration stats.
     */
    @Override
    public ActivityStatsBase getActivityStatsForContact(long assetId, long anytimeContactId,
                                                                    List<EventType> eventTypes, Date startDate,
                                                                    Date endDate, TimeWindowBase timeWindow)
            throws MalformedURLException, AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
                   OperationException.InvalidParameter, OperationException.NoSuchAsset,
                   OperationException.NotFound, GatewayException, ServiceException {
        return ActivityStats.getMock(assetId, anytimeContactId, startDate, endDate, timeWindow, false);
    }

    /**
     * Same call as getActivityStatsForContact except that the final flag is true; eventTypes is
     * likewise not used.
     */
    @Override
    public ActivityStatsBase getActivityDurationStatsForContact(long assetId,
                                                                            long anytimeContactId,
                                                                            List<EventType> eventTypes,
                                                                            Date startDate,
                                                                            Date endDate,
                                                                            TimeWindowBase timeWindow)
    throws MalformedURLException, AuthorizationException.AccountSuspended,
        AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
        OperationException.InvalidParameter, OperationException.NoSuchAsset,
        OperationException.NotFound, GatewayException, ServiceException {
        return ActivityStats.getMock(assetId, anytimeContactId, startDate, endDate, timeWindow, true);
    }

    @Override
    public EventViewModelBase<ActivityEventData> getActivityEvents(long assetId,
                                                                   String type,
                                                                   Date minDate,
                                                                   Date maxDate,
                                                                   int maxEvents)
            throws OperationException.NoSuchAsset, MalformedURLException, AuthorizationException,
                   GatewayException, ServiceException {
        EventViewModelBase<ActivityEventData> fromMock =
                EventViewModel.getMockActivity(assetId, type, minDate, maxDate, maxEvents);
        EventViewModel<ActivityEventData> list = new EventViewModel<>();
        // Copies every event except APP_ACTIVITY ones into a new list, so the result can hold
        // fewer than maxEvents entries even when the mock returned maxEvents.
        for(int i = 0; i < fromMock.size(); i++) {
            ActivityEventData data = fromMock.get(i);
            if(data.getType() != ActivityEventData.ACTIVITY_EVENT_TYPE.APP_ACTIVITY) {
                list.add(data);
            }
        }
        return list;
    }
    /**
     * Unlike getActivityEvents, this returns the mock list unfiltered, APP_ACTIVITY events
     * included.
     */
    @Override
    public EventViewModelBase<ActivityEventData> getActivityEventsForContact(long assetId,
                                                                             long contactId,
                                                                             Date minDate,
                                                                             Date maxDate,
                                                                             int maxEvents)
            throws MalformedURLException, AuthorizationException, GatewayException,
                   OperationException.NoSuchAsset, OperationException, ServiceException {
        return EventViewModel.getMockActivity(assetId, contactId, minDate, maxDate, maxEvents);
    }
    @Override
    public EventViewModelBase<AlertEventData> getAlerts(long assetId, String type, Date minDate, Date maxDate, int maxEvents)
            throws OperationException.NoSuchAsset, AuthorizationException, GatewayException, ServiceException,
                   MalformedURLException {
        // Alerts come straight from the mock event store, with no filtering.
        return EventViewModel.getMockAlerts(assetId, type, minDate, maxDate, maxEvents);
    }
    @Override
    public UsageViewModelBase getDailyActivityStats(long assetId,
                                                                ActivityWindowBase startWindow,
                                                                ActivityWindowBase endWindow,
                                                                int daysInPast)
            throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter,
                   OperationException.NoSuchAsset, GatewayException, ServiceException {
        // Both windows are required here; a null window is logged and turned into a
        // ServiceException before the mock is built.
        if (startWindow == null || endWindow == null) {
            Log.e("windows are null!");
            throw new ServiceException();
        }
        // The last argument is true only when the configured carrier string equals the VERIZON
        // constant's name; this comparison uses no valueOf, so an invalid carrier string simply
        // yields false.
        return UsageViewModel.getMock(assetId, startWindow, endWindow, daysInPast, Carrier.VERIZON.name().equals(this.carrier));
    }
    @Override
    public UsageViewModelBase getDailyActivityStatsForCurrentWindows(long assetId,
                                                                                 ActivityWindowBase startWindow,
                                                                                 ActivityWindowBase endWindow,
                                                                                 int daysInPast)
            throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, GatewayException, ServiceException {
        // No null check on the windows, and the carrier flag is always false, unlike
        // getDailyActivityStats.
        return UsageViewModel.getMock(assetId, startWindow, endWindow, daysInPast, false);
    }
    @Override
    public Contact addContact(long assetId, String name, Set<String> numbers,
                                          TrustState trustState)
            throws AuthorizationException, OperationException.NoSuchAsset, OperationException.InvalidParameter,
                   OperationException.Duplicate, GatewayException, ServiceException, MalformedURLException {
        // The parity flag is true for odd asset ids. For example, asset 3 passes true and asset 4
        // passes false; a negative odd id such as -1 gives -1 and so false.
        List<ContactBase> list = Contact.getMockList(assetId, assetId % 2 == 1, Carrier.valueOf(carrier));
        // The new id is one past the last entry's id, or 1000 for an empty list. For example, a
        // list ending with id 1004 gives 1005. The long id is cast to int before adding one.
        int count =
                (list.size() == 0
                         ? 1000
                         : (int) list.get(list.size() - 1).getId() + 1);
        // The same generated number is used for both the first and the last constructor argument.
        Contact contact = new Contact(count, new Date(), null, name, false, count);
        contact.setNumbers(numbers);
        contact.setTrustState(trustState);
        // The contact is appended to the asset's mock list, so the next addContact derives its id
        // from it.
        Contact.addToMockList(assetId, contact);
        return contact;
    }
    @Override
    public List<ContactBase> getContacts(long assetId)
            throws AuthorizationException, OperationException.NoSuchAsset, GatewayException, ServiceException,
                   MalformedURLException {
        // Uses the same odd-id parity flag as addContact, so both read the same list for a given
        // asset.
        return Contact.getMockList(assetId, assetId % 2 == 1, Carrier.valueOf(carrier));
    }

    @Override
    public ContactBase updateContact(long assetId, long contactId, String name, TrustState trustState)
            throws AuthorizationException, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, OperationException.NotFound,
            GatewayException, ServiceException, MalformedURLException {
        // Looks contacts up through the two-argument getMockList overload, without the parity flag
        // that getContacts and addContact pass.
        for (ContactBase contact : Contact.getMockList(assetId, Carrier.valueOf(carrier))) {
            if (contact.getId() == contactId) {
                // A null name or trust state leaves that field as it is. The first contact with a
                // matching id is changed in place and returned; null is returned when none
                // matches.
                if (name != null) {
                    contact.setAlias(name);
                }
                if (trustState != null) {
                    contact.setTrustState(trustState);
                }
                return contact;
            }
        }
        return null;
    }

    /**
     * Reports success without removing anything, so the contact still appears in getContacts.
     */
    @Override
    public boolean removeAnyTimeContact(long assetId, long contactId)
            throws OperationException.NoSuchAsset, OperationException,
                   AuthorizationException, GatewayException, ServiceException,
                   MalformedURLException {
        return true;
    }

    @Override
    public List<AppBase> getAppList(long assetId) throws OperationException.NoSuchAsset,
            AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        return App.getMockList(assetId);
    }

    @Override
    public boolean removeAnyTimeApp(long assetId, long appId) throws OperationException.NoSuchAsset,
            OperationException, AuthorizationException, GatewayException, ServiceException,
            MalformedURLException {
        // Reports success without removing the app from App.getMockList.
        return true;
    }

    @Override
    public AppBase updateAppTrustState(long assetId, long appId, TrustState trustState) throws AuthorizationException, OperationException.NoSuchAsset, OperationException, GatewayException, ServiceException, MalformedURLException {
        // The trust state is written to the first app of the asset's list whatever appId is. An
        // empty list makes get(0) throw IndexOutOfBoundsException.
        AppBase app = App.getMockList(assetId).get(0);
        app.trustState = trustState;
        return app;
    }

    /**
     * Both temporary-password calls report success without sending anything; the password change,
     * reset and validation methods below accept any input.
     */
    @Override
    public boolean sendTempPasswordForSignup(String mdn)
            throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired,
                   AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
                   AuthorizationException.UnprovisionedAccount, GatewayException, ServiceException,
                   OperationException.NotFound, OperationException, OperationException.DuplicateAccount,
                   MalformedURLException {
        return true;
    }
    @Override
    public boolean sendTempPasswordForPasswordReset(String mdn)
            throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired,
                   AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
                   AuthorizationException.UnprovisionedAccount, GatewayException, ServiceException,
                   OperationException.NotFound, OperationException, OperationException.DuplicateAccount,
                   MalformedURLException {
        return true;
    }
    @Override
    public void changePassword(String currentPassword, String newPassword)
            throws AuthenticationException.BadCredentials, AuthenticationException.AccountBlocked,
                   AuthenticationException.CannotChangeOwnPassword, AuthenticationException.NoSuchAccount,
                   AuthenticationException.RejectedPassword.InsecurePassword,
                   AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
                   AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
                   AuthenticationException.RejectedPassword.TooShort,
                   AuthenticationException.RejectedPassword.TooLong,
                   AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
                   AuthorizationException.InvalidToken, GatewayException, ServiceException, MalformedURLException {

    }
    @Override
    public void resetPassword(String newPassword, String resetPassToken)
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
    }
    @Override
    public void validatePassword(String newPassword)
            throws AuthenticationException.RejectedPassword.InsecurePassword,
                   AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
                   AuthenticationException.RejectedPassword.TooShort,
                   AuthenticationException.RejectedPassword.TooLong,
                   AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
                   ServiceException, MalformedURLException {
    }
    @Override
    public AccountDataBase getAccountData()
            throws MalformedURLException, AuthorizationException, GatewayException, ServiceException {
        // Returns the shared AccountData mock, so edits made through changeEmail and
        // changeAccountContactPhone show up here.
        return AccountData.getMock();
    }
    @Override
    public void changeEmail(String newEmail)
            throws AuthorizationException, GatewayException, ServiceException,
                   OperationException.InvalidParameter, OperationException.DuplicateEmail, MalformedURLException {
        // Edits the shared mock in place; no format or duplicate check is made on the new email.
        AccountData.getMock().setEmail(newEmail);
    }
    @Override
    public void changeAccountContactPhone(String newAccountMdn)
            throws AuthorizationException, GatewayException, ServiceException,
                   OperationException.InvalidMdn, OperationException.InvalidParameter, MalformedURLException {
        // Stores the new mdn on the shared mock without checking its format.
        AccountData.getMock().setAccountMdn(newAccountMdn);
    }
    @Override
    public boolean saveFamilyMemberName(long assetId, String name)
            throws OperationException.DuplicateName, OperationException.InvalidParameter,
                   OperationException.NoSuchAsset, GatewayException, ServiceException,
                   AuthorizationException, MalformedURLException {
        // One-second delay, then the first asset whose id matches is renamed; the result tells
        // whether any asset matched.
        sleep(1000);

        boolean foundMatch = false;
        for (AssetBase asset : Asset.getMockList(4, Carrier.valueOf(carrier))) {
            if (asset.getId() == assetId) {
                asset.setName(name);
                foundMatch = true;
                break;
            }
        }

        return foundMatch;
    }

    @Override
    public void renameAssets(Map<Long, String> assetIdsToNames)
            throws OperationException.DuplicateName, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, GatewayException, ServiceException,
            AuthorizationException, MalformedURLException {
        sleep(1000);

        // Each of the four mock assets is looked up in the map by its id. Ids in the map with no
        // matching asset are ignored, and a null name leaves that asset's name unchanged.
        for (AssetBase asset : Asset.getMockList(4, Carrier.valueOf(carrier))) {
            String name = assetIdsToNames.get(asset.getId());
            if (name != null) {
                asset.setName(name);
            }
        }
    }

    @Override
    public boolean closeAccount(FeatureType familyFeature, String note)
            throws AuthorizationException, GatewayException, OperationException.NotFound,
            ServiceException, MalformedURLException, OperationException.FeatureNotPresent,
            OperationException.InvalidParameter {
        // After closing, the next doAuth reports a deactivated account, and the sign-up, legacy
        // and conflict switches apply again because prevSignUp is false.
        hasDeactivatedAccount = true;
        prevSignUp = false;
        return true;
    }
    @Override
    public void logout() throws MalformedURLException {
        // Clears both token flags; prevSignUp and the mock stores stay as they are, so a later
        // doAuth sees the same sign-up state.
        clearAuthToken();
        clearSsoToken();
    }
    @Override
    public void removeFamilyMember(long assetId, FeatureType familyFeature)
            throws OperationException.NoSuchAsset, OperationException.NotFound, GatewayException,
            ServiceException, AuthorizationException, MalformedURLException {
        // Marks the asset NOT_REQUESTED whatever familyFeature is, reversing the REQUESTED_ACTIVE
        // set by requestAssetFeatures.
        Asset.mockUpdateAssetFeature(assetId, Status.NOT_REQUESTED);
    }
    @Override
    public String getCurrentTimezone()
            throws MalformedURLException, AuthorizationException, GatewayException, ServiceException,
            OperationException.InvalidParameter {
        // A fixed zone name; changeTimezone below stores nothing, so this value never changes.
        return "US/Pacific";
    }
    @Override
    public void changeTimezone(String timezoneName)
            throws MalformedURLException, OperationException.InvalidParameter, AuthorizationException,
            GatewayException, ServiceException {
    }
    @Override
    public FinderApiResponse sendPushId(String pushId, String platform) {
        // Only the latest id is kept; platform is not recorded.
        this.pushId = pushId;
        return FinderApiResponse.OK;
    }
    @Override
    public FinderApiResponse sendError(Map<String, String> parameters) {
        // Each call appends the caller's map itself, so the list grows by one entry per call in
        // call order.
        sentErrors.add(parameters);
        return FinderApiResponse.OK;
    }
    @Override
    public Insight getInsight(long assetId, String type, Date minDate, Date maxDate, String range)
            throws MalformedURLException, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException,
            ServiceException {
        Insight insight = new Insight();

        // Only APPLICATION_ACTIVITY requests for asset ids ending in 1 get data. For example,
        // asset 21 gets one application row and asset 22 gets an empty Insight. type must not be
        // null, since equals is called on it.
        if (type.equals("APPLICATION_ACTIVITY") && assetId % 10 == 1) {
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("APPLICATION_NAME", "NFL NASCAR WWE UFC");
            map.put("APPLICATION_USAGE_DURATION", "10");
            map.put("APPLICATION_USAGE_DURATION_UNITS", "MINUTES");
            list.add(map);

            // One InsightData labelled "ApplicationList" holding a single row with a ten-minute
            // duration.
            insight.data.add(new InsightData(list, "ApplicationList"));
        }

        return insight;
    }
    @Override
    public List<LimitBase> getLimits(long assetId, List<LimitType> filterList)
            throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, OperationException.NoSuchAsset, GatewayException, ServiceException {
        // filterList is not applied; every mock limit for the asset is returned, data lock
        // included.
        return Limit.getMockList(assetId);
    }
    @Override
    public void setLimit(long assetId, LimitBase limit)
            throws MalformedURLException, AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            OperationException.NoSuchAsset, OperationException.InvalidParameter,
            GatewayException, ServiceException {
        List<LimitBase> limits = Limit.getMockList(assetId);
        // A limit flagged as a data lock is not stored by this method; setDataLock handles that
        // kind.
        if(!limit.isDataLock()) {
            boolean foundMatch = false;
            for(LimitBase intrusiveLimit : limits) {
                // Every non-data-lock entry with the same limit type is updated, not just the
                // first, so duplicate entries of one type stay in step.
                if(!intrusiveLimit.isDataLock() && intrusiveLimit.getLimitType() == limit.getLimitType()) {
                    foundMatch = true;
                    intrusiveLimit.setLimit(limit.getLimit());
                    intrusiveLimit.setEnabled(limit.isEnabled());
                    // A usage of -1 or below keeps the stored usage. For example, usage -1 changes
                    // only the limit value and the enabled flag.
                    if(limit.getUsage() > -1) {
                        intrusiveLimit.setUsage(limit.getUsage());
                    }
                }
            }
            // When no entry of that type exists, the caller's object itself is appended to the
            // asset's list.
            if(!foundMatch) {
                limits.add(limit);
            }
        }
    }
    @Override
    public LimitBase getDataLock(long assetId)
            throws MalformedURLException, AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            OperationException.NoSuchAsset, GatewayException, ServiceException {
        LimitBase dataLock = null;
        List<LimitBase> limits = Limit.getMockList(assetId);
        // The loop does not stop at a match, so the last data-lock entry in list order is
        // returned; null means the asset has none.
        for(LimitBase limit : limits) {
            if(limit.isDataLock()) {
                dataLock = limit;
            }
        }
        return dataLock;
    }

    @Override
    public void setDataLock(long assetId, LimitBase dataLock)
            throws MalformedURLException, AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            OperationException.NoSuchAsset, OperationException.InvalidParameter,
            GatewayException, ServiceException {
        List<LimitBase> limits = Limit.getMockList(assetId);
        boolean foundMatch = false;
        // Only the lock status change is copied onto each existing data-lock entry; other fields
        // of the passed limit are not applied.
        for(LimitBase limit : limits) {
            if(limit.isDataLock()) {
                foundMatch = true;
                limit.setLockStatusChange(dataLock.getLockStatusChange());
            }
        }
        // With no existing data lock, the passed object itself is appended, after which
        // getDataLock returns it.
        if(!foundMatch) {
            limits.add(dataLock);
        }
    }

    @Override
    public HashStatus getHashStatus(String accountHash, String preloadDataType, Object... params) throws MalformedURLException, ServiceException {
        // Every hash query reports UNKNOWN, whatever hash, type or parameters are given.
        return HashStatus.UNKNOWN;
    }

    @Override
    public AssetHashStatusSet getChildHashStatus(final long assetId, final boolean usageControls, final boolean activityWindows, final boolean gtApps) throws MalformedURLException, ServiceException {
        // Each child hash status set is built from UNKNOWN, ignoring which data groups were asked
        // for.
        return new AssetHashStatusSet(HashStatus.UNKNOWN);
    }

    @Override
    public AccountPreloadBuilder accountPreloadBuilder(Long[] assetIds) {
        // Both with-methods ignore their input and return the builder for chaining; only execute
        // produces a status.
        return new AccountPreloadBuilder(assetIds) {
            @Override
            public AccountPreloadBuilder withActivityWindows() {
                return this;
            }

            @Override
            public AccountPreloadBuilder withLimits(LimitType[] limitTypes) {
                return this;
            }

            @Override
            public AccountHashStatus execute() {
                AccountHashStatus status = new AccountHashStatus();
                // Only the first asset id is marked NOT_MODIFIED for limits and activity windows;
                // other ids get no entry here. An empty id array makes assetIds[0] throw
                // ArrayIndexOutOfBoundsException.
                status.getChildHashStatusSet(assetIds[0]).hasLimits(HashedDataStatus.NOT_MODIFIED);
                status.getChildHashStatusSet(assetIds[0]).hasActivityWindowsForAsset(HashedDataStatus.NOT_MODIFIED);
                return status;
            }
        };
    }

    /**
     * Returns a builder that queues changes in memory and applies them to the mock stores through
     * this connection's own methods when execute runs.
     */
    @Override
    public UpdatePreloadBuilder updatePreloadBuilder() throws MalformedURLException {
        return new UpdatePreloadBuilder() {
            // Keyed by asset id, so a second queued limit for the same asset replaces the first;
            // the same holds for the two window maps below.
            private final Map<Long, LimitBase> limitsToSet = new HashMap<>();
            private final Map<Long, Triple<Long, String, TimeWindowBase>> windowsToUpdate = new HashMap<>();
            private final Map<Long, Pair<Long, Boolean>> windowsToSet = new HashMap<>();

            @Override
            public UpdatePreloadBuilder setLimit(Long assetId, LimitBase limit) {
                // A null asset id or limit is dropped without error and the builder is still
                // returned.
                if (assetId != null && limit != null) {
                    limitsToSet.put(assetId, limit);
                }
                return this;
            }

            @Override
            public UpdatePreloadBuilder setActivityWindowLock(Long assetId, Long activityWindowId, boolean allowLock) {
                if (assetId != null && activityWindowId != null) {
                    // The asset id is only the map key; the stored pair holds the window id and
                    // the lock flag that execute passes on.
                    windowsToSet.put(assetId, new Pair<>(activityWindowId, allowLock));
                }
                return this;
            }

            @Override
            public UpdatePreloadBuilder updateActivityWindow(Long assetId, Long activityWindowId, String newName, TimeWindowBase timeWindow) {
                if (assetId != null && activityWindowId != null) {
                    windowsToUpdate.put(assetId, new Triple<>(activityWindowId, newName, timeWindow));
                }
                return this;
            }

            @Override
            public AccountHashStatus execute() {
                // Queued limits are applied first through setLimit, so data-lock limits queued
                // here are not stored. An exception is printed and the loop moves on to the next
                // entry.
                for (Map.Entry<Long, LimitBase> limitEntry : limitsToSet.entrySet()) {
                    try {
                        MockFinderConnectionV4.this.setLimit(limitEntry.getKey(), limitEntry.getValue());
                    } catch (MalformedURLException | AuthorizationException.NotPermitted | AuthorizationException.InvalidToken | OperationException.NoSuchAsset | OperationException.InvalidParameter | GatewayException | ServiceException | AuthorizationException.AccountSuspended e) {
                        e.printStackTrace();
                    }
                }

                // Lock changes run second; the asset id key is not used, only the window id and
                // flag from the pair.
                for (Map.Entry<Long, Pair<Long, Boolean>> lockEntry : windowsToSet.entrySet()) {
                    try {
                        MockFinderConnectionV4.this.setActivityWindowLock(lockEntry.getValue().first, lockEntry.getValue().second);
                    } catch (MalformedURLException | AuthorizationException.NotPermitted | AuthorizationException.InvalidToken | GatewayException | ServiceException | AuthorizationException.AccountSuspended | OperationException.NotFound e) {
                        e.printStackTrace();
                    }
                }

                // Window updates run last, so a lock set above and an update for the same window
                // both apply, the update after the lock. Order among assets follows HashMap
                // iteration and is unspecified.
                for (Map.Entry<Long, Triple<Long, String, TimeWindowBase>> windowEntry : windowsToUpdate.entrySet()) {
                    try {
                        MockFinderConnectionV4.this.updateActivityWindow(windowEntry.getKey(), windowEntry.getValue().getFirst(), windowEntry.getValue().getSecond(), windowEntry.getValue().getThird());
                    } catch (OperationException | GatewayException | AuthorizationException.InvalidToken | MalformedURLException | AuthorizationException.AccountSuspended | ServiceException | AuthorizationException.NotPermitted e) {
                        e.printStackTrace();
                    }
                }

                // The status reports RESULT_OK even when a queued call threw. The maps are not
                // cleared, so calling execute again reapplies the same changes.
                AccountHashStatus status = new AccountHashStatus();
                status.setResult(ResultCode.RESULT_OK);
                return status;
            }
        };
    }

    /**
     * Blocks the calling thread for the given number of milliseconds; an interruption ends the
     * wait early and is discarded without rethrowing.
     */
    private void sleep(long duration) {
        try {
            Thread.sleep(duration);
        } catch (Exception e) {
        }
    }

    @Override
    public SubscriptionBase getSubscription() throws AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException {
        // Subscription mocks use the same asset count of 4 and the configured carrier as the asset
        // calls.
        return Subscription.getMockSubscription(4, Carrier.valueOf(carrier));
    }

    @Override
    public String updateSubscription(SubscriptionBase subscription)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidMdn,
            OperationException.InvalidParameter, ServiceException {
        // The update is written to the mock store at once, and the fixed id returned is not needed
        // to read it back.
        Subscription.updateMockSubscription(subscription, 4, Carrier.valueOf(carrier));
        return "SUBSCRIPTION_UPDATE_UUID";
    }

    @Override
    public SubscriptionStatusBase getUpdateStatus(String updateId)
            throws AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted,
            GatewayException,
            ServiceException {
        // updateId is not consulted; the status is derived from the count and carrier alone.
        return SubscriptionStatus.getMockUpdateStatus(4, Carrier.valueOf(carrier));
    }

}
