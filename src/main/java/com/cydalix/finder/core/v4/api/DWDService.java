/*
 * Declares read and write operations on DWD settings at two levels: account-wide through
 * getDWDSettings and setDWDSettings, which take only a token, and per asset through the methods
 * that also take an assetId. Every method needs an auth token and declares AuthorizationException,
 * GatewayException, FeatureNotPresent and ServiceException. The per-asset methods also declare
 * NoSuchAsset.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.dwd.TAccountDWDSettings;
import com.cydalix.finder.core.v4.dto.dwd.TAutoReply;
import com.cydalix.finder.core.v4.dto.dwd.TDWDAssetFeatureInfo;
import com.cydalix.finder.core.v4.dto.dwd.TWhitelistContact;

import java.util.List;

/**
 * Interface to expose the DWD specific settings of an account and its assets.
 */
public interface DWDService {

    /**
     * The boolean lets one call either switch hands-free on or switch it off for the asset.
     */
    void setDWDHandsFree(TAuthToken authToken, long assetId, boolean enable)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * The asset's whole auto-reply setting is passed as one TAutoReply value.
     */
    void setDWDAutoReply(TAuthToken authToken, long assetId, TAutoReply autoReply)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        OperationException.NoSuchAsset, ServiceException;

    TDWDAssetFeatureInfo getPhoneInfo(TAuthToken authToken, long assetId)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        OperationException.NoSuchAsset, ServiceException;

    /**
     * This write applies to the account, not to one asset, and it is the only method here that
     * declares DuplicateEmail.
     */
    void setDWDSettings(TAuthToken authToken, TAccountDWDSettings dwdSettings)
        throws AuthorizationException, GatewayException, OperationException.DuplicateEmail,
        OperationException.FeatureNotPresent, OperationException.InvalidParameter, ServiceException;

    TAccountDWDSettings getDWDSettings(TAuthToken authToken)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        ServiceException;

    /**
     * Declares InvalidParameter, so the contact list can be rejected.
     */
    void setWhitelistContacts(TAuthToken authToken, long assetId, List<TWhitelistContact> whitelistContacts)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        OperationException.InvalidParameter, OperationException.NoSuchAsset, ServiceException;

    /**
     * Application entries are plain strings. ParameterTooLong and UnsupportedParameterValue let an
     * entry be rejected for its length or for its value.
     */
    void setApplicationWhitelist(TAuthToken authToken, long assetId, List<String> applications)
        throws AuthorizationException, GatewayException, OperationException.FeatureNotPresent,
        OperationException.NoSuchAsset, OperationException.ParameterTooLong,
        OperationException.UnsupportedParameterValue, ServiceException;

}
