/*
 * Keeps Glide request-option builder calls typed as GlideOptions, so chained calls stay in this
 * class. Each override delegates to RequestOptions and casts the result. transform goes through
 * the two-argument form, and lock sets the flag itself.
 */
package com.fenlazo.ring.common.cni.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import h.h.a.p.e;

/**
 * Every cast assumes the superclass hands back a GlideOptions, such as this object or its copy;
 * any other type would throw ClassCastException.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        // Passes true as the second, required-flag argument of the superclass transform.
        return (GlideOptions) transform(transformation, true);
    }

    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    public GlideOptions clone() {
        // The copy is cast back to GlideOptions, so callers can go on chaining on it in this type.
        return (GlideOptions) super.clone();
    }

    // Locks the options against further modification.
    @Override
    public GlideOptions lock() {
        // Returns this object rather than a copy, so the caller's reference is the locked one.
        this.isLocked = true;
        return this;
    }

    @Override
    public GlideOptions e() {
        return (GlideOptions) super.e();
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions b(boolean z) {
        return (GlideOptions) super.b(z);
    }

    @Override
    public GlideOptions b(int i) {
        return (GlideOptions) super.b(i);
    }

    @Override
    public GlideOptions sizeMultiplier(float f) {
        return (GlideOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions a(int i) {
        return (GlideOptions) super.a(i);
    }

    @Override
    public GlideOptions a(boolean z) {
        return (GlideOptions) super.a(z);
    }

    @Override
    public GlideOptions override(int i, int i2) {
        return (GlideOptions) super.override(i, i2);
    }

    @Override
    public GlideOptions a(e value) {
        return (GlideOptions) super.a(value);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y y) {
        // The type variable Y ties the value to its option, so a mismatched value fails to compile
        // before it reaches the superclass.
        return (GlideOptions) super.set(option, y);
    }

    @Override
    public GlideOptions decode(Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        // Merges the given options into this one through the superclass.
        return (GlideOptions) super.apply(options);
    }
}
