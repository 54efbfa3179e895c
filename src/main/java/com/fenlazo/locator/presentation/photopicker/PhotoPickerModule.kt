package com.fenlazo.locator.presentation.photopicker

import dagger.Module
import dagger.Provides

/**
 * Hands the photo picker's arguments (the member's id and the photo file prefix) to its injector.
 */
@Module
class PhotoPickerModule(private val userId: String?, private val photoPrefix: String?) {

    @Provides
    fun getUserId(): String? = userId

    @Provides
    fun getPhotoPrefix(): String? = photoPrefix
}
