/*
 * A controller that shows the form for adding a family member by hand: a name field, a profile
 * photo button and a save button. The constructor reads a source string and an AdultOrChildOption
 * from its bundle and builds the injector that later creates the presenter. onViewCreated binds
 * widgets and listeners; onDestroyView clears them, so widget-touching methods only work between
 * those two calls. Saving trims the name and maps the option to a Boolean before calling the
 * presenter. The presenter in turn calls back the show and navigate methods, while photo picker
 * results are forwarded to it.
 */
package com.fenlazo.locator.presentation.addfamily.manual;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption;
import com.fenlazo.locator.presentation.addfamily.navigation.OnboardingAddFamilyMemberAction;
import com.fenlazo.locator.presentation.addfamily.navigation.PreScoutAddFamilyMemberFlowFinishedAction;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction;
import com.fenlazo.locator.presentation.maintabs.places.navigation.UserOnboardingFinishedAction;
import com.fenlazo.locator.presentation.photopicker.PhotoPickerContract;
import com.fenlazo.locator.presentation.photopicker.PhotoPickerView;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.locator.util.MathUtil;
import com.fenlazo.multidevice.navigation.AddDevicesAction;
import com.fenlazo.multidevice.navigation.AddMemberAction;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ProfilePhotoButton;
import com.fenlazo.util.android.KeyboardUtil;

/**
 * Manual add family member view controller.
 */
public class ManualAddFamilyView
        extends BaseToolbarController<ManualAddFamilyContract.View, ManualAddFamilyContract.Presenter>
        implements ManualAddFamilyContract.View, PhotoPickerContract.ResultListener {

    /**
     * These keys are shared by the convenience constructor, which writes them, and the bundle
     * constructor, which reads them; changing one side alone loses the values.
     */
    private static final String STALLONE_SOURCE = "stallone.SOURCE";
    private static final String STALLONE_SELECTED_ADULT_CHILD_OPTION = "stallone.SELECTED_ADULT_CHILD_OPTION";
    /**
     * This is null when the bundle is null or lacks the key; navigateToOnboardAge passes it into
     * OnboardAgeAction.
     */
    public final String source;

    /**
     * widgets
     */
    public TextView subtitleView;
    public TextInputLayout nameLayout;
    public TextInputEditText nameEditText;
    public Button saveButton;
    public ProfilePhotoButton profilePhotoButton;

    public ScrollView scrollView;

    /**
     * non-widgets
     */
    public String nameExistsMessage;
    /**
     * Null when there is no bundle or no stored option; submit turns it into the nullable adult
     * flag.
     */
    public final AdultOrChildOption adultChildOption;
    public final Injector injector;

    public ManualAddFamilyView(String source, AdultOrChildOption adultChildOption) {
        // The option is read back in the bundle constructor with getSerializable, so it must
        // arrive in the bundle as a Serializable value.
        this(new BundleBuilder().put(STALLONE_SOURCE, source).put(STALLONE_SELECTED_ADULT_CHILD_OPTION, adultChildOption).build());
    }

    public ManualAddFamilyView(Bundle bundle) {
        super(bundle);
        // Both final fields must be assigned on each branch; a null bundle leaves source and the
        // option null.
        if (bundle != null) {
            this.source = bundle.getString(STALLONE_SOURCE);
            this.adultChildOption = (AdultOrChildOption)bundle.getSerializable(STALLONE_SELECTED_ADULT_CHILD_OPTION);
        } else {
            this.source = null;
            this.adultChildOption = null;
        }
        // The injector is built before any view exists so that createPresenterInstance can use it.
        // setSdkProvisions throws NullPointerException if SdkProvisions.Companion.get() returns
        // null.
        injector = new DaggerManualAddFamilyView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setAdultChildOption(this.adultChildOption)
                .build();
    }

    /**
     * Update the subtitle based on first family member or nth family member added
     * @param isFirstMemberAdded is this the first member added
     */
    @Override
    public void showSubtitle(boolean isFirstMemberAdded) {
        subtitleView.setText(isFirstMemberAdded
                ? R.string.add_family_member_first_subtitle : R.string.add_family_member_next_subtitle);
    }

    @Override
    public void showProfileImage(Bitmap bm) {
        profilePhotoButton.setProfileImage(bm);
    }

    @Override
    public void showNameError() {
        // This uses the message loaded in onViewCreated and shows it on the name layout.
        nameLayout.setError(nameExistsMessage);
    }

    @Override
    public void showFatalError() {
        showErrorDialog(R.string.error_title, R.string.error_fatal_message);
    }

    @Override
    public void showNetworkError() {
        // The client flag chooses between a long snackbar on the root view and a titled error
        // dialog that shows the same message text.
        if (ClientFlags.get().showNetworkErrorAsSnackbar) {
            Snackbar.make(getRootView(), R.string.no_network_message, Snackbar.LENGTH_LONG)
                    .show();
        } else {
            showErrorDialog(R.string.no_network_title, R.string.no_network_message);
        }
    }

    @Override
    public void navigateToPreScoutFinished(String initialUserId) {
        navigate(new PreScoutAddFamilyMemberFlowFinishedAction(initialUserId));
    }

    @Override
    public void navigateAfterOnboarding(String userId) {
        // A null id means there is no user to hand to UserOnboardingFinishedAction, so navigation
        // falls back to the dashboard.
        if (userId != null) {
            navigate(new UserOnboardingFinishedAction(userId));
        } else {
            navigate(new DashboardAction());
        }
    }

    @Override
    public void navigateToAddDevices(String addedUserId) {
        navigate(new AddDevicesAction(addedUserId, true), AddMemberAction.class);
    }

    @Override
    public ManualAddFamilyContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_add_family_member_manually, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        subtitleView = rootView.findViewById(R.id.header_subtitle);
        nameLayout = rootView.findViewById(R.id.name_container);
        nameEditText = rootView.findViewById(R.id.name_edit_text);
        saveButton = rootView.findViewById(R.id.button_save);
        profilePhotoButton = rootView.findViewById(R.id.pick_photo_button);
        scrollView = rootView.findViewById(R.id.add_family_member_scrollview);
        nameExistsMessage = getString(R.string.error_name_already_exists);

        // The photo button opens the picker, the save button submits, and the keyboard action may
        // submit.
        profilePhotoButton.setOnClickListener(this::onPhotoClicked);
        saveButton.setOnClickListener(view -> submit());
        nameEditText.setOnEditorActionListener((view, keyCode, event) -> onEditorAction(keyCode));
    }

    @Override
    public void onDestroyView(View rootView) {
        super.onDestroyView(rootView);
        // Widget references are dropped with the view, so callbacks arriving after this point find
        // null fields.
        subtitleView = null;
        nameLayout = null;
        nameEditText = null;
        saveButton = null;
        profilePhotoButton = null;
        scrollView = null;
    }

    public void onPhotoClicked(android.view.View v) {
        // The button stays disabled until onPickerClosed re-enables it, which keeps a second
        // picker from being pushed while one is open.
        profilePhotoButton.setEnabled(false);
        // The button's current width is given to the picker along with this controller as its
        // result listener, so results come back through onPickerSucceeded and onBitmapReady.
        getRouter().pushController(PhotoPickerView.newInstance("", v.getWidth(), "profile_img_", this));
    }

    @Override
    public void onPickerSucceeded() {
        getPresenter().onPickerSucceeded();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        getPresenter().onBitmapReady(bitmap);
    }

    @Override
    public void onPickerClosed() {
        profilePhotoButton.setEnabled(true);
    }
    
    @Override
    public void navigateToOnboardAge(String userId, String userName) {
        // The source from the bundle travels with the new user's id and name into the age step.
        navigate(new OnboardAgeAction(source, userId, userName), OnboardingAddFamilyMemberAction.class);
    }

    @Override
    public boolean handleBack() {
        // The keyboard is hidden before default back handling runs, so it does not stay open over
        // the previous screen.
        KeyboardUtil.hideKeyboard(nameEditText);
        return super.handleBack();
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);

        // Scroll to the bottom whenever the name input becomes invalid
        addDisposable(WhereUtil.observeInputLengthValidity(nameEditText, 1, ClientFlags.get().maxNameLength, saveButton)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(isValid -> {
                    // Only the invalid case scrolls, to y equal to the scroll view's bottom, which
                    // brings the lower part of the form into view.
                    if (!isValid) {
                        scrollView.scrollTo(0, scrollView.getBottom());
                    }
                }));
    }

    /**
     * Validate and save family member
     */
    public final void submit() {
        // The keyboard is hidden before saving, so it is dismissed whether the save came from the
        // button or the editor action.
        KeyboardUtil.hideKeyboard(nameEditText);
        // Surrounding spaces are dropped, so "  Ana " is saved as "Ana" and a name of only spaces
        // becomes empty.
        final String doneMemberName = nameEditText.getText().toString().trim();
        // There are three cases: no option gives null, ADULT gives TRUE, and any other option
        // gives FALSE.
        getPresenter().saveMember(doneMemberName, null == adultChildOption ? null : Boolean.valueOf(AdultOrChildOption.ADULT == adultChildOption));
    }

    /**
     * Respond to editor actions
     * @param actionId the editor action id
     * @return true if event is handled
     */
    public boolean onEditorAction(int actionId) {
        boolean isHandled = false;
        // Only IME_ACTION_NEXT is handled; any other action returns false and is left to the
        // default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                // The trimmed length is checked against 1 and maxNameLength, so an empty or
                // all-space name (length 0) does not submit and the action stays unhandled.
                if (MathUtil.isInRange(nameEditText.getText().toString().trim().length(), 1L, ClientFlags.get().maxNameLength)) {
                    submit();
                    isHandled = true;
                }
                break;
        }
        return isHandled;
    }

    /**
     * This is implemented by DaggerManualAddFamilyView_Injector, whose Builder requires
     * SdkProvisions and allows a null option.
     */
    @ActivityScope
    public interface Injector {

        interface Builder {

            Builder setSdkProvisions(SdkProvisions provisions);

            Builder setAdultChildOption(AdultOrChildOption option);

            Injector build();
        }

        /**
         * The implementation builds a new presenter, with freshly fetched services, on every call.
         */
        ManualAddFamilyPresenter createPresenter();
    }

}
