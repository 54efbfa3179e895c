/*
 * Carries a fragment's two required navigation arguments, a selected position and a blocking flag,
 * and converts them to and from a Bundle or a SavedStateHandle under the same string keys. The
 * to-methods write both keys into a fresh container. The from-methods read them back and throw
 * IllegalArgumentException if either key is absent, so any container passed in must hold both
 * keys, as the to-methods produce.
 */
package com.pelvatix.familybase.parent.parentalcontrol.view

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CategoryDetailFragmentArgs(
  val selectedPosition: Int,
  val isBlocking: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("selectedPosition", this.selectedPosition)
    result.putBoolean("isBlocking", this.isBlocking)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedPosition", this.selectedPosition)
    result.set("isBlocking", this.isBlocking)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryDetailFragmentArgs {
      // Sets the class loader before any read so the bundle unparcels its values with this class's
      // loader.
      bundle.setClassLoader(CategoryDetailFragmentArgs::class.java.classLoader)
      val __selectedPosition : Int
      // The key is checked first because getInt returns 0 for a missing key, which would otherwise
      // pass silently as position 0.
      if (bundle.containsKey("selectedPosition")) {
        __selectedPosition = bundle.getInt("selectedPosition")
      } else {
        throw IllegalArgumentException("Required argument \"selectedPosition\" is missing and does not have an android:defaultValue")
      }
      val __isBlocking : Boolean
      if (bundle.containsKey("isBlocking")) {
        __isBlocking = bundle.getBoolean("isBlocking")
      } else {
        throw IllegalArgumentException("Required argument \"isBlocking\" is missing and does not have an android:defaultValue")
      }
      return CategoryDetailFragmentArgs(__selectedPosition, __isBlocking)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryDetailFragmentArgs {
      val __selectedPosition : Int?
      if (savedStateHandle.contains("selectedPosition")) {
        __selectedPosition = savedStateHandle.get<Int?>("selectedPosition")
        // Unlike a Bundle, the handle can hold an explicit null under a key, so presence and
        // non-null are checked separately.
        if (__selectedPosition == null) {
          throw IllegalArgumentException("Argument \"selectedPosition\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPosition\" is missing and does not have an android:defaultValue")
      }
      val __isBlocking : Boolean?
      if (savedStateHandle.contains("isBlocking")) {
        __isBlocking = savedStateHandle.get<Boolean?>("isBlocking")
        if (__isBlocking == null) {
          throw IllegalArgumentException("Argument \"isBlocking\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isBlocking\" is missing and does not have an android:defaultValue")
      }
      // Both nullable locals smart-cast to non-null here, because every null or missing path above
      // has already thrown.
      return CategoryDetailFragmentArgs(__selectedPosition, __isBlocking)
    }
  }
}
