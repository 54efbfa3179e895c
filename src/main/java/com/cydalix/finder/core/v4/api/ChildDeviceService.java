package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TFeatureSupportLevel;
import com.cydalix.finder.core.v4.dto.TPermissionRequest;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;

import java.util.List;

/**
 * Every method here takes the auth token as its only way to name a device or account. None of them
 * takes an asset id, so whatever device is acted on can only come from the token. The first three
 * methods declare GatewayException. approvePermissionRequest instead declares
 * OperationException.NotFound and no GatewayException, so an implementation of it cannot throw a
 * gateway failure as a checked exception without changing this signature and every caller. The
 * methods list specific AuthorizationException subclasses rather than the parent type. Throwing
 * any other checked subclass means adding it here, and callers that catch the listed types one by
 * one must then handle it too. A permission request is named only by its long id, with no asset id
 * beside it.
 */
public interface ChildDeviceService {

    /**
     * Send a SMS download url to the phone number requested. The SMS contains a URL pointing to the Child Device installation package for the device so the
     * user can download it to their device over the BROWSER.
     *
     * @param token       a valid auth token
     * @param phoneNumber the phone number to send the url to
     * @throws ServiceException         generic service exception
     * @throws com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended the requesting account is suspended
     * @throws com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken     the auth token is invalid or has expired
     * @throws com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted     the requesting account does not own the asset
     * @throws com.cydalix.finder.core.v4.api.exception.GatewayException         Unable to Communicate with the Account Service
     */
    void sendDownloadUrlSms(TAuthToken token, String phoneNumber) throws AuthorizationException.AccountSuspended,
        AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Gets the support level of a feature for the device associated with with the auth token
     *
     * @param token       a valid auth token
     * @param featureType type of feature to check
     * @return the support for the particular feature on the device
     * @throws AuthorizationException.InvalidToken     the auth token is invalid or has expired
     * @throws AuthorizationException.NotPermitted     the requesting account does not own the asset
     * @throws ServiceException         generic service exception
     * @throws GatewayException         Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     Missing feature type.
     */
    TFeatureSupportLevel getChildDeviceSupportLevel(TAuthToken token, TFeatureType featureType)
        throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException,
        OperationException.InvalidParameter, ServiceException;

    /**
     * Returns a list of all permission requests for the given auth token
     *
     * @param token a valid auth token
     * @return all permission requests for the given auth token
     * @throws AuthorizationException.InvalidToken     the auth token is invalid or has expired
     * @throws AuthorizationException.NotPermitted     the requesting account does not own the asset
     * @throws ServiceException         generic service exception
     * @throws com.cydalix.finder.core.v4.api.exception.GatewayException         Unable to Communicate with the Account Service
     */
    List<TPermissionRequest> getPermissionRequests(TAuthToken token)
        throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException,
        ServiceException;

    /**
     * Approve a permission request for the given permission id
     *
     * @param token               a valid auth token
     * @param permissionRequestId id of the request
     * @throws AuthorizationException.InvalidToken     the auth token is invalid or has expired
     * @throws AuthorizationException.NotPermitted     the requesting account does not own the asset
     * @throws OperationException.NotFound           the requested object cannot be found
     * @throws ServiceException         generic service exception
     */
    void approvePermissionRequest(TAuthToken token, long permissionRequestId)
        throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NotFound,
        ServiceException;

}
