/*
 * Base for fixed histograms whose static block makes a shared-preferences persister the default
 * and leaves the override persister null.
 */
package com.fenlazo.util.android.histogram;

public abstract class AbstractFixedHistogram implements EventHistogram {

    protected static HistogramPersister<AbstractFixedHistogram> defaultPersister;
    protected static HistogramPersister<AbstractFixedHistogram> overridePersister;

    static {
        defaultPersister = new SharedPreferencesFixedHistogramPersister();
        overridePersister = null;
    }

}
