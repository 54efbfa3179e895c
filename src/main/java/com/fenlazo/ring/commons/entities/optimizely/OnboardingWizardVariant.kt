package com.fenlazo.ring.commons.entities.optimizely

/**
 * Whether the user gets the onboarding wizard.
 */
sealed class OnboardingWizardVariant(variantKey: VariantKey) : Variant(variantKey) {
    object Control : OnboardingWizardVariant(VariantKey.CONTROL)
    object NoOnboarding : OnboardingWizardVariant(VariantKey.NO_ONBOARDING)
}
