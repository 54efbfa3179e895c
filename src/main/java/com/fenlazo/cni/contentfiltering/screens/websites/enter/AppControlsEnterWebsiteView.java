/*
 * Screen controller where a parent types a website to add to the blocked or trusted list of one
 * user. Its arguments bundle carries the user id, the display name and the list type as an
 * ordinal. Those values feed both the toolbar text and the injector that builds the presenter.
 * While the screen is attached, text changes are debounced and checked, which sets an inline error
 * and the save button's enabled state. Save passes a valid, path-free address to the presenter,
 * which answers through the View methods with dialogs, banners or goBack, and dialog confirmations
 * come back through onDialogResult by request code.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.enter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avast.android.ui.dialogs.BaseDialogBuilder;
import com.avast.android.ui.view.AnchoredButton;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.AppControlsBannerView;
import com.fenlazo.cni.dependencyinjection.BlockTypeModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.common.util.HtmlCompat;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.BlockType;
import com.fenlazo.util.android.KeyboardUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * This represents the user interface for entering a website
 *
 */
public class AppControlsEnterWebsiteView extends BaseToolbarController<AppControlsEnterWebsiteContract.View, AppControlsEnterWebsiteContract.Presenter> implements AppControlsEnterWebsiteContract.View {

    /**
     * Bundle keys shared by createArguments and the Bundle constructor; both must use the same
     * strings or the restored fields come back null or zero.
     */
    private static final String USER_ID = "USER_ID";
    private static final String DISPLAY_NAME = "DISPLAY_NAME";
    private static final String BLOCK_TYPE = "BLOCK_TYPE";
    /**
     * Text of this length or longer is rejected, so 99 characters is the longest accepted entry;
     * the same number is also the format argument of the too-long error and of both limit-exceeded
     * bodies.
     */
    private static final int MAX_LENGTH = 100;

    public final String userId;
    public final String displayName;
    /**
     * Ordinal of BlockType, turned back into the enum with BlockType.values()[blockType], so it
     * depends on the enum's declaration order staying the same between storing and reading.
     */
    public final int blockType;

    public ViewGroup bannerContainer;
    public TextInputLayout websiteInputLayout;
    public TextView titleView;
    public EditText websiteEditText;
    public Button saveButton;
    /**
     * Only one of saveButton and anchoredSaveButton is looked up in createView, chosen by
     * ClientFlags useAnchoredButton; every later use branches on the same flag to reach the one
     * that was set.
     */
    public AnchoredButton anchoredSaveButton;
    public ImageView clearButton;

    public String existsTitle;
    public String existsMessage;
    public String trustActionLabel;
    public String blockActionLabel;
    public String errorMessage;
    public String pathErrorMessage;
    public String exceedTrustedLimitTitle;
    public String exceedBlockedLimitTitle;
    /**
     * Set by showTamperAlert and read when the alert with request code 1 is confirmed, so it holds
     * the value of the most recent alert only.
     */
    public String pendingTamperValue;

    public AppControlsEnterWebsiteView(String userId, String displayName, BlockType blockType) {
        // Packs the values into an arguments bundle and goes through the Bundle constructor, so
        // both ways of creating the screen read their fields the same way.
        this(createArguments(userId, displayName, blockType));
    }

    public AppControlsEnterWebsiteView(Bundle args) {
        super(args);
        userId = args.getString(USER_ID);
        displayName = args.getString(DISPLAY_NAME);
        blockType = args.getInt(BLOCK_TYPE);
    }

    private static Bundle createArguments(String userId, String displayName, BlockType blockType) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(DISPLAY_NAME, displayName);
        // Stored as the ordinal; a null blockType throws here.
        args.putInt(BLOCK_TYPE, blockType.ordinal());
        return args;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.cf_enter_websites_view, container, false);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        websiteInputLayout = rootView.findViewById(R.id.enter_website_text_input_layout);
        titleView = rootView.findViewById(R.id.title);
        websiteEditText = rootView.findViewById(R.id.enter_website);
        clearButton = rootView.findViewById(R.id.iv_clear);

        // Both exists-dialog texts are picked once per view: a blocked-list screen gets the
        // blocked strings and any other type the trusted ones.
        BlockType type = BlockType.values()[blockType];
        existsTitle = getString(type == BlockType.BLOCKLIST_URL ? R.string.cf_website_exists_blocked : R.string.cf_website_exists_trusted);
        existsMessage = getString(type == BlockType.BLOCKLIST_URL ? R.string.cf_website_exists_message_blocked : R.string.cf_website_exists_message_trusted);
        trustActionLabel = getString(R.string.cf_website_trust);
        blockActionLabel = getString(R.string.cf_website_block);
        errorMessage = getString(R.string.cf_website_error_message);
        pathErrorMessage = getString(R.string.cf_website_has_path_error_message);
        exceedTrustedLimitTitle = getString(R.string.cf_website_exceed_trusted_limit_title);
        exceedBlockedLimitTitle = getString(R.string.cf_website_exceed_blocked_limit_title);

        if (ClientFlags.get().useAnchoredButton) {
            anchoredSaveButton = rootView.findViewById(R.id.save_anchored_button);
            // The anchored save starts disabled and stays so until updateSaveState sees a valid
            // address.
            anchoredSaveButton.setPrimaryButtonEnabled(false);
            anchoredSaveButton.setPrimaryButtonOnClickListener((primaryButton) -> this.onSaveClicked());
        } else {
            saveButton = rootView.findViewById(R.id.save_button);
            saveButton.setOnClickListener(view -> this.onSaveClicked());
        }

        // The layout may lack the clear icon, so every use of clearButton checks for null.
        if (clearButton != null) {
            clearButton.setOnClickListener(view -> websiteEditText.setText(""));
        }

        return rootView;
    }

    @Override
    public AppControlsEnterWebsiteContract.Presenter createPresenterInstance() {
        // Builds a new injector from this screen's arguments and the shared SdkProvisions each
        // time and asks it for the presenter.
        return new DaggerAppControlsEnterWebsiteView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .setBlockTypeModule(new BlockTypeModule(blockType))
                .build()
                .providePresenter();
    }

    @Override
    public int getActionBarUpIcon() {
        return ClientFlags.get().useLightCloseIcon ? R.drawable.ic_close_light : R.drawable.ic_close;
    }

    @Override
    public String getSubTitle() {
        return ClientFlags.get().showToolbarTitles ? displayName : null;
    }

    @Override
    public String getTitle() {
        if (ClientFlags.get().showToolbarTitles) {
            boolean isBlocked = (BlockType.values()[blockType] == BlockType.BLOCKLIST_URL);
            return isBlocked ? this.getString(R.string.cf_blocked_websites_title) :
                    this.getString(R.string.cf_trusted_websites_title);
        }
        return null;
    }

    @Override
    public boolean shouldShowDivider() {
        // The toolbar divider is shown only with the plain save button.
        return !ClientFlags.get().useAnchoredButton;
    }

    @Override
    public boolean handleBack() {
        // Pan mode is set here, while onAttach switches to resize mode. Both calls need the
        // activity to be present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.handleBack();
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // Foreground refresh stays off while this screen is attached and is turned back on in
        // onDetach.
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            AppControlsActivity appControlsActivity = (AppControlsActivity) getActivity();
            appControlsActivity.setRefreshOnForeground(false);
        }

        if (getActionBar() != null) {
            getActionBar().setHomeActionContentDescription(R.string.cancel);
        }
        // Resize mode lets the window shrink around the keyboard while the parent types;
        // handleBack and a valid save switch back to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Waits 200 ms after the last change, then moves back to the UI thread, because debounce
        // delivers on its own timer scheduler; textChanges also emits the current text on
        // subscription, so the field is checked once on attach.
        addDisposable(RxTextView.textChanges(websiteEditText)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe((CharSequence charSequence) -> {
                    // The clear button is hidden only while the field is empty. Empty text
                    // clears the error and refreshes the save state, and validation runs for any
                    // other text.
                    if (clearButton != null) {
                        clearButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(charSequence)) {
                        clearError();
                    }
                    updateSaveState();
                }));
        KeyboardUtil.hideKeyboard(websiteEditText);
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);

        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            AppControlsActivity appControlsActivity = (AppControlsActivity) getActivity();
            // Turns the foreground refresh back on after onAttach switched it off.
            appControlsActivity.setRefreshOnForeground(true);
        }

        // Drops the detached layout's widgets, so methods that read these fields, such as
        // onSaveClicked and updateSaveState, need the view attached.
        bannerContainer = null;
        websiteInputLayout = null;
        titleView = null;
        websiteEditText = null;
        saveButton = null;
        anchoredSaveButton = null;
    }

    /**
     * Checks run in order: length first, so a 120-character valid address gets the too-long error;
     * then a valid address without a path is saved; a valid address with a path gets the path
     * error; anything else gets the general error. For example "a.org/x" matches WEB_URL but has a
     * path, so it is not saved.
     */
    public void onSaveClicked() {
        String website = websiteEditText.getText().toString();
        boolean isValidUrl = isValidUrl(website) && !hasPath(website);
        if (website.length() >= MAX_LENGTH) {
            showTooLongError();
        } else if (isValidUrl) {
            clearError();
            // Switches back to pan mode before the presenter may open dialogs or leave the screen.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getPresenter().saveWebsite(website);
        } else if (isValidUrl(website) && hasPath(website)) {
            showPathError(website);
        } else {
            websiteInputLayout.setError(errorMessage);
        }
    }

    /**
     * Repeats the onSaveClicked checks on each debounced change, but the enabled state comes from
     * the address shape alone, so an overlong valid address leaves save enabled and
     * onSaveClicked's own length check then rejects it.
     */
    public void updateSaveState() {
        String website = websiteEditText.getText().toString();
        boolean isValidUrl = isValidUrl(website) && !hasPath(website);

        // Empty text shows no error, and save stays disabled because an empty string does not
        // match WEB_URL.
        if (website.isEmpty()) {
            clearError();
        } else if (website.length() >= MAX_LENGTH) {
            showTooLongError();
        } else if (isValidUrl) {
            clearError();
        } else if (isValidUrl(website) && hasPath(website)) {
            showPathError(website);
        } else {
            websiteInputLayout.setError(errorMessage);
        }

        if (ClientFlags.get().useAnchoredButton) {
            anchoredSaveButton.setPrimaryButtonEnabled(isValidUrl);
        } else {
            saveButton.setEnabled(isValidUrl);
        }
    }

    /**
     * Whole-string match against the platform's WEB_URL pattern, so surrounding spaces or extra
     * text make the address invalid.
     */
    public final boolean isValidUrl(String url) {
        Pattern pattern = Patterns.WEB_URL;
        return pattern.matcher(url).matches();
    }

    public final boolean hasPath(String url) {
        // Lowercased with the default locale before removeProtocol; any slash in the result counts
        // as a path.
        String lowercase = url.toLowerCase(Locale.getDefault());
        return WhereUtil.removeProtocol(lowercase).contains("/");
    }

    public final void showPathError(String url) {
        // the search for the path starts after the protocol, if there is one
        String error = String.format(pathErrorMessage, url.substring(0, url.indexOf("/",
                url.regionMatches(true, 0, "http://", 0, 7) ? 7 : url.regionMatches(true, 0, "https://", 0, 8) ? 8 : 0)));
        websiteInputLayout.setError(error);
    }

    public final void clearError() {
        websiteInputLayout.setError(null);
    }

    public final void showTooLongError() {
        Activity activity = getActivity();
        // Formats MAX_LENGTH into the message through the activity, so the screen must be
        // attached.
        String message = activity.getString(R.string.cf_website_too_long_error_message, MAX_LENGTH);
        websiteInputLayout.setError(message);
    }

    @Override
    public void setTitleType(int titleResource) {
        // Returns quietly when detached, since every string lookup and widget below needs the
        // activity.
        if (getActivity() == null) {
            return;
        }
        String title = getString(titleResource);
        String newTitle = getActivity().getString(R.string.enter_websites_header, title);
        titleView.setText(newTitle);
        titleView.setContentDescription(getFormattedString(R.string.content_desc_heading_level_one, newTitle));

        boolean isBlocked = (BlockType.values()[blockType] == BlockType.BLOCKLIST_URL);
        // The button text follows this screen's list type, not titleResource.
        int buttonString = isBlocked ? R.string.enter_websites_save_block : R.string.enter_websites_save_trust;
        if (ClientFlags.get().useAnchoredButton) {
            anchoredSaveButton.setPrimaryButtonText(buttonString);
        } else {
            saveButton.setText(buttonString);
        }

        String description = getActivity().getString(R.string.enter_websites_edit_text_description, title);
        websiteInputLayout.setContentDescription(description);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showWebsiteExistsOnList(BlockType blockType, String website) {
        // Both cases use request code 2, which onDialogResult turns into blockWebsite; blockType
        // here names the list the website already sits on, and any other type only logs and shows
        // nothing.
        BaseDialogBuilder builder = createDialogBuilder();
        WhereUtil.prepareDialog(builder, getActivity());

        // A website on the trusted list offers the block action, one on the blocked list the
        // trust action.
        switch (blockType) {
            case ALLOWLIST_URL:
                Spanned blockMessage = HtmlCompat.fromHtml(getFormattedString(R.string.cf_website_exists_on_trust_list_body, website));
                builder.setTitle(R.string.cf_website_exists_on_trust_list).setMessage(blockMessage).setPositiveButton(blockActionLabel)
                        .setNegativeButton(com.fenlazo.locator.R.string.literal_cancel).setRequestCode(2).show();
                break;
            case BLOCKLIST_URL:
                Spanned trustMessage = HtmlCompat.fromHtml(getFormattedString(R.string.cf_website_exists_on_blocked_list_body, website));
                builder.setTitle(R.string.cf_website_exists_on_blocked_list).setMessage(trustMessage).setPositiveButton(trustActionLabel)
                        .setNegativeButton(com.fenlazo.locator.R.string.literal_cancel).setRequestCode(2).show();
                break;
            default:
                Log.e("This page does not handle other block types!");
                break;
        }
    }

    @Override
    public void showWebsiteExistsError() {
        createDialogBuilder()
                .setTitle(existsTitle)
                .setMessage((CharSequence) existsMessage)
                .setPositiveButton(com.fenlazo.locator.R.string.literal_ok)
                .show();
    }

    @Override
    public void showBanner(String message) {
        addChildController(bannerContainer, AppControlsBannerView.newInstance(message), true);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(titleView);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showLimitExceededDialog(BlockType blockType) {
        BaseDialogBuilder builder = createDialogBuilder();
        String message;
        // The blocked list shows the blocked-list limit and the trusted list the trusted-list
        // limit. Both bodies use MAX_LENGTH (100).
        switch (blockType) {
            case BLOCKLIST_URL:
                message = getFormattedString(R.string.cf_website_exceed_blocked_limit_body, MAX_LENGTH);
                builder.setTitle(exceedBlockedLimitTitle)
                        .setMessage((CharSequence) message)
                        .setCancelable(true)
                        .setPositiveButton(com.fenlazo.locator.R.string.ok)
                        .show();
                break;
            case ALLOWLIST_URL:
                message = getFormattedString(R.string.cf_website_exceed_trusted_limit_body, MAX_LENGTH);
                builder.setTitle(exceedTrustedLimitTitle)
                        .setMessage((CharSequence) message)
                        .setCancelable(true)
                        .setPositiveButton(com.fenlazo.locator.R.string.ok)
                        .show();
                break;
            default:
                Log.e("This page does not handle other block types!");
                break;
        }
    }

    @Override
    public void showTamperAlert(String website, String tamperValue) {
        // Stored before the alert is shown, because onDialogResult receives only which, not this
        // value.
        pendingTamperValue = tamperValue;
        createDialogBuilder().setTitle(R.string.save_tamper_alert_header)
                .setMessage(R.string.save_tamper_alert_body).setPositiveButton(com.fenlazo.locator.R.string.ok).setRequestCode(1).show();
    }

    @Override
    public void onDialogResult(int which) {
        super.onDialogResult(which);
        // which is compared with the request codes set by showTamperAlert (1) and
        // showWebsiteExistsOnList (2); any other value is left to the superclass call above.
        switch (which) {
            case 1:
                // tamper alert confirmed
                getPresenter().overrideExistingWebsite(pendingTamperValue);
                break;
            case 2:
                // website exists on the other list, move it
                getPresenter().blockWebsite(websiteEditText.getText().toString());
                break;
            default:
                //nothing to do here
        }
    }

    @Override
    public void goBack() {
        // Pops this controller from the router, returning to the previous screen.
        getRouter().popCurrentController();
    }

    @Override
    public void onChangeStarted(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
        // Hides the keyboard before any transition starts, so it does not stay up over the next
        // screen.
        hideKeyboard();
        super.onChangeStarted(changeHandler, changeType);
    }

    /**
     * Notify the users of generic error with a dialog
     *
     * @param throwable Throwable thrown by presenter
     */
    @Override
    public void showGenericError(Throwable throwable) {
        // The throwable is not shown; every error gets the same generic message.
        createDialogBuilder()
                .setMessage(com.fenlazo.locator.R.string.generic_exception)
                .setCancelable(true)
                .setPositiveButton(com.fenlazo.locator.R.string.ok)
                .show();
    }

    /**
     * Scoped to the activity; providePresenter is the only method createPresenterInstance calls on
     * it.
     */
    @ActivityScope
    public interface Injector {
        AppControlsEnterWebsitePresenter providePresenter();
    }
}
