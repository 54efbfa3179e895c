/*
 * Drives the screen for creating or editing one time restriction: a name, a start and end time,
 * weekdays and a duration line. The view is rebuilt from an arguments bundle, which also
 * configures the injector that creates the presenter. The layout and its buttons depend on the
 * experimentalTimeLimitsUi client flag: one anchored button pair, or separate add, save and remove
 * buttons. User actions are forwarded to the presenter, which calls back through setData,
 * setDurationText and the error methods. Name length and selected days decide whether the save or
 * add buttons are enabled.
 */
package com.fenlazo.locator.presentation.limits.timelimitsedit;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.util.MathUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.cni.util.RestrictionUtil;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.commons.ui.cni.WeekSelectorWidget;
import com.fenlazo.ring.commons.ui.util.Bound;
import com.fenlazo.util.android.KeyboardUtil;
import com.fenlazo.util.ui.ViewUtils;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.List;

/**
 * MVCView for the Time Limits edit screen
 **/
public class TimeLimitsEditView extends BaseToolbarController<TimeLimitsEditContract.View, TimeLimitsEditContract.Presenter>
        implements TimeLimitsEditContract.View, WeekSelectorWidget.DaySelectedListener {

    /**
     * Passed with TIME_PICKER_MAX to each time picker's setTimeInterval, giving hour steps of 1
     * and minute steps of 15.
     */
    private static final Integer TIME_PICKER_MIN = 1;
    private static final Integer TIME_PICKER_MAX = 15;
    /**
     * Request code 1 is set only on the generic error dialog; a positive answer to it closes the
     * screen in onDialogResult.
     */
    private static final Integer ERROR_DIALOG_ID = TIME_PICKER_MIN;
    /**
     * Request code 2 marks the remove confirmation dialog, so onDialogResult and
     * onRequestCancelled can tell it apart from the error dialog.
     */
    private static final Integer REMOVE_DIALOG_ID = 2;

    ScreenHeaderView headerView;

    ViewGroup nameLayout;

    EditText nameInput;

    TextView startTimeView;

    TextView endTimeView;

    WeekSelectorWidget weekSelector;

    TextView durationView;

    Button removeButton;

    Button saveButton;

    Button addButton;

    TextInputLayout nameInputLayout;

    Toolbar toolbar2;

    AnchoredButton anchoredButton;

    private String startTimeTitle;
    private String endTimeTitle;
    private String removeRestrictionMessage;
    /**
     * Stored as the int read from the bundle and compared against RestrictionType ordinals in
     * setupTexts.
     */
    private Integer restrictionType;

    /**
     * Read from IS_KIDS_PLAN, which defaults to false when absent; also passed to the injector as
     * its edit flag.
     */
    private boolean isKidsPlan;
    /**
     * Injector for this MVC.
     */
    private final TimeLimitsEditContract.Injector injector;

    private View rootView;

    /**
     * The view given to onViewCreated, used in setupTexts to announce the screen for
     * accessibility.
     */
    private View announceView;

    public TimeLimitsEditView(String timeRestriction, Integer restrictionType, String accountId, String deviceId, String displayName) {
        this(createArgs(accountId, deviceId, displayName, timeRestriction, restrictionType, null));
    }

    public TimeLimitsEditView(String timeRestriction, Integer restrictionType, String accountId, String deviceId, String displayName, boolean editFlag) {
        // editFlag is stored under the IS_KIDS_PLAN key, while the five-argument constructor
        // passes null so that key is left out.
        this(createArgs(accountId, deviceId, displayName, timeRestriction, restrictionType, editFlag));
    }

    /**
     * Builds the arguments bundle; the kids plan flag is only stored when given.
     */
    private static Bundle createArgs(String accountId, String deviceId, String displayName, String timeRestriction,
                                     Integer restrictionType, Boolean isKidsPlan) {
        Bundle args = new Bundle();
        args.putString("GROUP_ID", accountId);
        args.putString("USER_ID", deviceId);
        args.putString("DISPLAY_NAME", displayName);
        args.putString("TIME_RESTRICTION", timeRestriction);
        // restrictionType is unboxed here, so it must not be null.
        args.putInt("RESTRICTION_TYPE", restrictionType.intValue());
        // When the flag is null the key is absent and the bundle constructor falls back to false.
        if (isKidsPlan != null) {
            args.putBoolean("IS_KIDS_PLAN", isKidsPlan);
        }
        return args;
    }

    /**
     * Creates the view from its arguments bundle.
     *
     * @param args The arguments bundle.
     */
    public TimeLimitsEditView(Bundle args) {
        super(args);

        String accountId = args.getString("GROUP_ID");
        String deviceId = args.getString("USER_ID");
        String displayName = args.getString("DISPLAY_NAME");
        String timeRestriction = args.getString("TIME_RESTRICTION");
        // Bundle keys must match those written by createArgs; a missing RESTRICTION_TYPE reads as
        // 0.
        restrictionType = args.getInt("RESTRICTION_TYPE");
        isKidsPlan = args.getBoolean("IS_KIDS_PLAN", false);

        // All screen identifiers and the SDK provisions go into one injector, which later supplies
        // the presenter in createPresenterInstance.
        injector = new DaggerTimeLimitsEditContract_Injector.Builder()
                .setAccountId(accountId)
                .setDeviceId(deviceId)
                .setRestrictionId(timeRestriction)
                .setRestrictionType(restrictionType)
                .setDisplayName(displayName)
                .setEditFlag(isKidsPlan)
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build();
    }

    @Override
    public TimeLimitsEditContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The flag picks between two layouts; the same flag is checked again wherever buttons are
        // touched, so both must agree for the view lookups below to succeed.
        rootView = inflater.inflate(ClientFlags.get().experimentalTimeLimitsUi ? R.layout.usage_controls_customize_time_restrictions_view_experimental : R.layout.usage_controls_customize_time_restrictions_view, container, false);
        headerView = rootView.findViewById(R.id.header_view);
        nameLayout = rootView.findViewById(R.id.restriction_name_layout);
        nameInput = rootView.findViewById(R.id.restriction_name_input);
        startTimeView = rootView.findViewById(R.id.start_time);
        endTimeView = rootView.findViewById(R.id.end_time);
        weekSelector = rootView.findViewById(R.id.weekdays);
        durationView = rootView.findViewById(R.id.duration);
        nameInputLayout = rootView.findViewById(R.id.name_input_layout);
        toolbar2 = rootView.findViewById(R.id.tool_bar);
        startTimeTitle = getString(R.string.edit_lock_start_time);
        endTimeTitle = getString(R.string.edit_lock_end_time);
        getString(R.string.uc_time_restriction_hour);
        getString(R.string.uc_time_restriction_hours);
        getString(R.string.uc_time_restriction_minutes);
        getString(R.string.uc_time_restriction_hour_and_minutes);
        getString(R.string.uc_time_restriction_hours_and_minutes);
        // Kept as a format pattern; showRemoveConfirmation fills in the restriction name with
        // String.format.
        removeRestrictionMessage = getString(R.string.uc_remove_restriction);
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            // In the experimental layout the primary button starts out as save; setupButtons
            // reassigns it to add when the restriction has no id yet.
            anchoredButton = rootView.findViewById(R.id.customize_time_restrictions_anchored_button);
            anchoredButton.setPrimaryButtonOnClickListener(v -> onSaveClicked());
            anchoredButton.setSecondaryButtonOnClickListener(v -> onRemoveClicked());
        } else {
            removeButton = rootView.findViewById(R.id.remove_restriction);
            saveButton = rootView.findViewById(R.id.save_restriction);
            addButton = rootView.findViewById(R.id.add_restriction);
            addButton.setOnClickListener(v -> onAddClicked());
            saveButton.setOnClickListener(v -> onSaveClicked());
            removeButton.setOnClickListener(v -> onRemoveClicked());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        this.announceView = view;
        // announceView is assigned before super.onViewCreated runs.
        super.onViewCreated(view, savedViewState);
        weekSelector.setDaySelectedListener(this);
        // Maximum name length from client flags, for example 20: a trimmed name must have between
        // 1 and 20 characters.
        int defaultNameLength = ClientFlags.get().maxRestrictionNameLength;
        if (ClientFlags.get().lengthRangeValidation) {
            View[] args = {};
            // Range validation binds error messages to the input; with a maximum of 20 the
            // too-long message is formatted with 21. Each validity result enables the buttons only
            // if at least one weekday is also selected.
            addDisposable(WhereUtil.bindErrors(
                    WhereUtil.observeValidity(
                            WhereUtil.validateLengthRange(nameInput,
                                    new Bound(1, it -> getString(R.string.enter_valid_name)),
                                    new Bound(defaultNameLength, it -> getFormattedString(R.string.edit_text_error_max_length, defaultNameLength + 1)),
                                    args),
                            args),
                    nameInput, false).subscribe(isValid -> setButtonsEnabled(isValid && weekSelector.hasSelectedDays())));
        } else {
            // Without range validation only a validity boolean is observed, with no bound error
            // text, and it gates the buttons the same way.
            addDisposable(WhereUtil.validateLength(nameInput, 1, defaultNameLength, new View[0]).subscribe(
                    isValid -> setButtonsEnabled(isValid && weekSelector.hasSelectedDays())));
        }
    }

    @Override
    public void onDestroyView(View view) {
        // View references are dropped after the hierarchy is destroyed and are looked up again in
        // the next createView.
        super.onDestroyView(view);
        headerView = null;
        nameLayout = null;
        nameInput = null;
        startTimeView = null;
        endTimeView = null;
        weekSelector = null;
        durationView = null;
        removeButton = null;
        saveButton = null;
        addButton = null;
        nameInputLayout = null;
        toolbar2 = null;
        anchoredButton = null;
    }

    @Override
    public void onDetach(View view) {
        // The keyboard is hidden through headerView while the view is still attached, before the
        // superclass detaches it.
        KeyboardUtil.hideKeyboard(headerView);
        super.onDetach(view);
    }

    /**
     * Resolves colorAccent from the activity theme, following references, so value.data holds the
     * final color for the time pickers.
     */
    private int getThemeAccentColor() {
        TypedValue value = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    @Override
    public int getActionBarUpIcon() {
        if (ClientFlags.get().lightCloseIcon) {
            return R.drawable.ic_close_light;
        }
        return R.drawable.ic_close;
    }

    /**
     * Save disables its own button before calling the presenter so a second tap cannot send
     * another save; the error callbacks re-enable it through setButtonsEnabled.
     */
    public void onSaveClicked() {
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            anchoredButton.setPrimaryButtonEnabled(false);
        } else {
            saveButton.setEnabled(false);
        }
        KeyboardUtil.hideKeyboard(headerView);
        // The name is trimmed before saving, so "  Bedtime " is saved as "Bedtime".
        getPresenter().saveEdit(nameInput.getText().toString().trim());
    }

    /**
     * The remove button stays disabled until the confirmation dialog is cancelled or the presenter
     * reports back.
     */
    public void onRemoveClicked() {
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            anchoredButton.setSecondaryButtonEnabled(false);
        } else {
            removeButton.setEnabled(false);
        }
        KeyboardUtil.hideKeyboard(headerView);
        getPresenter().onRemove();
    }

    /**
     * Used for a restriction that has no id yet; in the experimental layout it disables the same
     * primary button that save uses.
     */
    public void onAddClicked() {
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            anchoredButton.setPrimaryButtonEnabled(false);
        } else {
            addButton.setEnabled(false);
        }
        KeyboardUtil.hideKeyboard(headerView);
        getPresenter().saveNew(nameInput.getText().toString().trim());
    }

    @Override
    public void setData(TimeRestrictionEntity timeLimitEntity) {
        setupTexts(timeLimitEntity);
        setupNameLayout(timeLimitEntity);
        setupButtons(timeLimitEntity);
        setupWeekdays(timeLimitEntity);
        setupTimeFields(timeLimitEntity);
    }

    @Override
    public void onDaysSelected(List<DayOfWeekEnum> days) {
        getPresenter().onDaysChanged(days);
    }

    @Override
    public void onDialogResult(int dialogId) {
        super.onDialogResult(dialogId);
        if (dialogId == ERROR_DIALOG_ID) {
            closeScreen();
        } else if (dialogId == REMOVE_DIALOG_ID) {
            getPresenter().onDelete();
        }
    }

    @Override
    public void onRequestCancelled(int dialogId) {
        if (dialogId == REMOVE_DIALOG_ID) {
            if (ClientFlags.get().experimentalTimeLimitsUi) {
                anchoredButton.setSecondaryButtonEnabled(true);
            } else {
                removeButton.setEnabled(true);
            }
        }
    }

    private void setupTexts(TimeRestrictionEntity timeLimitEntity) {
        String titleString = getResources().getString(timeLimitEntity.getDisplayTitle());

        // Kids plan custom-hours restrictions replace the entity's title with a dedicated title
        // string.
        if (isKidsPlan && restrictionType == RestrictionType.CUSTOM_HOURS.ordinal()) {
            titleString = getResources().getString(R.string.custom_hours_kids_plan_title);
        }

        String subtitleString = getResources().getString(timeLimitEntity.getDisplaySubtitle());

        announceView.announceForAccessibility(getFormattedString(R.string.content_desc_time_limits_screen, timeLimitEntity.getName()));
        headerView.setTitle(titleString);

        // The experimental layout always hides the subtitle; otherwise an empty subtitle leaves
        // the header's subtitle as it was.
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            headerView.setSubtitleVisibility(false);
        } else if (!subtitleString.isEmpty()) {
            // The subtitle resource is a format pattern filled with the presenter's display name.
            headerView.setSubtitle(String.format(subtitleString, getPresenter().getDisplayName()));
            headerView.setSubtitleVisibility(true);
        }
        headerView.setContentDescription(getFormattedString(R.string.content_desc_heading_level_one, titleString));
        toolbar2.setContentDescription(titleString + getString(R.string.close_button));

        nameInput.setText(timeLimitEntity.getName());
        if (!timeLimitEntity.getName().isEmpty()) {
            nameInput.setText(timeLimitEntity.getName());
        }
        // Places the cursor after the last character of the loaded name.
        nameInput.setSelection(timeLimitEntity.getName().length());
    }

    private void setupNameLayout(TimeRestrictionEntity timeLimitEntity) {
        // The name field is made visible only for custom-hours restrictions; other tags keep the
        // layout's default visibility.
        if (RestrictionType.CUSTOM_HOURS.getTag().equals(timeLimitEntity.getTag())) {
            ViewUtils.setVisible(true, nameLayout);
        }
    }

    private void setupButtons(TimeRestrictionEntity timeLimitEntity) {
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            // A null id means the restriction is new, so there is nothing to remove and the
            // primary button must add rather than save.
            if (timeLimitEntity.getId() == null) {
                anchoredButton.setSecondaryButtonVisible(false);
                anchoredButton.setPrimaryButtonOnClickListener(v -> onAddClicked());
            } else {
                anchoredButton.setSecondaryButtonVisible(true);
                anchoredButton.setPrimaryButtonOnClickListener(v -> onSaveClicked());
            }
        } else {
            if (timeLimitEntity.getId() == null) {
                // New custom-hours restrictions show the add button labelled as save; any other
                // tag only logs an error and still shows the add button.
                if (RestrictionType.CUSTOM_HOURS.getTag().equals(timeLimitEntity.getTag())) {
                    addButton.setText(getResources().getString(R.string.literal_save));
                } else {
                    Log.e("No other restrictions");
                }
                ViewUtils.setVisible(true, addButton);
            } else {
                // Existing restrictions get remove and save instead of add.
                ViewUtils.setAllVisible(true, removeButton, saveButton);
            }
        }
    }

    private void setupWeekdays(TimeRestrictionEntity timeLimitEntity) {
        weekSelector.setWeekdays(timeLimitEntity.getDaysList());
    }

    @Override
    public void setupTimeFields(TimeRestrictionEntity timeLimitEntity) {
        // Both times are formatted from the entity's hours and minutes, for example 21:30, through
        // RestrictionUtil.
        String startTimeString = RestrictionUtil.formatTime(getActivity(), timeLimitEntity.getStartTime().getHours(), timeLimitEntity.getStartTime().getMinutes());
        String endTimeString = RestrictionUtil.formatTime(getActivity(), timeLimitEntity.getEndTime().getHours(), timeLimitEntity.getEndTime().getMinutes());

        String startTime = getString(R.string.time_limits_start_time);
        String doubleTap = getString(R.string.time_limits_double_tap);

        startTimeView.setText(startTimeString);
        // The accessibility description concatenates the label, the formatted time and the
        // double-tap hint with no separators.
        startTimeView.setContentDescription(startTime + startTimeString + doubleTap);
        // Tapping opens a picker seeded from the presenter's current start time, not from this
        // entity.
        startTimeView.setOnClickListener(view -> setupStartTimeListener(getActivity()));

        String endTime = getString(R.string.time_limits_end_time);
        doubleTap = getString(R.string.time_limits_double_tap);

        endTimeView.setText(endTimeString);
        endTimeView.setContentDescription(endTime + endTimeString + doubleTap);
        endTimeView.setOnClickListener(view -> setupEndTimeListener(getActivity()));
    }

    @Override
    public void validateName() {
        // Trimmed length must lie between 1 and the flag's maximum as checked by
        // MathUtil.isInRange, so a name of only spaces has length 0 and fails.
        boolean isNameValid = MathUtil.isInRange(nameInput.getText().toString().trim().length(), 1L, ClientFlags.get().maxRestrictionNameLength);
        if (isNameValid) {
            clearNameError();
        } else {
            showInvalidNameError();
        }
        boolean hasDays = weekSelector.hasSelectedDays();
        // Buttons need both a valid name and at least one selected weekday.
        setButtonsEnabled(isNameValid && hasDays);
    }

    @Override
    public void showMaxRestrictionsError() {
        // The save or add button was disabled on click, so it is re-enabled before showing the
        // dialog.
        setButtonsEnabled(true);
        showErrorDialog(R.string.uc_max_restrictions_error_title, R.string.uc_max_restrictions_error);
    }

    @Override
    public void showDuplicateNameError() {
        nameInputLayout.setError(getString(R.string.uc_duplicate_restriction_error));
        // Also gives the error text view an accessible description after setError has produced it.
        setErrorContentDescription(getString(R.string.uc_duplicate_restriction_error));
    }

    @Override
    public void showInvalidNameError() {
        nameInputLayout.setError(getString(R.string.enter_valid_name));
        setErrorContentDescription(getString(R.string.enter_valid_name));
    }

    @Override
    public void clearNameError() {
        nameInputLayout.setError(null);
    }

    @Override
    public void showDuplicateTimeError() {
        setButtonsEnabled(true);
        showErrorDialog(R.string.uc_duplicate_restriction_time_title, R.string.uc_duplicate_restriction_time);
    }

    @Override
    public void closeScreen3() {
        closeScreen();
    }

    @Override
    public void showErrorDialog(int titleRes, int messageRes) {
        // Announces the error for accessibility before showing a non-cancelable dialog; no request
        // code is set on it.
        rootView.announceForAccessibility(getString(R.string.content_desc_dialog_error));
        createDialog()
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .show();
    }

    @Override
    public void showError(Throwable throwable) {
        // Re-enables the buttons, then shows a dialog with ERROR_DIALOG_ID whose positive button
        // closes the screen.
        setButtonsEnabled(true);
        rootView.announceForAccessibility(getString(R.string.content_desc_dialog_error));
        createDialog().setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .setRequestCode(ERROR_DIALOG_ID)
                .show();
    }

    @Override
    public void showRemoveConfirmation(String name) {
        // Non-cancelable by outside touch; the result arrives in onDialogResult or
        // onRequestCancelled under REMOVE_DIALOG_ID.
        createDialog()
                .setMessage(String.format(removeRestrictionMessage, name))
                .setCancelable(false)
                .setPositiveButton(R.string.literal_remove)
                .setNegativeButton(R.string.literal_cancel)
                .setRequestCode(REMOVE_DIALOG_ID)
                .show();
    }

    @Override
    public void setDurationText(int hours, int minutes) {
        // Three cases: 0 h 45 min shows only the minutes plural, 2 h 0 min shows only the hours
        // plural, and 1 h 15 min combines both plurals in one formatted string.
        if (hours == 0) {
            durationView.setText(getResources().getQuantityString(R.plurals.uc_time_restriction_minutes_plurals, minutes, minutes));
        }
        else {
            if (minutes == 0) {
                durationView.setText(getResources().getQuantityString(R.plurals.uc_time_restriction_hours_plurals, hours, hours));
            } else {
                durationView.setText(getFormattedString(R.string.uc_time_restriction_hours_and_minutes_plurals,
                        getResources().getQuantityString(R.plurals.uc_time_restriction_hours_plurals, hours, hours),
                        getResources().getQuantityString(R.plurals.uc_time_restriction_minutes_plurals, minutes, minutes)
                ));
            }
        }
    }

    public void onKeyboardStateChanged(boolean open) {
        //do nothing
    }

    /**
     * Every call first reports the current untrimmed name to the presenter, then sets the button
     * state.
     */
    private void setButtonsEnabled(boolean enabled) {
        getPresenter().onNameChanged(nameInput.getText().toString());
        if (ClientFlags.get().experimentalTimeLimitsUi) {
            anchoredButton.setPrimaryButtonEnabled(enabled);
        } else {
            // The classic layout enables add and save together, whichever of them setupButtons
            // made visible.
            addButton.setEnabled(enabled);
            saveButton.setEnabled(enabled);
        }
    }

    public void setupStartTimeListener(Context context) {
        final TimePickerDialog startTimePicker = TimePickerDialog.newInstance(
                (dialog, hourOfDay, minute, second) -> {
                    startTimeView.setText(RestrictionUtil.formatTime(getApplicationContext(), hourOfDay, minute));
                    getPresenter().onTimeChanged(hourOfDay, minute, true);
                },
                getPresenter().getStartTime().getHours(), getPresenter().getStartTime().getMinutes(), DateFormat.is24HourFormat(getActivity()));
        startTimePicker.setTimeInterval(TIME_PICKER_MIN, TIME_PICKER_MAX);
        startTimePicker.setAccentColor(getThemeAccentColor());
        startTimePicker.setTitle(startTimeTitle);
        startTimePicker.setOkText(R.string.literal_save);
        // Shown through the activity's framework fragment manager under a fixed tag.
        startTimePicker.show(getActivity().getFragmentManager(), "START_TIME_DIALOG_TAG");
    }

    public void setupEndTimeListener(Context context) {
        final TimePickerDialog endTimePicker = TimePickerDialog.newInstance(
                (dialog, hourOfDay, minute, second) -> {
                    endTimeView.setText(RestrictionUtil.formatTime(getApplicationContext(), hourOfDay, minute));
                    // false marks the end time for the presenter.
                    getPresenter().onTimeChanged(hourOfDay, minute, false);
                },
                getPresenter().getEndTime().getHours(), getPresenter().getEndTime().getMinutes(), DateFormat.is24HourFormat(getActivity()));
        endTimePicker.setTimeInterval(TIME_PICKER_MIN, TIME_PICKER_MAX);
        endTimePicker.setAccentColor(getThemeAccentColor());
        endTimePicker.setTitle(endTimeTitle);
        endTimePicker.setOkText(R.string.literal_save);
        endTimePicker.show(getActivity().getFragmentManager(), "END_TIME_DIALOG_TAG");
    }

    private void setErrorContentDescription(String text) {
        // Looks up the material text field's internal error view, which may be missing; when it is
        // absent no description is set.
        final TextView errorText = nameInputLayout.findViewById(com.google.android.material.R.id.textinput_error);
        if (errorText != null) {
            errorText.setContentDescription(getFormattedString(R.string.content_desc_error, text));
        }
    }
}
