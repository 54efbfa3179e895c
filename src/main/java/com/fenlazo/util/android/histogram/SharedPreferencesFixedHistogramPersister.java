/*
 * Fixed-histogram persister with no members; the fixed base creates one as default.
 */
package com.fenlazo.util.android.histogram;

public class SharedPreferencesFixedHistogramPersister implements HistogramPersister<AbstractFixedHistogram> {
}
