package com.pelvatix.familybase.dashboard.view

import com.pelvatix.familybase.core.BaseFragment

/** The plan update screen; its companion holds the plan the account was last shown on ("VSFBASIC" for Basic). */
class PlanUpdateFragment : BaseFragment() {
    companion object {
        var planType: String? = null
    }
}
