package com.fenlazo.locator.presentation.photopicker

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Hands the photo picker's arguments (the member's id and the photo file prefix) to its injector.
 */
@Module
class PhotoPickerModule(private val userId: String?, private val photoPrefix: String?) {

    @Provides
    @Named("USER_ID")
    fun getUserId(): String = userId!!

    @Provides
    @Named("PHOTO_PREFIX")
    fun getPhotoPrefix(): String = photoPrefix!!
}
