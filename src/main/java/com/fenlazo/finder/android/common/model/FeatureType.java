/*
 * Four named feature types; the values carry nothing beyond their names.
 */
package com.fenlazo.finder.android.common.model;

/**
 * <p>Feature types.</p>
 * 
 */
public enum FeatureType
{
    CNI,
    DWD,
    FMON,
    LOCATOR;
}
