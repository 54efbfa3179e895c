/*
 * Declares the v4 authentication calls. auth takes a credential container, a client id and a
 * device type and answers an AuthResult, while endAuthSession, changePassword and resetPassword
 * each act under a TAuthToken. validatePassword and requestCredential take no token, so a caller
 * can use them without a session. Every checked failure is declared as its own nested exception
 * type, so callers can handle a blocked account, a rejected new password and a bad credential in
 * separate catch blocks.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthenticationException;
import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.api.result.AuthResult;
import com.cydalix.finder.core.v4.dto.TDescriptor;
import com.cydalix.finder.core.v4.dto.auth.TCredentialContainer;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestDeliveryType;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestDestination;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestPurpose;
import com.cydalix.finder.core.v4.dto.auth.TCredentialRequestType;
import com.cydalix.finder.core.v4.dto.auth.TDeviceTypeInfo;

/** Finder API "auth" service: sessions, passwords and temporary credentials. */
public interface AuthService {

    /**
     * The declared failures cover account state (blocked, suspended, pending, no such account,
     * expired password), BadCredentials, ServiceNotAvailable, and
     * OperationException.MultipleAccounts and InvalidParameter. It also declares the whole
     * AuthorizationException, not just chosen subtypes.
     */
    AuthResult auth(TCredentialContainer credential, String clientId, TDeviceTypeInfo deviceType)
            throws AuthenticationException.AccountBlocked, AuthenticationException.AccountSuspended,
            AuthenticationException.BadCredentials, AuthenticationException.NoSuchAccount,
            AuthenticationException.PasswordExpired, AuthenticationException.PendingAccount,
            AuthenticationException.ServiceNotAvailable, AuthorizationException, OperationException.InvalidParameter,
            OperationException.MultipleAccounts, GatewayException, ServiceException;

    /**
     * Only token faults and ServiceException are declared, so ending a session raises no checked
     * account-state or credential errors.
     */
    void endAuthSession(TAuthToken auth)
            throws AuthorizationException.InvalidToken, AuthorizationException.NotPermitted, ServiceException;

    /**
     * Takes the old password along with the token. The new password can fail the same five
     * RejectedPassword subtypes that validatePassword declares, so calling validatePassword first
     * can show those problems without a token.
     */
    void changePassword(TAuthToken auth, String oldPassword, String newPassword)
            throws AuthenticationException.AccountBlocked, AuthenticationException.BadCredentials,
            AuthenticationException.CannotChangeOwnPassword, AuthenticationException.NoSuchAccount,
            AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.InsecurePassword,
            AuthenticationException.RejectedPassword.MissingRequiredCharacterType, AuthenticationException.RejectedPassword.TooLong,
            AuthenticationException.RejectedPassword.TooShort,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, GatewayException, ServiceException;

    /**
     * Sets the password of the account the TDescriptor names, without any old password. It
     * declares the same five RejectedPassword subtypes plus the whole OperationException, so any
     * operation failure can reach the caller.
     */
    void resetPassword(TAuthToken auth, TDescriptor user, String newPassword)
            throws AuthenticationException.CannotChangeOwnPassword, AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.InsecurePassword,
            AuthenticationException.RejectedPassword.MissingRequiredCharacterType, AuthenticationException.RejectedPassword.TooLong,
            AuthenticationException.RejectedPassword.TooShort,
            AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
            AuthorizationException.NotPermitted, OperationException, GatewayException, ServiceException;

    /**
     * Needs no token and declares exactly the five RejectedPassword subtypes and ServiceException,
     * which makes it the way to check a password without a session.
     */
    void validatePassword(String password) throws AuthenticationException.RejectedPassword.IllegalCharactersInPassword, AuthenticationException.RejectedPassword.InsecurePassword,
            AuthenticationException.RejectedPassword.MissingRequiredCharacterType, AuthenticationException.RejectedPassword.TooLong,
            AuthenticationException.RejectedPassword.TooShort, ServiceException;

    /** Sends a credential (e.g. a temporary password by SMS); answers what was sent, or null. */
    String requestCredential(TDescriptor user, String locale, TCredentialRequestPurpose purpose,
            TCredentialRequestDestination destination, TCredentialRequestDeliveryType deliveryType,
            TCredentialRequestType type)
            throws AuthenticationException.NoSuchAccount, AuthenticationException.PasswordExpired,
            AuthorizationException.AccountSuspended, AuthorizationException.NotPermitted,
            AuthorizationException.UnprovisionedAccount, OperationException, GatewayException, ServiceException;
}
