// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the last 100 goal, error, event and API log lines shown by the preview log screen.
package com.optimizely.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OptimizelyLogBuffer {
    public static class OptlyLog {
        public enum LogType { GOAL, ERROR, EVENT, API }

        public final LogType type;
        public final String message;
        public final long timestamp;

        public OptlyLog(LogType type, String message, long timestamp) {
            this.type = type;
            this.message = message;
            this.timestamp = timestamp;
        }
    }

    public final OptlyLog[] goalLogs = new OptlyLog[100];
    public int goalLogIndex;
    public final ReentrantReadWriteLock goalLogLock = new ReentrantReadWriteLock();
    public final OptlyLog[] errorLogs = new OptlyLog[100];
    public int errorLogIndex;
    public final ReentrantReadWriteLock errorLogLock = new ReentrantReadWriteLock();

    /** Goal conversions, as the preview log lists events. */
    public List<OptlyLog> getEventLogs() {
        return copy(goalLogs, goalLogLock);
    }

    /** Errors of the SDK's API use. */
    public List<OptlyLog> getApiLogs() {
        return copy(errorLogs, errorLogLock);
    }

    private static List<OptlyLog> copy(OptlyLog[] logs, ReentrantReadWriteLock lock) {
        List<OptlyLog> out = new ArrayList<>();
        lock.readLock().lock();
        try {
            for (OptlyLog log : logs) {
                if (log != null) {
                    out.add(log);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return out;
    }
}
