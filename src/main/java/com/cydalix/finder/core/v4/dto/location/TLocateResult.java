package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

/** The outcome of locating a phone. */
public class TLocateResult implements Serializable {
}
