package com.pelvatix.familybase.locations.familyMap.model

/**
 * Checks if member is a primary parent
 */
val MemberInfo.isPrimaryParent :Boolean
    get() = this.role.equals("PRIMARY_PARENT",true)
