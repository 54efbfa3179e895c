/*
 * Kinds of provider whose status TCapabilityProviderStatus records for each capability.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;

public enum TProviderType implements Serializable {
    SPARKLE, CARRIER
}
