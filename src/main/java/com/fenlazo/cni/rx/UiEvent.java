package com.fenlazo.cni.rx;

import java.util.Objects;

/**
 * Instances built by the factories are in exactly one state: in progress, success with a non-null
 * value, or failure with a non-null error. The public constructor accepts any combination.
 */
public class UiEvent<T> {
    public final boolean inProgress;
    public final T successValue;
    public final Throwable error;

    public UiEvent(boolean inProgress, T successValue, Throwable error) {
        this.inProgress = inProgress;
        this.successValue = successValue;
        this.error = error;
    }

    /**
     * Factory method to create instance that notifies that data retrieval is in progress
     * @param <T> type of data
     * @return async result indicating operation in progress
     */
    public static <T> UiEvent<T> inProgress() {
        return new UiEvent<>(true, null, null);
    }

    /**
     * Factory method to create instance that notifies that data retrieval has successfully finished
     * @param successValue data
     * @param <T> type of data
     * @return async result with data available
     */
    public static <T> UiEvent<T> success(T successValue) {
        // A null value is rejected, so a factory-built event with inProgress false and a null
        // successValue is always a failure.
        Objects.requireNonNull(successValue);
        return new UiEvent<>(false, successValue, null);
    }

    /**
     * Factory method to create instance that notifies that data retrieval has failed with exception
     *
     * @param exception exception that caused data retrieval to fail
     * @param <T> type of data
     * @return async result indicating failure and exception, null data
     */
    public static <T> UiEvent<T> failure(Throwable exception) {
        // A null exception is rejected, so failure events always carry a cause.
        Objects.requireNonNull(exception);
        return new UiEvent<>(false, null, exception);
    }

    @Override
    public String toString() {
        return "UiEvent{" +
                "inProgress=" + inProgress +
                ", successValue=" + successValue +
                ", error=" + error +
                '}';
    }
}
