/*
 * Contacts card of the dashboard's controls section. It supplies its title, its icon and a null
 * description to BaseControlsView, and it builds its ContactsWidgetPresenter through the Dagger
 * component for its Injector with the app's SdkProvisions.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contacts;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsView;
import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * Card view for the Contacts control on the Dash screen.
 */
public class ContactsWidgetView extends BaseControlsView {

    @ActivityScope
    public interface Injector {
        ContactsWidgetPresenter createPresenter();
    }

    @Override
    public String getCardTitle() {
        return getString(R.string.controls_contacts);
    }

    @Override
    public String getCardDescription() {
        // The presenter fills in the description once the member is known.
        return null;
    }

    @Override
    public int getIconResource() {
        return R.drawable.controls_contacts_image;
    }

    /**
     * Each call builds a new component from SdkProvisions and returns the presenter it creates,
     * typed as the base contract's presenter.
     */
    @Override
    public BaseControlsContract.Presenter createPresenterInstance() {
        return DaggerContactsWidgetView_Injector.builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }
}
