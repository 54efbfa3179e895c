// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): a session stopwatch.
package com.optimizely.LogAndEvent;

public interface Stopwatch {
    class InvalidSplitException extends Exception {
        public InvalidSplitException(String message) {
            super(message);
        }
    }

    class InvalidStartTimestampException extends Exception {
        public InvalidStartTimestampException(String message) {
            super(message);
        }
    }

    void start();

    long getSplit() throws InvalidSplitException;

    long getStartTimestamp() throws InvalidStartTimestampException;
}
