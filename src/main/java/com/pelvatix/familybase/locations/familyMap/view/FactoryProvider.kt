package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.y
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import unnamed.LazyRef
import unnamed.NullaryFunction

class FactoryProvider(private val fragment: Fragment,private val owner:LazyRef):NullaryFunction{
    /**
     * Uses the owner's default factory when it has one; otherwise falls back to the fragment's
     * own.
     */
    override fun invoke(): ViewModelProvider.Factory = y.a(owner).let { if (it is HasDefaultViewModelProviderFactory) it else null }?.defaultViewModelProviderFactory
        ?:fragment.defaultViewModelProviderFactory
}
