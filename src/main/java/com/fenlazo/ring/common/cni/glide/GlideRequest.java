/*
 * Extends Glide's RequestBuilder so that every chained call on an image request keeps the
 * GlideRequest type, carrying the transcode type through. Most methods delegate to the superclass
 * and cast its result. load(Object), loadUri, transition and thumbnail instead write the builder
 * fields directly and return this, so they skip any handling the superclass versions would add.
 */
package com.fenlazo.ring.common.cni.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import h.f.a.a.b.b.b;
import h.h.a.p.e;
import h.h.a.p.o.c.k_2;

import java.io.File;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Copies the state of another builder while switching the transcode type to cls;
     * getDownloadOnlyRequest relies on this to turn the request into a File request.
     */
    public GlideRequest(Class<TranscodeType> cls, RequestBuilder<?> other) {
        super(cls, other);
    }

    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        // The new File request starts from this request's settings, and DOWNLOAD_ONLY_OPTIONS is
        // applied to that new object, not to this one.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequest<TranscodeType> b(boolean z) {
        return (GlideRequest) super.b(z);
    }

    @Override
    public GlideRequest<TranscodeType> b(int i) {
        return (GlideRequest) super.b(i);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    // Replaces any previously added listeners with the given one.
    public GlideRequest<TranscodeType> thumbnail(RequestListener<TranscodeType> listener) {
        // Clearing the list first means a later addListener call adds to a list that holds only
        // this listener.
        this.requestListeners = null;
        return (GlideRequest) addListener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // The superclass result is ignored and this is returned, so the chain stays on this
        // builder, typed as GlideRequest.
        super.addListener(listener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest) super.d();
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) b(DownsampleStrategy.b, new k_2());
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        b.a_5(transitionOptions, "Argument must not be null");
        this.transitionOptions = transitionOptions;
        // Clearing the flag marks the transition as chosen by the caller rather than as a default.
        this.isDefaultTransitionOptionsSet = false;
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest) transform(transformation, true);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float f) {
        return (GlideRequest) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest) super.e();
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    public GlideRequest<TranscodeType> loadUri(Uri uri) {
        // Sets the model directly instead of calling a superclass load, and marks it set; a later
        // load call overwrites it.
        this.model = uri;
        this.isModelSet = true;
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> a(int i) {
        return (GlideRequest) super.a(i);
    }

    @Override
    public GlideRequest<TranscodeType> a(boolean z) {
        return (GlideRequest) super.a(z);
    }

    @Override
    public GlideRequest<TranscodeType> override(int i, int i2) {
        return (GlideRequest) super.override(i, i2);
    }

    @Override
    public GlideRequest<TranscodeType> a(e value) {
        return (GlideRequest) super.a(value);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        return (GlideRequest) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> cls) {
        return (GlideRequest) super.decode(cls);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object obj) {
        // Stores any object as the model with no type check; as with loadUri, the last load-style
        // call wins.
        this.model = obj;
        this.isModelSet = true;
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String str) {
        // Unlike load(Object), this delegates to the superclass and then returns this, discarding
        // the superclass return value.
        super.load(str);
        return this;
    }
}
