package com.fenlazo.util.android.api;

/** Receives the outcome of an {@link ApiTask} on the main thread. */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Exception error);
}
