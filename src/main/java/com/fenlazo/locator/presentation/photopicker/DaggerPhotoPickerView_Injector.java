/*
 * Assembles a PhotoPickerPresenter from two sources: a PhotoPickerModule that carries the
 * per-screen user ID and photo prefix, and SdkProvisions that supplies shared services and the
 * Android Context. The Builder takes both and rejects null at each setter, and build() confirms
 * that neither is missing. createPresenter() reads the two strings from the module, pulls five
 * services from the provisions, builds a BitmapDecoder over the provisions' Context, and
 * null-checks every value before calling the presenter constructor. Each call yields a new
 * presenter and a new decoder.
 */
package com.fenlazo.locator.presentation.photopicker;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

public final class DaggerPhotoPickerView_Injector implements PhotoPickerView.Injector {
    public final PhotoPickerModule module;
    public final SdkProvisions provisions;

    private DaggerPhotoPickerView_Injector(PhotoPickerModule photoPickerModule, SdkProvisions sdkProvisions) {
        this.module = photoPickerModule;
        this.provisions = sdkProvisions;
    }

    public static final class Builder {
        public PhotoPickerModule module;
        public SdkProvisions provisions;

        public Builder() {
        }

        public Builder setModule(PhotoPickerModule photoPickerModule) {
            if (photoPickerModule != null) {
                this.module = photoPickerModule;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.provisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Both setters must have been called; since they already reject null, this only catches a
         * field that was never set.
         */
        public PhotoPickerView.Injector build() {
            WhereUtil.checkRequired(this.module, PhotoPickerModule.class);
            WhereUtil.checkRequired(this.provisions, SdkProvisions.class);
            return new DaggerPhotoPickerView_Injector(this.module, this.provisions);
        }
    }

    /**
     * Makes a new decoder on each call, bound to the Context from the provisions; a null Context
     * throws here.
     */
    private BitmapDecoder getBitmapDecoder() {
        Context context = this.provisions.getContext();
        WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new BitmapDecoder(context);
    }

    @Override // com.fenlazo.locator.presentation.photopicker.PhotoPickerView.Injector
    public PhotoPickerPresenter createPresenter() {
        // Module values are checked with the @Provides message and provisions values with the
        // component message, so the exception text shows which source returned null.
        String userId = this.module.getUserId();
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        String photoPrefix = this.module.getPhotoPrefix();
        WhereUtil.checkNotNull(photoPrefix, "Cannot return null from a non-@Nullable @Provides method");
        CurrentGroupAndUserService currentGroupAndUserService = this.provisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        UserFinderService userFinderService = this.provisions.getUserFinderService();
        WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
        EditUserService editUserService = this.provisions.getEditUserService();
        WhereUtil.checkNotNull(editUserService, "Cannot return null from a non-@Nullable component method");
        UserImageService userImageService = this.provisions.getUserImageService();
        WhereUtil.checkNotNull(userImageService, "Cannot return null from a non-@Nullable component method");
        BitmapDecoder bitmapDecoder = getBitmapDecoder();
        ResourceProvider resourceProvider = this.provisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        // Argument order must match the presenter constructor's named parameters, userId for
        // USER_ID and photoPrefix for PHOTO_PREFIX; swapping the two strings would still compile
        // but would mix them up.
        return new PhotoPickerPresenter(userId, photoPrefix, currentGroupAndUserService, userFinderService, editUserService, userImageService, bitmapDecoder, resourceProvider);
    }
}
