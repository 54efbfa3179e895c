package com.fenlazo.locator.presentation.photopicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

/**
 * Reads a picked or cropped photo into a bitmap no larger than the size asked for (sampled down
 * by powers of two, then scaled to fit).
 */
class BitmapDecoder(private val context: Context) {

    fun decode(uri: Uri, desiredSize: Int): Bitmap {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (desiredSize > 0 && bounds.outWidth / (sample * 2) >= desiredSize && bounds.outHeight / (sample * 2) >= desiredSize) {
            sample *= 2
        }
        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: throw FileNotFoundException("Cannot decode $uri")
        val largest = maxOf(bitmap.width, bitmap.height)
        if (desiredSize <= 0 || largest <= desiredSize) {
            return bitmap
        }
        val scale = desiredSize.toFloat() / largest
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }
}
