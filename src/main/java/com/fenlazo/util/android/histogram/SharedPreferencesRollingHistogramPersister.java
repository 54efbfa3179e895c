/*
 * Rolling-histogram persister with no members; the rolling base creates one as default.
 */
package com.fenlazo.util.android.histogram;

public class SharedPreferencesRollingHistogramPersister implements HistogramPersister<AbstractRollingHistogram> {
}
