/*
 * Drives the photo-pick flow. On the first view attach it has the view open a chooser given the
 * full-photo URI. A picked URI is probed for readability and sent either to the cropper or to a
 * pick error. After cropping, the cropped file is decoded off the UI thread, both temporary files
 * are deleted, and the bitmap goes to the view. File names join the photo prefix with a UUID
 * stored in shared preferences under a key derived from that prefix, so names stay stable across
 * calls. The started flag keeps the chooser from reopening on later attaches.
 */
package com.fenlazo.locator.presentation.photopicker;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.cloudinary.utils.StringUtils;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.util.android.FenlaZoApplication;


import io.reactivex.Observable;
import java.io.UncheckedIOException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

public class PhotoPickerPresenter extends BasePresenter<PhotoPickerContract.View> implements PhotoPickerContract.Presenter {
    public Uri croppedPhotoUri;
    public Uri fullPhotoUri;
    public final BitmapDecoder bitmapDecoder;
    public final String photoPrefix;
    public final ResourceProvider resourceProvider;
    /**
     * Set by the first onViewAttached and also by onPhotoUriSelected and cropPhoto, so a view
     * attached again mid-flow or during decoding does not launch the chooser a second time.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    @Inject
    public PhotoPickerPresenter(@Named("USER_ID") String userId, @Named("PHOTO_PREFIX") String photoPrefix, CurrentGroupAndUserService currentGroupAndUserService, UserFinderService userFinderService, EditUserService editUserService, UserImageService userImageService, BitmapDecoder bitmapDecoder, ResourceProvider resourceProvider) {
        this.photoPrefix = photoPrefix;
        this.bitmapDecoder = bitmapDecoder;
        this.resourceProvider = resourceProvider;
        // With an empty user ID no member lookup is made; otherwise the current group's member
        // with that ID is fetched once, and only a failure is logged.
        if (StringUtils.isEmpty(userId)) {
            Observable.empty();
        } else {
            currentGroupAndUserService.getCurrentGroup().flatMap(group -> userFinderService.getGroupMember(group, userId)).subscribe(member -> {
            }, e -> Log.e(e, "Failed to look up group member."));
        }
    }

    private String getCroppedPhotoFileName() {
        // Example: prefix "avatar" and stored UUID u give "avatar_cropped_u.jpg", while the full
        // photo is "avatar_u.jpg", so the two names differ only by the _cropped part.
        return String.format("%s_cropped_%s.jpg", this.photoPrefix, getPhotoUUID());
    }

    private Uri getCroppedPhotoFileUri() {
        if (this.croppedPhotoUri == null) {
            File externalFilesDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(externalFilesDir, FenlaZoApplication.getName());
            this.croppedPhotoUri = Uri.fromFile(new File(file.getPath(), getCroppedPhotoFileName()));
        }
        return this.croppedPhotoUri;
    }

    private String getFullPhotoFileName() {
        return String.format("%s_%s.jpg", this.photoPrefix, getPhotoUUID());
    }

    private Uri getFullPhotoFileUri() {
        if (this.fullPhotoUri == null) {
            File externalFilesDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(externalFilesDir, FenlaZoApplication.getName());
            file.mkdirs();
            this.fullPhotoUri = Uri.fromFile(new File(file.getPath(), getFullPhotoFileName()));
        }
        return this.fullPhotoUri;
    }

    /**
     * Returns the UUID stored under PREF_KEY_UUID_ plus the prefix, creating and saving a random
     * one on first use, so later names for that prefix reuse it, even in later presenters; apply()
     * writes in the background, but the preferences object returns the new value right away.
     */
    private String getPhotoUUID() {
        SharedPreferences preferences = SharedPreferencesFactory.getInstance().getPreferences(SharedPreferencesFactory.PreferenceFile.PhotoPicker);
        String format = String.format("PREF_KEY_UUID_%s", this.photoPrefix);
        String string = preferences.getString(format, "");
        if (TextUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString();
            preferences.edit().putString(format, string).apply();
        }
        return string;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // getAndSet makes this one-shot: the chooser opens only on an attach that finds started
        // still false.
        if (!this.started.getAndSet(true)) {
            getView().showPhotoChooser(getFullPhotoFileUri());
        }
    }

    @Override
    public void cropPhoto(int desiredSize) {
        this.started.set(true);
        // Decoding runs on the background scheduler and the result is delivered on the UI
        // scheduler; a decode exception skips the deletion step and goes straight to the error
        // callback.
        Observable.fromCallable(() -> this.bitmapDecoder.decode(getCroppedPhotoFileUri(), desiredSize)).subscribeOn(Rx2Schedulers.background()).flatMap(bitmap -> {
            // Remove both temporary photo files once the cropped bitmap is decoded
            File externalFilesDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File photoDirectory = new File(externalFilesDir, FenlaZoApplication.getName());
            File croppedFile = new File(photoDirectory.getPath(), getCroppedPhotoFileName());
            File fullFile = new File(photoDirectory.getPath(), getFullPhotoFileName());
            try {
                croppedFile.delete();
                fullFile.delete();
            } catch (SecurityException | UncheckedIOException e) {
                Log.e(e, "error deleting photos");
            }
            return Observable.just(bitmap);
        }).observeOn(Rx2Schedulers.ui()).subscribe(bitmap -> {
            getView().showPhoto(bitmap);
        }, e -> {
            Log.e(e, "Failed to upload new user image.");
            // Any failure shows the generic error title, and the view's showError then closes the
            // picker without calling the listener.
            String error = this.resourceProvider.getString(R.string.error_title);
            getView().showError(error);
        });
    }

    @Override
    public void onPhotoUriSelected(Uri uri) {
        // A null URI, which the view passes when the result carries no data, falls back to the
        // full-photo file that the camera option was told to write.
        if (uri == null) {
            uri = getFullPhotoFileUri();
        }
        boolean readable = true;
        // Only a FileNotFoundException marks the URI as unreadable; an IOException while closing
        // is logged but still counts as readable.
        try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
            // Opened only to probe readability; closed by try-with-resources.
        } catch (FileNotFoundException e) {
            readable = false;
        } catch (IOException e) {
            Log.e(e, "error closing photo stream");
        }
        if (readable) {
            this.started.set(true);
            getView().showCropper(uri, getCroppedPhotoFileUri());
            return;
        }
        getView().showPickError();
    }
}
