package com.fenlazo.signin.models

/**
 * Data class containing eligibility [Boolean]s.
 *
 */
data class SignUpEligibility(val isEligible: Boolean,
                             val isSingleLine: Boolean,
                             val useSelectAPlan: Boolean,
                             val shouldShowBasicPromo: Boolean = false)
