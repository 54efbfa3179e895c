package com.talvario.sdk.tuple

import com.talvario.sdk.cms.types.UserActivityTransition

/**
 * Wraps a user activity transition; TupleWriter writes the transition itself.
 */
class UserActivityTransitionTuple(val userActivityTransition: UserActivityTransition) : WritableTuple {
    override val name: String get() = "user_activity_transition"
}
