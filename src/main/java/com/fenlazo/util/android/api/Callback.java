package com.fenlazo.util.android.api;

/** Receives the outcome of an {@link ApiTask} on the main thread. */
public interface Callback<T> {
    void onSuccess(T result);

    /** The task failed; callers that show nothing for a failure need not override it. */
    default void onError(Exception error) {
    }

    /** The task was cancelled before it answered; most callers need nothing done. */
    default void onCancelled() {
    }
}
