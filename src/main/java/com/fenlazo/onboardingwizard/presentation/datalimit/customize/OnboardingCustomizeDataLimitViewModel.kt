/*
 * Holds one member's data-limit row: group and user ids, an editable name and mdn, and a limit
 * index that defaults to 3.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize

data class OnboardingCustomizeDataLimitViewModel(val groupId : String, val userId : String, var name : String?,
                                                 var mdn: String?, var limitIndexValue: Int = 3)
