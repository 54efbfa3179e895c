/*
 * View model that holds a SetSchedulesAPI and private state: profiles, a selected profile, current
 * categories and an authentication string. This state starts out empty or null. The class defines
 * no methods.
 */
package com.pelvatix.familybase.parent.timerestrictions

import com.pelvatix.familybase.core.BaseViewModel
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories

class PauseInternetActivitylViewModel(val api: SetSchedulesAPI): BaseViewModel() {

    private var profiles: List<ProfilesInfo> = emptyList()
    private var selectedProfile: ProfilesInfo? = null
    private var currentCategories: List<Categories> = emptyList()
    private var authentication: String? = null

}
