/*
 * Maps numeric error codes to string resource ids and builds localized messages, optionally
 * suffixed with the numeric code. getMessageWithCode resolves the text through the application
 * context's resources, then looks the resource id back up in this enum to decide whether to append
 * the code.
 */
package com.fenlazo.finder.cni.model;

import android.content.res.Resources;

import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.FenlaZoApplication;

public enum ErrorCode {
    INVALID_NUMBER(901, R.string.invalid_number, false),
    INVALID_USERID(902, R.string.invalid_email_sign_in, false);

    private final int errorCode;
    private final int errorId;
    /**
     * When true, getMessageWithCode appends " [error E<errorCode>]" to the resolved text.
     */
    private final boolean showCodeInMessage;

    private ErrorCode(int errorCode, int errorId, boolean showCodeInMessage) {
        this.errorCode = errorCode;
        this.errorId = errorId;
        this.showCodeInMessage = showCodeInMessage;
    }

    private ErrorCode(int errorCode, int errorId) {
        this(errorCode, errorId, false);
    }

    public final int getErrorId() {
        return this.errorId;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final boolean showCodeInMessage() {
        return this.showCodeInMessage;
    }

    /**
     * Linear scan over values() returning the first entry whose resource id matches, or null when
     * none does.
     */
    public static ErrorCode fromErrorId(int errorId) {
        ErrorCode[] codes = values();
        int length = codes.length;

        ErrorCode code;
        for (int index = 0; index < length; ++index) {
            code = codes[index];
            if (code.getErrorId() == errorId) {
                return code;
            }
        }
        return null;
    }

    /**
     * Same scan keyed on the numeric code; returns null for an unknown code.
     */
    public static ErrorCode fromErrorCode(int errorCode) {
        ErrorCode[] codes = values();
        int length = codes.length;

        ErrorCode code;
        for (int index = 0; index < length; ++index) {
            code = codes[index];
            if (code.getErrorCode() == errorCode) {
                return code;
            }
        }
        return null;
    }

    public static String getMessageWithCode(int errorId, Object... formatArgs) {
        Resources resources = FenlaZoApplication.getAppContext().getResources();
        // Any negative id falls back to the default error body resource before lookup.
        if (errorId < 0) {
            errorId = R.string.default_error_body;
        }
        String message = resources.getString(errorId, formatArgs);
        // Uses the possibly substituted id, so a fallback message gets a suffix only if an entry
        // maps to the default body. For an entry with code 901 and the flag set, the result reads
        // "text [error E901]".
        ErrorCode errCode = fromErrorId(errorId);
        return errCode != null && errCode.showCodeInMessage() ? message + " [error " + "E" + errCode.getErrorCode() + "]" : message;
    }
}
