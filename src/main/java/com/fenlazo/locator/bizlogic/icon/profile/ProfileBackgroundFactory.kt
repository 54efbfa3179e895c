package com.fenlazo.locator.bizlogic.icon.profile

import android.content.Context
import javax.inject.Inject

/**
 * Picks the background colour of a member's generic profile icon. Each member keeps one colour
 * (chosen from their id), so the same member looks the same on every screen.
 */
class ProfileBackgroundFactory @Inject constructor(private val context: Context) {

    fun getBackgroundColor(userId: String?): Int =
            COLORS[Math.floorMod((userId ?: "").hashCode(), COLORS.size)]

    companion object {
        private val COLORS = intArrayOf(
                0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(),
                0xFF8E24AA.toInt(), 0xFFFB8C00.toInt(), 0xFF00897B.toInt())
    }
}
