package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

/** Where a phone was found. */
public class TLocateData implements Serializable {
}
