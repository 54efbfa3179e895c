package com.fenlazo.finder.android.common.services;

import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.TimeWindowBase;

/** Support building of composite requests for several methods on the same asset */
public abstract class UpdatePreloadBuilder extends PreloadBuilder {


    /** Set limit, return this */
    public abstract UpdatePreloadBuilder setLimit(final Long assetId, final LimitBase limit);

    /**
     * Set activity window lock
     *
     * @param assetId
     * @param activityWindowId
     * @return this instance of UpdatePreloadBuilder
     */
    public abstract UpdatePreloadBuilder setActivityWindowLock(final Long assetId,
                                                               final Long activityWindowId,
                                                               final boolean actWindowLocked);

    /**
     * Queues an update of one activity window and returns this, so calls can be chained before
     * execute(). The asset ID also tags the request.
     */
    public abstract UpdatePreloadBuilder updateActivityWindow(final Long assetId,
                                                              final Long activityWindowId,
                                                              final String name, final TimeWindowBase window);
}
