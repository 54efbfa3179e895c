/*
 * Declares the v4 limits calls for one asset: getLimits reads the TLimit entries for a list of
 * TLimitType values, and setLimit writes a single TLimit back.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.limits.TLimit;
import com.cydalix.finder.core.v4.dto.limits.TLimitType;

import java.util.List;

/** Finder API "limits" service: text, purchase and data limits of an asset. */
public interface LimitsService {

    /**
     * The types list selects which limits come back, and the interface does not say what an empty
     * or null list yields.
     */
    List<TLimit> getLimits(TAuthToken auth, long assetId, List<TLimitType> types)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Takes one TLimit per call, so setting several limits needs several calls. Unlike getLimits,
     * it also declares InvalidParameter.
     */
    void setLimit(TAuthToken auth, long assetId, TLimit limit)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset,
            GatewayException, ServiceException;
}
