/*
 * Holds the profile fields returned by a profile update, on top of BaseResponse. Every field is
 * nullable and defaults to null; only the image, name and transition status can be reassigned.
 */
package com.pelvatix.familybase.onboarding.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class UpdateProfileResponse(
     var profileImage: String? = null,
     var profileName: String? = null,
     val appConsent: String? = null,
     val termsAcceptedDate: String? = null,
     val age: String? = null,
     val timeZone: String? = null,
     var transitionStatus :String?=null
) : BaseResponse()
