/*
 * Pairs an activity window id with a window type kept as free text, which nothing checks against
 * TActivityWindowType.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public final class TActivityWindowDescriptor
    implements Serializable
{

    /**
     * A fixed version id keeps serialized instances readable across recompiles while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long activityWindowId;
    private String activityWindowType;

	public TActivityWindowDescriptor() {
	}

	public TActivityWindowDescriptor(Long activityWindowId, String activityWindowType) {
		this.activityWindowId = activityWindowId;
		this.activityWindowType = activityWindowType;
	}


	public final Long getActivityWindowId() {
		return activityWindowId;
	}

	public final String getActivityWindowType() {
		return activityWindowType;
	}

	public final void setActivityWindowId(Long activityWindowId) {
		this.activityWindowId = activityWindowId;
	}

	public final void setActivityWindowType(String activityWindowType) {
		this.activityWindowType = activityWindowType;
	}

}
