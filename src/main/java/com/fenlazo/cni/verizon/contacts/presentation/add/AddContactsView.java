/*
 * Screen controller where the user types a phone number to add to a trusted or blocked contact
 * list, with one of two layouts picked by the experimentalUi client flag. Its arguments travel in
 * a Bundle so the controller can be rebuilt from saved state, and createPresenterInstance hands
 * the same user, group and contact type to the presenter. Each text change clears any shown error
 * and asks the presenter to validate the number. The presenter calls back to enable the button,
 * show a formatted number or an error, close the screen once the contact is saved, or report an
 * existing contact. For an existing contact, a dialog with request code 1 offers to move it, and
 * its positive result sends the stored contact to updateContact.
 */
package com.fenlazo.cni.verizon.contacts.presentation.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.dialogs.BaseDialogBuilder;
import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.dagger.ContactTypeModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.presentation.util.TextChangedAdapter;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.util.android.KeyboardUtil;

/**
 * Screen for adding a contact to the list via the number.
 */
public class AddContactsView extends BaseToolbarController<AddContactsContract.View, AddContactsContract.Presenter>
        implements AddContactsContract.View {

    /**
     * Component contract that DaggerAddContactsView_Injector implements; createPresenterInstance
     * builds a new one each time it is called.
     */
    @ActivityScope
    public interface Injector {
        AddContactsPresenter providePresenter();
    }

    /**
     * Read from the argument Bundle in the constructor and wrapped into injector modules in
     * createPresenterInstance.
     */
    public final String userId;
    public final String groupId;
    public final ContactsType contactType;

    //Legacy fields
    public TextView titleView;
    /**
     * Bound by createView only when experimentalUi is off, so setButtonEnabled must take the same
     * flag branch before touching it.
     */
    public Button button;
    /**
     * Contact last passed to showExistingContact, kept until the dialog result arrives in
     * onDialogResult.
     */
    public UsageControlsContact contact;

    //Experimental fields
    public ScreenHeaderView headerView;
    /**
     * Bound only when experimentalUi is on; otherwise it stays null.
     */
    public AnchoredButton anchoredButtons;

    //Common fields
    public TextInputEditText editText;
    public TextInputLayout inputLayout;

    /**
     * Format strings with two placeholders, filled in showExistingContact with the entered name or
     * number and the contact's formatted number.
     */
    public String blockedListTitle;
    public String blockedListBody;
    public String trustListTitle;
    public String trustListBody;


    /**
     * Packs the arguments under the same keys the Bundle constructor reads, so both construction
     * paths end in one place; the contact type is stored by its enum name.
     */
    public AddContactsView(String userId, String groupId, String title, ContactsType contactType) {
        this(new BundleBuilder()
                .putString("stallone.USER_ID", userId)
                .putString("stallone.GROUP_ID", groupId)
                .putString("stallone.USER_NAME", title)
                .putString("stallone.CONTACT_TYPE", contactType.name())
                .build());
    }

    public AddContactsView(Bundle args) {
        super(args);
        userId = args.getString("stallone.USER_ID");
        groupId = args.getString("stallone.GROUP_ID");
        args.getString("stallone.USER_NAME");
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException if
        // the key is absent.
        contactType = ContactsType.valueOf(args.getString("stallone.CONTACT_TYPE"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);

        // Checks the same flag createView used, so the header view set here is the one that was
        // bound.
        if (ClientFlags.get().experimentalUi) {
            headerView.setTitle(contactType.getAddHeaderText());
        } else {
            titleView.setText(contactType.getAddHeaderText());
        }
        KeyboardUtil.showKeyboard(editText);
    }

    @Override
    public void onAttach(final View view) {
        super.onAttach(view);
        // Runs on every attach, so the keyboard comes back when the screen returns to view;
        // onDetach hides it again.
        KeyboardUtil.showKeyboard(editText);
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard((View) editText);
    }

    @Override
    public void onContactSaved() {
        hideKeyboard();
        closeScreen();
    }

    @Override
    public void showFormattedNumber(final String formattedNumber) {
        editText.setText(formattedNumber);
        // Puts the caret after the last character. setText also fires the text listener from
        // createView, so the presenter validates the new text.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void showError(AddContactsErrorType error) {
        inputLayout.setError(getResources().getString(error.getMessage()));
        inputLayout.setErrorEnabled(true);
    }

    @Override
    public void showErrorWithMaxLength(AddContactsErrorType error, int max) {
        // The format argument fills the message placeholder, for example a max of 15 shows the
        // limit as 15.
        inputLayout.setError(getResources().getString(error.getMessage(), max));
        inputLayout.setErrorEnabled(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;

        if (ClientFlags.get().experimentalUi) {
            view = inflater.inflate(R.layout.controller_add_contact_experimental, container, false);

            headerView = view.findViewById(R.id.contacts_add_header);
            anchoredButtons = view.findViewById(R.id.contacts_add_anchored_buttons);

            anchoredButtons.setPrimaryButtonOnClickListener(v -> onPrimaryButtonClicked());
            // The experimental button starts disabled and is enabled only when the presenter calls
            // setButtonEnabled.
            anchoredButtons.setPrimaryButtonEnabled(false);
        } else {
            view = inflater.inflate(R.layout.controller_add_contact, container, false);

            titleView = view.findViewById(R.id.contacts_add_title);
            button = view.findViewById(R.id.contacts_add_button);

            button.setOnClickListener(v -> onPrimaryButtonClicked());
        }

        // Both layouts use these IDs, so these bindings happen after either branch.
        editText = view.findViewById(R.id.contacts_add_edit_text);
        inputLayout = view.findViewById(R.id.contacts_add_input_layout);

        getString(R.string.usage_number_exists_blocked);
        getString(R.string.usage_number_exists_trusted);
        blockedListTitle = getString(R.string.usage_number_exists_on_blocked_list);
        blockedListBody = getString(R.string.usage_number_exists_on_blocked_list_body);
        trustListTitle = getString(R.string.usage_number_exists_on_trust_list);
        trustListBody = getString(R.string.usage_number_exists_on_trust_list_body);
        getString(R.string.literal_trust);
        getString(R.string.literal_block);

        editText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The first keystroke after an error hides it again.
                if(inputLayout.isErrorEnabled()) {
                    inputLayout.setErrorEnabled(false);
                }

                // The full current text is validated on every change.
                String phone = editText.getText().toString();
                getPresenter().validateNumber(phone);
            }
        });

        return view;
    }

    @Override
    public AddContactsContract.Presenter createPresenterInstance() {
        // Combines the shared contacts component with per-screen modules for userId, groupId and
        // the contact type name.
        return new DaggerAddContactsView_Injector.Builder()
                .setContactsComponent(ContactsProject.getComponent())
                .setUserIdModule(new UserIdModule(userId))
                .setGroupIdModule(new GroupIdModule(groupId))
                .setContactTypeModule(new ContactTypeModule(contactType.name()))
                .build()
                .providePresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);

        // Drops view references so the destroyed view hierarchy can be freed while the controller
        // lives on; the next createView binds them again.
        headerView = null;
        editText = null;
        inputLayout = null;

        anchoredButtons = null;

        titleView = null;
        button = null;
    }

    @Override
    public void onDetach(final View view) {
        // Hides the keyboard before super so editText still refers to the attached view.
        hideKeyboard();
        super.onDetach(view);
    }

    @Override
    public int getActionBarUpIcon() {
        return R.drawable.ic_close;
    }

    @Override
    public boolean shouldShowDivider() {
        return !ClientFlags.get().experimentalUi;
    }

    /**
     * Click handler shared by both layouts; it hides the keyboard and passes the raw field text to
     * the presenter.
     */
    public final void onPrimaryButtonClicked() {
        hideKeyboard();
        getPresenter().addContact(editText.getText().toString());
    }

    @Override
    public void onDialogResult(final int requestCode) {
        super.onDialogResult(requestCode);
        // Request code 1 is the one showExistingContact sets, so only that dialog's result
        // triggers updateContact.
        if (requestCode == 1) {
            getPresenter().updateContact(contact);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (ClientFlags.get().experimentalUi) {
            anchoredButtons.setPrimaryButtonEnabled(enabled);
        } else {
            button.setEnabled(enabled);
        }
    }

    @Override
    public void showExistingContact(final String nameOrNumber, final UsageControlsContact contact) {
        // A contact without a state gets no dialog and is not stored.
        if(contact.getState() == null) {
            return;
        }

        // Stored so onDialogResult can hand it to updateContact.
        this.contact = contact;
        BaseDialogBuilder dialog = dialogBuilder();
        // A trusted contact is offered the Block action and a blocked one the Trust action, each
        // message formatted with the entered name or number and the contact's own number.
        if(contact.getState().equals(UsageControlsContactState.TRUSTED)) {
            String phone = FinderPhoneNumberUtil.formatPhoneNumber(contact.getNameOrNumber());
            dialog.setTitle(trustListTitle)
                    .setMessage((CharSequence) String.format(trustListBody, nameOrNumber, phone))
                    .setPositiveButton(R.string.literal_block);
        } else if(contact.getState().equals(UsageControlsContactState.BLOCKED)) {
            String phone = FinderPhoneNumberUtil.formatPhoneNumber(contact.getNameOrNumber());
            dialog.setTitle(blockedListTitle)
                    .setMessage((CharSequence) String.format(blockedListBody, nameOrNumber, phone))
                    .setPositiveButton(R.string.literal_trust);
        }

        // Request code 1 routes the positive result back to onDialogResult.
        dialog.setRequestCode(1)
                .setNegativeButton(R.string.literal_cancel)
                .show();
    }
}
