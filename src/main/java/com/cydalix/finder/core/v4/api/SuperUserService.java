/*
 * Declares the administrative operations a super user performs through a TAuthToken. These cover
 * managing super-user records and their credentials, finding accounts and assets by email, user
 * name, MDN, phone, billing identity or account number, and then reading, updating or rechecking
 * them. The find methods return long ids of the same type the accountId, assetId and superUserId
 * parameters take, so a lookup is typically followed by a fetch or change. Every method takes the
 * token first and declares AuthorizationException.InvalidToken, GatewayException and
 * ServiceException.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.api.result.AuthResult;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.account.TAccountData;
import com.cydalix.finder.core.v4.dto.account.TAsset;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.admintool.TSuperUserData;
import com.cydalix.finder.core.v4.dto.admintool.TSuperUserPermission;
import com.cydalix.finder.core.v4.dto.auth.TCredentialContainer;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestPurpose;
import com.cydalix.finder.core.v4.dto.auth.TCredentialType;
import com.cydalix.finder.core.v4.dto.superuser.THistoryEvent;
import com.cydalix.finder.core.v4.dto.superuser.TUpdateAccountInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only changeSuperUserEmail, deleteAuthCredential and getAccountAuthToken omit
 * AuthorizationException.NotPermitted; all other methods declare it.
 */
public interface SuperUserService {

    /**
     * Returns the new super user's long id, the kind of value deleteSuperUser, getSuperUserById
     * and setPermissions take. OperationException.Duplicate is declared for a clash.
     */
    long addSuperUser(TAuthToken token, TSuperUserData data)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.Duplicate, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Takes no superUserId, so the email is changed for whatever the token identifies.
     * NotPermitted is not declared.
     */
    void changeSuperUserEmail(TAuthToken token, String newEmailAddress)
            throws AuthorizationException.InvalidToken, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Requires the current password alongside the new one.
     * AuthenticationException.RejectedPassword is declared separately from InvalidParameter.
     */
    void changeSuperUserPassword(TAuthToken token, String currentPassword, String newPassword)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, AuthenticationException.RejectedPassword, GatewayException, ServiceException;

    /**
     * The purpose argument qualifies the deletion. UnsupportedParameterValue is declared for
     * values the operation does not accept.
     */
    void deleteAuthCredential(TAuthToken token, TCredentialContainer container, TCredentialRequestPurpose purpose)
            throws AuthorizationException.InvalidToken, OperationException.InvalidParameter, OperationException.UnsupportedParameterValue, GatewayException, ServiceException;

    void deleteSuperUser(TAuthToken token, long superUserId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Declares AuthenticationException.BadCredentials and OperationException.NotFound, the only
     * method here with BadCredentials.
     */
    void enableAuthCredential(TAuthToken token, TCredentialContainer credentialType, long superUserId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, AuthenticationException.BadCredentials, OperationException.NotFound, OperationException.UnsupportedParameterValue, GatewayException, ServiceException;

    /**
     * Of the account finders, only this one declares NoDataFound, so an empty result may arrive as
     * an exception rather than an empty list.
     */
    List<Long> findAccountsByBillingIdentity(TAuthToken token, String billingIdentity)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter, OperationException.NoDataFound, ServiceException;

    /**
     * Declares neither InvalidParameter nor NoDataFound, unlike the billing-identity and MDN
     * finders.
     */
    List<Long> findAccountsByEmail(TAuthToken token, String email)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Returns a list of account ids, while findAssetByActiveMdn returns a single long for an MDN.
     */
    List<Long> findAccountsByMdn(TAuthToken token, String activeMdn)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, GatewayException, ServiceException;

    List<Long> findAccountsByUserName(TAuthToken token, String userName)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Single-valued lookup: a miss is signalled through NoDataFound since a primitive long cannot
     * be null.
     */
    long findAssetByActiveMdn(TAuthToken token, String activeMdn)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter, OperationException.NoDataFound, ServiceException;

    /**
     * Declares AuthenticationException.AccountSuspended, not the AuthorizationException variant
     * used elsewhere in this package.
     */
    long findOwnerByAccountNumber(TAuthToken token, String accountNumber)
            throws AuthenticationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NotFound, GatewayException, ServiceException;

    /**
     * Same parameters as getSignUpAuthToken, but this one does not declare NotPermitted.
     */
    TAuthToken getAccountAuthToken(TAuthToken token, String accountNumber, TCredentialType credentialType, String credential)
            throws AuthorizationException.InvalidToken, GatewayException, OperationException.InvalidParameter, OperationException.NotFound, ServiceException;

    TAccountData getAccountData(TAuthToken token, long accountId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * Returns free-form string pairs keyed by name, in contrast to the typed TAccountData from
     * getAccountData.
     */
    Map<String, String> getAccountDescription(TAuthToken token, String accountNumber)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * History is bounded by a Date window and an int cap on results. InvalidParameter is declared
     * for rejected arguments.
     */
    List<THistoryEvent> getAccountHistory(TAuthToken token, long superUserId, Date minDate, Date maxDate, int maxResults)
            throws AuthorizationException.NotPermitted, AuthorizationException.InvalidToken, AuthenticationException.NoSuchAccount, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Maps an asset-side long id to its account id. NoSuchAsset is declared when the id is not
     * found.
     */
    long getAccountIdForAsset(TAuthToken token, long accountSubscriptionId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NoSuchAsset, ServiceException;

    TAsset getAssetData(TAuthToken token, long accountId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Asset counterpart of getAccountHistory with the same window and cap parameters, failing with
     * NoSuchAsset instead of NoSuchAccount.
     */
    List<THistoryEvent> getAssetHistory(TAuthToken token, long assetId, Date minDate, Date maxDate, int maxResults)
            throws AuthorizationException.NotPermitted, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Returns possibly several asset ids for one phone number.
     */
    List<Long> getAssetIdsByPhone(TAuthToken token, String phoneNumber)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, GatewayException, ServiceException;

    TAuthToken getSignUpAuthToken(TAuthToken token, String accountNumber, TCredentialType credentialType, String credential)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter, OperationException.NotFound, ServiceException;

    /**
     * No parameter other than the token, so the list is not filtered by any caller argument.
     */
    List<TSuperUserData> getSuperUserAccounts(TAuthToken token)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    TSuperUserData getSuperUserById(TAuthToken token, long superUserId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Returns nothing; the outcome is visible only by reading the super user again, for example
     * via getSuperUserById.
     */
    void recheckAdminStatus(TAuthToken token, long superUserId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NotFound, ServiceException;

    void recheckAssetStatus(TAuthToken token, long assetId)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Takes a List of features for an account and returns a boolean. The asset variant takes one
     * TFeatureType.
     */
    boolean requestAccountFeatures(TAuthToken token, long accountId, List<TFeatureType> requestedFeatures)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * Declares InvalidParameter for the feature argument, which the account variant does not.
     */
    boolean requestAssetFeature(TAuthToken token, long assetId, TFeatureType requestedFeature)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * The reason string is passed with the request, and the outcome is an AuthResult rather than a
     * token.
     */
    AuthResult requestAuthForAdmin(TAuthToken token, long superUserId, String reason)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter, OperationException.NotFound, ServiceException;

    /**
     * Permissions are passed as a Set, so repeated TSuperUserPermission values collapse before the
     * call.
     */
    void setPermissions(TAuthToken token, long superUserId, Set<TSuperUserPermission> permissionSet)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Mirrors requestAccountFeatures with the same parameters and exceptions.
     */
    boolean unrequestAccountFeatures(TAuthToken token, long accountId, List<TFeatureType> requestedFeatures)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * Mirrors requestAssetFeature with the same parameters and exceptions.
     */
    boolean unrequestAssetFeature(TAuthToken token, long assetId, TFeatureType requestedFeature)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * Returns the account's TAccountData after the update. Duplicate and InvalidParameter are
     * declared for rejected update contents.
     */
    TAccountData updateAccount(TAuthToken token, long accountId, TUpdateAccountInfo update)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NotFound, OperationException.Duplicate, OperationException.InvalidParameter, GatewayException, ServiceException;


}
