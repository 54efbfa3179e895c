package com.fenlazo.ring.commons.entities.optimizely

/**
 * The variants of the get-started (landing) screen.
 */
sealed class LandingVariant(variantKey: VariantKey) : Variant(variantKey) {
    object Control : LandingVariant(VariantKey.CONTROL)
    /** Other texts for the block, locate and control items. */
    class Copy(val block: String, val locate: String, val control: String) : LandingVariant(VariantKey.COPY)
    object IconBackground : LandingVariant(VariantKey.ICON_BACKGROUND)
    object PhotoBackground : LandingVariant(VariantKey.PHOTO_BACKGROUND)
    object SingleValueProp : LandingVariant(VariantKey.SINGLE_VALUE_PROP)
}
