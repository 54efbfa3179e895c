/*
 * Persister typed for rolling histograms, declaring no members of its own.
 */
package com.fenlazo.util.android.histogram;

public class SDRollingHistogramPersister implements HistogramPersister<AbstractRollingHistogram> {
}
