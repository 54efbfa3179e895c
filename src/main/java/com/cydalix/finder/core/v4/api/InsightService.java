/*
 * Declares one v4 call that answers a TInsight for one asset, selected by a TInsightDescriptor and
 * made under a TAuthToken.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.insights.TInsight;
import com.cydalix.finder.core.v4.dto.insights.TInsightDescriptor;

/** Finder API "insight" service: aggregated usage insights of an asset. */
public interface InsightService {

    /**
     * Declares three specific authorization failures (suspended account, invalid token, not
     * permitted) instead of the whole AuthorizationException, plus InvalidParameter and
     * NoSuchAsset.
     */
    TInsight getInsight(TAuthToken auth, long assetId, TInsightDescriptor descriptor)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset,
            GatewayException, ServiceException;
}
