/*
 * Account lifecycle states, including one for when no account exists.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;

public enum TAccountState implements Serializable {
    UNPROVISIONED,
    ACTIVE,
    SUSPENDED,
    NO_ACCOUNT
}
