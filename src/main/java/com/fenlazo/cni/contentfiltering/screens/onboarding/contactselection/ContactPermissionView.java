/*
 * Shows the contact-permission dialog and carries out the presenter's commands. The source and
 * user id from the args Bundle are kept in an AddFamilyModule and handed to the ContactPickerView,
 * which replaces this screen as the router root. The presenter comes from
 * DaggerContactPermissionView_Injector, built on SdkProvisions.Companion.get(). Permission replies
 * arrive through an Rx subscription registered with the controller.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.addfamily.AddFamilyModule;
import com.fenlazo.locator.presentation.addfamily.contactpicker.ContactPickerView;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;

import com.bluelinelabs.conductor.RouterTransaction;

public class ContactPermissionView extends BaseViewController<ContactPermissionContract.View, ContactPermissionContract.Presenter> implements ContactPermissionContract.View {

    public static final String SUA = "android.permission.READ_CONTACTS";
    public final String[] READ_CONTACTS_PERMISSIONS = {SUA};
    public final AddFamilyModule addFamilyModule;

    public ContactPermissionView(Bundle args) {
        super(args);

        // With a null Bundle both values stay null, and the module is built with nulls.
        String source = null;
        String userId = null;
        if(args != null){
            source = args.getString("stallone.SOURCE");
            userId = args.getString("stallone.USER_ID");
        }
        addFamilyModule = new AddFamilyModule(source, userId);
    }

    private void setRoot(BaseViewController<?, ?> baseViewController) {
        getRouter().setRoot(RouterTransaction.with(baseViewController));
    }
    @ActivityScope
    public interface Injector {
        ContactPermissionPresenter providePresenter();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.dialog_contact_permission, viewGroup, false);
        // Tapping the dialog window itself acts as a back press; only the two buttons reach the
        // presenter.
        inflate.findViewById(R.id.dialog_window).setOnClickListener(v -> runOnActivity(Activity::onBackPressed));
        inflate.findViewById(R.id.button_deny).setOnClickListener(v -> getPresenter().onDenyClicked());
        inflate.findViewById(R.id.button_allow).setOnClickListener(v -> getPresenter().onAllowClicked());
        return inflate;
    }

    @Override
    public ContactPermissionContract.Presenter createPresenterInstance() {
        return new DaggerContactPermissionView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .providePresenter();
    }

    @Override
    public void requestPermission() {
        // Request code 20 tags this request, and addDisposable registers the subscription with the
        // controller. Only the grant state of the contacts permission decides which presenter
        // callback runs.
        addDisposable(requestPermissionsAsync(20, READ_CONTACTS_PERMISSIONS).subscribe(permissionResults ->{
            if (permissionResults.isGranted(SUA)) {
                getPresenter().onPermissionGranted();
            } else {
                getPresenter().onPermissionDenied();
            }
        }));
    }

    @Override
    public void showView() {
        // getView is null before the view is created and after it is destroyed; in those cases the
        // call does nothing.
        if(getView()!=null){
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateToContactPicker() {
        // setRoot replaces the router's whole back stack, so pressing back from the picker does
        // not return to this dialog.
        ContactPickerView contactPicker = new ContactPickerView(addFamilyModule.getSource(), addFamilyModule.getUserId());
        setRoot(contactPicker);
    }
}
