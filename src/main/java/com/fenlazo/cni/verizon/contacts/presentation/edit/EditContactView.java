/*
 * Shows the edit-contact screen and passes the typed name to the presenter. The
 * experimentalUiEnabled client flag picks one of two layouts. Each method that uses the header or
 * the save control checks the same flag to reach the widgets that layout created. The three ids
 * arrive through the args Bundle, and createPresenterInstance turns them into the modules the
 * injector needs. The presenter then calls back into showContact, onContactSaved and the error
 * methods.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.dagger.ContactIdModule;
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;

public class EditContactView extends BaseToolbarController<EditContactContract.View, EditContactContract.Presenter>
        implements EditContactContract.View {
    public final String groupId;
    public final String userId;
    public final String contactId;
    public TextView phoneView;
    public ScreenHeaderView titleHeader;
    public TextInputLayout nameInputLayout;
    public TextInputEditText nameInput;
    public Button saveButton;
    public AnchoredButton anchoredButtons;
    public String nameTooShortError;
    public String nameExistsError;
    public ScreenHeaderView experimentalHeader;

    /**
     * Puts the three ids into the args Bundle under the same keys the Bundle constructor reads, so
     * both constructors end with the same state.
     */
    public EditContactView(String groupId, String userId, String contactId) {
        this(new BundleBuilder()
                .putString("stallone.GROUP_ID", groupId)
                .putString("stallone.USER_ID", userId)
                .putString("stallone.CONTACT_ID", contactId)
                .build()
        );
    }

    /**
     * A missing key leaves that id null, and the null is passed on unchanged to the modules in
     * createPresenterInstance.
     */
    public EditContactView(Bundle args) {
        super(args);
        userId = args.getString("stallone.USER_ID");
        groupId = args.getString("stallone.GROUP_ID");
        contactId = args.getString("stallone.CONTACT_ID");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // Only the widgets of the inflated layout are looked up. With the experimental layout,
        // phoneView, titleHeader and saveButton stay null. With the standard layout,
        // experimentalHeader and anchoredButtons stay null. Later methods read the flag again, so
        // they depend on it keeping the value it had here.
        if (ClientFlags.get().experimentalUiEnabled) {
            view = inflater.inflate(R.layout.controller_edit_contact_experimental, container, false);
            experimentalHeader = view.findViewById(R.id.contact_header);
            anchoredButtons = view.findViewById(R.id.contact_edit_anchored_buttons);
            // Both save controls send the current text untrimmed. The presenter checks for an
            // empty name, and the helper trims and shortens it.
            anchoredButtons.setPrimaryButtonOnClickListener(v -> presenter.saveContactName(nameInput.getText()
                    .toString()));
        } else {
            view = inflater.inflate(R.layout.controller_edit_contact, container, false);
            phoneView = view.findViewById(R.id.phone);
            titleHeader = view.findViewById(R.id.title);
            saveButton = view.findViewById(R.id.save_button);
            saveButton.setOnClickListener(v -> getPresenter().saveContactName(nameInput.getText()
                    .toString()));
        }
        // These two widgets are looked up after either branch, so both layouts must contain them
        // under the same ids.
        nameInputLayout = view.findViewById(R.id.name_input_layout);
        nameInput = view.findViewById(R.id.contact_name_input);
        nameTooShortError = getString(R.string.family_member_name_too_short);
        nameExistsError = getString(R.string.contact_error_name_already_exists);
        return view;
    }

    @Override
    public int getActionBarUpIcon() {
        return R.drawable.ic_close;
    }

    /**
     * Builds a new injector on each call and gives it all four inputs it requires.
     */
    @Override
    public EditContactContract.Presenter createPresenterInstance() {
        return new DaggerEditContactView_Injector.Builder()
                .contactsComponent(ContactsProject.getComponent())
                .userIdModule(new UserIdModule(userId))
                .groupIdModule(new GroupIdModule(groupId))
                .contactIdModule(new ContactIdModule(contactId))
                .build()
                .createPresenter();
    }

    @Override
    public boolean shouldShowDivider() {
        return !ClientFlags.get().experimentalUiEnabled;
    }

    @Override
    public void showContact(Contact contact) {
        // If the contact has a name, the title is the display name and the phone number is shown
        // beneath it. Without a name, the phone number becomes the title.
        if (ClientFlags.get().experimentalUiEnabled) {
            if (contact.hasName()) {
                experimentalHeader.setTitle(contact.getDisplayName());
                experimentalHeader.setSubtitle(contact.getPhoneNumber());
            } else {
                experimentalHeader.setTitle(contact.getPhoneNumber());
            }
        } else {
            if (contact.hasName()) {
                titleHeader.setTitle(contact.getDisplayName());
                phoneView.setText(contact.getPhoneNumber());
            } else {
                titleHeader.setTitle(contact.getPhoneNumber());
            }
        }
        nameInput.clearFocus();
        nameInput.setText(contact.getDisplayName());
        // The watcher is added after setText, so filling in the stored name does not trigger it.
        // From then on, each edit recomputes the error and whether save is enabled.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 21 or more characters the error appears and save is disabled. At 20 or fewer,
                // which is the length saveName cuts names to, the error clears and save is enabled
                // again. For example, a 21-letter name disables save until one letter is deleted.
                if (s.toString()
                        .length() > 20) {
                    String errorMessage = getFormattedString(R.string.error_name_too_long, new Object[]{20});
                    nameInputLayout.setError(errorMessage);
                    if (ClientFlags.get().experimentalUiEnabled) {
                        anchoredButtons.setPrimaryButtonEnabled(false);
                    } else {
                        saveButton.setEnabled(false);
                    }
                } else {
                    if (ClientFlags.get().experimentalUiEnabled) {
                        anchoredButtons.setPrimaryButtonEnabled(true);
                    } else {
                        saveButton.setEnabled(true);
                    }
                    nameInputLayout.setError(null);
                }
            }
        });
    }

    @Override
    public void onContactSaved() {
        nameInputLayout.setError(null);
        closeScreen();
    }

    @Override
    public void showEmptyNameError() {
        nameInputLayout.setError(nameTooShortError);
    }

    @Override
    public void showNameExistsError() {
        nameInputLayout.setError(nameExistsError);
    }

    /**
     * The dialog cannot be cancelled, so the user leaves it only through OK. That result then
     * reaches onDialogResult.
     */
    @Override
    public void showGenericError() {
        // request code 1 is handled in onDialogResult
        createDialogBuilder().setMessage(R.string.generic_exception)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .setRequestCode(1)
                .show();
    }

    @Override
    public void onDialogResult(int requestCode) {
        super.onDialogResult(requestCode);

        // Request code 1 belongs to the generic error dialog, so any failure other than a
        // duplicate name ends with this screen being popped.
        if (requestCode == 1) {
            getRouter().popController(this);
        }
    }

    /**
     * Drops the widget references when the view is destroyed, and createView assigns them again if
     * a new view is made.
     */
    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        experimentalHeader = null;
        phoneView = null;
        titleHeader = null;
        nameInputLayout = null;
        nameInput = null;
        saveButton = null;
        anchoredButtons = null;
    }

    @ActivityScope
    public interface Injector {
        EditContactPresenter createPresenter();
    }
}
