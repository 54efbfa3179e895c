/*
 * Obtains and revokes authentication tokens through AttTGuardConnector, reading the service URL,
 * app id and timeouts from Conf. getToken validates the request and calls the token generator. It
 * then translates each failure code into a typed authentication or parameter exception. logout
 * does the same when revoking a token, and logoutQuietly wraps logout to log errors and return
 * false. Neither method stores or clears tokens; callers do that.
 */
package com.fenlazo.finder.android.common;

import com.fenlazo.att.tguard.AttTGuardErrorCode;
import com.fenlazo.att.tguard.AttTGuardLogoutResult;
import com.fenlazo.att.tguard.AttTGuardTokenGeneratorResult;
import com.fenlazo.att.tguard.AttTGuardTokenRememberID;
import com.fenlazo.att.tguard.Status;
import com.fenlazo.att.tguard.connector.AttTGuardConfiguration;
import com.fenlazo.att.tguard.connector.AttTGuardConnector;
import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

/**
 * Class TGuard
 * Encapsulates all logic and constants related to tguard authentication.
 */
public class TGuard {

    /**
     * Appended to the configured base URL with no separator added.
     */
    public static final String TGUARD_URL_AUTH_SUFFIX = "commonLogin/nxsATS/TokenGen";
    public static final String TGUARD_URL_LOGOUT_SUFFIX = "commonLogin/nxsATS/logOut";


    /**
     * Get new tguard token by providing ATT username (mdn), password, and remember me token persistence option.
     * User of this method needs to take care of recording the token if necessary if there is a success.
     * If there is a failure, exception is thrown.
     */
    public static String getToken(AuthRequestInfo info) throws AuthenticationException.AccountBlocked
            , AuthenticationException.AccountSuspended
            , AttTGuardException
            , OperationException.InvalidParameter
            , AuthenticationException.NoSuchAccount
            , AuthenticationException.NoSuchUserId
            , AuthenticationException.PasswordExpired
    {
        // Stays null, and is returned as null, in four cases: info is null, the carrier is not the
        // one this method handles, no base URL is configured, or the result status is neither
        // success nor failure.
        String token = null;
        if (info != null && info.getCarrier() == Carrier.ATT) {
            String mdn = info.getMdn();
            String password = info.getPassword();
            Boolean saveSsoToken = info.getSaveSsoToken();
            // These checks come before the ternary below, which unboxes saveSsoToken and would
            // throw NullPointerException on null.
            if (mdn == null || password == null || saveSsoToken == null) {
                throw new OperationException.InvalidParameter("Client generated: Missing something in AuthRequestInfo");
            }
            String tguardUrlBase = Conf.getString("ATT_TGUARD_URL");
            String tguardUrl = tguardUrlBase + TGUARD_URL_AUTH_SUFFIX;
            String tguardAppId = Conf.getString("ATT_TGUARD_APPID");
            // The save flag is passed to the generator as the ON or OFF remember option.
            AttTGuardTokenRememberID remberid = (saveSsoToken) ?
                    AttTGuardTokenRememberID.ON : AttTGuardTokenRememberID.OFF;

            if (tguardUrlBase != null) {
                AttTGuardConfiguration tguardConf = new AttTGuardConfiguration(tguardUrl
                        , tguardAppId
                        , Conf.getInt("FINDER_API_CONNECTION_TIMEOUT_MILLIS")
                        , Conf.getInt("FINDER_API_SOCKET_TIMEOUT_MILLIS")
                );
                AttTGuardConnector connector = new AttTGuardConnector(tguardConf);

                // A true DEBUG_TGUARD_BLOCKED setting makes every attempt fail as blocked before
                // any network request. The setting defaults to false.
                boolean debugMode = Conf.getBoolean("DEBUG_TGUARD_BLOCKED", false);
                if (debugMode) {
                    throw new AuthenticationException.AccountBlocked();
                }
                try {
                    AttTGuardTokenGeneratorResult result = connector.generateToken(mdn, password, remberid);
                    if (result.status == Status.SUCCESS) {
                        token = result.atsToken;
                    } else if (result.status == Status.FAILURE) {
                        AttTGuardErrorCode errorCode = result.errorCode;
                        // For example, ERROR_203_3 throws AccountBlocked carrying
                        // FRAUD_LOCK_LVL_2. Callers tell the four block kinds apart by that
                        // message, not by exception type.
                        switch (errorCode) {
                            case ERROR_201:
                            case ERROR_202:
                                throw new AuthenticationException.NoSuchAccount(errorCode.getErrorMessage());
                            case ERROR_205_4:
                                throw new AuthenticationException.NoSuchUserId(errorCode.getErrorMessage());
                            case  ERROR_201_1:
                            case  ERROR_201_2:
                            case  ERROR_201_3:
                            case  ERROR_205_3:
                            case  ERROR_205_5:
                            case  ERROR_902:
                                throw new OperationException.InvalidParameter(errorCode.getErrorMessage());
                            case  ERROR_203_2:
                                throw new AuthenticationException.AccountBlocked("FRAUD_LOCK_LVL_1");
                            case  ERROR_203_3:
                                throw new AuthenticationException.AccountBlocked("FRAUD_LOCK_LVL_2");
                            case  ERROR_205_1:
                                throw new AuthenticationException.AccountBlocked("SOFT_BLOCKED");
                            case  ERROR_205_2:
                                throw new AuthenticationException.AccountBlocked("HARD_BLOCKED");
                            case ERROR_900:
                                Log.e("internal processing error: " + errorCode);
                                throw new AttTGuardException(errorCode.getErrorMessage());
                            case ERROR_905:
                                throw new AuthenticationException.PasswordExpired();
                            // Any code not listed lands here as a generic AttTGuardException
                            // carrying that code's own message.
                            default:
                                Log.e("unhandled failure code: " + errorCode);
                                throw new AttTGuardException(errorCode.getErrorMessage());
                        }
                    } else {
                        Log.e("invalid tguard result status");
                    }
                } catch (AttTGuardException e) {
                    Log.e("tguard internal error " + e.getMessage());
                    throw e;
                }

            }
        }
        return token;
    }

    /**
     * Logout given token by provided tguard credentials. The caller needs to take care of cleaning
     * tguard credential storage on success.
     */
    public static boolean logout(String tguardCred) throws AttTGuardException, OperationException.InvalidParameter {
        // True only on a SUCCESS result. It stays false when no base URL is configured or the
        // status is neither success nor failure.
        boolean loggedOut = false;
        String tguardUrlBase = Conf.getString("ATT_TGUARD_URL");
        String tguardUrl = tguardUrlBase + TGUARD_URL_LOGOUT_SUFFIX;
        String tguardAppId = Conf.getString("ATT_TGUARD_APPID");

        if (tguardUrlBase != null) {
            // Timeouts come from the same Conf keys as the finder API connection, in milliseconds.
            AttTGuardConfiguration tguardConf = new AttTGuardConfiguration(tguardUrl
                    , tguardAppId
                    , Conf.getInt("FINDER_API_CONNECTION_TIMEOUT_MILLIS")
                    , Conf.getInt("FINDER_API_SOCKET_TIMEOUT_MILLIS")
            );
            AttTGuardConnector connector = new AttTGuardConnector(tguardConf);
            try {
                // tguardCred is passed through as given; unlike getToken, there is no parameter
                // validation or debug short-circuit here.
                AttTGuardLogoutResult result = connector.logout(tguardCred);
                if (result.status == Status.SUCCESS) {
                    loggedOut = true;
                } else if (result.status == Status.FAILURE) {
                    AttTGuardErrorCode errorCode = result.errorCode;
                    // Logout handles fewer codes than getToken: only the parameter-error group
                    // becomes InvalidParameter. Account codes such as ERROR_201 or ERROR_205_1
                    // fall to default as AttTGuardException.
                    switch (errorCode) {
                        case  ERROR_201_1:
                        case ERROR_201_2:
                        case  ERROR_201_3:
                        case  ERROR_205_3:
                        case  ERROR_205_5:
                        case  ERROR_902:
                            throw new OperationException.InvalidParameter(errorCode.getErrorMessage());
                        case ERROR_900:
                            Log.e("internal processing error: " + errorCode);
                            throw new AttTGuardException(errorCode.getErrorMessage());
                        default:
                            Log.e("unhandled failure code: " + errorCode);
                            throw new AttTGuardException(errorCode.getErrorMessage());
                    }
                } else {
                    Log.e("invalid tguard result status");
                }
            } catch (AttTGuardException e) {
                Log.e("tguard internal error " + e.getMessage());
                throw e;
            }
        }
        return loggedOut;
    }


    /**
     * Logout given token by provided tguard credentials quietly. The caller needs to take care of cleaning
     * tguard credential storage on success. tguard errors will be logged, but not propagated.
     */
    public static boolean logoutQuietly(String tguardCred) {
        // Either checked failure is logged and turned into false, so false covers every way of not
        // logging out, including missing configuration. Unchecked exceptions still propagate.
        try {
            return logout(tguardCred);
        } catch (AttTGuardException e) {
            Log.e("tguard logout error " + e.getMessage());
        } catch (OperationException.InvalidParameter e) {
            Log.e("tguard logout error " + e.getMessage());
        }
        return false;
    }

}
