/*
 * Decodes a drawable resource through the application context's resources, downsampled by
 * sampleSize, and wraps the bitmap in a BitmapDrawable.
 */
package com.fenlazo.finder.cni.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fenlazo.util.android.FenlaZoApplication;

public class BitmapReader {

    public static Drawable loadScaledDrawable(int resId, int sampleSize) {

        Resources res = FenlaZoApplication.getAppContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With 4, a 400x400 image decodes to about 100x100; 1 or less decodes at full size.
        options.inSampleSize = sampleSize;
        Bitmap bMap = BitmapFactory.decodeResource(res, resId, options);
        return new BitmapDrawable(res, bMap);
    }
}
