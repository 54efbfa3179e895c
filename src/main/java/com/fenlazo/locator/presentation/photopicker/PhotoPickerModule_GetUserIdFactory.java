/*
 * Dagger factory that exposes PhotoPickerModule's user ID as a String binding, reading it from the
 * module on each get() and throwing on null so consumers never receive a null ID.
 */
package com.fenlazo.locator.presentation.photopicker;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class PhotoPickerModule_GetUserIdFactory implements Factory<String> {
    public final PhotoPickerModule module;

    public PhotoPickerModule_GetUserIdFactory(PhotoPickerModule photoPickerModule) {
        this.module = photoPickerModule;
    }

    @Override
    public String get() {
        String userId = this.module.getUserId();
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
