/*
 * Dagger factory that exposes PhotoPickerModule's photo prefix as a String binding; every get()
 * reads the prefix from the module again and throws if it is null rather than handing null on.
 */
package com.fenlazo.locator.presentation.photopicker;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PhotoPickerModule_GetPhotoPrefixFactory implements Factory<String> {
    public final PhotoPickerModule module;

    public PhotoPickerModule_GetPhotoPrefixFactory(PhotoPickerModule photoPickerModule) {
        this.module = photoPickerModule;
    }

    @Override
    public String get() {
        String photoPrefix = this.module.getPhotoPrefix();
        WhereUtil.checkNotNull(photoPrefix, "Cannot return null from a non-@Nullable @Provides method");
        return photoPrefix;
    }
}
