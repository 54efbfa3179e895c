package com.fenlazo.util.android.histogram;

/** Counts events over time, in bins. */
public interface EventHistogram {
}
