/*
 * Conductor controller for editing a family member's name and photo. Its argument bundle carries
 * the user id, name and role; id and role become a UserEditModule, which feeds the injector that
 * creates the presenter. createView inflates one of two layouts chosen by a client flag and wires
 * the save, clear and photo buttons. It also adds a text watcher that validates length and keeps
 * the save button state current. The presenter drives the rest through showUser, showUserName and
 * the error methods, and onDestroyView drops every view reference that createView set.
 */
package com.fenlazo.locator.presentation.settings.managefamily.edit;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.bluelinelabs.conductor.Controller;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.UserEditModule;
import com.fenlazo.locator.presentation.photopicker.PhotoPickerContract;
import com.fenlazo.locator.presentation.photopicker.PhotoPickerView;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.ProfilePhotoButton;
import com.fenlazo.util.android.KeyboardUtil;
import com.fenlazo.util.java.Conf;

public class EditFamilyMemberView extends BaseToolbarController<EditFamilyMemberContract.View, EditFamilyMemberContract.Presenter> implements EditFamilyMemberContract.View, PhotoPickerContract.ResultListener {
    public Button saveButton;
    public EditText nameEditText;
    public String nameExistsMessage;
    /**
     * Kept so onDestroyView can remove the same listener instance that onViewCreated added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ImageView clearButton;
    public ScrollView scrollView;
    public String nameTooShortMessage;
    public TextInputLayout titleInputLayout;
    public AnchoredButton anchoredSaveButton;
    public ProfilePhotoButton photoButton;
    public TextView disclaimerLabel;
    public TextView userTitleLabel;
    public TextView userSubtitleLabel;
    /**
     * Set by showUser from whether the member had a name. It decides whether an empty field shows
     * the too-short error and is passed to the presenter on save.
     */
    public Boolean nameNotEmpty;
    /**
     * Field initializers run after the superclass constructor has stored the bundle, so getArgs()
     * is available here; the keys must match those written by the four-argument constructor.
     */
    public final UserEditModule userEditModule = new UserEditModule(getArgs().getString("stallone.USER_ID"), getArgs().getString("stallone.USER_ROLE"));
    /**
     * Read only by getTitle, when the showUserNameTitle flag is on.
     */
    public final String userName = getArgs().getString("stallone.USER_NAME");

    @ActivityScope
    public interface Injector {
        EditFamilyMemberPresenter createPresenter();
    }

    /**
     * Packs the values into a bundle so the screen can be rebuilt through the bundle constructor.
     * The listener is cast to Controller, so it must be one or a ClassCastException follows.
     */
    public EditFamilyMemberView(EditFamilyMemberContract.EditFamilyMemberListener editFamilyMemberListener, String userId, String userName, String userRole) {
        this(new BundleBuilder().putString("stallone.USER_ID", userId).putString("stallone.USER_NAME", userName).putString("stallone.USER_ROLE", userRole).build());
        setTargetController((Controller) editFamilyMemberListener);
    }

    /**
     * Enables save only when the field has no error and the presenter accepts the text. For
     * example, an over-long name sets an error, and the button is disabled even if isValidName
     * would pass.
     */
    public final void updateSaveButton() {
        boolean enabled;
        if (this.titleInputLayout.getError() == null && presenter.isValidName(this.nameEditText.getText().toString())) {
            enabled = true;
        } else {
            enabled = false;
        }
        // Uses the same flag as createView, because only the button for the inflated layout was
        // looked up; the other field stays null.
        if (ClientFlags.get().useExperimentalLayout) {
            this.anchoredSaveButton.setPrimaryButtonEnabled(enabled);
        } else {
            this.saveButton.setEnabled(enabled);
        }
    }

    private void setUserTitle(String title) {
        this.userTitleLabel.setText(title);
        // The content description wraps the title in a heading format so accessibility services
        // announce it as a heading.
        this.userTitleLabel.setContentDescription(getFormattedString(R.string.content_desc_heading_level_one, new Object[]{title}));
    }

    @Override
    public void closeView() {
        closeScreen();
    }

    @Override
    public void navigateBack() {
        closeScreen();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        getPresenter().onPhotoSelected(bitmap);
    }

    public void onPhotoClicked() {
        // Disabled so repeated taps cannot push several pickers; onPickerClosed enables it again.
        this.photoButton.setEnabled(false);
        // Passes the member id, the button's current width in pixels, the image prefix, and this
        // controller as the result listener.
        getRouter().pushController(PhotoPickerView.newInstance(this.userEditModule.provideUserId(), this.photoButton.getWidth(), "profile_img_", this));
    }

    @Override
    public void onPickerClosed() {
        this.photoButton.setEnabled(true);
    }

    @Override
    public void onPickerSucceeded() {
        getPresenter().onCancel();
    }

    /**
     * Waits 300 ms, then scrolls only if the view is above the field's bottom. For example,
     * scrollY 100 with the bottom at 400 animates to 400, while scrollY 450 leaves the view where
     * it is.
     */
    public final void scrollToError() {
        if (this.titleInputLayout.getError() != null) {
            this.scrollView.postDelayed(() -> {
                if (this.scrollView.getScrollY() < this.titleInputLayout.getBottom()) {
                    ObjectAnimator.ofInt(this.scrollView, "scrollY", new int[]{this.titleInputLayout.getBottom()}).start();
                }
            }, 300L);
        }
    }

    @Override
    public void showError(Throwable error) {
        Log.e("Family member name error", error);
        // Shows the same generic error dialog for every failure; the detail goes only to the log.
        dialogBuilder().setTitle(R.string.error_title).setMessage(R.string.error_fatal_message).setPositiveButton(R.string.ok).show();
    }

    @Override
    public void showNameExistsError() {
        this.titleInputLayout.setError(this.nameExistsMessage);
    }

    @Override
    public void showNameTooShortError() {
        this.titleInputLayout.setError(this.nameTooShortMessage);
    }

    @Override
    public void showProfileImage(Bitmap bitmap) {
        this.photoButton.setProfileImage(bitmap);
        updateSaveButton();
    }

    @Override
    public void showUser(User user, boolean isCurrentUser, boolean isAdmin) {
        // The formatted number is both the subtitle and the fallback title when the member has no
        // name.
        String phoneNumber = FinderPhoneNumberUtil.formatPhoneNumber(user.getMdn());
        String name = user.getName();
        this.nameNotEmpty = !TextUtils.isEmpty(name);
        if (!this.nameNotEmpty) {
            name = phoneNumber;
        }
        setUserTitle(name);
        String disclaimer = getFormattedString(R.string.manage_family_disclaimer, new Object[]{name});
        // Checked because findViewById returns null when the inflated layout has no such view.
        if (this.disclaimerLabel != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so an empty formatted disclaimer hides the
            // label.
            this.disclaimerLabel.setVisibility(disclaimer.isEmpty() ? 8 : 0);
            this.disclaimerLabel.setText(disclaimer);
        }
        // Prefills only a named member into an empty field, so text the user already typed
        // survives another showUser call. An unnamed member's field stays empty rather than taking
        // the phone number.
        if (this.nameNotEmpty && TextUtils.isEmpty(this.nameEditText.getText().toString())) {
            this.nameEditText.setText(name);
            // Move the cursor to the end of the prefilled name
            this.nameEditText.post(() -> {
                EditText editText = this.nameEditText;
                editText.setSelection(editText.getText().length());
            });
        }
        this.userSubtitleLabel.setText(phoneNumber);
    }

    @Override
    public void showUserName(String name) {
        // setText fires the text watcher, which may set an error; the error is cleared after it,
        // so the field ends with no error.
        setUserTitle(name);
        this.nameEditText.setText(name);
        KeyboardUtil.hideKeyboard(this.nameEditText);
        this.nameEditText.clearFocus();
        this.titleInputLayout.setError(null);
        setToolbarTitles(name, null);
    }

    @Override
    public void onDestroyView(View view) {
        // Removed before the fields are nulled, because the listener reads titleInputLayout and
        // scrollView.
        if (this.layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        // The controller can outlive its view, so references are dropped to avoid holding a
        // destroyed view hierarchy.
        this.userTitleLabel = null;
        this.userSubtitleLabel = null;
        this.titleInputLayout = null;
        this.nameEditText = null;
        this.photoButton = null;
        this.saveButton = null;
        this.anchoredSaveButton = null;
        this.clearButton = null;
        this.scrollView = null;
        this.disclaimerLabel = null;
        super.onDestroyView(view);
    }

    @Override
    public void onAttach(View view) {
        // Announced before super.onAttach, and the title is marked as set for accessibility.
        view.announceForAccessibility(getString(R.string.content_desc_edit_name));
        setAccessibilityTitleSet(true);
        super.onAttach(view);
        // The content description is only relabelled when getActionBarUpIcon is showing a close
        // icon.
        if (ClientFlags.get().showCloseAsUpIcon && getActionBar() != null) {
            getActionBar().setHomeActionContentDescription(R.string.cancel);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The setting defaults to true when it is not present.
        if (Conf.getBoolean("HIDE_KEYBOARD", true)) {
            KeyboardUtil.hideKeyboard(this.nameEditText);
        }
        // Scroll to the error once the soft keyboard is shown
        this.layoutListener = () -> {
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            // A gap above 500 px between the root height and the visible frame is treated as the
            // keyboard showing. For example, a root of 2000 and a frame of 1300 gives 700, which
            // triggers the scroll.
            if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500 && this.titleInputLayout.getError() != null) {
                this.scrollView.postDelayed(() -> {
                    if (this.scrollView.getScrollY() < this.titleInputLayout.getBottom()) {
                        ObjectAnimator.ofInt(this.scrollView, "scrollY", new int[]{this.titleInputLayout.getBottom()}).start();
                    }
                }, 300L);
            }
        };
        // The listener fires on every global layout, so scrolls may be scheduled repeatedly; the
        // scrollY check stops them once the field bottom is reached.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public EditFamilyMemberContract.Presenter createPresenterInstance() {
        // Builds a new injector for each call, drawing services from the SdkProvisions instance
        // current at that moment.
        return new DaggerEditFamilyMemberView_Injector.Builder().sdkProvisions(SdkProvisions.Companion.get()).userEditModule(this.userEditModule).build().createPresenter();
    }

    @Override
    public int getActionBarUpIcon() {
        // The light icon is chosen only when the close icon is enabled; otherwise the base class
        // icon applies.
        if (ClientFlags.get().showCloseAsUpIcon) {
            if (ClientFlags.get().lightCloseIcon) {
                return R.drawable.ic_close_light;
            }
            return R.drawable.ic_close;
        }
        return super.getActionBarUpIcon();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate;
        // This flag choice must agree with updateSaveButton, which picks the button by the same
        // flag.
        if (ClientFlags.get().useExperimentalLayout) {
            inflate = layoutInflater.inflate(R.layout.fragment_edit_family_member_experimental, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_edit_family_member, viewGroup, false);
        }
        this.userTitleLabel = (TextView) inflate.findViewById(R.id.user_title_label);
        this.userSubtitleLabel = (TextView) inflate.findViewById(R.id.user_subtitle_label);
        this.titleInputLayout = (TextInputLayout) inflate.findViewById(R.id.title_edit_text_layout);
        this.nameEditText = (EditText) inflate.findViewById(R.id.title_edit_text);
        this.photoButton = (ProfilePhotoButton) inflate.findViewById(R.id.pick_photo_button);
        this.clearButton = (ImageView) inflate.findViewById(R.id.iv_clear);
        this.scrollView = (ScrollView) inflate.findViewById(R.id.scrollview);
        this.disclaimerLabel = (TextView) inflate.findViewById(R.id.edit_family_member_disclaimer);
        // The messages are resolved once per view creation and reused by the error setters.
        this.nameTooShortMessage = getString(R.string.family_member_name_too_short);
        this.nameExistsMessage = getString(R.string.error_name_already_exists);
        if (ClientFlags.get().useExperimentalLayout) {
            this.anchoredSaveButton = (AnchoredButton) inflate.findViewById(R.id.edit_family_member_anchored_button);
            // Save starts disabled, and only updateSaveButton, called from the text watcher or
            // showProfileImage, can enable it.
            this.anchoredSaveButton.setPrimaryButtonEnabled(false);
            this.anchoredSaveButton.setPrimaryButtonOnClickListener(view -> onSaveClicked());
        } else {
            this.saveButton = (Button) inflate.findViewById(R.id.edit_family_member_save_button);
            this.saveButton.setEnabled(false);
            this.saveButton.setOnClickListener(view -> onSaveClicked());
        }
        if (this.clearButton != null) {
            // The button starts gone. After the text changes it is invisible (keeping its space)
            // when the field is empty and visible when there is text.
            this.clearButton.setVisibility(View.GONE);
            // Clearing the text fires the text watcher, which then shows the too-short error for a
            // member who had a name.
            this.clearButton.setOnClickListener(view -> this.nameEditText.setText(""));
        }
        this.photoButton.setOnClickListener(view -> onPhotoClicked());
        WhereUtil.doAfterTextChanged(this.nameEditText, editable -> {
            int length = editable.length();
            // The error is formatted with maxNameLength + 1; with a limit of 20, typing a 21st
            // character shows the error formatted with 21.
            if (length > ClientFlags.get().maxNameLength) {
                this.titleInputLayout.setError(getFormattedString(R.string.edit_text_error_max_length, new Object[]{Integer.valueOf(ClientFlags.get().maxNameLength + 1)}));
            } else if (length < 1 && this.nameNotEmpty) {
                showNameTooShortError();
            } else {
                this.titleInputLayout.setError(null);
            }
            if (this.clearButton != null) {
                this.clearButton.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
            // Both steps read the error just set above, so they must run after the checks.
            scrollToError();
            updateSaveButton();
            return null;
        });
        return inflate;
    }

    @Override
    public boolean handleBack() {
        // Hides the keyboard before the base class handles the back press, which may close the
        // screen.
        KeyboardUtil.hideKeyboard(this.nameEditText);
        return super.handleBack();
    }

    public final void onSaveClicked() {
        // The presenter gets trimmed text, for example "  Ann " becomes "Ann", while the watcher
        // checked the untrimmed length.
        getPresenter().saveName(this.nameEditText.getText().toString().trim(), this.nameNotEmpty);
    }

    @Override
    public String getTitle() {
        // Returning null when the flag is off leaves the toolbar without a custom title.
        if (ClientFlags.get().showUserNameTitle) {
            return this.userName;
        }
        return null;
    }

    /**
     * Used by the four-argument constructor and whenever the screen is recreated from its saved
     * arguments.
     */
    public EditFamilyMemberView(Bundle bundle) {
        super(bundle);
    }
}
