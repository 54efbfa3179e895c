/*
 * Defines the three roles of the photo picker: the presenter that reacts to a chosen image and a
 * crop request, the view that shows the chooser, cropper, photo and errors, and the listener that
 * the calling screen implements to receive the result.
 */
package com.fenlazo.locator.presentation.photopicker;

import android.graphics.Bitmap;
import android.net.Uri;

import com.fenlazo.ring.commons.base.ConductorContract;

public interface PhotoPickerContract {

    public interface Presenter extends ConductorContract.Presenter<View> {
        void cropPhoto(int desiredSize);

        void onPhotoUriSelected(Uri uri);
    }

    public interface ResultListener {
        void onBitmapReady(Bitmap bitmap);

        void onPickerClosed();

        void onPickerSucceeded();
    }

    public interface View extends ConductorContract.View {
        void showCropper(Uri uriFrom, Uri uriTo);

        void showError(String error);

        void showPhoto(Bitmap bitmap);

        void showPhotoChooser(Uri uri);

        void showPickError();
    }
}
