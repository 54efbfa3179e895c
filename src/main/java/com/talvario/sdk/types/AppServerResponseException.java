/*
 * Carries an app-server error as a checked exception. Gson fills the four fields from the body's
 * error_code, error_info, message and detail keys, or the constructor sets them, and the HTTP
 * status comes from NetworkException.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * An error answer of the app server, parsed from its body: code, info and message.
 */
public class AppServerResponseException extends NetworkException {
    @SerializedName("error_code")
    public AppServerErrorCode errorCode;
    @SerializedName("error_info")
    public AppServerErrorInfo errorInfo;
    @SerializedName("message")
    public String errorMessage;
    @SerializedName("detail")
    public String detail;

    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo,
                                      String errorMessage, String detail) {
        super(httpCode);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        // Replaces NetworkException's plain "HTTP n" text. The info and detail fields stay out of
        // it, and a missing code or message prints as null.
        return "HTTP " + httpCode + " " + errorCode + ": " + errorMessage;
    }
}
