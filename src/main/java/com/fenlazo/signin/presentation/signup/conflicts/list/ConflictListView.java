/*
 * Shows the sign-up conflicts in a list with a confirm button and relays the user's choices to a
 * presenter that it builds through the conflict injector. Confirming opens a dialog whose positive
 * button triggers sign-up. A failed sign-up opens a second dialog whose positive button closes the
 * screen. The experimental sign-up UI client flag picks the layout; when the flag is set, the view
 * also keeps the anchored button so it can get a shadow proxy.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.cni.signin.R;
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.signin.CNISignIn;
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel;
import com.fenlazo.util.android.KeyboardUtil;

import java.util.List;

public class ConflictListView extends BaseViewController<ConflictListContract.View, ConflictListContract.Presenter> implements ConflictListContract.View {

    // Request codes of the dialogs, handled in onDialogResult
    private static final int REQUEST_CODE_CONFIRM_CHANGES = 1;

    private static final int REQUEST_CODE_SIGNUP_FAILURE = 2;

    /**
     * This is held only between createView and onDestroyView. It is nulled there so the destroyed
     * view hierarchy is not kept.
     */
    public RecyclerView recyclerView;

    /**
     * This is set only when the experimental layout is inflated, and onViewCreated uses it only
     * under the same flag.
     */
    public AnchoredButton confirmButton;

    /**
     * The adapter is created once per controller, so it outlives view recreation and keeps its
     * items. The list is reattached to it through bindAdapter.
     */
    public ConflictAdapter adapter = new ConflictAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View conflictView;
        if (ClientFlags.get().experimentalSignupUi) {
            conflictView = inflater.inflate(R.layout.view_conflict_experimental, container, false);
            confirmButton = conflictView.findViewById(R.id.confirm_changes_button);
            // Both layouts open the same confirm dialog. Its positive click comes back to
            // onPositiveButtonClicked with REQUEST_CODE_CONFIRM_CHANGES.
            confirmButton.setPrimaryButtonOnClickListener(view -> createDialogBuilder().setTitle(R.string.signup_finished_title).setPositiveButton(R.string.ok).setRequestCode(REQUEST_CODE_CONFIRM_CHANGES).show());
        } else {
            conflictView = inflater.inflate(R.layout.view_conflict, container, false);
            conflictView.findViewById(R.id.confirm_changes_button)
                        .setOnClickListener(view -> createDialogBuilder().setTitle(R.string.signup_finished_title).setPositiveButton(R.string.ok).setRequestCode(REQUEST_CODE_CONFIRM_CHANGES).show());
        }
        recyclerView = conflictView.findViewById(R.id.recycler_view);

        return conflictView;
    }

    @Override
    public ConflictListContract.Presenter createPresenterInstance() {
        return new DaggerConflictListContract_Injector.Builder()
                                                  .setManagerComponent(CNISignIn.getInstance().getManagerComponent())
                                                  .build()
                                                  .providePresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Detaching the adapter releases the list's hold on it, since the adapter lives on with
        // the controller.
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

    @Override
    public void bindAdapter() {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        switch (requestCode) {
        case REQUEST_CODE_CONFIRM_CHANGES:
            getPresenter().submitSignUp();
            break;
        case REQUEST_CODE_SIGNUP_FAILURE:
            closeScreen();
            break;
        default:
            // A positive click from any other dialog is only logged.
            Log.e("Unhandled request code");
        }
    }

    @Override
    public void showSignUpError() {
        createDialogBuilder().setTitle(R.string.signup_error).setPositiveButton(R.string.ok).setRequestCode(REQUEST_CODE_SIGNUP_FAILURE).show();
    }

    @Override
    public void showConflicts(List<ConflictViewModel> conflicts) {
        adapter.setItems(conflicts, true);
    }

    @Override
    public void openSelectMember() {
        pushController(new SelectMemberView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        KeyboardUtil.hideKeyboard(view);
        if (ClientFlags.get().experimentalSignupUi) {
            addShadowProxyView(confirmButton);
        }
    }
}
