package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.Fragment

import unnamed.NullaryFunction

class FragmentProvider(private val fragment: Fragment):NullaryFunction{
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
