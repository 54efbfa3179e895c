package com.fenlazo.util.android.api;

/** What an api task hands back: its result code, its result, and the error message if any. */
public class ApiTaskResponse<T> {
    public final ResultCode resultCode;
    public final T result;
    public final String message;

    public ApiTaskResponse(ResultCode resultCode) {
        this(resultCode, null, null);
    }

    public ApiTaskResponse(ResultCode resultCode, T result) {
        this(resultCode, result, null);
    }

    public ApiTaskResponse(ResultCode resultCode, T result, String message) {
        this.resultCode = resultCode;
        this.result = result;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiTaskResponse{" + resultCode + ", " + result + (message != null ? ", " + message : "") + "}";
    }
}
