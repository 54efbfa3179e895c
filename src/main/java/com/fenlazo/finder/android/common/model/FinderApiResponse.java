package com.fenlazo.finder.android.common.model;

/**
 * <p>The state in which an API call returned - the two error states here tell whether the
 * caller <b>should</b> or <b>should not</b> retry.</p>
 * 
 */
public enum FinderApiResponse
{
    /**
     * <p>The API call worked.</p>
     */
    OK,
    /**
     * <p>The API call failed but it is worthwhile to retry it.</p>
     */
    ERROR_RETRY,
    /**
     * <p>The API call failed and retrying is probably futile.</p>
     */
    ERROR_NO_RETRY
}
