/*
 * Persister interface with no methods, typed by the histogram kind handled.
 */
package com.fenlazo.util.android.histogram;

public interface HistogramPersister<T> {
}
