package com.fenlazo.cni.verizon.contacts.dagger

/**
 * Module which provides the group id given to a contacts screen.
 */
class GroupIdModule(private val groupId: String) {

    fun provideGroupId(): String = groupId
}
