/*
 * Shows a place suggestion card in one of two layouts, chosen by the ClientFlags
 * suggestedAlertExperiment flag: a Card widget, or separate title, address and button views.
 * createView inflates the layout and wires the close action. The presenter, built through the
 * injector from SdkProvisions, pushes the suggestion and username back in. Closing opens a dialog
 * with request code 1, whose callbacks route to confirmDismiss or ignoreSuggestion.
 */
package com.fenlazo.locator.presentation.dashboard.smartalerts;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.view.card.Card;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;

public class SmartAlertView extends BaseViewController<SmartAlertContract.View, SmartAlertContract.Presenter>
    implements SmartAlertContract.View, SwappableUserId {
    public TextView titleView;
    public TextView addressView;
    public Button addButton;
    public Card card;

    @Override
    public void showSuggestion(PlaceSuggestion suggestion) {
        String address = suggestion.getAddress();
        // The flag is read again on each call and must match the value seen in createView, or this
        // branch touches fields that were never assigned.
        if (ClientFlags.get().suggestedAlertExperiment) {
            card.setSecondaryButtonAction(view -> getPresenter().onAddClicked(suggestion));
            if (address != null) {
                // Only the first comma-space becomes a line break, so "A, B, C" shows as "A" over
                // "B, C".
                card.setFirstSubtitle(address.replaceFirst(", ", "\n"));
            }
        } else {
            addButton.setOnClickListener(view -> getPresenter().onAddClicked(suggestion));
            if (address != null) {
                addressView.setText(address.replaceFirst(", ", "\n"));
            }
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(
            ClientFlags.get().suggestedAlertExperiment ?
                R.layout.view_suggested_location_experimental :
                R.layout.view_suggested_location, container, false);
        // Only this branch's fields are assigned; the other layout's fields stay null for the
        // view's lifetime.
        if (ClientFlags.get().suggestedAlertExperiment) {
            card = view.findViewById(R.id.suggested_alert_card);
            card.setCloseIconListener(view1 -> getPresenter().onCloseClicked());
        } else {
            titleView = view.findViewById(R.id.title_add_place);
            addressView = view.findViewById(R.id.suggested_place_address);
            addButton = view.findViewById(R.id.btn_add_suggested_place);
            View dismissButton = view.findViewById(R.id.btn_dismiss);
            dismissButton.setOnClickListener(view1 -> getPresenter().onCloseClicked());
        }
        return view;
    }

    @Override
    public SmartAlertContract.Presenter createPresenterInstance() {
        // A new injector and a new presenter are built each time, using the provisions from
        // SdkProvisions.Companion.get.
        return new DaggerSmartAlertView_Injector.Builder()
            .setSdkProvisions(SdkProvisions.Companion.get())
            .build()
            .createPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Clears only the fields that the matching branch of createView assigned, so no view
        // references are held after destruction.
        if (ClientFlags.get().suggestedAlertExperiment) {
            card = null;
        } else {
            titleView = null;
            addressView = null;
            addButton = null;
        }
    }

    @Override
    public void showDismissDialog() {
        // Request code 1 identifies the dismiss dialog in the dialog callbacks
        createDialogBuilder().setTitle(R.string.smart_alerts_dismiss_dlg_title)
            .setMessage(R.string.smart_alerts_dismiss_dlg_message)
            .setPositiveButton(R.string.ok).setNegativeButton(R.string.undo).setRequestCode(1).show();
    }

    @Override
    public void onDialogDismissed(int requestCode) {
        // Dismissals of other dialogs are ignored; for request code 1 it reports an undo through
        // ignoreSuggestion.
        if (requestCode == 1) {
            getPresenter().ignoreSuggestion();
        }
    }

    @Override
    public void onDialogPositive(int requestCode) {
        super.onDialogPositive(requestCode);
        if (requestCode == 1) {
            getPresenter().confirmDismiss();
        }
    }

    @Override
    public void onDialogCancelled(int requestCode) {
        super.onDialogCancelled(requestCode);
        // There is no request code check here, so cancelling any dialog of this controller calls
        // ignoreSuggestion.
        getPresenter().ignoreSuggestion();
    }

    @Override
    public void setNewUserId(String userId) {
        // If no presenter exists yet, the id is dropped rather than stored for later.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void setUsername(String displayName) {
        // The display name fills the format argument of the suggested_place_alert string.
        String title = getResources().getString(R.string.suggested_place_alert, displayName);
        if (ClientFlags.get().suggestedAlertExperiment) {
            card.setTitle(title);
        } else {
            titleView.setText(title);
        }
    }

    @Override
    public void openAddPlace(String userId, PlaceSuggestion suggestion, String source) {
        // Hands the suggestion's coordinates and id to AddPlaceActivity.start, along with the
        // given user id and source.
        AddPlaceActivity.start(getActivity(), userId, suggestion.getLatLon(), null, true, source,
            suggestion.getId());
    }

    @ActivityScope
    public interface Injector {
        SmartAlertPresenter createPresenter();
    }
}
