package com.fenlazo.finder.android.common.services;

import com.fenlazo.finder.android.common.model.LimitType;

/** Support building of composite requests for several methods on the same asset */
public abstract class AccountPreloadBuilder extends PreloadBuilder {
    /** Asset IDs to refresh data for */
    public final Long[] assetIds;

    public AccountPreloadBuilder(final Long[] assetIds) {
        // The array is kept as passed, not copied, so changes to it before execute() change which
        // assets are requested.
        this.assetIds = assetIds;
    }

    /** Should refresh applications on the list */
    protected boolean hasApplications;
    /**
     * These flags can only be turned on; nothing here turns them off again.
     */
    public AccountPreloadBuilder withApplications() {
        hasApplications = true;
        return this;
    }

    /** Should refresh locking capabilities */
    protected boolean hasLockCapability;
    public AccountPreloadBuilder withLocksCapability() {
        hasLockCapability = true;
        return this;
    }

    /** Should refresh activity windows list */
    protected boolean hasActivityWindow;
    public AccountPreloadBuilder withActivityWindows() {
        hasActivityWindow = true;
        return this;
    }

    /** the list of types of limits to retrieve */
    protected LimitType[] limitTypes;
    /**
     * A null or empty array adds no getLimits request. A later call replaces the earlier types.
     */
    public AccountPreloadBuilder withLimits(final LimitType[] limitTypes) {
        this.limitTypes = limitTypes;
        return this;
    }

    /** should fetch assetImage and contacts */
    protected boolean imageAndContacts;
    public AccountPreloadBuilder withImageAndContacts() {
        imageAndContacts = true;
        return this;
    }
}
