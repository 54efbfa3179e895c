package com.cydalix.finder.core.v4.dto.event;

import java.io.Serializable;

/** A child entered or left a region. */
public class TRegionChangeAlertEvent extends TEvent implements Serializable {
}
