/*
 * Declares the account-level calls of a service API, from account settings and billing to the
 * assets kept on an account. Each method takes a TAuthToken as its first argument. Each declares
 * GatewayException and ServiceException, and either AuthorizationException or named subtypes of
 * it, plus OperationException subtypes of its own. Assets are reached by a long assetId, and by a
 * String mdn in getAssetByMdn. Renaming and feature requests come in a single-asset form and a
 * batch form with matching exception lists.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TBillingPaymentEvent;
import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TNotificationDeliveryType;
import com.cydalix.finder.core.v4.dto.TPaymentScheme;
import com.cydalix.finder.core.v4.dto.TSuspendReason;
import com.cydalix.finder.core.v4.dto.account.TAccountData;
import com.cydalix.finder.core.v4.dto.account.TAsset;
import com.cydalix.finder.core.v4.dto.account.TAssetFeatureMetadata;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TLocateNotification;
import com.cydalix.finder.core.v4.dto.account.TStatus;
import com.cydalix.finder.core.v4.dto.admintool.TPhoneAccountData;
import com.cydalix.finder.core.v4.dto.billing.TBillingDetailsContainer;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AccountService {

    /**
     * Returns the created TAsset. A duplicate phone number and a duplicate name are declared as
     * separate exceptions, so a caller can tell the two conflicts apart.
     */
    TAsset addAsset(TAuthToken auth, String name, String mdn)
            throws AuthorizationException, OperationException.InvalidParameter,
            OperationException.NoDataFound, OperationException.DuplicatePhoneNumber, OperationException.DuplicateName,
             GatewayException, ServiceException;
    
    /**
     * Takes the whole feature list together with a payment scheme and a receipt string. It returns
     * the resulting TAccountData rather than void.
     */
    TAccountData changeAccountFeatures(TAuthToken auth, TPaymentScheme scheme, List<TFeatureType> features, String receipt)
            throws AuthorizationException, OperationException.InvalidParameter, 
             OperationException.FeatureNotPresent, GatewayException, ServiceException;
    
    /**
     * Declares InvalidMdn beside InvalidParameter, so a badly formed phone can surface as either
     * type.
     */
    void changeAccountContactPhone(TAuthToken auth, String phone)
            throws AuthorizationException, OperationException.InvalidParameter,
            OperationException.InvalidMdn, GatewayException, ServiceException;
    
    /**
     * Length limits on the name are reported as two distinct exceptions, ParameterTooShort and
     * ParameterTooLong, not as InvalidParameter.
     */
    void changeAccountDisplayName(TAuthToken auth, String name)
            throws AuthorizationException, OperationException.ParameterTooShort,
            OperationException.ParameterTooLong, GatewayException, ServiceException;

    /**
     * DuplicateEmail is declared separately from InvalidParameter.
     */
    void changeAccountEmail(TAuthToken auth, String email) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            OperationException.DuplicateEmail, GatewayException, ServiceException;
    
    TAccountData getAccountData(TAuthToken auth) 
            throws AuthorizationException, GatewayException, ServiceException;
    
    /**
     * NoSuchAsset and NotFound are declared as separate exception types for this call.
     */
    void removeAssetFeature(TAuthToken auth, long assetId, TFeatureType feature) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, OperationException.NotFound, 
            GatewayException, ServiceException;
    
    void changeAccountLocale(TAuthToken auth, String locale)
            throws AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;

    /**
     * Sets delivery for one TMessageType per call at account level. Per-asset, per-feature
     * settings for several message types go through changeAssetFeatureNotificationSettings.
     */
    void changeAccountMessageDelivery(TAuthToken auth, TMessageType type, 
            TNotificationDeliveryType delivery) 
            throws AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;

    void changeAccountZipCode(TAuthToken auth, String zip) 
            throws AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;
    
    /**
     * The dst flag travels with the timezone string, so both are set in one call.
     */
    void changeAccountTimezone(TAuthToken auth, String timezone, boolean dst) 
            throws AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;
    
    /**
     * Returns void, so the result is carried only by which exception, if any, is thrown:
     * DuplicatePhoneNumber, AlreadyAtMaximum, AlreadyOnAnotherAccount or InvalidMdn. That set
     * overlaps with the one addAsset declares but is not the same.
     */
    void checkAddAssetEligibility(TAuthToken auth, TFeatureType type, String mdn)
            throws AuthorizationException, OperationException.InvalidParameter,
            OperationException.DuplicatePhoneNumber, 
            OperationException.AlreadyAtMaximum,
            OperationException.AlreadyOnAnotherAccount, 
            OperationException.InvalidMdn,
            GatewayException, ServiceException;
    
    /**
     * Stores a string value under a string key. getViewProperty reads it back with the same key,
     * and both declare InvalidParameter.
     */
    void putViewProperty(TAuthToken auth, String key, String value) 
            throws AuthorizationException, OperationException.InvalidParameter,
            GatewayException, ServiceException;
    
    String getViewProperty(TAuthToken auth, String key)
            throws AuthorizationException, OperationException.InvalidParameter, 
            GatewayException, ServiceException;
    
    List<String> getLoginMdn(TAuthToken auth)
            throws AuthorizationException, GatewayException, ServiceException;
    
    /**
     * The result is keyed by TFeatureType, one billing container per feature.
     */
    Map<TFeatureType, TBillingDetailsContainer> getBillingDetails(TAuthToken auth) 
            throws AuthorizationException, GatewayException, ServiceException;
    
    List<TAsset> getAssets(TAuthToken auth) 
            throws AuthorizationException, GatewayException, ServiceException;
    
    /**
     * Looks an asset up by phone number rather than id. Unlike getAssetById it also declares
     * InvalidParameter.
     */
    TAsset getAssetByMdn(TAuthToken auth, String mdn) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Has the widest exception list in the interface, including ResendRequestAlreadySent and
     * ResendRequestOutsideInvitePeriod. A caller must handle each of these apart from the generic
     * failures.
     */
    void resendAssetFeatureRequestNotification(TAuthToken auth, long assetId,
            TFeatureType type)
            throws AuthorizationException, OperationException.ResendRequestAlreadySent, 
            OperationException.NoSuchAsset, OperationException.AlreadyAtMaximum, 
            OperationException.AlreadyOnAnotherAccount, OperationException.InvalidParameter,
            OperationException.Duplicate, OperationException.ResendRequestOutsideInvitePeriod,
            GatewayException, ServiceException;

    /**
     * Declares three named AuthorizationException subtypes instead of the base type, the same
     * three as changeAssetFeatureNotificationSettings.
     */
    void updatePushNotificationInfo(TAuthToken auth, String deviceToken,
            String deviceId, String platformAppName)
            throws AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, 
            AuthorizationException.InvalidToken, OperationException.InvalidParameter, 
            GatewayException, ServiceException;
    
    /**
     * The boolean isParent is passed with the token, and the signature declares no
     * OperationException.
     */
    void deleteAccount(TAuthToken auth,boolean isParent)
            throws AuthorizationException, GatewayException, ServiceException;

    /**
     * Declares UnsupportedParameterValue and FeatureNotPresent along with NoSuchAsset and
     * InvalidParameter. sendChildPermissionLink has the same shape but omits InvalidParameter.
     */
    void sendDownloadLink(TAuthToken auth, long assetId, TFeatureType type)
            throws OperationException.UnsupportedParameterValue, AuthorizationException,
            OperationException.FeatureNotPresent, OperationException.NoSuchAsset, 
            OperationException.InvalidParameter, GatewayException, ServiceException;
    
    /**
     * Takes a feature type and a list of TStatus values. It returns assets as a List, which may
     * hold several entries.
     */
    List<TAsset> getAssetsForFeatureAndStatus(TAuthToken auth, TFeatureType type, List<TStatus> status) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            GatewayException, ServiceException;
    
    void sendChildPermissionLink(TAuthToken auth, long assetId, TFeatureType type)
            throws OperationException.UnsupportedParameterValue, AuthorizationException,
            OperationException.FeatureNotPresent, OperationException.NoSuchAsset, GatewayException,
            ServiceException;

    TSuspendReason getFeatureSuspendReason(TAuthToken auth, TFeatureType type) 
            throws AuthorizationException, OperationException.InvalidParameter,  
            GatewayException, ServiceException;

    /**
     * Addresses the message by assetId and declares NoSuchAsset for an id it cannot match.
     */
    void sendSMS(TAuthToken auth, long assetId, String message)
            throws AuthorizationException, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Sets delivery for several message types of one asset feature in a single call, one map entry
     * per TMessageType.
     */
    void changeAssetFeatureNotificationSettings(TAuthToken auth, long assetId, 
            TFeatureType feature, Map<TMessageType, TNotificationDeliveryType> messages) 
            throws AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, 
            AuthorizationException.InvalidToken, OperationException.InvalidParameter, 
            OperationException.FeatureNotPresent, OperationException.NoSuchAsset, 
            GatewayException, ServiceException;

    /**
     * Declares only NoSuchAsset among OperationException subtypes, with no InvalidParameter.
     */
    TAsset getAssetById(TAuthToken auth, long assetId) 
            throws AuthorizationException, OperationException.NoSuchAsset, 
            GatewayException, ServiceException;

    void changeAssetLocateNotificationPreference(TAuthToken auth, long assetId, 
            TLocateNotification locatePreference) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, GatewayException, ServiceException;

    List<TPhoneAccountData> getFeatureCompatiblePhones(TAuthToken auth, 
            TFeatureType feature) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            GatewayException, ServiceException;
    
    /**
     * Keyed by Long asset id. Each entry lists the TLocateNotification values for that id.
     */
    Map<Long, List<TLocateNotification>> getValidAssetLocateNotifications(
           TAuthToken auth) 
            throws AuthorizationException, GatewayException, ServiceException;
    
    List<TPhoneAccountData> getNonAddedPhones(TAuthToken auth, 
            TFeatureType feature) 
            throws AuthorizationException, OperationException.InvalidParameter, 
            GatewayException, ServiceException;
    
    /**
     * Single-asset rename. renameAssets takes a map of asset id to new name and declares the same
     * exceptions, so a duplicate name or unknown id in a batch surfaces through the same types.
     */
    void changeAssetName(TAuthToken auth, long assetId, String name) 
            throws AuthorizationException, GatewayException, 
            OperationException.DuplicateName, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, ServiceException;
    
    void renameAssets(TAuthToken auth, Map<Long, String> namesByAssetId)
            throws AuthorizationException, GatewayException, 
            OperationException.DuplicateName, OperationException.InvalidParameter, 
            OperationException.NoSuchAsset, ServiceException;
    
    /**
     * Single-asset request with a message string. requestAssetFeatures takes a list of ids and
     * declares the same exceptions, including AlreadyAtMaximum and Duplicate.
     */
    void requestAssetFeature(TAuthToken auth, long assetId, TFeatureType feature, 
            String message) 
            throws AuthorizationException, GatewayException, 
            OperationException.AlreadyAtMaximum, OperationException.Duplicate, 
            OperationException.InvalidParameter, OperationException.NoSuchAsset, 
            ServiceException;
    
    void requestAssetFeatures(TAuthToken auth, List<Long> assetIds, 
            TFeatureType type, String message) 
            throws AuthorizationException, GatewayException, 
            OperationException.AlreadyAtMaximum, OperationException.Duplicate, 
            OperationException.InvalidParameter, OperationException.NoSuchAsset, 
            ServiceException;
    
    TAssetFeatureMetadata getAssetFeatureMetadata(TAuthToken auth, TFeatureType feature) 
            throws AuthorizationException, GatewayException, 
            OperationException.InvalidParameter, ServiceException;
    
    /**
     * Takes a list of feature types and returns the created assets as a list.
     */
    List<TAsset> createAssetsForFeatureType(TAuthToken auth, List<TFeatureType> features) 
            throws AuthorizationException, GatewayException, OperationException.InvalidParameter, 
            ServiceException;
    
    /**
     * Bounds the history by a start date, an end date and an int maxResults, and declares
     * InvalidParameter.
     */
    List<TBillingPaymentEvent> getBillingPaymentEventHistory(TAuthToken auth, Date startDate, 
            Date endDate, int maxResults)
                throws AuthorizationException, GatewayException, 
                OperationException.InvalidParameter, ServiceException;

}
