package com.cydalix.finder.core.v4.dto.event;

import java.io.Serializable;

/** A location from continuous tracking. */
public class TContTrackingLocationEvent extends TEvent implements Serializable {
}
