/*
 * Top-level product features; TAsset and TParent key their feature status maps by these.
 */
package com.cydalix.finder.core.v4.dto.account;

public enum TFeatureType {
    LOCATOR,
    DWD,
    FMON,
    CNI
}
