package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

/** Why a phone could not be located. */
public class TLocateError implements Serializable {
}
