package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * The error codes the app server puts in an error body.
 */
public enum AppServerErrorCode {
    @SerializedName("internal_error") INTERNAL_ERROR,
    @SerializedName("invalid_request") INVALID_REQUEST,
    @SerializedName("not_authorized") NOT_AUTHORIZED,
    @SerializedName("not_found") NOT_FOUND
}
