/*
 * Adapts the v4 finder API to the FinderConnection interface. The constructor builds one
 * FinderConnection_api_v4 for a base URL and hands it this object too. The forwarding methods read
 * that delegate from delegateApi, so login state, tokens and the persister all live in the
 * delegate rather than here. Most methods are a single forwarded call inside a try whose catch
 * ladder converts the delegate's checked exceptions. Authentication adds its own steps: doAuth
 * fills in an SSO token from TGuard before forwarding, and isAutomaticSessionRenewSuccessful
 * replays doAuth with whatever getSessionRenewInfo supplies, which in this class is nothing. The
 * token flags, logout, push registration, error reporting and the preload builders are forwarded
 * with no exception handling.
 */
package com.fenlazo.finder.android.common;

import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountAvailabilityStatus;
import com.fenlazo.finder.android.common.model.AccountData;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityStats;
import com.fenlazo.finder.android.common.model.ActivityWindow;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.AssetHashStatusSet;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.FinderApiResponse;
import com.fenlazo.finder.android.common.model.HashStatus;
import com.fenlazo.finder.android.common.model.Insight;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatusChange;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.android.common.services.AccountPreloadBuilder;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements FinderConnection by passing every call on to a FinderConnection_api_v4 instance. Each
 * v4 exception from com.cydalix is rethrown as the local exception type of the same name, built
 * from the caught exception, so callers only ever catch this package's types. Within each try, the
 * catch for a nested type such as AuthorizationException.InvalidToken sits above the catch for its
 * enclosing type. Java rejects a catch clause that an earlier clause already covers, so any new
 * mapping goes above the broader clause it belongs to. A v4 exception with no matching clause in a
 * method is not translated by this class.
 */
public class FinderConnectionV4 implements FinderConnection {
    /**
     * Assigned in the constructor and read afresh by each forwarding method, so a subclass that
     * assigns a different FinderConnection_api_v4 here redirects every later call. Being
     * protected, it is also how code in this class and its subclasses reaches the delegate's own
     * fields, as migrateSsoToken does with the persister.
     */
    protected FinderConnection_api_v4 delegateApi;

    /**
     * Builds the delegate for baseUrl and passes it a reference to this connection along with the
     * URL. No check of baseUrl happens in this class, so a bad URL surfaces wherever the delegate
     * first uses it.
     */
    public FinderConnectionV4(String baseUrl) {
        // delegateApi is still null while createInstance runs. If the delegate calls back into
        // this object before createInstance returns, any method here that forwards to delegateApi
        // would throw a NullPointerException.
        this.delegateApi = FinderConnection_api_v4.createInstance(this, baseUrl);
    }

    /**
     * Supplies the request that automatic renewal replays. A subclass can override it to return
     * stored credentials, which isAutomaticSessionRenewSuccessful then passes to doAuth.
     */
    @Override
    public AuthRequestInfo getSessionRenewInfo() {
        // Null is the "nothing to renew with" answer that isAutomaticSessionRenewSuccessful tests
        // for, so a plain FinderConnectionV4 never attempts a renewal.
        return null;
    }

    /**
     * Reports whether a silent re-login worked. It returns true only when getSessionRenewInfo gave
     * a request and doAuth returned without throwing. Checked and runtime exceptions from doAuth
     * are all turned into false, so callers get a boolean rather than an exception and cannot tell
     * here why renewal failed.
     */
    @Override
    public boolean isAutomaticSessionRenewSuccessful() {
        // Fetched through the overridable method on each call rather than cached, so a subclass
        // decides each time which credentials, if any, to replay.
        AuthRequestInfo authInfo = getSessionRenewInfo();

        // With the base getSessionRenewInfo this test is false on every call, and the method goes
        // straight to the final return false without touching the delegate.
        if (authInfo != null) {
            try {
                // Runs the full login path, including the TGuard fetch when authInfo has no SSO
                // token and is not set to use the saved one. The AuthResultInfo is discarded
                // because only success matters here. doAuth may write a token into authInfo, so
                // the object a subclass returned from getSessionRenewInfo can be changed by this
                // call.
                doAuth(authInfo);
                return true;
            } catch (AuthorizationException.InvalidToken invalidTokenException) {
                // A v4 InvalidToken reaches this clause as the local
                // AuthorizationException.InvalidToken that doAuth throws, and the stored auth
                // token is cleared through the delegate before false is returned. This clause must
                // stay above catch (Exception), because Java rejects a subtype catch placed after
                // one that already covers it.
                clearAuthToken();
            } catch (Exception e) {
                // session (potentially) not renewed
            }
        }

        // Reached in three cases: there was no renew request; doAuth threw InvalidToken and the
        // auth token was cleared; or doAuth threw anything else and the token was left as it was.
        return false;
    }

    /**
     * Pure pass-through. The login flag is kept by the delegate, which doAuth, doAuthRenew,
     * superuserAuth and logout also go through.
     */
    @Override
    public boolean isSuccessfullyLoggedIn() {
        return delegateApi.isSuccessfullyLoggedIn();
    }

    /**
     * Presence, clearing and invalidation of the auth token are all handled by the delegate. This
     * method and the next two add nothing, so their behaviour when no token is stored is whatever
     * FinderConnection_api_v4 does.
     */
    @Override
    public boolean hasAuthToken() {
        return delegateApi.hasAuthToken();
    }

    /**
     * Besides outside callers, isAutomaticSessionRenewSuccessful calls this after doAuth throws
     * InvalidToken.
     */
    @Override
    public void clearAuthToken() {
        delegateApi.clearAuthToken();
    }

    /**
     * Calls a delegate method separate from clearAuthToken, so the two can leave different state
     * behind. Pick the one whose delegate behaviour matches what the caller needs.
     */
    @Override
    public void setInvalidAuthToken() {
        delegateApi.setInvalidAuthToken();
    }

    /**
     * This method and the next two mirror the auth-token methods above, but act on the separate
     * SSO token that doAuth can obtain from TGuard.
     */
    @Override
    public boolean hasSsoToken() {
        return delegateApi.hasSsoToken();
    }

    @Override
    public void clearSsoToken() {
        delegateApi.clearSsoToken();
    }

    @Override
    public void setInvalidSsoToken() {
        delegateApi.setInvalidSsoToken();
    }

    /**
     * Copies the SSO token from the persister's insecure read path into its regular write path.
     * The method reads with getSsoTokenInsecure and then stores the value with writeSsoToken; it
     * returns nothing and reports no failure.
     */
    @Override
    public void migrateSsoToken() {
        // Reads the delegate's persister field directly instead of calling a delegate method, so
        // it relies on persister being reachable from this package and non-null. A null persister
        // throws a NullPointerException here.
        String ssoToken = delegateApi.persister.getSsoTokenInsecure();
        // A null read means there is nothing to migrate, and the method returns without writing.
        // If the insecure read still returns the same token on a later call, that call simply
        // writes the same value again.
        if (ssoToken != null) {
            delegateApi.persister.writeSsoToken(ssoToken);
        }
    }

    /**
     * Kept as a no-op to satisfy the interface, so callers can invoke it on any FinderConnection
     * without special-casing this one.
     */
    @Override
    public void clearMocks() {
        // No mocks implemented for v4
    }

    /**
     * Asks the delegate to refresh its saved account data from the current auth token. Nothing is
     * returned, so success is only the absence of an exception. Each of the three authorization
     * subtypes has its own clause, so a caller can tell a suspended account from a rejected token
     * or a refused permission.
     */
    @Override
    public void updateSavedAccountDataFromAuthToken() throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        // MalformedURLException is not caught anywhere in this try and passes to the caller
        // unchanged, as it does in every other method here that declares it.
        try {
            delegateApi.updateSavedAccountDataFromAuthToken();
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Handles a v4 AuthorizationException, or any subtype of it, that the three clauses
            // above did not match. It has to stay below them, or the nested types would lose their
            // specific mapping.
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Declares no checked exceptions, so callers need no error handling. The result is whatever
     * account data the delegate currently holds.
     */
    @Override
    public AccountData getLocalAccountData() {
        return delegateApi.getLocalAccountData();
    }

    /**
     * The return type is a boxed Long, so the delegate can return null. Callers must check for
     * null before unboxing, or assigning it to a long will throw a NullPointerException.
     */
    @Override
    public Long getAdminId() {
        return delegateApi.getAdminId();
    }

    /**
     * Logs in with authInfo. The method obtains an SSO token from TGuard when one is needed, hands
     * the request to the delegate, and returns the delegate's AuthResultInfo unchanged. The ladder
     * maps seven authentication subtypes, three authorization subtypes plus their enclosing type,
     * two operation subtypes, and the service and gateway failures.
     */
    @Override
    public AuthResultInfo doAuth(AuthRequestInfo authInfo) throws AuthenticationException.AccountBlocked, AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials, AuthenticationException.NoSuchAccount, AuthenticationException.NoSuchUserId, AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount, AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, AuthorizationException.InvalidToken, AuthorizationException, OperationException.InvalidParameter, OperationException.MultipleAccounts, ServiceException, GatewayException, AttTGuardException, MalformedURLException {
        try {
            // A fresh token is fetched only when the caller neither supplied one nor asked for the
            // saved one. A request with useSavedSsoToken() true and a null token goes to the
            // delegate untouched. A null authInfo throws a NullPointerException here, before any
            // remote call is made.
            if (authInfo.getSsoToken() == null && !authInfo.useSavedSsoToken()) {
                // The fetched token is written into the caller's own authInfo. On a retry with the
                // same object, getSsoToken() is then non-null and this fetch is skipped, so the
                // earlier token is reused.
                authInfo.setSsoToken(TGuard.getToken(authInfo));
            }
            // Shares the try with the TGuard call, so a v4 exception from either step is mapped by
            // the same ladder below.
            return delegateApi.doAuth(authInfo);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountBlocked e) {
            throw new AuthenticationException.AccountBlocked(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountSuspended e) {
            throw new AuthenticationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.BadCredentials e) {
            throw new AuthenticationException.BadCredentials(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PasswordExpired e) {
            throw new AuthenticationException.PasswordExpired(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PendingAccount e) {
            throw new AuthenticationException.PendingAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.ServiceNotAvailable e) {
            throw new AuthenticationException.ServiceNotAvailable(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Handles a v4 AuthorizationException, or a subtype of it, that is not
            // AccountSuspended, InvalidToken or NotPermitted. It must stay below those three
            // clauses so they keep their own local types.
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            // Only two operation subtypes are mapped in doAuth. There is no clause for the
            // enclosing v4 OperationException.
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.MultipleAccounts e) {
            throw new OperationException.MultipleAccounts(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        }
    }

    /**
     * Uses the same exception ladder as doAuth but skips the TGuard step. authInfo goes to
     * delegateApi.doAuthRenew exactly as given, so a request with a null SSO token is passed on
     * with that null.
     */
    @Override
    public AuthResultInfo doAuthRenew(AuthRequestInfo authInfo) throws AuthenticationException.AccountBlocked,
            AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials,
            AuthenticationException.NoSuchAccount, AuthenticationException.NoSuchUserId,
            AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended,
            AuthorizationException.NotPermitted, AuthorizationException.InvalidToken, AuthorizationException,
            OperationException.InvalidParameter, OperationException.MultipleAccounts, ServiceException,
            GatewayException, AttTGuardException, MalformedURLException {
        try {
            // The result is held in a local only so it can be returned. Nothing here inspects or
            // stores it.
            AuthResultInfo authResultInfo = delegateApi.doAuthRenew(authInfo);
            return authResultInfo;
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountBlocked e) {
            throw new AuthenticationException.AccountBlocked(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountSuspended e) {
            throw new AuthenticationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.BadCredentials e) {
            throw new AuthenticationException.BadCredentials(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PasswordExpired e) {
            throw new AuthenticationException.PasswordExpired(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PendingAccount e) {
            throw new AuthenticationException.PendingAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.ServiceNotAvailable e) {
            throw new AuthenticationException.ServiceNotAvailable(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Handles any v4 AuthorizationException, or subtype, left over after AccountSuspended,
            // InvalidToken and NotPermitted. Keep new authorization subtypes above this line.
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.MultipleAccounts e) {
            throw new OperationException.MultipleAccounts(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        }
    }

    /**
     * Authenticates with an SSO token the caller supplies, plus tcpAssertion, feature type and
     * version, all forwarded unchanged. Unlike doAuth there is no TGuard step and no
     * AuthRequestInfo. It is the only one of the three login methods here that maps
     * OperationException.NotFound.
     */
    @Override
    public AuthResultInfo superuserAuth(String osSsoToken, String tcpAssertion, FeatureType featureType, String version) throws AuthenticationException.AccountBlocked, AuthenticationException.AccountSuspended, AuthenticationException.BadCredentials, AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount, AuthenticationException.ServiceNotAvailable, AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.MultipleAccounts, OperationException.NotFound, ServiceException, GatewayException, MalformedURLException, AuthorizationException {
        try {
            return delegateApi.superuserAuth(osSsoToken, tcpAssertion, featureType, version);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountBlocked e) {
            throw new AuthenticationException.AccountBlocked(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountSuspended e) {
            throw new AuthenticationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            // The authorization AccountSuspended clause sits among the authentication clauses. It
            // only has to stay above the enclosing v4 AuthorizationException clause at the bottom
            // of the ladder.
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PasswordExpired e) {
            throw new AuthenticationException.PasswordExpired(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.BadCredentials e) {
            throw new AuthenticationException.BadCredentials(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PendingAccount e) {
            throw new AuthenticationException.PendingAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.ServiceNotAvailable e) {
            throw new AuthenticationException.ServiceNotAvailable(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.MultipleAccounts e) {
            throw new OperationException.MultipleAccounts(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            // InvalidToken and the enclosing AuthorizationException come last in this ladder,
            // after service and gateway. InvalidToken must stay above the enclosing clause, or a
            // v4 InvalidToken would come out as the plain local AuthorizationException.
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        }
    }

    /**
     * Looks up availability for an account path and feature type, both passed through unchanged.
     * InvalidToken and NotPermitted get their own clauses, and any other v4 authorization failure
     * falls through to the enclosing clause at the end.
     */
    @Override
    public AccountAvailabilityStatus getAccountAvailabilityStatus(String path, FeatureType featureType) throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, AuthorizationException, OperationException.InvalidParameter, ServiceException, GatewayException, MalformedURLException {
        try {
            return delegateApi.getAccountAvailabilityStatus(path, featureType);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        }  catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Kept last so InvalidToken and NotPermitted above it still map to their own local
            // types.
            throw new AuthorizationException(e);
        }
    }

    /**
     * Creates an account from a SignupRequestInfo and returns the delegate's AuthResultInfo. From
     * the authorization family only InvalidToken and NotPermitted are mapped; there is no clause
     * for the enclosing v4 AuthorizationException or for AccountSuspended.
     */
    @Override
    public AuthResultInfo signup(SignupRequestInfo authInfo) throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.signup(authInfo);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Takes the same SignupRequestInfo type as signup and returns AuthResultInfo from the
     * delegate. Unlike signup, it has no InvalidParameter clause, so its ladder covers only two
     * authorization subtypes plus gateway and service failures.
     */
    @Override
    public AuthResultInfo waitForCompletedSignUp(SignupRequestInfo authInfo) throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.waitForCompletedSignUp(authInfo);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards matchCode unchanged. The method returns nothing, so success is signalled only by
     * the absence of an exception, and the four mapped exceptions are the ways it reports failure.
     */
    @Override
    public void resolveActivationConflicts(boolean matchCode) throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException, MalformedURLException {
        try {
            delegateApi.resolveActivationConflicts(matchCode);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's asset list as it comes. The final clause catches the v4
     * OperationException and any subtype of it, and each is rethrown as the base local
     * OperationException, so operation failures here cannot be told apart by type.
     */
    @Override
    public List<AssetBase> createAssetsForFeatureType(FeatureType featureType) throws AuthorizationException, GatewayException, ServiceException, OperationException, MalformedURLException {
        try {
            return delegateApi.createAssetsForFeatureType(featureType);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            // InvalidToken is kept distinct so callers can react to a rejected token differently
            // from other authorization failures, which the next clause folds into the base type.
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        }
    }

    /**
     * Returns the delegate's list of assets. There is no operation-exception mapping here; only
     * authorization, gateway and service failures are converted.
     */
    @Override
    public List<AssetBase> getAssets() throws AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAssets();
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Fetches one asset by id, passed through unchanged. An id the service does not know comes
     * back as OperationException.NoSuchAsset rather than as a null result created in this class.
     */
    @Override
    public AssetBase getAssetById(long assetId) throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAssetById(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the asset id and feature type. The four operation subtypes lead the ladder and the
     * authorization clauses follow; mixing the two families in either order works, as long as
     * InvalidToken stays above the enclosing AuthorizationException.
     */
    @Override
    public void sendDownloadLink(long assetId, FeatureType featureType) throws AuthorizationException, OperationException.FeatureNotPresent, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.UnsupportedParameterValue, GatewayException, ServiceException, MalformedURLException {
        try {
            delegateApi.sendDownloadLink(assetId, featureType);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.FeatureNotPresent e) {
            throw new OperationException.FeatureNotPresent(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.UnsupportedParameterValue e) {
            throw new OperationException.UnsupportedParameterValue(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        }   catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Catches any v4 AuthorizationException or subtype not matched by the InvalidToken
            // clause above.
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the list of asset ids and the feature type unchanged. Duplicate, NoSuchAsset and
     * AlreadyAtMaximum lead the ladder, and InvalidParameter sits at the end, which is allowed
     * because it is an operation subtype, not an authorization one.
     */
    @Override
    public void requestAssetFeatures(List<Long> assetIds, FeatureType featureType) throws OperationException.Duplicate, OperationException.NoSuchAsset, OperationException.AlreadyAtMaximum, AuthorizationException, GatewayException, ServiceException, MalformedURLException, OperationException.InvalidParameter {
        try {
            delegateApi.requestAssetFeatures(assetIds, featureType);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.Duplicate e) {
            throw new OperationException.Duplicate(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.AlreadyAtMaximum e) {
            throw new OperationException.AlreadyAtMaximum(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        }
    }

    /**
     * Same shape as sendDownloadLink, but the authorization clauses come first and there is no
     * InvalidParameter mapping.
     */
    @Override
    public void sendPermissionLink(long assetId, FeatureType featureType) throws AuthorizationException, OperationException.NoSuchAsset, OperationException.FeatureNotPresent, OperationException.UnsupportedParameterValue, GatewayException, ServiceException, MalformedURLException {
        try {
            delegateApi.sendPermissionLink(assetId, featureType);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.FeatureNotPresent e) {
            throw new OperationException.FeatureNotPresent(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.UnsupportedParameterValue e) {
            throw new OperationException.UnsupportedParameterValue(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the asset id, feature type and message-type map unchanged. Three authorization
     * subtypes each have a clause ahead of the enclosing AuthorizationException, followed by
     * gateway, three operation subtypes and service.
     */
    @Override
    public void changeNotificationSettings(long assetId, FeatureType featureType, Map<MessageType, NotificationDeliveryTypeBase> messageTypes) throws AuthorizationException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.FeatureNotPresent, ServiceException, MalformedURLException {
        try {
            delegateApi.changeNotificationSettings(assetId, featureType, messageTypes);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            // Reached only by a v4 AuthorizationException, or subtype, that is not
            // AccountSuspended, InvalidToken or NotPermitted.
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.FeatureNotPresent e) {
            throw new OperationException.FeatureNotPresent(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's map of message type to delivery type for one asset. InvalidToken is
     * mapped on its own, and any other authorization failure becomes the base local type.
     */
    @Override
    public Map<MessageType, NotificationDeliveryTypeBase> getNotificationSettings(long assetId) throws AuthorizationException, GatewayException, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        try {
            return delegateApi.getNotificationSettings(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Reads one named view property. Only the enclosing v4 AuthorizationException has a clause, so
     * a v4 exception of that type or any subtype comes out as the base local
     * AuthorizationException, with no separate InvalidToken.
     */
    @Override
    public String getViewProperty(String propertyName) throws AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException, MalformedURLException {
        try {
            return delegateApi.getViewProperty(propertyName);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Writes a named view property with its value, both passed through unchanged. Its ladder is
     * identical to getViewProperty's, including the single enclosing AuthorizationException
     * clause.
     */
    @Override
    public void putViewProperty(String propertyName, String propertyValue) throws AuthorizationException, GatewayException, OperationException.InvalidParameter, ServiceException, MalformedURLException {
        try {
            delegateApi.putViewProperty(propertyName, propertyValue);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the image bytes for an asset as the delegate gives them. NotFound, NoDataFound and
     * NoSuchAsset are three separate outcomes the caller can tell apart by their local type.
     */
    @Override
    public byte[] getAssetImageData(long assetId) throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAssetImageData(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoDataFound e) {
            throw new OperationException.NoDataFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same ladder as the one-argument overload. width and height go to the delegate unchanged, so
     * a request for 120 by 120 passes 120 and 120 with no scaling or checks here.
     */
    @Override
    public byte[] getAssetImageData(long assetId, int width, int height) throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAssetImageData(assetId, width, height);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoDataFound e) {
            throw new OperationException.NoDataFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Answers from the delegate whether the asset has the default image. Its exception ladder is
     * identical to the getAssetImageData overloads.
     */
    @Override
    public boolean isDefaultAssetImage(long assetId) throws AuthorizationException, GatewayException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, ServiceException, MalformedURLException {
        try {
            return delegateApi.isDefaultAssetImage(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoDataFound e) {
            throw new OperationException.NoDataFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the raw image bytes for an asset. UnsupportedImageFormat is mapped in addition to
     * the three lookup failures, so a rejected format can be told apart from a missing asset.
     */
    @Override
    public void uploadChildImage(long assetId, byte[] imageData) throws MalformedURLException, OperationException.NotFound, OperationException.NoDataFound, OperationException.NoSuchAsset, OperationException.UnsupportedImageFormat, AuthorizationException, GatewayException, ServiceException {
        try {
            delegateApi.uploadChildImage(assetId, imageData);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoDataFound e) {
            throw new OperationException.NoDataFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.UnsupportedImageFormat e) {
            throw new OperationException.UnsupportedImageFormat(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's activity windows for one asset. Three authorization subtypes are
     * mapped individually, with no enclosing AuthorizationException clause. The final clause turns
     * any v4 OperationException or subtype into the base local OperationException.
     */
    @Override
    public List<ActivityWindowBase> getActivityWindowsForAsset(long assetId) throws AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, AuthorizationException.InvalidToken, GatewayException, ServiceException, OperationException, MalformedURLException {
        try {
            return delegateApi.getActivityWindowsForAsset(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            // Must stay after every specific operation clause; here there are none above it, so
            // every operation failure becomes the base type.
            throw new OperationException(e);
        }
    }

    /**
     * Passes the lock flag through unchanged, true or false. Success is the absence of an
     * exception, and NotFound is the only operation failure mapped.
     */
    @Override
    public void setActivityWindowLock(long assetId, boolean lock) throws MalformedURLException, OperationException.NotFound, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException {
        try {
            delegateApi.setActivityWindowLock(assetId, lock);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the ids, new name and time window. InvalidParameter and NotFound are mapped to
     * their own types before the enclosing OperationException clause at the end, which handles
     * every other operation failure.
     */
    @Override
    public ActivityWindow updateActivityWindow(long assetId, long activityWindowId, String name, TimeWindowBase timeWindow) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NotFound, GatewayException, MalformedURLException, ServiceException {
        try {
            return delegateApi.updateActivityWindow(assetId, activityWindowId, name, timeWindow);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            // Must remain below the InvalidParameter and NotFound clauses. Placed higher, it would
            // take those exceptions first and hand callers only the base OperationException.
            throw new OperationException(e);
        }
    }

    /**
     * Creates a named window for an asset and returns the delegate's ActivityWindow. Any v4
     * OperationException or subtype becomes the base local OperationException. Three authorization
     * subtypes are mapped and there is no enclosing AuthorizationException clause.
     */
    @Override
    public ActivityWindow addActivityWindow(long assetId, String activityWindowName, TimeWindowBase timeWindow) throws GatewayException, MalformedURLException, OperationException, ServiceException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted {
        try {
            return delegateApi.addActivityWindow(assetId, activityWindowName, timeWindow);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        }
    }

    /**
     * Removes the custom lock for one asset and returns nothing. NotFound is the only operation
     * outcome mapped; the authorization clauses come last.
     */
    @Override
    public void deleteCustomLock(long assetId) throws OperationException.NotFound, GatewayException, MalformedURLException, ServiceException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted {
        try {
            delegateApi.deleteCustomLock(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        }

    }

    /**
     * Returns the LockStatusChange the delegate reports after an unlock. A missing asset is
     * reported as NoSuchAsset, ahead of the authorization clauses.
     */
    @Override
    public LockStatusChange onDemandUnlock(long assetId) throws AuthorizationException.AccountSuspended, OperationException.NoSuchAsset, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.onDemandUnlock(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * lockDurationMillis is handed on unchanged, so a 15-minute lock is passed as 900000. Any
     * range check belongs to the delegate, and a rejected value arrives as
     * OperationException.InvalidParameter.
     */
    @Override
    public LockStatusChange addOnDemandLock(long assetId, long lockDurationMillis) throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.InvalidParameter, GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset {
        try {
            return delegateApi.addOnDemandLock(assetId, lockDurationMillis);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        }
    }

    /**
     * Takes a whole AssetBase rather than an id, as the other lock methods do, and returns the
     * delegate's LockStatusChange. NoSuchAsset is mapped last.
     */
    @Override
    public LockStatusChange getNextLockStatusChange(AssetBase child) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset {
        try {
            return delegateApi.getNextLockStatusChange(child);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        }
    }

    /**
     * Returns the delegate's boolean override flag for one asset. Its ladder matches
     * getNextLockStatusChange, with NotPermitted moved to the front, which makes no difference
     * between sibling subtypes.
     */
    @Override
    public boolean getLockOverrideStatus(long assetId) throws AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, GatewayException, ServiceException, MalformedURLException, OperationException.NoSuchAsset {
        try {
            return delegateApi.getLockOverrideStatus(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        }
    }

    /**
     * Sends the override flag for one asset and returns nothing. Gateway and service come first
     * here, then three authorization subtypes and NoSuchAsset.
     */
    @Override
    public void updateChildLockOverride(long assetId, boolean lockOverridden) throws GatewayException, ServiceException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, MalformedURLException, OperationException.NoSuchAsset {
        try {
            delegateApi.updateChildLockOverride(assetId, lockOverridden);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        }
    }

    /**
     * Forwards the asset and contact ids, event types, date range and time window unchanged. The
     * Date objects are passed by reference, so the delegate sees the caller's instances.
     */
    @Override
    public ActivityStats getActivityStatsForContact(long assetId, long contactId, List<EventType> eventTypes, Date startDate, Date endDate, TimeWindowBase timeWindow) throws MalformedURLException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.NotFound, GatewayException, ServiceException {
        try {
            return delegateApi.getActivityStatsForContact(assetId, contactId, eventTypes, startDate, endDate, timeWindow);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same arguments and ladder as getActivityStatsForContact, forwarded to the delegate's
     * duration variant.
     */
    @Override
    public ActivityStats getActivityDurationStatsForContact(long assetId, long contactId, List<EventType> eventTypes, Date startDate, Date endDate, TimeWindowBase timeWindow) throws MalformedURLException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.NotFound, GatewayException, ServiceException {
        try {
            return delegateApi.getActivityDurationStatsForContact(assetId, contactId, eventTypes, startDate, endDate, timeWindow);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * eventCount goes to the delegate unchanged, so a request for 50 events passes 50. Any limit
     * or handling of zero or negative values is decided by the delegate.
     */
    @Override
    public EventViewModel<ActivityEventData> getActivityEvents(long assetId, String assetType, Date startDate, Date endDate, int eventCount) throws MalformedURLException, AuthorizationException, GatewayException, OperationException.InvalidParameter, OperationException.NoSuchAsset, ServiceException {
        try {
            return delegateApi.getActivityEvents(assetId, assetType, startDate, endDate, eventCount);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Like getActivityEvents but scoped to one contact. The final generic OperationException
     * clause collects every operation failure except NoSuchAsset, which is matched first.
     */
    @Override
    public EventViewModel<ActivityEventData> getActivityEventsForContact(long assetId, long contactId, Date startDate, Date endDate, int eventCount) throws MalformedURLException, AuthorizationException, GatewayException, OperationException.NoSuchAsset, OperationException, ServiceException {
        try {
            return delegateApi.getActivityEventsForContact(assetId, contactId, startDate, endDate, eventCount);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            // Kept below NoSuchAsset so that subtype still maps to its own local type.
            throw new OperationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same ladder as getActivityEvents, but returns alert events. assetType and the date range
     * pass through unchanged.
     */
    @Override
    public EventViewModel<AlertEventData> getAlerts(long assetId, String assetType, Date startDate, Date endDate, int eventCount) throws OperationException.NoSuchAsset, AuthorizationException, OperationException.InvalidParameter, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAlerts(assetId, assetType, startDate, endDate, eventCount);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the current and prior activity windows with numberOfDays unchanged. For example, 7
     * is passed as 7, with no clamping here.
     */
    @Override
    public UsageViewModelBase getDailyActivityStats(long assetId, ActivityWindowBase activityWindow, ActivityWindowBase priorActivityWindow, int numberOfDays) throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException {
        try {
            return delegateApi.getDailyActivityStats(assetId, activityWindow, priorActivityWindow, numberOfDays);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Same arguments as getDailyActivityStats, sent to the delegate's current-windows variant.
     * Gateway is caught before the operation clauses here, which changes nothing because they are
     * distinct catch types.
     */
    @Override
    public UsageViewModelBase getDailyActivityStatsForCurrentWindows(long assetId, ActivityWindowBase activityWindow, ActivityWindowBase priorActivityWindow, int numberOfDays) throws MalformedURLException, AuthorizationException, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException {
        try {
            return delegateApi.getDailyActivityStatsForCurrentWindows(assetId, activityWindow, priorActivityWindow, numberOfDays);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's contact list for one asset. Only InvalidToken is separated from the
     * other authorization failures.
     */
    @Override
    public List<ContactBase> getContacts(long assetId) throws AuthorizationException, OperationException.NoSuchAsset, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.getContacts(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the name, phone-number set and trust state unchanged. Duplicate and
     * AlreadyAtMaximum are mapped separately, so callers can tell a repeated contact from a full
     * list.
     */
    @Override
    public ContactBase addContact(long assetId, String name, Set<String> phoneNumbers, TrustState trustState) throws AuthorizationException, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.Duplicate, OperationException.AlreadyAtMaximum, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.addContact(assetId, name, phoneNumbers, trustState);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.Duplicate e) {
            throw new OperationException.Duplicate(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.AlreadyAtMaximum e) {
            throw new OperationException.AlreadyAtMaximum(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Changes a contact's name and trust state. AlreadyAtMaximum is mapped here as well, alongside
     * the not-found and invalid-parameter cases.
     */
    @Override
    public ContactBase updateContact(long assetId, long contactId, String name, TrustState contactTrustState) throws AuthorizationException, OperationException.AlreadyAtMaximum, OperationException.NoSuchAsset, OperationException.NotFound, OperationException.InvalidParameter, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.updateContact(assetId, contactId, name, contactTrustState);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.AlreadyAtMaximum e) {
            throw new OperationException.AlreadyAtMaximum(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's boolean result. NoSuchAsset is matched before the generic
     * OperationException that follows, and the authorization clauses come after both.
     */
    @Override
    public boolean removeAnyTimeContact(long assetId, long contactId) throws OperationException.NoSuchAsset, OperationException, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.removeAnyTimeContact(assetId, contactId);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            // Catches any v4 OperationException or subtype other than NoSuchAsset. It must stay
            // below that clause.
            throw new OperationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's app list for one asset. NoSuchAsset comes first, then InvalidToken,
     * the enclosing authorization clause, gateway and service.
     */
    @Override
    public List<AppBase> getAppList(long assetId) throws OperationException.NoSuchAsset, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAppList(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Mirrors removeAnyTimeContact for apps, with the same ladder and a boolean result from the
     * delegate.
     */
    @Override
    public boolean removeAnyTimeApp(long assetId, long appId) throws OperationException.NoSuchAsset, OperationException, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.removeAnyTimeApp(assetId, appId);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Sets an app's trust state and returns the delegate's updated AppBase. NoSuchAsset is kept
     * distinct, and every other operation failure becomes the base OperationException.
     */
    @Override
    public AppBase updateAppTrustState(long assetId, long appId, TrustState appTrustState) throws AuthorizationException, OperationException.NoSuchAsset, OperationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.updateAppTrustState(assetId, appId, appTrustState);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Sends the email address unchanged and returns the delegate's boolean. DuplicateAccount and
     * NotFound are matched before the generic OperationException at the end. Authentication,
     * authorization and infrastructure failures each have their own clause.
     */
    @Override
    public boolean sendTempPasswordForSignup(String email) throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired, AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, AuthorizationException.UnprovisionedAccount, GatewayException, ServiceException, OperationException.NotFound, OperationException, OperationException.DuplicateAccount, MalformedURLException {
        try {
            return delegateApi.sendTempPasswordForSignup(email);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PasswordExpired e) {
            throw new AuthenticationException.PasswordExpired(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.UnprovisionedAccount e) {
            throw new AuthorizationException.UnprovisionedAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.DuplicateAccount e) {
            throw new OperationException.DuplicateAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            // Catch-all for operation failures not matched as DuplicateAccount or NotFound above.
            // It must stay last among the operation clauses.
            throw new OperationException(e);
        }
    }

    /**
     * Same ladder as sendTempPasswordForSignup, forwarded to the delegate's password-reset
     * variant.
     */
    @Override
    public boolean sendTempPasswordForPasswordReset(String email) throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired, AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted, AuthorizationException.UnprovisionedAccount, GatewayException, ServiceException, OperationException.NotFound, OperationException, OperationException.DuplicateAccount, MalformedURLException {
        try {
            return delegateApi.sendTempPasswordForPasswordReset(email);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.PasswordExpired e) {
            throw new AuthenticationException.PasswordExpired(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.UnprovisionedAccount e) {
            throw new AuthorizationException.UnprovisionedAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.DuplicateAccount e) {
            throw new OperationException.DuplicateAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        }
    }

    /**
     * Sends both passwords unchanged. The five RejectedPassword subtypes each keep their own local
     * type, so a caller can tell exactly why a new password was refused. There is no clause for
     * the enclosing RejectedPassword or for the enclosing AuthorizationException.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword) throws AuthenticationException.BadCredentials, AuthenticationException.AccountBlocked, AuthenticationException.CannotChangeOwnPassword, AuthenticationException.NoSuchAccount, AuthenticationException.RejectedPassword.InsecurePassword, AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.MissingRequiredCharacterType, AuthenticationException.RejectedPassword.TooShort, AuthenticationException.RejectedPassword.TooLong, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, GatewayException, ServiceException, MalformedURLException {
        try {
            delegateApi.changePassword(oldPassword, newPassword);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.BadCredentials e) {
            throw new AuthenticationException.BadCredentials(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.AccountBlocked e) {
            throw new AuthenticationException.AccountBlocked(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.CannotChangeOwnPassword e) {
            throw new AuthenticationException.CannotChangeOwnPassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.NoSuchAccount e) {
            throw new AuthenticationException.NoSuchAccount(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.InsecurePassword e) {
            throw new AuthenticationException.RejectedPassword.InsecurePassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.IllegalCharactersInPassword e) {
            throw new AuthenticationException.RejectedPassword.IllegalCharactersInPassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.MissingRequiredCharacterType e) {
            throw new AuthenticationException.RejectedPassword.MissingRequiredCharacterType(e);
        }  catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooShort e) {
            throw new AuthenticationException.RejectedPassword.TooShort(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooLong e) {
            throw new AuthenticationException.RejectedPassword.TooLong(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Maps CannotChangeOwnPassword, the five RejectedPassword subtypes and three authorization
     * subtypes. The enclosing OperationException at the end takes every v4 operation failure.
     */
    @Override
    public void resetPassword(String oldPassword, String newPassword) throws AuthenticationException.CannotChangeOwnPassword, AuthenticationException.RejectedPassword.InsecurePassword, AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.MissingRequiredCharacterType, AuthenticationException.RejectedPassword.TooShort, AuthenticationException.RejectedPassword.TooLong, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException, OperationException, MalformedURLException {
        try {
            delegateApi.resetPassword(oldPassword, newPassword);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.CannotChangeOwnPassword e) {
            throw new AuthenticationException.CannotChangeOwnPassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.InsecurePassword e) {
            throw new AuthenticationException.RejectedPassword.InsecurePassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.IllegalCharactersInPassword e) {
            throw new AuthenticationException.RejectedPassword.IllegalCharactersInPassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.MissingRequiredCharacterType e) {
            throw new AuthenticationException.RejectedPassword.MissingRequiredCharacterType(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooShort e) {
            throw new AuthenticationException.RejectedPassword.TooShort(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooLong e) {
            throw new AuthenticationException.RejectedPassword.TooLong(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException e) {
            throw new OperationException(e);
        }
    }

    /**
     * The single argument is forwarded unchanged for a rule check. Only the five RejectedPassword
     * subtypes and ServiceException are mapped; there is no gateway or authorization clause.
     */
    @Override
    public void validatePassword(String oldPassword) throws AuthenticationException.RejectedPassword.InsecurePassword, AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.TooShort, AuthenticationException.RejectedPassword.TooLong, AuthenticationException.RejectedPassword.MissingRequiredCharacterType, ServiceException, MalformedURLException {
        try {
            delegateApi.validatePassword(oldPassword);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.InsecurePassword e) {
            throw new AuthenticationException.RejectedPassword.InsecurePassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.IllegalCharactersInPassword e) {
            throw new AuthenticationException.RejectedPassword.IllegalCharactersInPassword(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooShort e)  {
            throw new AuthenticationException.RejectedPassword.TooShort(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.TooLong e)  {
            throw new AuthenticationException.RejectedPassword.TooLong(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthenticationException.RejectedPassword.MissingRequiredCharacterType e) {
            throw new AuthenticationException.RejectedPassword.MissingRequiredCharacterType(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Fetches account data from the service, unlike getLocalAccountData. Three authorization
     * subtypes come before the enclosing clause, so a caller can tell suspension, token rejection
     * and lack of permission apart.
     */
    @Override
    public AccountData getAccountData() throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, AuthorizationException, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.getAccountData();
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Sends the new address unchanged. InvalidParameter and DuplicateEmail are mapped separately,
     * so a malformed address and an address already in use reach the caller as different types.
     */
    @Override
    public void changeEmail(String newEmail) throws AuthorizationException, GatewayException, ServiceException, OperationException.InvalidParameter, OperationException.DuplicateEmail, MalformedURLException {
        try {
            delegateApi.changeEmail(newEmail);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.DuplicateEmail e) {
            throw new OperationException.DuplicateEmail(e);
        }
    }

    /**
     * Sends the phone number unchanged. Both InvalidParameter and InvalidMdn are mapped, so the
     * caller gets one of two distinct types for a rejected number.
     */
    @Override
    public void changeAccountContactPhone(String phoneNumber) throws AuthorizationException, GatewayException, ServiceException, OperationException.InvalidMdn, OperationException.InvalidParameter, MalformedURLException {
        try {
            delegateApi.changeAccountContactPhone(phoneNumber);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidMdn e) {
            throw new OperationException.InvalidMdn(e);
        }
    }

    /**
     * Returns the delegate's boolean for a single rename. DuplicateName is mapped first, and the
     * authorization clauses come last.
     */
    @Override
    public boolean saveFamilyMemberName(long assetId, String name) throws OperationException.DuplicateName, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException, AuthorizationException, MalformedURLException {
        try {
            return delegateApi.saveFamilyMemberName(assetId, name);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.DuplicateName e) {
            throw new OperationException.DuplicateName(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        }
    }

    /**
     * Sends a map from asset id to new name, unchanged, in one call. The ladder is identical to
     * saveFamilyMemberName, but nothing is returned.
     */
    @Override
    public void renameAssets(Map<Long, String> assetNames) throws OperationException.DuplicateName, OperationException.InvalidParameter, OperationException.NoSuchAsset, GatewayException, ServiceException, AuthorizationException, MalformedURLException {
        try {
            delegateApi.renameAssets(assetNames);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.DuplicateName e) {
            throw new OperationException.DuplicateName(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        }
    }

    /**
     * Forwards the feature type and the caller's SSO token unchanged and returns the delegate's
     * boolean. The authorization clauses lead, followed by three operation subtypes and the
     * infrastructure failures.
     */
    @Override
    public boolean closeAccount(FeatureType featureType, String ssoToken) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, AuthorizationException, OperationException.FeatureNotPresent, OperationException.InvalidParameter, OperationException.NotFound, GatewayException, ServiceException, MalformedURLException {
        try {
            return delegateApi.closeAccount(featureType, ssoToken);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.FeatureNotPresent e) {
            throw new OperationException.FeatureNotPresent(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * No try here, so the only checked exception a caller can see is MalformedURLException.
     */
    @Override
    public void logout() throws MalformedURLException {
        delegateApi.logout();
    }

    /**
     * The FeatureType argument is named serviceId and is forwarded under that name. The three
     * operation subtypes come first, and the authorization clauses come last.
     */
    @Override
    public void removeFamilyMember(long assetId, FeatureType serviceId) throws GatewayException, OperationException.InvalidParameter, OperationException.NoSuchAsset, OperationException.NotFound, ServiceException, AuthorizationException, MalformedURLException {
        try {
            delegateApi.removeFamilyMember(assetId, serviceId);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NotFound e) {
            throw new OperationException.NotFound(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }    catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        }
    }

    /**
     * Returns the timezone string the delegate reports. InvalidParameter is mapped after gateway
     * and service.
     */
    @Override
    public String getCurrentTimezone() throws MalformedURLException, AuthorizationException, GatewayException, ServiceException, OperationException.InvalidParameter {
        try {
            return delegateApi.getCurrentTimezone();
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        }

    }

    /**
     * Sends the timezone string unchanged. InvalidParameter leads this ladder, where it came last
     * in getCurrentTimezone; the order makes no difference for these distinct types.
     */
    @Override
    public void changeTimezone(String timezone) throws MalformedURLException, OperationException.InvalidParameter, AuthorizationException, GatewayException, ServiceException {
        try {
            delegateApi.changeTimezone(timezone);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException e) {
            throw new AuthorizationException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Declares no checked exceptions and returns the delegate's FinderApiResponse, so any failure
     * has to be read from that response object rather than caught.
     */
    @Override
    public FinderApiResponse sendPushId(String registrationId, String deviceId) {
        return delegateApi.sendPushId(registrationId, deviceId);
    }

    /**
     * Forwards the device-data map unchanged and, like sendPushId, reports only through the
     * returned FinderApiResponse.
     */
    @Override
    public FinderApiResponse sendError(Map<String, String> deviceData) {
        return delegateApi.sendError(deviceData);
    }

    /**
     * The final modifiers on the dates only stop this method from reassigning the parameters. All
     * five arguments reach the delegate unchanged, and the ladder maps three authorization
     * subtypes and two operation subtypes.
     */
    @Override
    public Insight getInsight(long assetId, String outerFilter, final Date reportStartDate, final Date reportEndDate, String insightType) throws MalformedURLException, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        try {
            return delegateApi.getInsight(assetId, outerFilter, reportStartDate, reportEndDate, insightType);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the asset id and the list of limit types unchanged and returns the delegate's
     * limits. There is no InvalidParameter clause, unlike setLimit.
     */
    @Override
    public List<LimitBase> getLimits(final long assetId, final List<LimitType> types) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, GatewayException, ServiceException {
        try {
            return delegateApi.getLimits(assetId, types);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
          throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Stores one limit for an asset and returns nothing. InvalidParameter is mapped so a rejected
     * limit value is distinct from a missing asset.
     */
    @Override
    public void setLimit(final long assetId, final LimitBase limit) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        try {
            delegateApi.setLimit(assetId, limit);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns a single Limit rather than a list. Otherwise the ladder is the same as getLimits.
     */
    @Override
    public Limit getDataLock(long assetId) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, GatewayException, ServiceException {
        try {
            return delegateApi.getDataLock(assetId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Stores the data lock with the same ladder as setLimit, including InvalidParameter for a
     * rejected value.
     */
    @Override
    public void setDataLock(long assetId, LimitBase limit) throws MalformedURLException, AuthorizationException.NotPermitted, AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, OperationException.NoSuchAsset, OperationException.InvalidParameter, GatewayException, ServiceException {
        try {
            delegateApi.setDataLock(assetId, limit);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.NoSuchAsset e) {
            throw new OperationException.NoSuchAsset(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * The varargs array is passed on as one array, so the delegate sees the same elements the
     * caller supplied, or an empty array when none are given. Only ServiceException is mapped.
     */
    @Override
    public HashStatus getHashStatus(String configId, String oldHash, Object... componentParams) throws MalformedURLException, ServiceException {
        try {
            return delegateApi.getHashStatus(configId, oldHash, componentParams);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the child asset id and the three skip flags unchanged. As with getHashStatus,
     * ServiceException is the only v4 failure converted.
     */
    @Override
    public AssetHashStatusSet getChildHashStatus(long child, boolean skipNotifications, boolean skipSettings, boolean skipExpirations) throws MalformedURLException, ServiceException {
        try {
            return delegateApi.getChildHashStatus(child, skipNotifications, skipSettings, skipExpirations);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's builder directly. The selected ids array is passed by reference, and
     * no exception is mapped.
     */
    @Override
    public AccountPreloadBuilder accountPreloadBuilder(Long[] selectedChildren) throws MalformedURLException {
        return delegateApi.accountPreloadBuilder(selectedChildren);
    }

    /**
     * Returns the delegate's builder with no exception mapping, so only MalformedURLException can
     * be thrown.
     */
    @Override
    public UpdatePreloadBuilder updatePreloadBuilder() throws MalformedURLException {
        return delegateApi.updatePreloadBuilder();
    }

    /**
     * MalformedURLException is not declared, which the compiler accepts only because the
     * delegate's getSubscription does not declare it either. The ladder maps three authorization
     * subtypes plus gateway and service.
     */
    @Override
    public SubscriptionBase getSubscription() throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException {
        try {
            return delegateApi.getSubscription();
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the delegate's string result for a subscription update. InvalidMdn and
     * InvalidParameter are mapped on top of the getSubscription ladder.
     */
    @Override
    public String updateSubscription(SubscriptionBase subscriptionModel) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, OperationException.InvalidMdn, OperationException.InvalidParameter, ServiceException {
        try {
            return delegateApi.updateSubscription(subscriptionModel);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidMdn e) {
            throw new OperationException.InvalidMdn(e);
        } catch (com.cydalix.finder.core.v4.api.exception.OperationException.InvalidParameter e) {
            throw new OperationException.InvalidParameter(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Forwards the charging id unchanged. Its ladder is identical to getSubscription's, with no
     * operation clauses.
     */
    @Override
    public SubscriptionStatusBase getUpdateStatus(String chargingId) throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, GatewayException, ServiceException {
        try {
            return delegateApi.getUpdateStatus(chargingId);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.AccountSuspended e) {
            throw new AuthorizationException.AccountSuspended(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.InvalidToken e) {
            throw new AuthorizationException.InvalidToken(e);
        } catch (com.cydalix.finder.core.v4.api.exception.AuthorizationException.NotPermitted e) {
            throw new AuthorizationException.NotPermitted(e);
        } catch (com.cydalix.finder.core.v4.api.exception.GatewayException e) {
            throw new GatewayException(e);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            throw new ServiceException(e);
        }
    }
}
