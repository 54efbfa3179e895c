/*
 * Product tiers, each tied to its product code string.
 */
package com.pelvatix.familybase.dashboard.model

enum class ProductType(val productType: String) {
    BASIC("VSFBASIC"),
    PREMIUM("VSFPREMIUM"),
    JUST_KIDS("VSFJUSTKIDS")
}
