/*
 * Each pairing upsell variant is a singleton object tied to one VariantKey, so a variant can be
 * matched by identity or by its key.
 */
package com.fenlazo.ring.commons.entities.optimizely

/**
 * The variants of the pairing upsell screen.
 */
sealed class PairingUpsellVariant(variantKey: VariantKey) : Variant(variantKey) {
    object Control : PairingUpsellVariant(VariantKey.CONTROL)
    object UmbrellaBackground : PairingUpsellVariant(VariantKey.UMBRELLA_BACKGROUND)
    object ShieldNewCopy : PairingUpsellVariant(VariantKey.SHIELD_NEW_COPY)
    object ShieldOldCopy : PairingUpsellVariant(VariantKey.SHIELD_OLD_COPY)
}
