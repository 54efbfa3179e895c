package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TContact;
import com.cydalix.finder.core.v4.dto.TTrustState;
import com.cydalix.finder.core.v4.dto.pagination.TContactPaginationResult;

import java.util.List;
import java.util.Set;

public interface ContactsService {

    /**
     * Returns the list of all contacts  (phasable and non-phasable) for the given access token and asset
     * The list of contacts returned is not ordered.
     *
     * @param token   Token of the authorizing account
     * @param assetId Asset identifier
     * @return List of all contact representations (phasable and non-phasable)
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the requesting device is not authorized by the account (token)
     * @throws AuthorizationException.NotPermitted           the account is not authorized by the device (asset)
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getContacts(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns the list of NEW contacts  (phasable and non-phasable) for the given access token and asset
     * This is everything the user has added to his contacts list since he last ran this method.
     *
     * @param token   Token of the authorizing account
     * @param assetId Asset identifier
     * @return List of all NEW contact representations (phasable and non-phasable)
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the requesting device is not authorized by the account (token)
     * @throws AuthorizationException.NotPermitted           the account is not authorized by the device (asset)
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getNewContacts(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns all pageable contacts  (phasable and non-phasable) for the given auth token and asset.
     * The list of contacts returned is not ordered.
     *
     * @param token     Token of the authorizing account
     * @param assetId   Asset identifier
     * @param pageToken String representation of the next page position to be used
     * @return TPaginationResult the pagination result of contacts
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the requesting device is not authorized by the account (token)
     * @throws AuthorizationException.NotPermitted           the account is not authorized by the device (asset)
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContactPaginationResult getContactsPaginated(TAuthToken token, long assetId, String pageToken)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Add new contact to the asset's list of contacts.
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param name        Name to give to the contact in the template's mobile address book
     * @param phoneNumber Phone number of the contact to add to the mobile address book
     * @param trustState  Trust state of the contact
     * @return TContact contact representation of the newly added contact
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the requesting device is not authorized by the account (token)
     * @throws AuthorizationException.NotPermitted           the account is not authorized by the device (asset)
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws OperationException.InvalidParameter           the phone number of the contact is an invalid number
     * @throws OperationException.Duplicate                  this phone number contact is a duplicate
     * @throws OperationException.AlreadyAtMaximum           cannot add a contact when maximum phasable contacts is reached
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContact addContact(TAuthToken token, long assetId, String name,
                        Set<String> phoneNumber, TTrustState trustState)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.AlreadyAtMaximum,
        OperationException.Duplicate, OperationException.InvalidParameter, OperationException.NoSuchAsset,
        ServiceException;

    /**
     * Returns the list contacts (phasable and non-phasable) that have contact names or phone numbers that start with the subString parameter
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param subString   Substring for comparison for contacts names or phone numbers
     * @return List of contacts whose phone number is that start with the subString provided in the parameter
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getContactsByName(TAuthToken token, long assetId, String subString)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns the list contacts (phasable and non-phasable) with the given trust state
     *
     * @param token      Token of the authorizing account
     * @param assetId    Asset identifier
     * @param trustState Trust state
     * @return List of contacts with matching trust state
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getContactsByTrustState(TAuthToken token, long assetId, TTrustState trustState)
        throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
        AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Update the contact with the given access token and contact id
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param contactId   Contact id of the contact in the db to be updated
     * @param phoneNumber Phone number of the contact
     * @return TContact  of the updated contact representation
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws OperationException.NotFound                   cannot find this contact
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContact updateContactPhoneNumbers(TAuthToken token, long assetId, long contactId,
                                       List<String> phoneNumber)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.NotFound, ServiceException;

    /**
     * Update the contact with the given primary key with the given display name from the list of contacts (phasable and non-phasable)
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param contactId   The unique ID of the contact representation to be updated
     * @param name        Display name of the contact
     * @return TContact data representation of the updated contact
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws AuthorizationException.AccountSuspended       the requesting account status is active, but suspended
     * @throws OperationException.NotFound                   cannot find this contact
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContact updateContactDisplayName(TAuthToken token, long assetId, long contactId, String name)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.NotFound, ServiceException;

    /**
     * Update the trust state for a contact
     *
     * @param token      Token of the authorizing account
     * @param assetId    Asset identifier
     * @param contactId  Contact identifier
     * @param trustState Trust state
     * @return TContact of the contact with the new trust state
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws OperationException.AlreadyAtMaximum           cannot assign an additional trusted contact
     * @throws OperationException.NotFound                   cannot find this contact
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContact updateContactTrustState(TAuthToken token, long assetId, long contactId,
                                     TTrustState trustState)
        throws AuthorizationException, GatewayException, OperationException.AlreadyAtMaximum,
        OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.NotFound,
        ServiceException;

    /**
     * Get contact by internal contact id.
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param contactId   Internal contact identifier
     * @return TContact representation of this contact
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws AuthorizationException.AccountSuspended       the requesting account status is suspended
     * @throws OperationException.NotFound                   cannot find this contact
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    TContact getContactById(TAuthToken token, long assetId, long contactId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset,
        OperationException.NotFound, ServiceException;

    /**
     * Get contacts with the contact ID passed in the integer list.
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param contactIdList   List of contact identifiers
     * @return List of TContacts of the contacts having the passed in contact ids.
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws AuthorizationException.AccountSuspended       the requesting account status is suspended
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getContactsByIds(TAuthToken token, long assetId, List<Long> contactIdList)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns the list contacts (phasable and non-phasable) that have contact names or phone numbers that start with the subString parameter
     *
     * @param token       Token of the authorizing account
     * @param assetId     Asset identifier
     * @param phoneNumber Phone number for comparison
     * @return List of contacts whose phone number is that start with the subString provided in the parameter
     * @throws ServiceException                   generic service exception
     * @throws AuthorizationException.InvalidToken           the auth token is invalid or has expired
     * @throws OperationException.NoSuchAsset                the asset that was specified is not valid or was not found
     * @throws AuthorizationException.NotPermitted           the auth token is not authorized for this asset
     * @throws OperationException.InvalidParameter           a parameter passed in was invalid
     * @throws GatewayException Unable to Communicate with the Account Service
     */
    List<TContact> getContactsByNumber(TAuthToken token, long assetId, String phoneNumber)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

}
