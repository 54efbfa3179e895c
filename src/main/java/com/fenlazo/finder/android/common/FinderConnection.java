package com.fenlazo.finder.android.common;

import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountAvailabilityStatus;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityStatsBase;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.AssetHashStatusSet;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.android.common.model.HashStatus;
import com.fenlazo.finder.android.common.model.InsightBase;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.android.common.services.AccountPreloadBuilder;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FinderConnection - provides services for interacting with the Finder service.
 */
public interface FinderConnection {

    /**
     * Authenticate using the given request.
     * 
     * @return auth data if successful
     * 
     * @throws AuthenticationException.BadCredentials
     * @throws AuthenticationException.AccountBlocked
     * @throws AuthenticationException.NoSuchAccount
     * @throws AuthenticationException.NoSuchUserId
     * @throws AuthenticationException.PasswordExpired
     * @throws AuthenticationException.PendingAccount
     * @throws AuthenticationException.ServiceNotAvailable
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws OperationException.InvalidParameter
     * @throws OperationException.MultipleAccounts
     * @throws GatewayException
     */
    public AuthResultInfo doAuth(AuthRequestInfo authRequest)
            throws AuthenticationException.AccountBlocked,
            AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials,
            AuthenticationException.NoSuchAccount, AuthenticationException.NoSuchUserId,
            AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            AuthorizationException, OperationException.InvalidParameter,
            OperationException.MultipleAccounts, ServiceException, GatewayException,
            AttTGuardException, MalformedURLException;

    /**
     * Forces the client to update its local cache of account data from the server.
     * 
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws AuthorizationException.AccountSuspended
     * @throws GatewayException
     * @throws ServiceException
     * @throws MalformedURLException
     */
    public void updateSavedAccountDataFromAuthToken()
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, AuthorizationException, GatewayException,
            ServiceException, MalformedURLException;

    /**
     * Renew the session of the current authenticated user.
     * 
     * @return Auth data if successful
     * 
     * @throws AuthenticationException.AccountBlocked
     * @throws AuthenticationException.AccountSuspended
     * @throws AuthenticationException.BadCredentials
     * @throws AuthenticationException.NoSuchAccount
     * @throws AuthenticationException.NoSuchUserId
     * @throws AuthenticationException.PasswordExpired
     * @throws AuthenticationException.PendingAccount
     * @throws AuthenticationException.ServiceNotAvailable
     * @throws AuthorizationException.AccountSuspended
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws OperationException.InvalidParameter
     * @throws GatewayException
     */
    public AuthResultInfo doAuthRenew(AuthRequestInfo authRequest)
            throws AuthenticationException.AccountBlocked,
            AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials,
            AuthenticationException.NoSuchAccount, AuthenticationException.NoSuchUserId,
            AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            AuthorizationException, OperationException.InvalidParameter,
            OperationException.MultipleAccounts, ServiceException, GatewayException,
            AttTGuardException, MalformedURLException;

    public AuthResultInfo superuserAuth(String osSsoToken, String tcpAssertion, FeatureType featureType, String version) throws AuthenticationException.AccountBlocked, AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials, AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount, AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.MultipleAccounts, OperationException.NotFound, OperationException, AuthenticationException.RejectedPassword, ServiceException, GatewayException, MalformedURLException, AuthorizationException;

    public void validatePassword(String oldPassword) throws AuthenticationException.RejectedPassword.InsecurePassword, AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.TooShort, AuthenticationException.RejectedPassword.TooLong, AuthenticationException.RejectedPassword.MissingRequiredCharacterType, ServiceException, MalformedURLException;


    /**
     * Create a new Finder account.
     * 
     * @return auth data if successful
     * 
     * @throws AuthenticationException.RejectedPassword
     * @throws OperationException.DuplicateAccount
     * @throws OperationException.DuplicatePhoneNumber
     * @throws OperationException.InvalidParameter
     * @throws ServiceException
     * @throws AuthenticationException.ServiceNotAvailable
     * @throws MalformedURLException
     * @throws GatewayException
     * @throws AuthorizationException.AccountSuspended
     */
    public AuthResultInfo signup(SignupRequestInfo signupRequest)
            throws AuthenticationException.RejectedPassword,
            AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            AuthorizationException, OperationException.DuplicateAccount,
            OperationException.DuplicatePhoneNumber, OperationException.InvalidParameter,
            GatewayException, MalformedURLException, ServiceException;

    /**
     * Waits for the given signup to complete.
     */
    public AuthResultInfo waitForCompletedSignUp(SignupRequestInfo signupRequest)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Resolve activation conflicts after a signin or signup.
     * 
     * @param accept whether the activation is accepted
     */
    public void resolveActivationConflicts(boolean accept)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Get all assets.
     * 
     * @return a list of assets
     * 
     * @throws AuthorizationException.NotPermitted not permitted
     * @throws AuthorizationException.AccountSuspended account suspended
     * @throws AuthorizationException.InvalidToken token is invalid
     * @throws GatewayException generic gateway exception
     * @throws ServiceException generic service exception
     * @throws MalformedURLException
     */
    public List<AssetBase> getAssets() throws AuthorizationException, GatewayException,
            ServiceException, MalformedURLException;

    /**
     * Create assets for the given feature type.
     * 
     * @return a list of assets
     * @throws AuthorizationException on authorization failure
     * @throws OperationException on operation failure
     * @throws GatewayException generic gateway exception
     * @throws ServiceException generic service exception
     * @throws MalformedURLException
     */
    public List<AssetBase> createAssetsForFeatureType(FeatureType featureType)
            throws AuthorizationException, GatewayException, ServiceException, OperationException,
            MalformedURLException;

    /**
     * Adds a named activity window to an asset and returns an ActivityWindowBase. It declares the
     * whole OperationException, while getActivityWindowsForAsset declares the same base type for
     * reads. A catch of OperationException covers both.
     */
    public ActivityWindowBase addActivityWindow(long assetId, String windowName,
            TimeWindowBase timeWindow) throws AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException, GatewayException, ServiceException, MalformedURLException;

    /**
     * Get the Activity time windows for an asset
     * 
     * @param assetId the asset id
     * @return list of activity time windows
     * @throws AuthorizationException.AccountSuspended account suspended
     * @throws AuthorizationException.NotPermitted not permitted
     * @throws AuthorizationException.InvalidToken token is invalid
     * @throws GatewayException generic gateway exception
     * @throws ServiceException
     * @throws OperationException
     * @throws MalformedURLException
     */
    public List<ActivityWindowBase> getActivityWindowsForAsset(long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
            AuthorizationException.InvalidToken, GatewayException, ServiceException,
            OperationException, MalformedURLException;

    /**
     * Gets the administrator id for this Finder account
     * 
     * @return the administrator id
     */
    public Long getAdminId();

    /**
     * Get the Events for an asset
     * 
     * @param assetId the asset id
     * @param filter event filter depending on filter spec for featuretype
     * @return a list of events from the server
     * @throws AuthorizationException.NotPermitted not permitted
     * @throws GatewayException generic gateway exception
     * @throws ServiceException
     * @throws MalformedURLException
     */
    public EventViewModelBase<ActivityEventData> getActivityEvents(long assetId, String filter,
            Date startDate, Date endDate, int limit) throws OperationException.NoSuchAsset,
            MalformedURLException, AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;

    /**
     * Narrows events by contact id instead of a filter string. It declares OperationException as a
     * whole, where getActivityEvents names NoSuchAsset and InvalidParameter. A caller moving
     * between the two must catch OperationException itself.
     */
    public EventViewModelBase<ActivityEventData> getActivityEventsForContact(long assetId,
            long contactId, Date startDate, Date endDate, int limit) throws AuthorizationException,
            GatewayException, ServiceException, OperationException, MalformedURLException;

    /**
     * Takes the same filter, date range and limit as getActivityEvents and declares the same
     * exceptions. Only the event payload type differs: AlertEventData instead of
     * ActivityEventData.
     */
    public EventViewModelBase<AlertEventData> getAlerts(long assetId, String filter, Date startDate,
            Date endDate, int limit) throws OperationException.NoSuchAsset, MalformedURLException,
            AuthorizationException, OperationException.InvalidParameter, GatewayException,
            ServiceException;

    /**
     * Get an AssetBase for this assetId
     * 
     * @param assetId - the ID of the AssetBase to retrieve
     * @return AssetBase for given id
     * @throws ServiceException generic service exception
     * @throws OperationException.NoSuchAsset asset not found
     * @throws GatewayException generic gateway exception
     * @throws AuthorizationException.InvalidToken token is invalid
     * @throws MalformedURLException
     */
    public AssetBase getAssetById(long assetId) throws AuthorizationException,
            GatewayException, OperationException.NoSuchAsset, ServiceException,
            MalformedURLException;

    /**
     * Retrieve the image data for an asset.
     * 
     * @param assetId - The asset id
     * @return the asset image data
     * @throws OperationException.NotFound asset not found
     * @throws OperationException.NoDataFound no data found
     * @throws OperationException.NoSuchAsset asset not found
     * @throws GatewayException generic gateway exception
     * @throws AuthorizationException on authorization failure
     * @throws ServiceException on server exception
     * @throws MalformedURLException
     */
    public byte[] getAssetImageData(long assetId) throws AuthorizationException,
            GatewayException, OperationException.NotFound, OperationException.NoDataFound,
            OperationException.NoSuchAsset, ServiceException, MalformedURLException;

    /**
     * Same exceptions as the single-argument form. width and height are plain ints for the
     * requested image size.
     */
    public byte[] getAssetImageData(long assetId, int width, int height)
            throws AuthorizationException, GatewayException, OperationException.NotFound,
            OperationException.NoDataFound, OperationException.NoSuchAsset, ServiceException,
            MalformedURLException;

    /**
     * is Default asset image.
     * 
     * @param assetId the asset id
     * @return the result
     */
    public boolean isDefaultAssetImage(long assetId) throws AuthorizationException,
            GatewayException, OperationException.NotFound, OperationException.NoDataFound,
            OperationException.NoSuchAsset, ServiceException, MalformedURLException;

    /**
     * Lock or unlock an activity window.
     * 
     * @param activityId the activity window to lock or unlock
     * @param isLocked lock or unlock
     */
    public void setActivityWindowLock(long activityId, boolean isLocked)
            throws MalformedURLException, OperationException.NotFound,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Get the lock override status.
     * 
     * @param assetId the asset id
     * @return the status
     */
    public boolean getLockOverrideStatus(long assetId) throws AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset;

    /**
     * Get the next lock status change for this asset.
     * 
     * @param asset The asset
     * @return the next lock status change
     * @throws AuthorizationException
     * @throws ServiceException
     * @throws GatewayException
     * @throws MalformedURLException
     * @throws OperationException
     */
    public LockStatusChangeBase getNextLockStatusChange(AssetBase asset)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, ServiceException,
            MalformedURLException, OperationException.NoSuchAsset;

    /**
     * The lock period is in milliseconds. For example, 30 minutes is 30 * 60 * 1000 = 1,800,000. A
     * value given in seconds would ask for a lock 1000 times shorter. InvalidParameter is declared
     * for a period the service refuses. The result is a LockStatusChangeBase, the same type
     * getNextLockStatusChange returns.
     */
    public LockStatusChangeBase addOnDemandLock(long assetId,
            long lockPeriodInMilliseconds)
            throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, OperationException.InvalidParameter,
            GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset;

    /**
     * Counterpart to addOnDemandLock. It needs only the asset id, so no InvalidParameter is
     * declared, and it returns the resulting LockStatusChangeBase.
     */
    public LockStatusChangeBase onDemandUnlock(long assetId)
            throws AuthorizationException.AccountSuspended, OperationException.NoSuchAsset,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Reads a limit for an asset. The matching setter, setDataLock, is keyed by a feature id
     * instead.
     */
    public LimitBase getDataLock(long assetId) throws AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset;

    /**
     * Takes a feature id, while getDataLock takes an asset id. Both are plain longs, so the
     * compiler will not catch a swapped id.
     */
    public void setDataLock(long featureId,
            LimitBase dataLimit)
            throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, OperationException.InvalidParameter,
            GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset;

    /**
     * The id names a lock, not an asset. That is why NotFound is declared here rather than
     * NoSuchAsset.
     */
    public void deleteCustomLock(long customAssetLockID)
            throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, OperationException.NotFound, GatewayException,
            ServiceException, MalformedURLException;

    /**
     * Update an activity window.
     * 
     * @param assetId the asset id
     * @param activityWindowId the activity window id
     * @param windowName the window name
     * @param timeWindow the time window to set
     */
    public ActivityWindowBase updateActivityWindow(long assetId,
            long activityWindowId, String windowName, TimeWindowBase timeWindow)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            OperationException, AuthorizationException.NotPermitted,
            OperationException.InvalidParameter, OperationException.NotFound,
            GatewayException, MalformedURLException, ServiceException;

    /**
     * Get the list of all apps for an asset.
     * 
     * @param assetId the asset id
     * @return the list of all apps for the given asset
     */
    public List<AppBase> getAppList(long assetId) throws OperationException.NoSuchAsset,
            AuthorizationException, GatewayException, ServiceException,
            MalformedURLException;

    /**
     * Update the trust state of an app.
     * 
     * @param assetId the asset id
     * @param appId the app id
     * @param newTrustState the new trust state
     */
    public AppBase updateAppTrustState(long assetId, long appId,
            TrustState newTrustState)
            throws AuthorizationException, OperationException.NoSuchAsset, OperationException,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Phone numbers are passed as a Set, so one call can carry each number only once. Duplicate is
     * declared for a contact the service already holds. AlreadyAtMaximum is declared when the
     * asset cannot take another contact.
     */
    public ContactBase addContact(long assetId, String name,
            Set<String> phoneNumbers, TrustState trustState) throws AuthorizationException,
            OperationException.NoSuchAsset, OperationException.InvalidParameter,
            OperationException.Duplicate, OperationException.AlreadyAtMaximum, GatewayException,
            ServiceException, MalformedURLException;

    /**
     * Update a contact.
     * 
     * @param assetId the asset id
     * @param contactId the contact to update
     * @param name the contact name
     * @param newState the new trust state
     */
    public ContactBase updateContact(long assetId, long contactId, String name,
            TrustState newState)
            throws AuthorizationException, GatewayException, OperationException.NoSuchAsset,
            OperationException.NotFound, OperationException.InvalidParameter,
            OperationException.AlreadyAtMaximum, ServiceException, MalformedURLException;

    /**
     * Remove an anytime app.
     * 
     * @param assetId the asset id
     * @param appId the app id
     * @return the result
     * @throws ServiceException
     * @throws GatewayException
     * @throws AuthorizationException
     */
    public boolean removeAnyTimeApp(long assetId, long appId)
            throws OperationException.NoSuchAsset, OperationException,
            AuthorizationException, GatewayException, ServiceException,
            MalformedURLException;

    /**
     * Remove an anytime contact.
     * 
     * @param assetId the asset id
     * @param contactId the contact id
     * @return the result
     * @throws ServiceException
     * @throws GatewayException
     * @throws AuthorizationException
     */
    public boolean removeAnyTimeContact(long assetId, long contactId)
            throws OperationException.NoSuchAsset, OperationException,
            AuthorizationException, GatewayException, ServiceException,
            MalformedURLException;

    /**
     * get activityDurationStatsForContacts.
     * 
     * @param assetId the asset id
     * @param windowId the activity window
     * @param eventTypes include events of these types
     * @return the activity stats
     */
    public ActivityStatsBase getActivityDurationStatsForContact(long assetId,
            long windowId,
            List<EventType> eventTypes,
            Date from, Date to, TimeWindowBase currentWindow)
            throws MalformedURLException, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.InvalidParameter, OperationException.NoSuchAsset,
            OperationException.NotFound, GatewayException, ServiceException;

    /**
     * get activityCountStatsForContacts.
     * 
     * @param assetId the asset id
     * @param windowId the activity window
     * @param eventTypes include events of these types
     * @return the activity stats
     * @throws MalformedURLException
     */
    public ActivityStatsBase getActivityStatsForContact(long assetId,
            long windowId,
            List<EventType> eventTypes,
            Date from, Date to, TimeWindowBase currentWindow)
            throws MalformedURLException, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.InvalidParameter, OperationException.NoSuchAsset,
            OperationException.NotFound, GatewayException, ServiceException;

    /**
     * Get the daily activity stats for the current windows.
     * 
     * @param assetId the asset id
     */
    public UsageViewModelBase getDailyActivityStatsForCurrentWindows(long assetId,
            ActivityWindowBase schoolWindow,
            ActivityWindowBase homeWindow, int maxSyncDays) throws MalformedURLException,
            AuthorizationException, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Same parameters and declared exceptions as getDailyActivityStatsForCurrentWindows.
     * maxSyncDays is an int day count.
     */
    public UsageViewModelBase getDailyActivityStats(long assetId,
            ActivityWindowBase schoolWindow,
            ActivityWindowBase homeWindow, int maxSyncDays) throws MalformedURLException,
            AuthorizationException, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Declares no checked exceptions, so it can be called outside any try block, unlike
     * doAuthRenew.
     */
    public boolean isAutomaticSessionRenewSuccessful();

    /**
     * The number is passed as an mdn string. InvalidMdn is declared apart from InvalidParameter,
     * so a rejected number can be told apart from other bad input.
     */
    public void changeAccountContactPhone(String mdn) throws AuthorizationException,
            GatewayException, ServiceException, OperationException.InvalidMdn,
            OperationException.InvalidParameter, MalformedURLException;

    /**
     * get closeAccount.
     * 
     * @param featureType the feature type
     * @param reason the reason
     */
    public boolean closeAccount(FeatureType featureType, String reason)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, AuthorizationException,
            OperationException.FeatureNotPresent, OperationException.InvalidParameter,
            OperationException.NotFound, GatewayException, ServiceException, MalformedURLException;

    /**
     * get sendTempPasswordForSignup.
     * 
     * @param phoneNumber the phone number to send the alert to
     */
    public boolean sendTempPasswordForSignup(String phoneNumber)
            throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired,
            AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
            AuthorizationException.UnprovisionedAccount, OperationException, GatewayException,
            ServiceException, OperationException.NotFound, OperationException.DuplicateAccount,
            MalformedURLException;

    /**
     * Takes a username, while sendTempPasswordForSignup takes a phone number. The declared
     * exceptions are otherwise the same, including NotFound and DuplicateAccount.
     */
    public boolean sendTempPasswordForPasswordReset(String username)
            throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired,
            AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
            AuthorizationException.UnprovisionedAccount, GatewayException, ServiceException,
            OperationException.NotFound, OperationException, OperationException.DuplicateAccount,
            MalformedURLException;

    /**
     * DuplicateEmail is declared apart from InvalidParameter, so an address already in use can be
     * told apart from a malformed one.
     */
    public void changeEmail(String newEmail) throws AuthorizationException, GatewayException,
            ServiceException, OperationException.InvalidParameter,
            OperationException.DuplicateEmail, MalformedURLException;

    /**
     * Each RejectedPassword cause is declared on its own: TooShort, TooLong,
     * MissingRequiredCharacterType, IllegalCharactersInPassword and InsecurePassword. Callers can
     * map each one to its own message. signup declares only RejectedPassword as a whole, so the
     * same kind of failure arrives at a different level of detail there.
     */
    public void changePassword(String oldPassword, String newPassword)
            throws AuthenticationException.BadCredentials,
            AuthenticationException.AccountBlocked,
            AuthenticationException.CannotChangeOwnPassword,
            AuthenticationException.NoSuchAccount,
            AuthenticationException.RejectedPassword.TooShort,
            AuthenticationException.RejectedPassword.TooLong,
            AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
            AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
            AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, GatewayException, ServiceException,
            MalformedURLException, AuthenticationException.RejectedPassword.InsecurePassword;

    /**
     * get changeTimezone.
     * 
     * @param timezone the timezone to set
     * @throws OperationException.InvalidParameter
     * @throws AuthorizationException.InvalidToken
     * @throws AuthorizationException.NotPermitted
     * @throws ServiceException
     * @throws GatewayException
     * @throws MalformedURLException
     */
    public void changeTimezone(String timezone)
            throws MalformedURLException, OperationException.InvalidParameter,
            AuthorizationException, GatewayException, ServiceException;

    /**
     * Send a download link.
     */
    public void sendDownloadLink(long assetId, FeatureType featureType)
            throws OperationException.NoSuchAsset,
            OperationException.FeatureNotPresent, OperationException.UnsupportedParameterValue,
            AuthorizationException, GatewayException, OperationException.InvalidParameter,
            ServiceException, MalformedURLException;

    /**
     * get sendPermissionLink.
     * 
     * @param assetId the asset id
     */
    public void sendPermissionLink(long assetId, FeatureType featureType)
            throws AuthorizationException, OperationException.NoSuchAsset,
            OperationException.FeatureNotPresent, OperationException.UnsupportedParameterValue,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * get sendPushId.
     * 
     * @param pushId the push id
     * @param deviceId the device id
     */
    public FinderApiResponse sendPushId(String pushId, String deviceId);

    /**
     * get sendError.
     * 
     * @param errorInfo the error information
     */
    public FinderApiResponse sendError(Map<String, String> errorInfo);

    /**
     * get removeFamilyMember.
     * 
     * @param assetId the asset id
     * @param featureType the feature type REQUIRED
     */
    public void removeFamilyMember(long assetId, FeatureType featureType)
            throws OperationException.NoSuchAsset, OperationException.NotFound, GatewayException,
            OperationException.InvalidParameter, ServiceException, AuthorizationException,
            MalformedURLException;

    /**
     * get saveFamilyMemberName.
     * 
     * @param assetId the asset id
     * @param newName the new name
     */
    public boolean saveFamilyMemberName(long assetId, String newName)
            throws OperationException.DuplicateName, OperationException.InvalidParameter,
            OperationException.NoSuchAsset, GatewayException, ServiceException,
            AuthorizationException, MalformedURLException;

    /**
     * get uploadChildImage.
     * 
     * @param assetId the asset id
     * @param imageData the image data
     */
    public void uploadChildImage(long assetId, byte[] imageData)
            throws MalformedURLException, OperationException.NotFound,
            OperationException.NoDataFound, OperationException.NoSuchAsset,
            OperationException.UnsupportedImageFormat, AuthorizationException,
            GatewayException, ServiceException;

    /**
     * get getSubscription.
     */
    public SubscriptionBase getSubscription() throws AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            GatewayException, ServiceException;

    /**
     * renew subscription
     */
    public String updateSubscription(SubscriptionBase subscription)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidMdn,
            OperationException.InvalidParameter, ServiceException;

    /**
     * get subscriptionCheck.
     * 
     * @param checkId the id to check the subscription for
     */
    public SubscriptionStatusBase getUpdateStatus(String checkId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * get resetPassword.
     * 
     * @param username the username
     * @param newPassword the password
     */
    public void resetPassword(String username, String newPassword)
            throws AuthenticationException.CannotChangeOwnPassword,
            AuthenticationException.RejectedPassword.TooShort,
            AuthenticationException.RejectedPassword.TooLong,
            AuthenticationException.RejectedPassword.MissingRequiredCharacterType,
            AuthenticationException.RejectedPassword.IllegalCharactersInPassword,
            AuthenticationException.RejectedPassword.InsecurePassword,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted,
            GatewayException, ServiceException, OperationException, MalformedURLException;

    /**
     * The settings are a map keyed by MessageType, so each message type carries exactly one
     * delivery setting per call. FeatureNotPresent is declared alongside NoSuchAsset: the asset
     * may exist without the given feature.
     */
    public void changeNotificationSettings(long assetId, FeatureType featureType,
            Map<MessageType, NotificationDeliveryTypeBase> mapOfSettings)
            throws AuthorizationException,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException,
            OperationException.InvalidParameter,
            OperationException.NoSuchAsset, OperationException.FeatureNotPresent,
            ServiceException, MalformedURLException;

    /**
     * Returns the same map shape that changeNotificationSettings accepts, keyed by MessageType.
     * Unlike the setter, it takes no FeatureType.
     */
    public Map<MessageType, NotificationDeliveryTypeBase> getNotificationSettings(long assetId)
            throws AuthorizationException, GatewayException, ServiceException,
            OperationException.NoSuchAsset, MalformedURLException;

    /**
     * Declares gateway, service and authorization failures, so this call goes through the service.
     * Use getLocalAccountData when no such failure may be thrown.
     */
    public AccountDataBase getAccountData() throws AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            AuthorizationException,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Returns an AuthRequestInfo, the same type doAuthRenew takes. The result can be handed
     * straight to a renew call.
     */
    public AuthRequestInfo getSessionRenewInfo();

    /**
     * Declares no checked exceptions, unlike doAuth and signup.
     */
    public boolean isSuccessfullyLoggedIn();

    /**
     * Only MalformedURLException is declared. Gateway, service and authorization failures are not
     * surfaced to the caller as checked exceptions here.
     */
    public void logout() throws MalformedURLException;

    /**
     * Paired with setInvalidSsoToken and clearSsoToken. Marking a token invalid and clearing it
     * are kept as separate calls.
     */
    public boolean hasSsoToken();

    /**
     * Separate from clearSsoToken. Choose which of the two a caller needs rather than treating
     * them as the same.
     */
    public void setInvalidSsoToken();

    /**
     * Declares no exceptions, as do the other SSO token calls.
     */
    public void clearSsoToken();

    /**
     * Takes no arguments and declares no exceptions.
     */
    public void migrateSsoToken();

    /**
     * Paired with setInvalidAuthToken and clearAuthToken, mirroring the SSO token calls.
     */
    public boolean hasAuthToken();

    /**
     * Separate from clearAuthToken, as setInvalidSsoToken is from clearSsoToken.
     */
    public void setInvalidAuthToken();

    /**
     * Declares no exceptions, as do the other auth token calls.
     */
    public void clearAuthToken();

    /**
     * Declares no checked exceptions, unlike getAccountData. This is the locally held copy of the
     * account data. updateSavedAccountDataFromAuthToken is the call documented to refresh that
     * local cache from the server.
     */
    public AccountDataBase getLocalAccountData();

    public void clearMocks();

    /**
     * Returns the timezone as a String, the same type changeTimezone accepts.
     */
    public String getCurrentTimezone() throws MalformedURLException,
            AuthorizationException, GatewayException, ServiceException,
            OperationException.InvalidParameter;

    /**
     * Maps asset id to new name, so one call carries at most one name per asset. DuplicateName is
     * declared, as it is for saveFamilyMemberName.
     */
    public void renameAssets(Map<Long, String> newNameForAssets)
            throws AuthorizationException,
            GatewayException, OperationException.DuplicateName,
            OperationException.InvalidParameter,
            OperationException.NoSuchAsset, ServiceException,
            MalformedURLException;

    /**
     * Declares NoSuchAsset, so an unknown asset id fails rather than yielding a list.
     */
    public List<ContactBase> getContacts(long assetId)
            throws AuthorizationException, OperationException.NoSuchAsset,
            GatewayException,
            ServiceException, MalformedURLException;

    /**
     * Like accountPreloadBuilder, only MalformedURLException is declared when the builder is
     * obtained.
     */
    public UpdatePreloadBuilder updatePreloadBuilder() throws MalformedURLException;

    /**
     * The ids are boxed Long values in an array, so an element can be null, which a long[] would
     * not allow. Only MalformedURLException is declared when building the builder.
     */
    public AccountPreloadBuilder accountPreloadBuilder(Long[] assetIds)
            throws MalformedURLException;

    /**
     * Returns the property as a String. putViewProperty stores it as JSON under a deviceClass key.
     */
    public String getViewProperty(String viewName)
            throws AuthorizationException, GatewayException,
            OperationException.InvalidParameter, ServiceException,
            MalformedURLException;

    /**
     * Keyed by deviceClass, while getViewProperty is keyed by viewName. The value is passed as a
     * JSON string, not a parsed object.
     */
    public void putViewProperty(String deviceClass, String propertyJson)
            throws AuthorizationException, GatewayException,
            OperationException.InvalidParameter, ServiceException,
            MalformedURLException;

    /**
     * Requests one feature type for many assets in one call. Duplicate and AlreadyAtMaximum are
     * declared next to NoSuchAsset, so one bad id or a full account can fail the whole request.
     */
    public void requestAssetFeatures(List<Long> assetIds, FeatureType featureType)
            throws OperationException.Duplicate, OperationException.NoSuchAsset,
            OperationException.AlreadyAtMaximum,
            AuthorizationException, GatewayException, ServiceException,
            MalformedURLException,
            OperationException.InvalidParameter;

    /**
     * parts is a varargs array, so a call with no parts at all is legal Java. Only
     * MalformedURLException and ServiceException are declared here. No AuthorizationException is
     * declared, unlike most calls in this interface.
     */
    public HashStatus getHashStatus(String type, String tag, Object... parts)
            throws
            MalformedURLException, ServiceException;

    /**
     * The three flags are passed independently, one each for contacts, apps and features. Like
     * getHashStatus, it declares no AuthorizationException.
     */
    public AssetHashStatusSet getChildHashStatus(long assetId, boolean contactsStale,
            boolean appsStale, boolean featuresStale)
            throws MalformedURLException, ServiceException;

    /**
     * window is a String here, while other stats calls take a TimeWindowBase. metric is also
     * passed as a String.
     */
    public InsightBase getInsight(long assetId, String metric, Date startTime, Date endTime,
            String window)
            throws MalformedURLException, AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.NoSuchAsset, OperationException.InvalidParameter,
            GatewayException, ServiceException;

    /**
     * Looks up availability by a String identifier for one FeatureType. InvalidParameter is
     * declared for an identifier the service refuses.
     */
    public AccountAvailabilityStatus getAccountAvailabilityStatus(String identifier,
            FeatureType featureType)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            AuthorizationException, com.fenlazo.finder.android.common.exception.OperationException.InvalidParameter,
            GatewayException, ServiceException, MalformedURLException;

    /**
     * Write side of getLockOverrideStatus, which reads the same flag for an asset id.
     */
    public void updateChildLockOverride(long assetId, boolean override) throws GatewayException,
            ServiceException, AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken, MalformedURLException,
            com.fenlazo.finder.android.common.exception.OperationException.NoSuchAsset;

    /**
     * Takes an asset id, while setDataLock takes a feature id for the same LimitBase type. Check
     * which id a limit is keyed by before choosing the call.
     */
    public void setLimit(long assetId, LimitBase assetLimit) throws MalformedURLException,
            AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended,
            AuthorizationException.InvalidToken,
            com.fenlazo.finder.android.common.exception.OperationException.NoSuchAsset,
            com.fenlazo.finder.android.common.exception.OperationException.InvalidParameter,
            GatewayException,
            ServiceException;

    /**
     * restrictionTypes selects which LimitType values are returned for the asset. The result is a
     * list, so more than one limit can come back.
     */
    public List<LimitBase> getLimits(long assetId, List<LimitType> restrictionTypes)
            throws MalformedURLException, AuthorizationException.NotPermitted,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            com.fenlazo.finder.android.common.exception.OperationException.NoSuchAsset,
            GatewayException, ServiceException;
}
