package com.fenlazo.finder.android.common.model;

import java.io.Serializable;

/**
 * The status for data overage lock feature.
 */
public enum LockStatus implements Serializable {
    /**
     * The device is locked.
     */
	LOCKED,
	
	/**
	 * The status is unknown.
	 */
	UNKNOWN,
	
    /**
     * The device is unlocked.
     */
	UNLOCKED


}
