package com.fenlazo.ring.commons.cni.models

/**
 * A content-filter category (for example social media), with the icon onboarding shows.
 */
data class Category(
        val id: String,
        val name: String,
        val displayName: String = name,
        val onboardingIconUrl: String? = null
)
