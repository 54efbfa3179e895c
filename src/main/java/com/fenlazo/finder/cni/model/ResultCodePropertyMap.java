/*
 * Maps app result codes to user-facing error text, and turns caught exceptions into result codes.
 * A static table, built once when the class loads, pairs each ResultCode with a string resource id
 * and a flag for whether the numeric code is appended to the shown message. fromCause tries the
 * exception's cause first, then the exception itself, through the network/IO checks and then the
 * service-exception checks, with RESULT_FAILED meaning nothing matched. getMessageWithCode works
 * from a resource id: it formats the string, looks the id back up to a ResultCode (or else an
 * ErrorCode), and may append an "[error …]" tag with the app version.
 */
package com.fenlazo.finder.cni.model;

import android.content.Context;
import android.content.res.Resources;

import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.android.api.NoNetworkConnection;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class ResultCodePropertyMap {
    /**
     * Per-code display settings held as the values of propertyMap.
     */
    private static class ResultCodeProperties {
        /**
         * Android string resource id for the message, or -1 when the code has no message of its
         * own.
         */
        int errorId;
        /**
         * When true, getMessageWithCode appends the numeric error code and app version to the
         * text.
         */
        boolean showCodeInMessage;

        /**
         * Single-argument form leaves the code out of the message.
         */
        ResultCodeProperties(int errorId) {
            this(errorId, false);
        }
        ResultCodeProperties(int errorId, boolean showCodeInMessage) {
            this.errorId = errorId;
            this.showCodeInMessage = showCodeInMessage;
        }
    }

    /**
     * Shared static table filled only by the static initializer below; keys are unique, so a later
     * put for the same ResultCode would replace the earlier entry.
     */
    protected static Map<ResultCode, ResultCodeProperties> propertyMap;

    static {
        propertyMap = new HashMap<ResultCode, ResultCodeProperties>();
        // A -1 id marks codes with no message text; getMessageWithCode replaces any negative id
        // with default_error_body, so these never reach Resources.getString as -1.
        propertyMap.put(ResultCode.RESULT_OK, new ResultCodeProperties(-1));
        propertyMap.put(ResultCode.RESULT_FAILED, new ResultCodeProperties(R.string.default_error_body));
        propertyMap.put(ResultCode.RESULT_CANCELLED, new ResultCodeProperties(R.string.default_cancel_body));
        propertyMap.put(ResultCode.CANNOT_WRITE_PASSWORD, new ResultCodeProperties(-1));

        // Entries built with true surface their numeric code in the message, which helps tell
        // apart failures that share generic wording.
        propertyMap.put(ResultCode.RESULTCODE_NOT_FOUND, new ResultCodeProperties(R.string.resultcode_not_found, true));
        propertyMap.put(ResultCode.CANNOT_CONVERT_EXCEPTION, new ResultCodeProperties(R.string.cannot_convert_exception, true));

        propertyMap.put(ResultCode.ACCOUNT_ALREADY_EXISTS, new ResultCodeProperties(R.string.account_already_exists));
        propertyMap.put(ResultCode.ACCOUNT_BLOCKED, new ResultCodeProperties(R.string.account_blocked));
        propertyMap.put(ResultCode.ACCOUNT_BLOCKED_SOFT, new ResultCodeProperties(R.string.account_blocked_soft));
        propertyMap.put(ResultCode.ACCOUNT_BLOCKED_HARD, new ResultCodeProperties(R.string.account_blocked_hard));
        propertyMap.put(ResultCode.ACCOUNT_SUSPENDED, new ResultCodeProperties(R.string.account_suspended));
        propertyMap.put(ResultCode.AUTHORIZATION_EXCEPTION, new ResultCodeProperties(R.string.authorization_exception, true));
        propertyMap.put(ResultCode.ALREADY_AT_MAXIMUM, new ResultCodeProperties(R.string.already_at_maximum_literal));
        propertyMap.put(ResultCode.ATT_TGUARD_EXCEPTION, new ResultCodeProperties(R.string.att_tguard_exception, true));
        propertyMap.put(ResultCode.ACCOUNT_BLOCKED_FRAUD_LVL_1, new ResultCodeProperties(R.string.account_blocked_fraud_lvl_1));
        propertyMap.put(ResultCode.ACCOUNT_BLOCKED_FRAUD_LVL_2, new ResultCodeProperties(R.string.account_blocked_fraud_lvl_2));
        propertyMap.put(ResultCode.BAD_CREDENTIALS, new ResultCodeProperties(R.string.bad_credentials));
        propertyMap.put(ResultCode.BAD_CREDENTIALS_CHANGE_PASSWORD, new ResultCodeProperties(R.string.bad_credentials_change_password));
        propertyMap.put(ResultCode.BAD_CREDENTIALS_RESET_PASSWORD, new ResultCodeProperties(R.string.bad_credentials_reset_password));
        propertyMap.put(ResultCode.BAD_CREDENTIALS_SIGN_UP, new ResultCodeProperties(R.string.reg_signup_bad_credentials));
        propertyMap.put(ResultCode.BAD_CREDENTIALS_VERIFICATION_CODE, new ResultCodeProperties(R.string.reg_ae_bad_credentials));
        propertyMap.put(ResultCode.BILLING_BLOCKED_AT_CARRIER, new ResultCodeProperties(R.string.billing_blocked_at_carrier));
        propertyMap.put(ResultCode.BLOCKED_BY_EXISTING_ACCOUNT, new ResultCodeProperties(R.string.blocked_by_existing_account));

        propertyMap.put(ResultCode.CANNOT_CHANGE_OWN_PASSWORD, new ResultCodeProperties(R.string.cannot_change_pswd, true));
        propertyMap.put(ResultCode.CARRIER_ACCOUNT_EXCEPTION, new ResultCodeProperties(R.string.carrier_account_suspended));
        propertyMap.put(ResultCode.CONNECT_EXCEPTION, new ResultCodeProperties(R.string.connect_exception, true));
        propertyMap.put(ResultCode.CANNOT_LOAD_USAGE, new ResultCodeProperties(R.string.error_usage_card_text, true));

        propertyMap.put(ResultCode.DUPLICATE_ACCOUNT, new ResultCodeProperties(R.string.duplicate_account));
        propertyMap.put(ResultCode.DUPLICATE_PHONE_NUMBER, new ResultCodeProperties(R.string.duplicate_phone_number));
        propertyMap.put(ResultCode.DUPLICATE_NAME, new ResultCodeProperties(R.string.duplicate_name));
        propertyMap.put(ResultCode.DUPLICATE_CONTACT, new ResultCodeProperties(R.string.duplicate_contact));
        // DUPLICATE_EMAIL reuses the operation_exception resource of OPERATION_EXCEPTION below, so
        // a reverse lookup by that id may return either code, whichever the HashMap iterates
        // first.
        propertyMap.put(ResultCode.DUPLICATE_EMAIL, new ResultCodeProperties(R.string.operation_exception, true));

        propertyMap.put(ResultCode.ERROR_FETCHING_CHILD_ASSETS, new ResultCodeProperties(R.string.error_fetching_child_assets));
        propertyMap.put(ResultCode.END_OF_FILE_EXCEPTION, new ResultCodeProperties(R.string.end_of_file_exception, true));

        propertyMap.put(ResultCode.FEATURE_NOT_PRESENT, new ResultCodeProperties(R.string.feature_not_present, true));

        propertyMap.put(ResultCode.GATEWAY_EXCEPTION, new ResultCodeProperties(R.string.gateway_exception, true));

        propertyMap.put(ResultCode.HESSIAN_CONNECTION_EXCEPTION, new ResultCodeProperties(R.string.hessian_connection_exception, true));
        propertyMap.put(ResultCode.HESSIAN_RUNTIME_EXCEPTION, new ResultCodeProperties(R.string.hessian_runtime_exception, true));

        propertyMap.put(ResultCode.ILLEGAL_CHARACTERS_IN_PASSWORD, new ResultCodeProperties(R.string.illegal_characters));
        propertyMap.put(ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE, new ResultCodeProperties(R.string.incompatible_account_type_corporate));
        propertyMap.put(ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT, new ResultCodeProperties(R.string.incompatible_account_type_government));
        propertyMap.put(ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_OTHER, new ResultCodeProperties(R.string.incompatible_account_type_other));
        propertyMap.put(ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_PREPAID, new ResultCodeProperties(R.string.incompatible_account_type_prepaid));
        propertyMap.put(ResultCode.INSECURE_PASSWORD, new ResultCodeProperties(R.string.insecure_password));
        propertyMap.put(ResultCode.INVALID_NAME, new ResultCodeProperties(R.string.invalid_name));
        propertyMap.put(ResultCode.INVALID_PARAMETER, new ResultCodeProperties(R.string.invalid_parameter, true));
        propertyMap.put(ResultCode.INVALID_TOKEN, new ResultCodeProperties(R.string.invalid_token));
        propertyMap.put(ResultCode.INVALID_TOKEN_AUTH, new ResultCodeProperties(R.string.invalid_token_auth, true));
        propertyMap.put(ResultCode.IO_EXCEPTION, new ResultCodeProperties(R.string.io_exception, true));
        propertyMap.put(ResultCode.INVALID_MDN, new ResultCodeProperties(R.string.invalid_mdn, true));
        propertyMap.put(ResultCode.INVALID_CLASS, new ResultCodeProperties(R.string.invalid_class, true));
        propertyMap.put(ResultCode.INVALID_PASSWORD, new ResultCodeProperties(R.string.invalid_password, true));
        propertyMap.put(ResultCode.INVALID_STATE, new ResultCodeProperties(R.string.invalid_state, true));
        propertyMap.put(ResultCode.INACTIVE_DEVICE, new ResultCodeProperties(R.string.inactive_device, true));

        propertyMap.put(ResultCode.MALFORMED_URL_EXCEPTION, new ResultCodeProperties(R.string.malformed_url, true));
        propertyMap.put(ResultCode.MISSING_REQUIRED_CHARACTER_TYPE, new ResultCodeProperties(R.string.missing_required_character_type));
        propertyMap.put(ResultCode.MULTIPLE_ACCOUNTS, new ResultCodeProperties(R.string.multiple_accounts, true));

        propertyMap.put(ResultCode.NO_NETWORK_CONNECTION, new ResultCodeProperties(R.string.no_network_connection));
        propertyMap.put(ResultCode.NO_SUCH_ACCOUNT, new ResultCodeProperties(R.string.no_such_account));
        propertyMap.put(ResultCode.NO_SUCH_ASSET, new ResultCodeProperties(R.string.no_such_asset));
        propertyMap.put(ResultCode.NOT_FOUND, new ResultCodeProperties(R.string.not_found, true));
        propertyMap.put(ResultCode.NOT_PERMITTED, new ResultCodeProperties(R.string.not_permitted, true));
        propertyMap.put(ResultCode.NOT_PERMITTED_AUTH, new ResultCodeProperties(R.string.not_permitted_auth, true));
        propertyMap.put(ResultCode.NO_SUCH_USER_ID, new ResultCodeProperties(R.string.no_such_user_id));
        propertyMap.put(ResultCode.NO_DATA_FOUND, new ResultCodeProperties(R.string.no_data_found));
        propertyMap.put(ResultCode.NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER, new ResultCodeProperties(R.string.not_carrier_primary_account_holder));

        propertyMap.put(ResultCode.OPERATION_EXCEPTION, new ResultCodeProperties(R.string.operation_exception, true));

        propertyMap.put(ResultCode.PASSWORD_EXPIRED, new ResultCodeProperties(R.string.password_expired));
        propertyMap.put(ResultCode.PENDING_ACCOUNT, new ResultCodeProperties(R.string.pending_account, true));

        propertyMap.put(ResultCode.REJECTED_PASSWORD, new ResultCodeProperties(R.string.rejected_password));

        propertyMap.put(ResultCode.SEND_VERIFICATION_CODE_FAIL, new ResultCodeProperties(R.string.badsignup));
        propertyMap.put(ResultCode.SERVICE_EXCEPTION, new ResultCodeProperties(R.string.service_exception, true));
        propertyMap.put(ResultCode.SERVICE_NOT_AVAILABLE, new ResultCodeProperties(R.string.service_not_available, true));
        propertyMap.put(ResultCode.SSL_HANDSHAKE_EXCEPTION, new ResultCodeProperties(R.string.ssl_handshake_exception, true));

        propertyMap.put(ResultCode.TOO_LONG, new ResultCodeProperties(R.string.too_long));
        propertyMap.put(ResultCode.TOO_SHORT, new ResultCodeProperties(R.string.too_short));

        propertyMap.put(ResultCode.UNAVAILABLE_OTHER, new ResultCodeProperties(R.string.unavailable_other));
        propertyMap.put(ResultCode.UNPROVISIONED_ACCOUNT, new ResultCodeProperties(R.string.unprovisioned_account, true));
        propertyMap.put(ResultCode.UNSUPPORTED_PARAMETER_VALUE, new ResultCodeProperties(R.string.unsupported_parameter_value, true));
        propertyMap.put(ResultCode.UNKNOWN_HOST, new ResultCodeProperties(R.string.unknown_host, true));
        propertyMap.put(ResultCode.UNSUPPORTED_IMAGE_FORMAT, new ResultCodeProperties(R.string.unsupported_image_format, true));
        // Uncaught exceptions reuse the generic popup message but still show their code.
        propertyMap.put(ResultCode.UNCAUGHT_EXCEPTION, new ResultCodeProperties(R.string.error_popup_msg, true));

        propertyMap.put(ResultCode.VERIFICATION_CODE_EXPIRED, new ResultCodeProperties(R.string.verification_code_expired));
    }
    
    /**
     * Only static members exist, so instances are never needed.
     */
    private ResultCodePropertyMap() { }
    
    /**
     * Returns -1 both for codes absent from the table and for codes mapped to -1, e.g. RESULT_OK,
     * so callers cannot tell those two cases apart.
     */
    public static int getErrorId(ResultCode resultCode) {
        ResultCodeProperties props = propertyMap.get(resultCode);
        if (props != null) {
            return props.errorId;
        }
        return -1;
    }
    
    /**
     * Delegates to the enum itself; the table is not consulted, so any ResultCode works here.
     */
    public static int getErrorCode(ResultCode resultCode) {
        return resultCode.getErrorCode();
    }
    
    /**
     * Precondition: the code must be present in propertyMap, since props is dereferenced without a
     * null check and an unmapped code throws NullPointerException.
     */
    public static boolean showCodeInMessage(ResultCode resultCode) {
        ResultCodeProperties props = propertyMap.get(resultCode);
        return props.showCodeInMessage;
    }

    /**
     * Returns RESULT_FAILED when neither the cause nor the exception itself matches a known type;
     * never returns null. Example: a wrapper whose cause is UnknownHostException yields
     * UNKNOWN_HOST even if the wrapper is itself an IOException.
     */
    public static ResultCode fromCause(Exception e) {
        // Map the cause first, then fall back to the exception itself
        ResultCode resultCode = checkExceptions(e.getCause()); 
        // A null cause fails every instanceof test and comes back as RESULT_FAILED, so an
        // exception without a cause is always re-checked on its own type here.
        if (resultCode == ResultCode.RESULT_FAILED) {
            resultCode = checkExceptions(e);
        }
        // Only debug logging; the unmapped exception is still reported to the caller as
        // RESULT_FAILED.
        if (resultCode == ResultCode.RESULT_FAILED) {
            Log.d("couldn't map " + e + " to ResultCode");
        }
        
        return resultCode;
    }

    /**
     * Linear reverse lookup over the table, returning the first key whose id matches or null if
     * none does. HashMap iteration order is unspecified, so when ids are shared (both -1 entries,
     * or the two operation_exception entries) which code is returned is not fixed.
     */
    public static ResultCode fromErrorId(int errorId) {
        for (ResultCode resultCode : propertyMap.keySet()) {
            if (getErrorId(resultCode) == errorId) {
                return resultCode;
            }
        }
        
        return null;
    }
    
    /**
     * args are passed to Resources.getString as format arguments for placeholders in the resource
     * string. The result is the formatted text, optionally followed by a code tag.
     */
    public static String getMessageWithCode(int errorId, Object... args) {
        Context context = FenlaZoApplication.getAppContext();
        Resources res = context.getResources();
        // Negative ids, such as the -1 from getErrorId for RESULT_OK or an unmapped code, fall
        // back to the default error text instead of failing the resource lookup.
        if (errorId < 0) {
            errorId = R.string.default_error_body;
        }
        String formatedMsg = res.getString(errorId, args);
        // Version tag is built even when no code is appended; it is only used inside the suffix.
        String version = "v" + MiscUtil.getVersionName(context);
        // Reverse lookup uses the possibly replaced id, so a -1 input resolves to RESULT_FAILED,
        // whose flag is false, and the ErrorCode branch decides.
        ResultCode resultCode = fromErrorId(errorId);
        if (resultCode != null && ResultCodePropertyMap.showCodeInMessage(resultCode)) {
            // E1 marks a code taken from ResultCode. Example: with ResultCode error code 42 and
            // version name 3.1, the text ends in " [error E1-42 v3.1]".
            formatedMsg = formatedMsg + " [error E1-" + resultCode.getErrorCode() + " " + version + "]";
        } else {
            // The ErrorCode table is consulted only when no ResultCode maps to the id, or the one
            // found has its flag off; E2 marks codes from that table.
            ErrorCode errorCode = ErrorCode.fromErrorId(errorId);
            if (errorCode != null && errorCode.showCodeInMessage()) {
                formatedMsg = formatedMsg + " [error E2-" + errorCode.getErrorCode() + " " + version + "]";
            }
        }
        
        // Trims leading or trailing whitespace, whether it comes from the resource string or not.
        return formatedMsg.trim();
    }
    
    /**
     * The IO checks run first; only when they return RESULT_FAILED are the service-exception types
     * tried, so a throwable matching both keeps the IO result.
     */
    protected static ResultCode checkExceptions(Throwable t) {
        ResultCode resultCode = checkIOExceptions(t);
        if (resultCode == ResultCode.RESULT_FAILED) {
            resultCode = checkLLExceptions(t);
        }
        return resultCode;
    }

    /**
     * Branches are tested top to bottom and the first match wins, so the more specific IOException
     * subtypes sit above the plain IOException test; moving that test up would turn them all into
     * IO_EXCEPTION.
     */
    protected static ResultCode checkIOExceptions(Throwable t) {
        ResultCode resultCode;
        if (t instanceof SSLHandshakeException) {
            resultCode = ResultCode.SSL_HANDSHAKE_EXCEPTION;
        } else if (t instanceof UnknownHostException) {
            resultCode = ResultCode.UNKNOWN_HOST;
        } else if (t instanceof ConnectException) {
            resultCode = ResultCode.CONNECT_EXCEPTION;
        } else if (t instanceof SocketException) {
            resultCode = ResultCode.CONNECT_EXCEPTION;
        } else if (t instanceof EOFException) {
            resultCode = ResultCode.END_OF_FILE_EXCEPTION;
        } else if (t instanceof MalformedURLException) {
            resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
        } else if (t instanceof IOException) {
            Log.d("ioe cause: " + t);
            resultCode = ResultCode.IO_EXCEPTION;
        } else {
            resultCode = ResultCode.RESULT_FAILED;
        }
        return resultCode;
    }
    
    /**
     * Maps the app's own service exception types; as with the IO checks, the first matching branch
     * wins, so any type that would also pass the broad AuthorizationException test must stay above
     * it to get its own code.
     */
    protected static ResultCode checkLLExceptions(Throwable t) {
        ResultCode resultCode;
        if (t instanceof NoNetworkConnection) {
            resultCode = ResultCode.NO_NETWORK_CONNECTION;
        } else if (t instanceof AuthorizationException.InvalidToken) {
            resultCode = ResultCode.INVALID_TOKEN;
        } else if (t instanceof OperationException.InvalidMdn) {
            resultCode = ResultCode.INVALID_MDN;
        } else if (t instanceof OperationException.InvalidParameter) {
            resultCode = ResultCode.INVALID_PARAMETER;
        } else if (t instanceof OperationException.NoSuchAsset) {
            resultCode = ResultCode.NO_SUCH_ASSET;
        } else if (t instanceof AuthenticationException.NoSuchAccount) {
            resultCode = ResultCode.NO_SUCH_ACCOUNT;
        } else if (t instanceof AuthenticationException.NoSuchUserId) {
            resultCode = ResultCode.NO_SUCH_USER_ID;
        } else if (t instanceof OperationException.AlreadyAtMaximum) {
            resultCode = ResultCode.ALREADY_AT_MAXIMUM;
        } else if (t instanceof OperationException.MultipleAccounts) {
            resultCode = ResultCode.MULTIPLE_ACCOUNTS;
        } else if (t instanceof AuthenticationException.AccountBlocked) {
            resultCode = ResultCode.ACCOUNT_BLOCKED;
        } else if (t instanceof AuthenticationException.AccountSuspended) {
            resultCode = ResultCode.ACCOUNT_SUSPENDED;
        } else if (t instanceof AuthorizationException.AccountSuspended) {
            resultCode = ResultCode.ACCOUNT_SUSPENDED;
        } else if (t instanceof AuthorizationException) {
            resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
        } else if (t instanceof GatewayException) {
            resultCode = ResultCode.GATEWAY_EXCEPTION;
        } else if (t instanceof MalformedURLException) {
            resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
        } else if (t instanceof ServiceException) {
            resultCode = ResultCode.SERVICE_EXCEPTION;
        } else if (t instanceof AuthenticationException.ServiceNotAvailable) {
            resultCode = ResultCode.SERVICE_NOT_AVAILABLE;
        } else {
            resultCode = ResultCode.RESULT_FAILED;
        }
        
        return resultCode;
    }

}
