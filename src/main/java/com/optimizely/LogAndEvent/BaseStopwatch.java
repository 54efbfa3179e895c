package com.optimizely.LogAndEvent;

/**
 * An abstract class that is used for the Stopwatch object.
 * The start timestamp comes from getCurrentTimestamp, while splits are measured with getCurrentSplit.
 */
public abstract class BaseStopwatch implements Stopwatch {
    private long startTimestamp;
    public long split;
    public boolean started;
    private long startSplit;

    /**
     * Both clocks are read together. Split resets to 0, which is below startSplit whenever
     * startSplit is positive, so getSplit throws until a later reading is stored in split.
     */
    @Override
    public final void start() {
        startTimestamp = getCurrentTimestamp();
        startSplit = getCurrentSplit();
        split = 0;
        started = true;
    }

    @Override
    public final long getSplit() throws InvalidSplitException {
        // if start timestamp is invalid
        // or split is invalid
        // or split is less than since start,
        // we can't calculate a reasonable split
        if (!isValid() || !(
                startSplit >= 0
                && split >= 0
                && split >= startSplit)) {
            throw new InvalidSplitException("Tried to get split when watch had invalid state");
        }

        // This is the time elapsed between the two split readings. For example, startSplit 1000
        // and split 4500 give 3500.
        return split - startSplit;
    }

    @Override
    public final long getStartTimestamp() throws InvalidStartTimestampException {
        if (!isValid()) {
            throw new InvalidStartTimestampException("Start timestamp is invalid");
        }
        return startTimestamp;
    }

    private boolean isValid() {
        // A negative start timestamp marks the watch as having no valid start.
        return startTimestamp >= 0;
    }

    public abstract long getCurrentTimestamp();
    public abstract long getCurrentSplit();
}
