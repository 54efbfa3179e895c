/*
 * Extension checks that compare a profile's product name against the ProductType constants.
 */
package com.pelvatix.familybase.dashboard.model

fun ProfilesInfo.isProductBasic() = productName == ProductType.BASIC.productType

fun ProfilesInfo.isProductJustKids() = productName == ProductType.JUST_KIDS.productType

fun ProfilesInfo.isProductPremium() = productName == ProductType.PREMIUM.productType
