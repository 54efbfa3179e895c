package com.cydalix.finder.core.v4.dto.event.dwd;

import java.io.Serializable;

/** What a driving child did with the phone. */
public class TDWDActivity implements Serializable {
}
