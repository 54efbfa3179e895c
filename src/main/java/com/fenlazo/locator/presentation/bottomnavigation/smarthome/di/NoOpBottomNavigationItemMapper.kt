package com.fenlazo.locator.presentation.bottomnavigation.smarthome.di

import com.bluelinelabs.conductor.Controller

import javax.inject.Inject

import kotlin.reflect.KClass

/**
 * Adds no screens to the bottom navigation's own mapping.
 */
class NoOpBottomNavigationItemMapper @Inject constructor() : BottomNavigationItemMapper {
    override fun getItemMapping(): Map<KClass<out Controller>, Int> = emptyMap()
}
