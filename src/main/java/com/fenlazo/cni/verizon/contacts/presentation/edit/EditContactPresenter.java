/*
 * Drives the edit-contact screen. Each time the view shows, it loads the contact through the
 * helper and hands it to the view. On save, it checks the name, asks the helper to save it and
 * maps the result to a view call. Results are moved to the main thread before any view method
 * runs.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit;

import android.text.TextUtils;

import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.exception.EntityAlreadyExistsException;

import javax.inject.Inject;

public class EditContactPresenter extends BasePresenter<EditContactContract.View> implements EditContactContract.Presenter {
    public final EditContactPresenterHelper helper;

    @Inject
    public EditContactPresenter(EditContactPresenterHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        // Runs each time the view shows, and the helper's cached lookup means later showings reuse
        // the first result.
        addDisposable(helper.getContact()
                .compose(bindMaybeDefault())
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(contact -> getView().showContact(contact)));
    }

    @Override
    public void saveContactName(String contactName) {
        // Null, empty or whitespace-only input stops here and makes no service call. The helper
        // trims the name before saving.
        if (contactName == null || TextUtils.isEmpty(contactName.trim())) {
            getView().showEmptyNameError();
            return;
        }
        addDisposable(helper.saveName(contactName)
                .compose(bindCompletableDefault())
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(() -> getView().onContactSaved(),
                        e -> {
                            // Only a duplicate name gets the inline error. Any other failure opens
                            // the generic error dialog, and that dialog closes the screen.
                            if (e instanceof EntityAlreadyExistsException) {
                                getView().showNameExistsError();
                            } else {
                                getView().showGenericError();
                            }
                        }));
    }
}
