/*
 * Declares four sign-up calls that each take the session token. The first checks availability for
 * a phone number and a feature list. The second submits the account request with parent info,
 * child lists and a receipt. The last two read its status and settle activation conflicts.
 * requestAccountAsync returns nothing, so getSignUpStatus, which takes only the token, is the one
 * method here that reports back on it.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.signup.TAccountAvailabilityInfo;
import com.cydalix.finder.core.v4.dto.signup.TAsyncSignUpStatus;
import com.cydalix.finder.core.v4.dto.signup.TUserSignUpInfo;

import java.util.List;

/** Finder API "signUp" service: account availability, the account request and its conflicts. */
public interface SignUpService {

    /**
     * Declares the whole AuthorizationException type, while the other three methods name only
     * InvalidToken and NotPermitted.
     */
    TAccountAvailabilityInfo getAccountAvailabilityInfo(TAuthToken auth, String mdn, List<TFeatureType> features)
            throws AuthorizationException, OperationException.InvalidParameter, GatewayException, ServiceException;

    /**
     * childNames and childMdns are separate lists, and nothing in the signature ties their lengths
     * or order to each other.
     */
    void requestAccountAsync(TAuthToken auth, TUserSignUpInfo parentInfo, String clientId,
            List<String> childNames, List<String> childMdns, List<TFeatureType> features, String receipt)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted,
            OperationException.InvalidParameter, GatewayException, ServiceException;

    TAsyncSignUpStatus getSignUpStatus(TAuthToken auth)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException,
            ServiceException;

    /**
     * Takes a boolean choice and returns nothing; neither this method nor getSignUpStatus declares
     * any OperationException.
     */
    void resolveActivationConflicts(TAuthToken auth, boolean switchToBetterFit)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException,
            ServiceException;
}
