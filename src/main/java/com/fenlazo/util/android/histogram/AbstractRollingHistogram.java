/*
 * Base for rolling histograms whose static block makes a shared-preferences persister the default
 * and leaves the override persister null.
 */
package com.fenlazo.util.android.histogram;

public abstract class AbstractRollingHistogram implements EventHistogram {

    protected static HistogramPersister<AbstractRollingHistogram> defaultPersister;
    protected static HistogramPersister<AbstractRollingHistogram> overridePersister;

    static {
        defaultPersister = new SharedPreferencesRollingHistogramPersister();
        overridePersister = null;
    }

}
