package com.talvario.sdk;

/**
 * Stops app-server requests for a while after the server failed several times in a row: five
 * consecutive 5xx answers open the circuit for a minute; any other answer closes it again.
 */
public final class CircuitBreaker {
    static final int FAILURES_TO_OPEN = 5;
    static final long OPEN_MILLIS = 60_000L;

    private static CircuitBreaker instance;

    private int consecutiveFailures;
    private long openedAt = -1;

    private CircuitBreaker() {
    }

    public static synchronized CircuitBreaker get(InternalConfiguration config) {
        if (instance == null) {
            instance = new CircuitBreaker();
        }
        return instance;
    }

    public synchronized boolean isCircuitClosed() {
        if (openedAt >= 0 && Clock.now() - openedAt >= OPEN_MILLIS) {
            openedAt = -1;
            consecutiveFailures = 0;
        }
        return openedAt < 0;
    }

    public synchronized void onServerRequestComplete(int httpCode) {
        if (httpCode >= 500) {
            consecutiveFailures++;
            if (consecutiveFailures >= FAILURES_TO_OPEN && openedAt < 0) {
                openedAt = Clock.now();
                CLog.w("CircuitBreaker", "circuit open after " + consecutiveFailures + " server failures");
            }
        } else {
            consecutiveFailures = 0;
            openedAt = -1;
        }
    }
}
