/*
 * Persister typed for fixed histograms, declaring no members of its own.
 */
package com.fenlazo.util.android.histogram;

public class SDFixedHistogramPersister implements HistogramPersister<AbstractFixedHistogram>  {
}
