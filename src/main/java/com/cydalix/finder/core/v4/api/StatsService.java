/*
 * Declares one call that sends a batch of TCrashData keyed by string, along with the session token
 * and a client id, and returns nothing.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TCrashData;

import java.util.Map;

/** Finder API "stats" service: the client's crash reports. */
public interface StatsService {

    /**
     * Declares the whole OperationException type rather than one subclass, so a caller's catch
     * must be at least that broad to cover everything checked here.
     */
    void logCrash(TAuthToken auth, Map<String, TCrashData> crashes, String clientId)
            throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException, GatewayException, ServiceException;
}
