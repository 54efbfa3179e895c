package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/**
 * A set of driving directions.
 */
public class TDrivingDirections
		implements Serializable {
	// TODO: Implement me.
}
