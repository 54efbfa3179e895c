/*
 * The card's view controller inflates a single ActionRow, forwards its clicks and member changes
 * to the presenter, and turns the presenter's answers into a subtitle or a navigation. Its
 * presenter comes from the Dagger-generated injector, built on the shared SdkProvisions.
 */
package com.fenlazo.locator.presentation.dashboard.trustcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.navigation.TrustContactsAction;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

/**
 * The dashboard's trusted contacts card of the selected member.
 */
public class TrustContactCardView extends BaseViewController<TrustContactCardContract.View, TrustContactCardContract.Presenter>
        implements TrustContactCardContract.View, SwappableUserId {

    private ActionRow row;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_dashboard_trust_contact, container, false);
        // row is the only view kept. showUserName writes to it, so names can be shown only between
        // createView and onDestroyView.
        row = view.findViewById(R.id.trust_contact_row);
        row.setTitle(R.string.trust_contact_card_title);
        row.setOnClickListener(v -> getPresenter().onCardClicked());
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Released so the controller does not hold the destroyed view hierarchy.
        row = null;
    }

    @Override
    public TrustContactCardContract.Presenter createPresenterInstance() {
        // A new component is built on each call, with the presenter's dependencies taken from
        // SdkProvisions.
        return new DaggerTrustContactCardContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public void showUserName(String userName) {
        // The name is set into the card's subtitle string.
        row.setSubtitle(getFormattedString(R.string.trust_contact_card_subtitle, userName));
    }

    @Override
    public void showTrustContacts(Group group, User user) {
        // Navigation carries the group and member the presenter resolved for the click.
        navigate(new TrustContactsAction(group, user));
    }

    @Override
    public void setNewUserId(String userId) {
        // Calls made before the presenter exists are dropped, not queued.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }
}
