package com.fenlazo.ring.common.cni.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenlazo.locator.R;

/**
 * The options the content-filter category icons are loaded with.
 */
public final class GlideRequestOptionsUtil {

    private GlideRequestOptionsUtil() {
    }

    /** Icons are cropped to fill their square. */
    public static Transformation<Bitmap> getTransformation() {
        return new CenterCrop();
    }

    /** The icon placeholder is shown while loading and when the icon can't be had. */
    public static RequestOptions getRequestOptionsWithPlaceholder() {
        return new RequestOptions().transform(getTransformation())
                .placeholder(R.drawable.ic_category_placeholder)
                .error(R.drawable.ic_category_placeholder);
    }
}
