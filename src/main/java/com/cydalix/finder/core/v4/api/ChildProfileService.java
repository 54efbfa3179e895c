package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.profile.TBasicInfo;
import com.cydalix.finder.core.v4.dto.profile.TChildProfile;
import com.cydalix.finder.core.v4.dto.profile.TContactInfo;
import com.cydalix.finder.core.v4.dto.profile.TMedicalInfo;
import com.cydalix.finder.core.v4.dto.profile.TPhotoDetails;
import com.cydalix.finder.core.v4.dto.profile.TPlaceDetails;

import java.util.List;

public interface ChildProfileService {

    /**
     * gets the profile of the child
     *
     * @param token   the valid auth token
     * @param assetId the child whose profile to return
     * @return a valid child profile
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    TChildProfile getChildProfile(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * gets the basic information for the child
     *
     * @param token   the valid auth token
     * @param assetId child whose basic information is to be returned
     * @return the basic information for the child
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    TBasicInfo getBasicInfo(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * gets the contact information for the child
     *
     * @param token   the valid auth token
     * @param assetId child whose contact information is to be returned
     * @return the contact information
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    TContactInfo getContactInfo(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * gets the medical information for the child
     *
     * @param token   the valid auth token
     * @param assetId child whose medical information is to be returned
     * @return the medical information for the child
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    TMedicalInfo getMedicalInfo(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Stores the basic information in the DB against the given parameters
     *
     * @param token           the valid auth token
     * @param basicInfoToSave the information to be saved
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     User error.
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    void saveBasicInfo(TAuthToken token, TBasicInfo basicInfoToSave)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Stores the contact information in the DB against the given parameters
     *
     * @param token           the valid auth token
     * @param contactInfoToSave the information to be saved
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     User error.
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    void saveContactInfo(TAuthToken token, TContactInfo contactInfoToSave)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Stores the medical information in the DB against the given parameters
     *
     * @param token           the valid auth token
     * @param medicalInfoToSave the information to be saved
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     User error.
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    void saveMedicalInfo(TAuthToken token, TMedicalInfo medicalInfoToSave)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * Gets the list of the photos for the given user
     *
     * @param token   the valid auth token
     * @param assetId the child whose photos must be listed
     * @return the list of the photos for the given user from the DB, emptylist if none
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    List<TPhotoDetails> getPhotosList(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * gets the photo of the child
     *
     * @param token        the valid auth token
     * @param assetId      the child whose photo is to retrieved
     * @param imageTypeRef the identifier for the desired image type square or actual, etc
     * @return photo object if any exists; Null object if no photo exists
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     */
    TPhotoDetails getPhotoDetails(TAuthToken token, long assetId, long imageTypeRef)
        throws AuthorizationException, GatewayException, ServiceException;

    /**
     * gets the photodata of the child
     *
     * @param token the valid auth token
     * @param assetId the child whose photo is to retrieved
     * @return photo data
     * @throws ServiceException generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException Unable to Communicate with the Account Service
     * @throws OperationException.NotFound the object requested cannot be found
     * @throws OperationException.UnsupportedImageFormat user cannot use the the specified image type
     */
    byte[] getPhotoData(TAuthToken token, long assetId, int width, int height)
        throws AuthorizationException, GatewayException, OperationException.NotFound,
        OperationException.UnsupportedImageFormat, ServiceException;

    /**
     * Deletes the photo that corresponds to the given id
     *
     * @param token      the valid auth token
     * @param photoId the id for the photo THAT needs to be deleted from the DB
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NotFound             the photo corr. to the given photoId could not be found
     */
    void deletePhotoDetails(TAuthToken token, long photoId)
        throws AuthorizationException, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * Stores the photo described by the input in photoDetails
     *
     * @param token        the valid auth token
     * @param photoDetails the information to be saved
     * @return PhotoDetails saved photo object with the new id number
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     User error.
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     * @throws OperationException.UnsupportedImageFormat user cannot use the the specified image type
     */
    TPhotoDetails savePhoto(TAuthToken token, TPhotoDetails photoDetails)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter,
        OperationException.NoSuchAsset, OperationException.UnsupportedImageFormat, ServiceException;

    /**
     * Gets the list of the details of the places for the given user
     *
     * @param token   the valid auth token
     * @param assetId the child whose places must be listed
     * @return the list of all the places from the DB for the given user, emptylist if none
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    List<TPlaceDetails> getPlacesList(TAuthToken token, long assetId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Returns the placedetail of the place being requested
     *
     * @param token   the valid auth token
     * @param assetId id of the asset to which this place belongs
     * @param placeId the place id for which the details are requested
     * @return the place details for the corr. place id
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    TPlaceDetails getPlacesDetails(TAuthToken token, long assetId, long placeId)
        throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException;

    /**
     * Deletes the place that corresponds to the given id
     *
     * @param token   the valid auth token
     * @param placeId the id for the place THAT needs to be deleted from the DB
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.NotFound             the place corr. to the given placeId could not be found
     */
    void deletePlaceDetails(TAuthToken token, long placeId)
        throws AuthorizationException, GatewayException, OperationException.NotFound, ServiceException;

    /**
     * Stores the information described by the input in placeDetails
     *
     * @param token        the valid auth token
     * @param placeDetails the information to be saved
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.Duplicate            the place whose information is being saved already exists
     * @throws OperationException.InvalidParameter     User error.
     * @throws OperationException.NoSuchAsset          the asset for which the data is requested does not exist or has not been assigned to the given account
     */
    void savePlaceDetail(TAuthToken token, TPlaceDetails placeDetails)
        throws AuthorizationException, GatewayException, OperationException.Duplicate,
        OperationException.InvalidParameter, OperationException.NoSuchAsset, ServiceException;

    /**
     * Send an email with the profile data, and a photo if specified, to the given email address.
     *
     * @param token      the valid auth token
     * @param toAddress  address to send the email to
     * @param fromAddress address to send the email from
     * @param callerName the name of the caller who will send this email
     * @param subject    the Subject of the email
     * @param photo      the photo to attach, if any
     * @throws ServiceException              generic service exception in the case of an unexpected condition
     * @throws AuthorizationException the auth token is invalid, has expired, or the account is not authorized to access the resource
     * @throws GatewayException              Unable to Communicate with the Account Service
     * @throws OperationException.InvalidParameter     Would be thrown if any of the fromAddress, toAddress, callerName or subject input fields are missing
     */
    void sendChildProfileEmail(TAuthToken token, String toAddress, String fromAddress, String callerName,
                               String subject, byte[] photo)
        throws AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException;

}
