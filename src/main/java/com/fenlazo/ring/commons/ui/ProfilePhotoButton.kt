package com.fenlazo.ring.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The button that shows a member's photo and opens the photo picker.
 */
class ProfilePhotoButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs) {
    fun setProfileImage(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }
}
