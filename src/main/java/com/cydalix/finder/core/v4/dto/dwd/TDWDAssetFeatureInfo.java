/*
 * Declares a serializable type that holds no fields or methods.
 */
package com.cydalix.finder.core.v4.dto.dwd;

public class TDWDAssetFeatureInfo implements java.io.Serializable {
}
