/*
 * Shows and edits one activity window: a header, start and end time fields, a weekday selector and
 * a duration line, with an add button that saves. The Bundle constructor rebuilds the Module from
 * its arguments, and createPresenterInstance passes that module to the main component's
 * subcomponent to get the presenter. When the presenter delivers data, setData fills the fields
 * and attaches the time listeners. Picking a time updates the label and the presenter, which
 * answers with setDurationText. A successful save closes the screen, and onDialogResult closes it
 * for result 1 or 2.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.activity.UsageActivityProject;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.util.RestrictionUtil;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.commons.ui.cni.WeekSelectorWidget;
import com.fenlazo.util.android.KeyboardUtil;
import com.fenlazo.util.ui.ViewUtils;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.List;

public class ActivityWindowsView extends BaseToolbarController<ActivityWindowsContract.View, ActivityWindowsContract.Presenter> implements ActivityWindowsContract.View, WeekSelectorWidget.DaySelectedListener {

    /**
     * These two values are passed to setTimeInterval, so both pickers move in steps of one hour
     * and fifteen minutes.
     */
    public static final Integer DEFAULT_HOUR = 1;
    public static final Integer DEFAULT_MINUTE = 15;
    /**
     * Equal to DEFAULT_HOUR, so 1, which keeps it distinct from CANCEL_DIALOG_ID (2) in
     * onDialogResult.
     */
    public static final Integer ERROR_DIALOG_ID = DEFAULT_HOUR;
    public static final Integer CANCEL_DIALOG_ID = 2;

    public ScreenHeaderView headerView;
    public ViewGroup nameLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public WeekSelectorWidget weekSelector;
    public TextView durationView;
    public Button removeButton;
    public Button saveButton;
    public Button addButton;
    public String startTimeDialogTitle;
    public String endTimeDialogTitle;
    public String hourText;
    public String hoursText;
    public String minutesText;
    public String hourAndMinutesText;
    public String hoursAndMinutesText;

    public int blackColor;


    public ActivityWindowsContract.Module module;

    /**
     * A null restrictionType throws NullPointerException inside createArgs when it is unboxed.
     */
    public ActivityWindowsView(Integer restrictionType, String groupId, String userId) {
        this(createArgs(restrictionType, groupId, userId));
    }

    // Builds the controller arguments read back by the Bundle constructor.
    private static Bundle createArgs(Integer restrictionType, String groupId, String userId) {
        Bundle args = new Bundle();
        args.putString("GROUP_ID", groupId);
        args.putString("USER_ID", userId);
        args.putInt("RESTRICTION_TYPE", restrictionType.intValue());
        return args;
    }

    public ActivityWindowsView(Bundle args) {
        super(args);

        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        // getInt returns 0 when the key is absent, so a missing type becomes index 0 in the
        // presenter rather than null. Missing ids stay null and reach the factories' null checks.
        Integer restrictionType = args.getInt("RESTRICTION_TYPE");
        module = new ActivityWindowsContract.Module(restrictionType, groupId, userId);

    }


    @Override
    public ActivityWindowsContract.Presenter createPresenterInstance() {
        // Each call builds a new subcomponent from this screen's module, so the presenter receives
        // this screen's group, user and type.
        return UsageActivityProject.getInstance().getMainComponent()
                .activityWindowsSubcomponent(module)
                .presenter();
    }

    @Override
    public int getActionBarUpIcon() {
        return R.drawable.ic_close;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Only the add button gets a click listener here; the time fields get theirs in setData,
        // after a window exists.
        View view = inflater.inflate(R.layout.usage_controls_customize_time_restrictions_view, container, false);

        headerView = (ScreenHeaderView) view.findViewById(R.id.header_view);
        nameLayout = view.findViewById(R.id.restriction_name_layout);
        EditText name = view.findViewById(R.id.restriction_name_input);
        startTimeView = (TextView) view.findViewById(R.id.start_time);
        endTimeView = (TextView) view.findViewById(R.id.end_time);
        weekSelector = (WeekSelectorWidget) view.findViewById(R.id.weekdays);
        durationView = (TextView) view.findViewById(R.id.duration);
        removeButton = (Button) view.findViewById(R.id.remove_restriction);
        saveButton = (Button) view.findViewById(R.id.save_restriction);
        addButton = view.findViewById(R.id.add_restriction);
        TextInputLayout textInputLayout = view.findViewById(R.id.name_input_layout);

        // The colour and strings are read once here, then reused by showTimePicker and
        // setDurationText.
        blackColor = ContextCompat.getColor(view.getContext(), R.color.ui_black);
        startTimeDialogTitle = getString(R.string.edit_lock_start_time);
        endTimeDialogTitle = getString(R.string.edit_lock_end_time);
        hourText = getString(R.string.uc_time_restriction_hour);
        hoursText = getString(R.string.uc_time_restriction_hours);
        minutesText = getString(R.string.uc_time_restriction_minutes);
        hourAndMinutesText = getString(R.string.uc_time_restriction_hour_and_minutes);
        hoursAndMinutesText = getString(R.string.uc_time_restriction_hours_and_minutes);

        addButton.setOnClickListener(v -> onAddClicked());

        return view;
    }

    @Override
    public void onDetach(View view) {
        // Runs before super.onDetach, while headerView is still set.
        KeyboardUtil.hideKeyboard(headerView);
        super.onDetach(view);
    }

    @Override
    public boolean shouldShowDivider() {
        return false;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);

        // Drops view references once the view is gone; the strings and colour are not cleared
        // because createView assigns them again.
        headerView = null;
        nameLayout = null;
        startTimeView = null;
        endTimeView = null;
        weekSelector = null;
        durationView = null;
        removeButton = null;
        saveButton = null;
        addButton = null;
    }

    /**
     * Styles the dialog with the stored colour and a title for the chosen end, then shows it under
     * a separate tag for start and end. It needs an attached activity because it calls
     * getActivity().
     */
    public final void showTimePicker(final TimePickerDialog timePicker, final boolean isStartTime) {
        timePicker.setAccentColor(blackColor);
        timePicker.setTitle(isStartTime ? startTimeDialogTitle : endTimeDialogTitle);
        timePicker.setOkText(R.string.literal_save);
        timePicker.show(getActivity().getFragmentManager(),
                        isStartTime ? "START_TIME_DIALOG_TAG" : "END_TIME_DIALOG_TAG");
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);

        // Set on every attach because createView assigns a new weekSelector each time.
        weekSelector.setDaySelectedListener(this);
    }

    @Override
    public void setDurationText(int hours, int minutes) {
        // Chooses the template from the numbers: (0, 45) uses minutesText, (1, 0) hourText, (3, 0)
        // hoursText, (1, 30) hourAndMinutesText and (2, 15) hoursAndMinutesText. The case (0, 0)
        // falls into the first branch and shows zero minutes.
        if (hours == 0) {
            durationView.setText(String.format(minutesText, minutes));

        } else if (minutes == 0) {
            if (hours == 1) {
                durationView.setText(String.format(hourText, hours));
            } else {
                durationView.setText(String.format(hoursText, hours));
            }

        } else if (hours == 1) {
            durationView.setText(String.format(hourAndMinutesText,
                    hours,
                    minutes));
        } else {
            durationView.setText(String.format(hoursAndMinutesText,
                    hours,
                    minutes));
        }
    }

    @Override
    public void onDaysSelected(List<DayOfWeekEnum> days) {
        // Each selection change goes straight into the presenter's window; nothing is sent to the
        // service until the add button is pressed.
        getPresenter().setDays(days);
    }

    public void onAddClicked() {
        // Hides the keyboard, then saves the current window through the presenter; the result
        // comes back through onSaveSuccess or showError.
        KeyboardUtil.hideKeyboard(headerView);
        getPresenter().save();
    }

    /**
     * Created along with the object, but only attached in setupTimeFields, after the presenter
     * holds a window, so getStartTime here does not reach a null window. The picker opens at the
     * stored time in 12-hour mode (false). On confirm it updates the label first and then the
     * presenter, which recomputes the duration. The seconds value is ignored.
     */
    public View.OnClickListener startTimeClickListener = v -> {
        TimePickerDialog startTimePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            startTimeView.setText(RestrictionUtil.formatTime(getActivity(), hourOfDay, minute));
            getPresenter().updateTime(hourOfDay, minute, true);
        }, getPresenter().getStartTime().getHours(), getPresenter().getStartTime().getMinutes(), false);
        startTimePicker.setTimeInterval(DEFAULT_HOUR, DEFAULT_MINUTE);
        showTimePicker(startTimePicker, true);
    };

    /**
     * Follows the same flow as the start listener for the end time, passing false so the presenter
     * sets the end time.
     */
    public View.OnClickListener endTimeClickListener = v -> {
        TimePickerDialog endTimePicker = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            endTimeView.setText(RestrictionUtil.formatTime(getActivity(), hourOfDay, minute));
            getPresenter().updateTime(hourOfDay, minute, false);
        }, getPresenter().getEndTime().getHours(), getPresenter().getEndTime().getMinutes(), false);
        endTimePicker.setTimeInterval(DEFAULT_HOUR, DEFAULT_MINUTE);
        showTimePicker(endTimePicker, false);
    };


    @Override
    public void setData(ActivityWindowsEntity activityWindowsEntity) {
        // Calling toString means a null entity throws here, before any field is touched.
        Log.d("setting activity window data %s", activityWindowsEntity.toString());
        setupWeekdays(activityWindowsEntity);
        setupTimeFields(activityWindowsEntity);
    }

    private void setupWeekdays(ActivityWindowsEntity activityWindowsEntity) {
        weekSelector.setWeekdays(activityWindowsEntity.getDays());
    }

    private void setupTimeFields(ActivityWindowsEntity activityWindowsEntity) {
        // Each label is formatted from the stored hours and minutes, and its listener is attached
        // in the same step so no picker can open before data exists.
        startTimeView.setText(RestrictionUtil.formatTime(getActivity(), activityWindowsEntity.getStartTime().getHours(), activityWindowsEntity.getStartTime().getMinutes()));
        startTimeView.setOnClickListener(startTimeClickListener);
        endTimeView.setText(RestrictionUtil.formatTime(getActivity(), activityWindowsEntity.getEndTime().getHours(), activityWindowsEntity.getEndTime().getMinutes()));
        endTimeView.setOnClickListener(endTimeClickListener);
    }

    /**
     * One flag drives both the save and add buttons together.
     */
    public void setButtonsEnabled(boolean saveEnabled) {
        saveButton.setEnabled(saveEnabled);
        addButton.setEnabled(saveEnabled);
    }

    @Override
    public void onSaveSuccess() {
        // Reached only after the presenter's update completes, so the screen closes on a confirmed
        // save.
        closeScreen();
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable itself is not shown; the dialog uses fixed error texts and ERROR_DIALOG_ID
        // as its request code. It is not cancelable, and its result comes back through
        // onDialogResult.
        dialogBuilder().setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .setRequestCode(ERROR_DIALOG_ID)
                .show();
    }

    @Override
    public void onDialogResult(int which) {
        super.onDialogResult(which);
        // Both ids close the screen; any other value reaches only the base handler.
        if(which == ERROR_DIALOG_ID){
            closeScreen();
        } else if (which == CANCEL_DIALOG_ID) {
            closeScreen();
        }
    }

    @Override
    public void setupView(int title, int subtitle) {
        // Shows the add button as the save action and hides the remove and save buttons and the
        // name field, so on this screen the add button is the only way to save.
        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
        headerView.setSubtitleVisibility(true);

        ViewUtils.setVisible(true, addButton);
        ViewUtils.setAllVisible(false, removeButton, saveButton);
        ViewUtils.setVisible(false, nameLayout);
    }
}
