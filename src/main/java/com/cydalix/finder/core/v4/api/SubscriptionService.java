/*
 * Declares the subscription operations behind a TAuthToken: reading the current TSubscription,
 * submitting a changed one, and querying a TSubscriptionStatus by an update id. updateSubscription
 * returns a String and getUpdateStatus takes a String updateId. The interface does not itself tie
 * the two together.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.subscription.TSubscription;
import com.cydalix.finder.core.v4.dto.subscription.TSubscriptionStatus;

public interface SubscriptionService {
	/**
	 * The token is the only argument, so no other parameter selects which subscription is
	 * returned.
	 */
	TSubscription getSubscription(TAuthToken token)
			throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
			AuthorizationException.NotPermitted, GatewayException, ServiceException;

	/**
	 * Declares the same five checked exceptions as getSubscription, so no id-specific error such
	 * as not-found is declared for an unknown updateId.
	 */
	TSubscriptionStatus getUpdateStatus(TAuthToken token, String updateId)
			throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
			AuthorizationException.NotPermitted, GatewayException, ServiceException;

	/**
	 * Only method here declaring OperationException.InvalidMdn and InvalidParameter, so callers
	 * must handle those on top of the shared authorization, gateway and service failures.
	 */
	String updateSubscription(TAuthToken token, TSubscription subscription)
			throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
			AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidMdn,
			OperationException.InvalidParameter, ServiceException;

}
