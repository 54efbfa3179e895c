/*
 * Declares two calls on one asset's applications: list them, or set one application's TTrustState
 * by its id and get a TApplication back.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TApplication;
import com.cydalix.finder.core.v4.dto.TTrustState;

import java.util.List;

/** Finder API "phoneApp" service: the apps on a child's phone and their trust state. */
public interface PhoneAppService {

    /**
     * Declares the whole AuthorizationException type, so callers must allow for every subclass,
     * such as InvalidToken or TemporaryPassword, not just a chosen few.
     */
    List<TApplication> getApplications(TAuthToken auth, long assetId)
            throws AuthorizationException, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Declares OperationException itself, so any of its subclasses, NoSuchAsset included, may
     * reach the caller.
     */
    TApplication setApplicationTrustState(TAuthToken auth, long assetId, long applicationId, TTrustState state)
            throws AuthorizationException, OperationException, GatewayException, ServiceException;
}
