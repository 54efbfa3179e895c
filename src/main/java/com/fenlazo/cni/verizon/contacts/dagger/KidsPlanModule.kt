package com.fenlazo.cni.verizon.contacts.dagger

/**
 * Module which provides the kids-plan flag given to a contacts screen.
 */
class KidsPlanModule(private val kidsPlanOn: Boolean) {

    fun provideKidsPlanOn(): Boolean = kidsPlanOn
}
