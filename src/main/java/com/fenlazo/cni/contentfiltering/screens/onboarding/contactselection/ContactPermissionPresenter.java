/*
 * Decides when the contact-permission dialog appears. If READ_CONTACTS is already granted, it
 * skips straight to the contact picker; otherwise it shows the dialog. Deny, a grant and a refusal
 * all end at the picker, and only Allow leads to a permission request first.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection;

import android.os.Handler;
import android.os.Looper;

import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.common.locator.util.Permissions;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

public class ContactPermissionPresenter extends BasePresenter<ContactPermissionContract.View> implements ContactPermissionContract.Presenter {

    public final PermissionStateProvider permissionStateProvider;

    @Inject
    public ContactPermissionPresenter(PermissionStateProvider permissionStateProvider) {
        this.permissionStateProvider = permissionStateProvider;

    }

    @Override
    public void onPermissionGranted() {
        getView().navigateToContactPicker();
    }

    @Override
    public void onDenyClicked() {
        // Deny leads to the same picker as a grant.
        getView().navigateToContactPicker();
    }

    @Override
    public void onAllowClicked() {
        getView().requestPermission();
    }

    @Override
    public void onPermissionDenied()
    {
        getView().navigateToContactPicker();
    }

    @Override
    public void onViewShowing() {
        // The base presenter's handling runs before this screen decides whether to show itself.
        super.onViewShowing();
        if(permissionStateProvider.hasPermission(Permissions.READ_CONTACTS)){
            // queue on the UI thread
            new Handler(Looper.getMainLooper()).post(this::showContactPicker);
        }
        else {
            getView().showView();
        }
    }

    /**
     * Posted from onViewShowing, so the navigation runs after that callback has returned rather
     * than inside it.
     */
    public final void showContactPicker()
    {
        getView().navigateToContactPicker();
    }
}
