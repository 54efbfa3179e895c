package com.fenlazo.locator.presentation.bottomnavigation.smarthome.di

import com.bluelinelabs.conductor.Controller

import kotlin.reflect.KClass

/**
 * Tells the bottom navigation which of its items a carrier's own screens belong to (screen class
 * to menu item id), beside the app's own mapping.
 */
interface BottomNavigationItemMapper {
    fun getItemMapping(): Map<KClass<out Controller>, Int>
}
