/*
 * Declares the lock calls a client makes against one asset. Each takes the session token and the
 * asset's id, and returns a TLockStatusChange, a boolean or nothing. Phone locks and data locks
 * come in parallel sets: an add that takes a TDuration, an undo, and a read. The override flag has
 * its own read and write pair. Every method declares AuthorizationException.AccountSuspended,
 * which is a different type from AuthenticationException.AccountSuspended, so a catch for the
 * latter will not take it.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TDuration;
import com.cydalix.finder.core.v4.dto.TLockStatusChange;

/** Finder API "locking" service: locking a phone or its data now, and the child's override. */
public interface LockingService {

    /**
     * Declares OperationException.InvalidParameter, as addOnDemandDataLock and onDemandDataUnlock
     * do but onDemandUnlock does not; a catch for it also takes ParameterTooShort and
     * ParameterTooLong.
     */
    TLockStatusChange addOnDemandLock(TAuthToken auth, long assetId, TDuration duration)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset,
            GatewayException, ServiceException;

    /**
     * Takes no duration and declares no InvalidParameter; unlike onDemandDataUnlock, it returns a
     * TLockStatusChange rather than nothing.
     */
    TLockStatusChange onDemandUnlock(TAuthToken auth, long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Takes only the token and the asset id, like getDataLockStatus, its counterpart for data
     * locks.
     */
    TLockStatusChange getNextLockStatusChange(TAuthToken auth, long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Pairs with updateLockOverrideAllowed and returns a primitive boolean, so there is no null to
     * stand for an unset flag.
     */
    boolean isLockOverrideAllowed(TAuthToken auth, long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    /**
     * Returns nothing, so a caller that needs the stored flag afterwards must call
     * isLockOverrideAllowed again.
     */
    void updateLockOverrideAllowed(TAuthToken auth, long assetId, boolean allowed)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;

    TLockStatusChange addOnDemandDataLock(TAuthToken auth, long assetId, TDuration duration)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset,
            GatewayException, ServiceException;

    /**
     * Returns void, unlike addOnDemandDataLock and onDemandUnlock; among these methods,
     * getDataLockStatus is the one that returns a TLockStatusChange for data locks.
     */
    void onDemandDataUnlock(TAuthToken auth, long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset,
            GatewayException, ServiceException;

    TLockStatusChange getDataLockStatus(TAuthToken auth, long assetId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException.NoSuchAsset, GatewayException, ServiceException;
}
