package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.api.json.HashedDataStatus;

/**
 * Basic state of model data since the last retrieval.
 *
 */
public enum HashStatus
{
    MODIFIED,
    NOT_MODIFIED,
    UNKNOWN;

    /**
     * The status's toString must equal one of these names exactly or valueOf throws
     * IllegalArgumentException; a null status throws NullPointerException.
     */
    public static HashStatus createFrom(HashedDataStatus status)
    {
        return HashStatus.valueOf(status.toString());
    }

    /**
     * A null array gives null; a null element throws.
     */
    public static HashStatus[] createFrom(HashedDataStatus[] status)
    {
        if (status == null)
        {
            return null;
        }
        HashStatus[] converted = new HashStatus[status.length];
        for (int i = 0; i < converted.length; ++i)
        {
            converted[i] = HashStatus.valueOf(status[i].toString());
        }
        return converted;
    }

    /**
     * Creates a uniform array of elements all needing data.
     *
     * @param size
     *            Elements in array
     * @return Array of hash status all MODIFIED
     */
    public static HashStatus[] createArrayOfModified(final int size)
    {
        // A negative size throws NegativeArraySizeException; zero gives an empty array.
        HashStatus[] array = new HashStatus[size];
        for (int i = 0; i < size; ++i)
        {
            array[i] = HashStatus.MODIFIED;
        }
        return array;
    }
}
