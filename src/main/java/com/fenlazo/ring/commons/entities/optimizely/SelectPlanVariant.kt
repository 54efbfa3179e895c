package com.fenlazo.ring.commons.entities.optimizely

/**
 * Which sign-up screen (plan selection) the user gets.
 */
sealed class SelectPlanVariant(variantKey: VariantKey) : Variant(variantKey) {
    object None : SelectPlanVariant(VariantKey.NONE)
    object Control : SelectPlanVariant(VariantKey.CONTROL)
    object Experiment : SelectPlanVariant(VariantKey.EXPERIMENT)
}
