package com.fenlazo.util.android.api;

import java.util.ArrayList;
import java.util.List;

/**
 * One callback for a batch of tasks: reset(n) before the n tasks start, and onAllReceived gets
 * their n results once the last one has answered. An error goes to onError and the batch never
 * completes.
 */
public abstract class ManyToOneCallback<T> implements Callback<T> {
    private int expected;
    private List<T> received = new ArrayList<>();

    /** Starts a new batch of count replies. */
    public void reset(int count) {
        expected = count;
        received = new ArrayList<>();
    }

    @Override
    public final void onSuccess(T result) {
        received.add(result);
        if (received.size() == expected) {
            onAllReceived(received);
        }
    }

    public abstract void onAllReceived(List<T> results);
}
