/*
 * Maps each API outcome to a fixed integer code, grouped in numbered ranges such as the 100s for
 * account problems and the 900s for invalid parameters. Each constant stores its code when it is
 * constructed and returns it through getErrorCode. When the enum class loads, a static block walks
 * all constants and logs an error for any code that two constants share, so a reused number shows
 * up in the log at class load.
 */
package com.fenlazo.util.android.api;

import com.fenlazo.util.debug.Log;

import java.util.HashMap;
import java.util.Map;

public enum ResultCode {

    //success :)
    RESULT_OK( 0 ),

    //something failed :(
    RESULT_FAILED( 1 ),
    RESULT_CANCELLED( 2 ),

    //account exceptions
    ACCOUNT_ALREADY_EXISTS( 100 ),
    ACCOUNT_BLOCKED( 101 ),
    ACCOUNT_SUSPENDED( 102 ),
    AUTHORIZATION_EXCEPTION( 103 ),
    ALREADY_AT_MAXIMUM( 104 ),
    ATT_TGUARD_EXCEPTION( 105 ),
    ACCOUNT_BLOCKED_SOFT( 106 ),
    ACCOUNT_BLOCKED_HARD( 107 ),
    AUTHENTICATION_EXCEPTION( 108 ),
    AUTHORIZATION_EXCEPTION_ACCOUNT_SUSPENDED( 109 ),
    ALREADY_ON_ANOTHER_ACCOUNT( 110 ),
    ACCOUNT_SERVICE_UNAVAILABLE(111),
    ACCOUNT_BLOCKED_FRAUD_LVL_1(112),
    ACCOUNT_BLOCKED_FRAUD_LVL_2(113),

    //authentication
    BAD_CREDENTIALS( 200 ),
    BAD_CREDENTIALS_CHANGE_PASSWORD( 201 ),
    BAD_CREDENTIALS_RESET_PASSWORD( 202 ),
    BAD_CREDENTIALS_SIGN_UP( 203 ),
    BAD_CREDENTIALS_VERIFICATION_CODE( 204 ),
    BILLING_BLOCKED_AT_CARRIER( 205 ),
    BLOCKED_BY_EXISTING_ACCOUNT( 206 ),

    //access exception
    CANNOT_CHANGE_OWN_PASSWORD( 300 ),
    CANNOT_WRITE_PASSWORD( 301 ),
    CARRIER_ACCOUNT_EXCEPTION( 302 ),
    CONNECT_EXCEPTION( 303 ),

    //child name conflict
    CHILD_ALREADY_EXISTS( 304 ),
    CORPORATE_LIABLE( 305 ),
    CANNOT_LOAD_USAGE( 306 ),
    CANNOT_CONVERT_EXCEPTION( 307 ),

    //duplicates
    DUPLICATE_ACCOUNT( 400 ),
    DUPLICATE_NAME( 401 ),
    DUPLICATE_CONTACT( 402 ),
    DUPLICATE_EMAIL( 403 ),
    DUPLICATE_PHONE_NUMBER( 404 ),
    DEMO_ACCOUNT( 405 ),

    //errors fetching assets
    ERROR_FETCHING_CHILD_ASSETS( 500 ),
    END_OF_FILE_EXCEPTION( 501 ),
    EMAIL_EXCEPTION( 502 ),

    //feature not present
    FEATURE_NOT_PRESENT( 600 ),

    //gateway exceptions
    GATEWAY_EXCEPTION( 700 ),

    //geo exceptions
    GEO_EXCEPTION( 701 ),
    GEO_EXCEPTION_NO_DATA( 702 ),

    //hessian exceptions
    HESSIAN_CONNECTION_EXCEPTION( 800 ),
    HESSIAN_RUNTIME_EXCEPTION( 801 ),

    //inalid parameters
    ILLEGAL_CHARACTERS_IN_PASSWORD( 901 ),
    INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE( 902 ),
    INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT(903 ),
    INCOMPATIBLE_ACCOUNT_TYPE_OTHER( 904 ),
    INCOMPATIBLE_ACCOUNT_TYPE_PREPAID( 905 ),
    INSECURE_PASSWORD( 906 ),
    INVALID_NAME( 907 ),
    INVALID_PARAMETER( 908 ),
    INVALID_TOKEN( 909 ),
    IO_EXCEPTION( 910 ),
    INVALID_MDN( 911 ),
    INVALID_CLASS( 912 ),
    INVALID_PASSWORD( 913 ),
    INVALID_STATE( 914 ),
    INACTIVE_DEVICE( 915 ),
    INVALID_TOKEN_AUTH( 916 ),

    LOCATION_SERVICE_UNAVAILABLE( 1200 ),

    //filter exceptions
    MALFORMED_URL_EXCEPTION( 1300 ),
    MISSING_REQUIRED_CHARACTER_TYPE( 1301 ),
    MULTIPLE_ACCOUNTS( 1302 ),

    //network connectivity
    NO_NETWORK_CONNECTION( 1400 ),

    //no such ...
    NO_SUCH_ACCOUNT( 1401 ),
    NO_SUCH_ASSET( 1402 ),
    NOT_FOUND( 1403 ),
    NOT_PERMITTED( 1404 ),
    NOT_PERMITTED_AUTH( 1405 ),
    NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER( 1406 ),
    NO_SUCH_USER_ID( 1407 ),
    NO_ASSETS_ADDED( 1408 ),
    NO_DATA_FOUND( 1409 ),
    NOT_WHITELISTED( 1410 ),
    NOT_AVAILABLE_OTHER( 1411 ),

    //operation exception
    OPERATION_EXCEPTION( 1500 ),

    //password exceptions
    PASSWORD_EXPIRED( 1600 ),
    PASSWORD_EXPIRED_TEMP( 1601 ),
    PENDING_ACCOUNT( 1602 ),
    PARAMETER_TOO_LONG( 1603 ),
    PARAMETER_TOO_SHORT( 1604 ),
    PARENT_ALREADY_EXISTS(1605 ),
    PAYMENT_DECLINED( 1606 ),
    PAYMENT_SERVICE_AVAILABLE( 1607 ),
    PREPAID_ACCOUNT( 1608 ),

    //bad password
    REJECTED_PASSWORD( 1800 ),

    //pending request exists
    REQUEST_ALREADY_APPROVED( 1801 ),
    REQUEST_EXISTS( 1802 ),
    RESEND_REQUEST_ALREADY_SENT( 1803 ),
    RESEND_REQUEST_OUTSIDE_INVITE_PERIOD( 1804 ),
    RESULTCODE_NOT_FOUND( 1805 ),

    //send verification code fail
    SEND_VERIFICATION_CODE_FAIL( 1900 ),

    //server exceptions
    SERVICE_EXCEPTION( 1901 ),
    SERVICE_NOT_AVAILABLE( 1902 ),
    SSL_HANDSHAKE_EXCEPTION( 1903 ),
    SMSC_UNAVAILABLE( 1904 ),

    //too long/short
    TOO_LONG( 2000 ),
    TOO_SHORT( 2001 ),
    TEMPORARY_PASSWORD( 2002 ),

    //service unavailable
    UNAVAILABLE_OTHER( 2100 ),
    UNPROVISIONED_ACCOUNT( 2101 ),
    UNSUPPORTED_PARAMETER_VALUE( 2102 ),
    UNKNOWN_HOST( 2103 ),
    
    UNSUPPORTED_IMAGE_FORMAT( 2104 ),
    UNCAUGHT_EXCEPTION( 2105 ),
    
    //verification code expired
    VERIFICATION_CODE_EXPIRED( 2200 ),

    //wrong length
    WRONG_LENGTH( 2300 );

    /**
     * Numeric code carried by the constant, independent of its ordinal: ACCOUNT_BLOCKED is fifth
     * in declaration order, so its ordinal is 4, but its code is 101.
     */
    private final int errorCode;

    ResultCode( int errorCode ) {
        this.errorCode = errorCode;
    }

    /**
     * Compare against this value rather than ordinal(), since inserting or reordering constants
     * changes ordinals but leaves these numbers as written.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Ensures there are no error code duplications.
     */
    static {
        // Java constructs every enum constant before later static blocks run, so values() already
        // holds the full set when this check executes.
        verifyNoErrorCodeDuplication();
    }

    /**
     * Verifies there is no error code duplication.
     * Do not call prematurely.
     */
    protected static void verifyNoErrorCodeDuplication() {
        // Keys are codes and values are the first constant name seen with that code, which lets
        // the message name both sides of a clash.
        Map<Integer, String> error_codes = new HashMap<Integer, String>();
        // values() returns constants in declaration order, so if two constants shared 105 the
        // later one would be reported against the earlier one.
        for ( ResultCode result_code: ResultCode.values() ) {

            if ( error_codes.get( result_code.getErrorCode() ) != null ) {
                // The clash is only logged; the loop continues and the map keeps the earlier name,
                // so a third constant with the same code is also reported against the first.
                final String msg = "FATAL: error code has been duplicated: " + result_code.name() +
                        " and " + error_codes.get( result_code.getErrorCode() ) + " share " + result_code.getErrorCode();
                Log.e( msg );
            } else {
                error_codes.put( result_code.getErrorCode(), result_code.name() );
            }
        }
    }

}
