/*
 * Conductor controller that runs the photo picker as an overlay with an empty Space view,
 * forwarding results from the chooser and cropper activities to the presenter and carrying out its
 * view commands. Constructor arguments go into the bundle so the controller can be rebuilt from
 * it, and the bundle feeds the PhotoPickerModule used to inject the presenter. Outcomes leave
 * through notifyListenerAndPop, which posts a family-members update, calls the target only when a
 * photo is ready, and pops this controller. A target that is a ResultListener gets onPickerClosed
 * whenever the view is destroyed.
 */
package com.fenlazo.locator.presentation.photopicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import android.widget.Space;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.FamilyMembersUpdatedEvent;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.OverlayChangeHandler;
import com.soundcloud.android.crop.CropImageActivity;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;

import java.util.Arrays;
import java.util.List;

public class PhotoPickerView extends BaseViewController<PhotoPickerContract.View, PhotoPickerContract.Presenter> implements PhotoPickerContract.View {
    /**
     * showCropper checks the picked image's MIME type against this list; any other type that can
     * be determined is refused before cropping.
     */
    public static final List<String> SUPPORTED_MIME_TYPES = Arrays.asList("image/jpeg", "image/png", "image/bmp");
    public final int desiredSize;
    public final PhotoPickerModule module;

    public interface ListenerAction {
        void apply(PhotoPickerContract.ResultListener resultListener);
    }

    @ActivityScope
    public interface Injector {
        PhotoPickerPresenter createPresenter();
    }

    public PhotoPickerView(String userId, int desiredSize, String photoPrefix) {
        // The user ID and prefix keys written here must match the ones the Bundle constructor
        // reads, or the module gets null values and presenter creation throws.
        this(new BundleBuilder().putString("stallone.USER_ID", userId).putInt("DESIRED_SIZE", desiredSize).putString("PHOTO_PREFIX", photoPrefix).build());
    }

    public static <T extends Controller & PhotoPickerContract.ResultListener> RouterTransaction newInstance(String userId, int desiredSize, String photoPrefix, T targetController) {
        PhotoPickerView photoPickerView = new PhotoPickerView(userId, desiredSize, photoPrefix);
        photoPickerView.setTargetController(targetController);
        OverlayChangeHandler overlayChangeHandler = new OverlayChangeHandler();
        RouterTransaction transaction = RouterTransaction.with(photoPickerView);
        transaction.pushChangeHandler(overlayChangeHandler);
        transaction.popChangeHandler(overlayChangeHandler);
        return transaction;
    }

    @Override
    public void showError(String error) {
        // The client flag chooses between a snackbar and a short toast; either way the picker then
        // closes without a listener callback.
        if (ClientFlags.get().snackbarsEnabled) {
            makeSnackbar(getView(), error, -1).show();
        } else {
            Toast.makeText(getApplicationContext(), error, 0).show();
        }
        notifyListenerAndPop((ListenerAction) null);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new Space(viewGroup.getContext());
    }

    @Override
    public PhotoPickerContract.Presenter createPresenterInstance() {
        // A fresh injector on each call binds the presenter to this controller's module, so the
        // user ID and prefix from the bundle reach the presenter.
        return new DaggerPhotoPickerView_Injector.Builder().setProvisions(SdkProvisions.Companion.get()).setModule(this.module).build().createPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Runs on every view destruction, including the one that follows a pop, so a target that
        // received onBitmapReady also receives onPickerClosed.
        Controller targetController = getTargetController();
        if (targetController instanceof PhotoPickerContract.ResultListener) {
            ((PhotoPickerContract.ResultListener) targetController).onPickerClosed();
        }
    }

    @Override
    public void onDialogResult(int requestId) {
        super.onDialogResult(requestId);
        // Request code 30 is the one showPickError sets, so confirming or dismissing that dialog
        // closes the picker.
        if (requestId == 30) {
            getRouter().popController(this);
        }
    }

    @Override
    public void onDialogDismissed(int requestId) {
        super.onDialogDismissed(requestId);
        if (requestId == 30) {
            getRouter().popController(this);
        }
    }

    @Override
    public void showPickError() {
        dialogBuilder().setTitle(R.string.profile_photo_pick_error_title).setMessage(R.string.profile_photo_pick_error_message).setPositiveButton(R.string.ok).setRequestCode(30).setCancelable(true).show();
    }

    public PhotoPickerView(Bundle bundle) {
        super(bundle);
        // A missing user ID or prefix in the bundle still builds the module, but createPresenter
        // then throws on the null value; desiredSize defaults to 0.
        this.module = new PhotoPickerModule(bundle.getString("stallone.USER_ID"), bundle.getString("PHOTO_PREFIX"));
        this.desiredSize = bundle.getInt("DESIRED_SIZE", 0);
    }

    @Override
    public void showPhotoChooser(Uri fullPhotoUri) {
        // If storage permission is denied, the picker closes with no photo and no ResultListener
        // callback.
        requestPermissionsAsync(11, "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(results -> {
            if (results.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                pickIntent.setAction("android.intent.action.PICK");
                // The camera intent is offered as an extra choice in the chooser and saves its
                // shot to the full-photo URI from the presenter.
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                captureIntent.putExtra("output", fullPhotoUri);
                Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.pick_photo));
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{captureIntent});
                startActivityForResult(chooserIntent, 1);
            } else {
                notifyListenerAndPop((ListenerAction) null);
            }
        });
    }

    @Override
    public void showCropper(Uri uriFrom, Uri uriTo) {
        String mimeType;
        if ("content".equals(uriFrom.getScheme())) {
            mimeType = getActivity().getContentResolver().getType(uriFrom);
        } else {
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uriFrom.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl.toLowerCase());
        }
        // A known but unsupported type shows a message and closes the picker; a null type, when
        // none can be determined, is not rejected and goes on to the cropper.
        if (!SUPPORTED_MIME_TYPES.contains(mimeType) && mimeType != null) {
            dialogBuilder().setMessage(R.string.pick_photo_unsupported).setPositiveButton(R.string.ok).show();
            notifyListenerAndPop((ListenerAction) null);
            return;
        }
        Intent intent = new Intent();
        intent.setData(uriFrom);
        intent.putExtra("output", uriTo);
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(getActivity(), CropImageActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode -1 is Activity.RESULT_OK; 0 (RESULT_CANCELED) simply pops, 404 shows the pick
        // error, and any other code is ignored.
        if (resultCode != -1) {
            if (resultCode == 0) {
                getRouter().popController(this);
            } else if (resultCode == 404) {
                showPickError();
            }
        } else if (requestCode == 1) {
            // Only a successful chooser result gets here; a null intent or missing data becomes a
            // null URI, which the presenter replaces with the full-photo file.
            getPresenter().onPhotoUriSelected(intent != null ? intent.getData() : null);
        } else if (requestCode == 2) {
            getPresenter().cropPhoto(this.desiredSize);
        }
    }

    public final void notifyListenerAndPop(ListenerAction listenerAction) {
        // The update event is posted on every exit through here, even after errors or a denied
        // permission, before the target hears anything.
        EventBus.getDefault().post(new FamilyMembersUpdatedEvent());
        Controller targetController = getTargetController();
        // A null action, used by every error and cancel path, skips the listener; showPhoto is the
        // only caller that passes one.
        if (listenerAction != null && (targetController instanceof PhotoPickerContract.ResultListener)) {
            listenerAction.apply((PhotoPickerContract.ResultListener) targetController);
        }
        getRouter().popController(this);
    }

    @Override
    public void showPhoto(Bitmap bitmap) {
        notifyListenerAndPop(listener -> listener.onBitmapReady(bitmap));
    }
}
