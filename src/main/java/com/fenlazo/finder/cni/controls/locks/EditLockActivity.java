/*
 * Lets a user create, edit or delete one activity window (a lock) of a child profile: its
 * weekdays, its start and end time and, for custom locks, its name. onCreate picks the window from
 * the lock-type extra. It writes the window's days and times into hourData and keeps a text
 * snapshot of them, and hasUnsavedChanges later compares the visible texts with that snapshot.
 * Saving always goes through validateAndSave and then submit. submit either only toggles the lock,
 * adds a new window, or updates an existing one through ActivityWindowManager tasks, usually
 * grouped in an ApiTaskAggregator. A one-time push-notification dialog for night hours can pause
 * saving and later re-enter validateAndSave. The result callbacks store the returned window in the
 * ChildProfile, set result 200, 201 or 202 with the window id, and finish.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.Weekday;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.adapter.DayRecyclerAdapter;
import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.NotificationSettingsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ActivityWindowHourData;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.EditTextWithOption;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.ActivityWindowUtil;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.JsonUtil;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * EditLockActivity
 *         This activity handles creating and editing locks. The locks could be school hours, late night hours, or custom
 *         hours.
 */
public class EditLockActivity extends BaseScreen {

    /**
     * Static, so it is shared by every instance; onCreate clears it and refills it each time from
     * the abbreviations_daysofweek_array resource, in Monday-to-Sunday order.
     */
    private static final Map<Weekday, String> weekdayLabels = new HashMap<>();
    /**
     * Maps the java.util.Calendar DAY_OF_WEEK constants to Weekday, so that applyWindow can turn
     * today's calendar day into a Weekday when it builds the default one-day selection.
     */
    private static final Map<Integer, Weekday> weekdayByCalendarDay = new HashMap<>();
    /**
     * Weekdays in the order of the daysofweek_array resource. Index i here is the same index i in
     * hourData.days, in the day picker's selected positions and in createDaysBooleanArray, so all
     * of them depend on this one ordering.
     */
    List<Weekday> weekdays;

    private String windowName;
    /**
     * daysSummary, startTimeSummary and endTimeSummary hold the loaded values as applyWindow
     * formatted them. hasUnsavedChanges compares the views' current text with them, so the pickers
     * update only the views and never these fields; otherwise every edit would look unchanged.
     */
    private String daysSummary;
    private String daysDescription;
    private String startTimeSummary;
    private String endTimeSummary;
    /**
     * True when an existing custom window has no name. hasUnsavedChanges then always reports the
     * name as edited, so validateAndSave takes the save path and submit sends either the typed
     * name or the hint.
     */
    private boolean nameUnset = false;
    private CustomAlertDialog pushDialog;
    private EditTextWithOption lockNameInput;
    private TextView lockNameView;
    private TextView descriptionView;
    private RelativeLayout daysLayout;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TextView nextDayView;
    private FontedButton saveButton;
    private TitleBar titleBar;
    FontedTextView daysTextView;
    TextView startTimeView;
    TextView endTimeView;
    ActivityWindowManager windowManager;
    WeakReference<ApiTask> settingsTask;
    /**
     * Index of the add, update or remove task inside the current ApiTaskAggregator, or -1 until
     * one is queued. aggregateCallback and removeWindowCallback use it to pick that task's
     * response out of the aggregate.
     */
    long windowTaskId;
    /**
     * Index of the toggle task inside the current aggregator, or -1 when none was queued;
     * aggregateCallback reads the toggle response through it.
     */
    long toggleTaskId;
    /**
     * Asset id from the launching intent. It also becomes requiredAssetId, keys the child profile
     * and the data store entries, and is passed to every API task below.
     */
    long accountId;
    ApiTaskAggregator taskAggregator;
    ActivityWindowBase activityWindow;
    NotificationSettingsManager notificationSettings;
    WeakReference<ApiTask> changeSettingsTask;
    Trackers.ControlsLockTracker lockTracker;
    ChildProfile childProfile;
    /**
     * Lock kind from the intent extra: 1 school hours, 2 late night, 3 all hours, 10 existing
     * custom window, 100 new custom window. It is -1 when the extra is absent; then no window is
     * loaded and the generic title is used.
     */
    int lockType;
    /**
     * Working copy of the edited schedule: a days array indexed like weekdays plus the start and
     * end hour, minute and text. The pickers write it, and submit, validateAndSave and
     * updateNextDayVisibility read it.
     */
    ActivityWindowHourData hourData;
    /**
     * Comes from the REFLECT_SAVE_TO_TOGGLE extra. When it is true and the window is not locked,
     * submit queues a toggle task, alone or after the save.
     */
    private boolean reflectToggle = false;
    /**
     * Set once the push dialog has been shown in this instance, so submit does not show it again
     * before the data store flag is written.
     */
    boolean pushDialogShown = false;

    /**
     * Holds whichever time picker or delete confirmation was opened last. rowClickListener checks
     * it together with daysDialog, so only one of these dialogs opens at a time.
     */
    CustomAlertDialog startTimeDialog;
    CustomAlertDialog daysDialog;

    /**
     * onCreate
     * @param savedInstanceState
     *          bundle parameters for the activitiy creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_lock_activity);

        // The lock type, lock id and toggle extras below are read from the same bundle without a
        // null check, so the launching intent must carry extras.
        if (getIntent().getExtras() != null) {
            loadTime = getIntent().getExtras().getLong("Load Time");
        }
        windowManager = new ActivityWindowManager();
        notificationSettings = new NotificationSettingsManager();
        // -1 marks that no task is queued yet for either index; submit or a delete assigns real
        // indices.
        toggleTaskId = -1;
        windowTaskId = -1;
        String[] daysOfWeekAbbreviations = getResources().getStringArray(R.array.abbreviations_daysofweek_array);
        // Cleared first because the maps are static and outlive each activity instance.
        weekdayLabels.clear();
        weekdayLabels.put(Weekday.MONDAY, daysOfWeekAbbreviations[0]);
        weekdayLabels.put(Weekday.TUESDAY, daysOfWeekAbbreviations[1]);
        weekdayLabels.put(Weekday.WEDNESDAY, daysOfWeekAbbreviations[2]);
        weekdayLabels.put(Weekday.THURSDAY, daysOfWeekAbbreviations[3]);
        weekdayLabels.put(Weekday.FRIDAY, daysOfWeekAbbreviations[4]);
        weekdayLabels.put(Weekday.SATURDAY, daysOfWeekAbbreviations[5]);
        weekdayLabels.put(Weekday.SUNDAY, daysOfWeekAbbreviations[6]);
        weekdayByCalendarDay.put(Calendar.MONDAY, Weekday.MONDAY);
        weekdayByCalendarDay.put(Calendar.TUESDAY, Weekday.TUESDAY);
        weekdayByCalendarDay.put(Calendar.WEDNESDAY, Weekday.WEDNESDAY);
        weekdayByCalendarDay.put(Calendar.THURSDAY, Weekday.THURSDAY);
        weekdayByCalendarDay.put(Calendar.FRIDAY, Weekday.FRIDAY);
        weekdayByCalendarDay.put(Calendar.SATURDAY, Weekday.SATURDAY);
        weekdayByCalendarDay.put(Calendar.SUNDAY, Weekday.SUNDAY);
        // Each entry is upper-cased and passed to Weekday.valueOf, so every resource entry must
        // match an enum name ignoring case; otherwise valueOf throws IllegalArgumentException and
        // onCreate fails.
        String[] daysOfWeek = getResources().getStringArray(R.array.daysofweek_array);
        weekdays = new ArrayList<>();
        for (String day : daysOfWeek) {
            weekdays.add(Weekday.valueOf(day.toUpperCase()));
        }
        hourData = new ActivityWindowHourData();

        // The same id is used as requiredAssetId for the base screen and to load the child profile
        // whose windows are edited here.
        accountId = IntentFactory.getAssetId(getIntent());
        requiredAssetId = accountId;
        childProfile = ChildStateController.getChildProfile(this, accountId);
        // With no lock-type extra this is -1, none of the cases below match, and activityWindow
        // stays null, so applyWindow fills in defaults.
        lockType = getIntent().getExtras().getInt("EditLockActivity.EXTRA_KEY_LOCK_TYPE", -1);
        long lockId = getIntent().getExtras().getLong("EditLockActivity.EXTRA_KEY_LOCK_ID", -1);
        reflectToggle = getIntent().getExtras().getBoolean("EditLockActivity.REFLECT_SAVE_TO_TOGGLE");

        lockNameView = (TextView) findViewById(R.id.lock_name);
        daysLayout = (RelativeLayout) findViewById(R.id.days_layout);
        daysTextView = (FontedTextView) findViewById(R.id.days_text);
        startTimeLayout = (RelativeLayout) findViewById(R.id.start_time_layout);
        startTimeView = (TextView) findViewById(R.id.start_time_text);
        endTimeLayout = (RelativeLayout) findViewById(R.id.end_time_layout);
        endTimeView = (TextView) findViewById(R.id.end_time_text);
        nextDayView = (TextView) findViewById(R.id.next_day_text);
        descriptionView = (TextView) findViewById(R.id.desc_text);
        saveButton = (FontedButton) findViewById(R.id.save_lock);
        saveButton.setOnClickListener(saveClickListener);
        lockNameInput = (EditTextWithOption) findViewById(R.id.name_input);
        String descriptionText = null;

        lockTracker = AmplitudeTrackerFactory.getInstance().getControlsLockTracker(true);
        lockTracker.durationMillis = accountId;

        Resources res = getResources();
        // Types 1 to 3 load the preset window by its type. Type 10 loads the saved custom window
        // by lockId and shows the name input. Type 100 shows the name input and keeps
        // activityWindow null, which later sends saving down the add path.
        switch (lockType) {
            case 1: // school hours
                activityWindow = childProfile.getActivityWindow(ActivityWindowType.SCHOOL_HOUR_WINDOW);
                // The description line is set only for the carrier checked here; otherwise
                // descriptionText stays null and the description view keeps its layout visibility.
                if(FeatureSettings.carrier ==  Carrier.ATT){
                    descriptionText = res.getString(R.string.edit_lock_desc_text, "School");
                }
                break;
            case 2: // late night hours
                activityWindow = childProfile.getActivityWindow(ActivityWindowType.LATE_NIGHT_WINDOW);
                if(FeatureSettings.carrier ==  Carrier.ATT) {
                    descriptionText = res.getString(R.string.edit_lock_desc_text, "Night");
                }
                break;
            case 3: // all hours
                activityWindow = childProfile.getActivityWindow(ActivityWindowType.ALL_HOUR_WINDOW);
                break;
            case 10: // existing custom window
                activityWindow = childProfile.getActivityWindow(lockId);
                lockNameView.setVisibility(View.VISIBLE);
                lockNameInput.setVisibility(View.VISIBLE);
                lockNameInput.setText(activityWindow.getName());
                windowName = activityWindow.getName();
                // An unnamed window shows an empty field and sets nameUnset; windowName becomes ""
                // so later string calls on it work.
                if (windowName == null) {
                    windowName = "";
                    nameUnset = true;
                }
                // The hint is the suggested default name. submit sends the hint as the window name
                // when the field is left empty.
                lockNameInput.setHint(buildDefaultName(childProfile.getActivityWindows()));
                break;
            case 100: // new custom window
                lockNameView.setVisibility(View.VISIBLE);
                lockNameInput.setVisibility(View.VISIBLE);
                applyWindow(null);
                activityWindow = null;
                lockNameInput.setHint(buildDefaultName(childProfile.getActivityWindows()));
                break;
        }
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        String title_screen = null;
        switch (lockType) {
            case 1:
                title_screen = getResources().getString(R.string.edit_school_hours);
                break;
            case 2:
                title_screen = getResources().getString(R.string.edit_night_hours);
                break;
            case 3:
                title_screen = getResources().getString(R.string.edit_all_hours);
                break;
            case 10:
                title_screen = "Edit " + activityWindow.getName();
                break;
            case 100:
                title_screen = getResources().getString(R.string.edit_new_hours);
                break;
            default:
                title_screen = "Edit Lock";
        }
        titleBar.setTitle(title_screen);
        titleBar.setLeftImageVerifyCancel(verifyCancelListener);
        Accessibility.setScreenTitle(title_screen);

        // Writes hourData and the summary snapshot from the loaded window. Types 100 and unknown
        // types have a null window here and get the defaults.
        applyWindow(activityWindow);

        TextView deleteText = (TextView) findViewById(R.id.delete_lock);
        // The delete link exists only for existing custom windows. Confirming Delete fills the
        // tracker, shows progress, and queues one RemoveWindowApiTask in a new aggregator. Its
        // index goes into windowTaskId so that removeWindowCallback can find the response.
        if(lockType == 10){
            NavigationLinkUtil.setClickableSpan(deleteText, 0, deleteText.getText().length(), new Callable() {
                        @Override
                        public Object call() throws Exception {
                            startTimeDialog = new CustomAlertDialog.Builder(EditLockActivity.this)
                                    .setMessage("Are you sure you want to delete " + activityWindow.getName() + "?")
                                    .setPositiveButton("Delete", new CustomDialogInterface.OnClickListener() {
                                        @Override
                                        public final boolean onClick(CustomDialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {

                                                lockTracker.accountId = "remove";
                                                lockTracker.deviceId = "custom";
                                                lockTracker.lockMethod =  ActivityWindowUtil.presetName(activityWindow.getDays());
                                                lockTracker.scheduleId = ActivityWindowUtil.startTime(activityWindow);
                                                lockTracker.scheduleName = ActivityWindowUtil.endTime(activityWindow);

                                                // windowName was set in case 10, possibly to "" for
                                                // an unnamed window, and that value is used in the
                                                // progress text.
                                                showProgress("Removing " + windowName.toLowerCase(), null);
                                                taskAggregator = new ApiTaskAggregator(removeWindowCallback);
                                                ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();
                                                windowTaskId = callback.taskIndex;
                                                ActivityWindowManager.RemoveWindowApiTask task = windowManager.new RemoveWindowApiTask(callback, activityWindow.getId());
                                                taskAggregator.addTask(task);
                                                taskAggregator.execute();
                                            }
                                            return true;
                                        }
                                    }).setNegativeButton(R.string.literal_cancel, null).show();
                            return null;
                        }
                    }, false);
            deleteText.setVisibility(View.VISIBLE);
        }
        // The content description is set even when the link stays hidden.
        deleteText.setContentDescription(deleteText.getText());
        if (descriptionText != null) {
            descriptionView.setText(descriptionText);
            descriptionView.setVisibility(View.VISIBLE);
        }
        // The views start from the same strings as the snapshot, so hasUnsavedChanges reports
        // nothing changed until a picker rewrites one of them.
        daysTextView.setText(daysSummary);
        daysTextView.setContentDescription(daysDescription + getString(R.string.dropdown_suffix_content_desc));
        startTimeView.setText(startTimeSummary);
        endTimeView.setText(endTimeSummary);

        // Set the content descriptions
        startTimeView.setContentDescription(startTimeSummary + getString(R.string.dropdown_suffix_content_desc)
                + getString(R.string.locks_screen_start_time));
        endTimeView.setContentDescription(endTimeSummary + getString(R.string.dropdown_suffix_content_desc)
                + getString(R.string.locks_screen_end_time));

        daysLayout.setOnClickListener(rowClickListener);
        startTimeLayout.setOnClickListener(rowClickListener);
        endTimeLayout.setOnClickListener(rowClickListener);
        // Shows the next-day marker right away for a loaded window that already ends past
        // midnight.
        updateNextDayVisibility();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only school and night hours report a screen view; the same two types report send timing
        // in aggregateCallback.
        if (lockType == 1) {
            analytics.trackView("Set School Hours");
        } else if (lockType == 2) {
            analytics.trackView("Set Night Hours");
        }
    }

    /**
     * Make sure dialogs are dismissed
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Only the push dialog is dismissed here. pushDialogShown stays true, so this instance
        // will not show that dialog again.
        if (pushDialog != null)
            pushDialog.dismiss();
    }

    /**
     * Fills the day and time fields from the given window, or from defaults when it is null.
     * @param window
     */
    private void applyWindow(ActivityWindowBase window) {
        // preset to 6:00pm-8:00pm
        int startHour = 18;
        int startMin = 0;
        // The length is in minutes: 120 gives the default window of 18:00 to 20:00.
        int len = 60 * 2;
        if (window != null) {
            // Marks the window's days at their positions in weekdays; see createDaysBooleanArray.
            hourData.days = createDaysBooleanArray(window);
            List<Weekday> windowDays = window.getDays();
            daysSummary = ActivityWindowUtil.abbreviatedDays(windowDays);
            daysDescription = ActivityWindowUtil.dayNames(windowDays);
            // A loaded window replaces the default start and length. The default weekday branch
            // below runs only when there is no window.
            startHour = window.getStartHour();
            startMin = window.getStartMinute();
            len = window.getLength();
        } else {
            // preset to 6:00pm-8:00pm current day
            Calendar cal = FormatUtil.getCalendarInstance();
            hourData.days = new boolean[7];
            // Today's DAY_OF_WEEK is mapped to a Weekday and then to its position in weekdays. On
            // a Tuesday, for example, only Tuesday's index, in the resource order, becomes true.
            Weekday day = weekdayByCalendarDay.get(cal.get(Calendar.DAY_OF_WEEK));
            int index = weekdays.indexOf(day);
            hourData.days[index] = true;
            List<Weekday> windowDays = Collections.singletonList(day);
            daysSummary = ActivityWindowUtil.abbreviatedDays(windowDays);
            daysDescription = ActivityWindowUtil.dayNames(windowDays);
        }
        // fillTimeWindow receives the start, the length and hourData. The pickers,
        // updateNextDayVisibility and submit later read hourData's hour and minute fields.
        ActivityWindowUtil.fillTimeWindow(startHour, startMin, len, hourData);
        startTimeSummary = ActivityWindowUtil.formatTime(startHour, startMin);
        // The end comes from start plus length rather than from a stored end time. For a start of
        // 22:30 and 480 minutes the end falls at 06:30, past midnight.
        endTimeSummary = ActivityWindowUtil.computeEndTime(startHour, startMin, len);
    }

    /**
     *
     * @param windows
     *        all the windows created
     * @return a default name for a custom window
     */
    private String buildDefaultName(List<ActivityWindowBase> windows) {
        // The trailing space makes candidates of the form prefix, space, number, for example
        // prefix 1, prefix 2.
        String prefix = getResources().getString(R.string.edit_lock_custom_name_prefix) + " ";
        String nameToCheck = null;
        // If the window being edited already has a name of the form prefix plus digits, that name
        // is kept as the suggestion and no search is done. In case 100 activityWindow is still
        // null here, so the search always runs.
        if (activityWindow != null && activityWindow.getName() != null && activityWindow.getName().length() != 0 && activityWindow.getName().matches(prefix + "\\d+$")) {
            nameToCheck = activityWindow.getName();
        } else {
            // Starts at prefix 1 and raises the number on each collision. Example: custom windows
            // named prefix 1 and prefix 2 make the candidate move to 2 and then 3, and prefix 3 is
            // returned.
            int index = 0;
            nameToCheck = prefix + (++index);
            for (int i = 0; i < windows.size(); i++) {
                ActivityWindowBase win = windows.get(i);
                // Only windows without a type and with a name take part, so preset windows never
                // block a number.
                if (win.getWindowType() == null && win.getName() != null && nameToCheck.equals(win.getName())) {
                    // After the reset to -1, the loop increment makes the next check start at
                    // index 0, so the new candidate is compared with every window again. The loop
                    // ends only after a full pass with no match.
                    nameToCheck = prefix + (++index);
                    // restart the scan from the first window
                    i = -1;
                }
            }
        }
        return nameToCheck;
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        // hasUnsavedChanges returns true when nothing was edited, and then back leaves at once. If
        // something was edited and the title bar's backPressed flag is not set, triggerDiscard
        // takes over instead of leaving. Without a verify-cancel listener, back saves through
        // validateAndSave.
        if (titleBar.hasVerifyCancelListener()) {
            if (titleBar.backPressed || hasUnsavedChanges()) {
                super.onBackPressed();
            } else {
                titleBar.triggerDiscard();
            }
        } else {
            validateAndSave();
        }
    }

    /**
     * finish
     */
    @Override
    public void finish() {
        // Only delegates to the base class.
        super.finish();
    }

    /**
     * @return
     *      true - if the days, times and name are unchanged.
     *      false - something was changed.
     *
     */
    final boolean hasUnsavedChanges() {
        // time
        boolean isTimeSame = daysSummary.equals(daysTextView.getText().toString()) &&
                startTimeSummary.equals(startTimeView.getText().toString()) &&
                endTimeSummary.equals(endTimeView.getText().toString());
        // The name counts as unchanged when windowName is null, except for a new window (type
        // 100), which always counts as changed so its first save goes through. An unnamed existing
        // window (nameUnset) also always counts as changed. The check compares text only: picking
        // 18:00 again after changing the start counts as unchanged.
        boolean isNameSame = true;
        if (windowName != null) {
            isNameSame = !nameUnset && windowName.equals(lockNameInput.getText().toString());
        } else if (lockType == 100) {
            isNameSame = false;
        }
        return isTimeSame && isNameSame;
    }

    /**
     *
     * @param toggleOnly
     *          true - only toggle locks
     *          false - we want to save
     * @param daysSelected
     *      the days selected
     */
    private void submit(boolean toggleOnly, @Nullable List<Weekday> daysSelected) {
        // Push Notification Dialog
        DataStore dataStore = this.dataStore;
        // The misc value is a JSON map from account ids to strings. This account's entry goes
        // through Boolean.valueOf, so a missing entry, or any text other than true ignoring case,
        // counts as not shown.
        boolean isPushNotificationDialogShown = Boolean.valueOf(JsonUtil.jsonToLongStringMap(dataStore.getMiscValue("_PUSH_NOTIFICATIONS_DIALOG_KEY")).get(accountId));
        boolean isPushNotificationAllowed = false;
        // Only late-night windows enable the push prompt. A null window, a custom window (null
        // type) and the other presets skip it.
        if (activityWindow != null && activityWindow.windowType != null) {
            switch (activityWindow.windowType) {
                case LATE_NIGHT_WINDOW:
                    isPushNotificationAllowed = true;
                    break;
                default:
                    break;
            }
        }

        // When the dialog is shown, submit returns without saving, and pushDialogListener resumes
        // through validateAndSave after the user answers. This check runs before both the
        // toggle-only and the save branches, so either one can be interrupted.
        if(isPushNotificationAllowed && !isPushNotificationDialogShown && !pushDialogShown) {
            String pushDialogText = null;
            switch(activityWindow.windowType) {
                case SCHOOL_HOUR_WINDOW:
                    pushDialogText = getString(R.string.school_hours);
                    break;
                case LATE_NIGHT_WINDOW:
                    pushDialogText = getString(R.string.night_hours);
                    break;
                default:
                    // No push dialog for other window types
                    pushDialogShown = true;
                    validateAndSave();
                    return;
            }
            String title = getString(R.string.edit_lock_activity_push_dialog_title, pushDialogText);
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this)
                    .setTitle(title);
            // Not cancelable, so the user has to answer yes or no; the answer is what resumes
            // saving.
            builder.dialog.setCancelable(false);
            pushDialog = builder
                    .setPositiveButton(R.string.literal_yes, pushDialogListener)
                    .setNegativeButton(R.string.no_thanks, pushDialogListener)
                    .show();
            pushDialogShown = true;
        } else if (toggleOnly) {
            // The toggle-only path comes from validateAndSave when nothing was edited. It either
            // queues just the toggle task under aggregateCallback, or clears loadTime and finishes
            // without setting a result.
            if (reflectToggle && activityWindow != null && !activityWindow.isLocked()) {
                taskAggregator = new ApiTaskAggregator(aggregateCallback);
                ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();
                toggleTaskId = callback.taskIndex;
                // The local window is marked unlocked before the toggle task is built from it.
                activityWindow.setLocked(false);
                ActivityWindowManager.ToggleWindowApiTask task = windowManager.createToggleWindowTask(callback, activityWindow);
                taskAggregator.addTask(task);
                taskAggregator.execute();
            } else {
                loadTime = 0;
                finish();
            }
        } else if (daysSelected != null) {
            // validateAndSave always passes a list. If no day is marked in hourData, the list is
            // empty and only the select-a-day error is shown.
            if (!daysSelected.isEmpty()) {
                int startHour = hourData.hourFrom;
                int startMin = hourData.minutesFrom;
                int endHour = hourData.hourTo;
                int endMin = hourData.minutesTo;
                String windowName = null;
                // A name is sent only for custom windows (no window yet or a null type); the
                // presets pass null. An empty field falls back to the hint from buildDefaultName.
                if (activityWindow == null || activityWindow.windowType == null) {
                    if (lockNameInput.getText().length() > 0) {
                        windowName = lockNameInput.getText().toString();
                    } else {
                        windowName = lockNameInput.getHint().toString();
                    }
                }

                // update
                ApiTask apiTask = null;
                // A new window runs its add task alone, outside an aggregator, with
                // addWindowCallback. apiTask stays null, so the tracking and aggregator block
                // below is skipped; addWindowCallback tracks the add itself.
                if (activityWindow == null) {
                    showProgress(getResources().getString(R.string.update_window_progress_dialog_text, windowName), null);
                    ActivityWindowManager.AddWindowApiTask task = windowManager.new AddWindowApiTask(addWindowCallback, accountId, windowName,
                            daysSelected, startHour, endHour, startMin, endMin);
                    task.execute2();
                } else if (activityWindow.windowType != null || lockType == 10) {
                    // Preset windows and existing custom windows are updated. A custom window
                    // opened with a type other than 10 matches neither branch and nothing is
                    // saved.
                    String windowText;
                    String analyticsText = null;
                    // For a custom window, the entered or hinted name is used both in the progress
                    // text and as the name given to the update task.
                    if(lockType == 10){
                        windowText = getResources().getString(R.string.update_window_progress_dialog_text, windowName);
                        analyticsText = windowName;
                    }else {
                        switch (activityWindow.windowType) {
                            case SCHOOL_HOUR_WINDOW:
                                windowText = getResources().getString(R.string.update_window_progress_dialog_text, "school");
                                analyticsText = activityWindow.getName();
                                break;
                            case LATE_NIGHT_WINDOW:
                                windowText = getResources().getString(R.string.update_window_progress_dialog_text, "night");
                                analyticsText = activityWindow.getName();
                                break;
                            case ALL_HOUR_WINDOW:
                                windowText = getResources().getString(R.string.update_window_progress_dialog_text, "all");
                                analyticsText = activityWindow.getName();
                                break;
                            // A window type other than the three presets ends submit here, before
                            // any progress is shown or any task is queued.
                            default:
                                return;
                        }
                    }
                    showProgress(windowText, null);
                    taskAggregator = new ApiTaskAggregator(aggregateCallback);
                    ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();
                    windowTaskId = callback.taskIndex;
                    // The task takes both hours and then both minutes, not start and end pairs.
                    apiTask = windowManager.new UpdateWindowApiTask(callback, accountId, activityWindow.getId(),
                            analyticsText, daysSelected, startHour, endHour, startMin, endMin);
                }
                // apiTask is non-null only on the update path, so activityWindow is non-null
                // inside this block.
                if (apiTask != null) {
                    // Windows without a type are tracked as custom; the presets map to school,
                    // night and allHours.
                    String deviceName = "custom";
                    if (activityWindow.getWindowType() != null) {
                        switch (activityWindow.getWindowType()) {
                            case SCHOOL_HOUR_WINDOW:
                                deviceName = "school";
                                break;
                            case LATE_NIGHT_WINDOW:
                                deviceName = "night";
                                break;
                            case ALL_HOUR_WINDOW:
                                deviceName = "allHours";
                                break;
                        }
                    }
                    lockTracker.accountId = "edit";
                    lockTracker.deviceId = deviceName;
                    lockTracker.lockMethod = ActivityWindowUtil.presetName(daysSelected);
                    lockTracker.scheduleId = ActivityWindowUtil.formatTime(startHour, startMin);
                    lockTracker.scheduleName = ActivityWindowUtil.formatTime(endHour, endMin);

                    taskAggregator.addTask(apiTask);
                    // The toggle goes into the same aggregator, so aggregateCallback receives the
                    // update and toggle responses in one aggregate.
                    if (reflectToggle && activityWindow != null && !activityWindow.isLocked()) {
                        ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();
                        toggleTaskId = callback.taskIndex;
                        activityWindow.setLocked(false);
                        ActivityWindowManager.ToggleWindowApiTask task = windowManager.createToggleWindowTask(callback,
                                activityWindow);
                        taskAggregator.addTask(task);
                    }
                    taskAggregator.execute();
                }
            } else {
                showError(R.string.select_a_day);
            }
        }
    }


    /**
     * Runs submit in toggle-only mode; validateAndSave calls it when hasUnsavedChanges says
     * nothing was edited.
     */
    private void stopShakeDetector() {
        submit(true, null);
    }
    /**
     * Runs the full save with the days collected by validateAndSave.
     */
    private void saveDays(@NonNull List<Weekday> daysSelected) {
        submit(false, daysSelected);
    }

    /**
     * call back for done clicking on save
     */
    protected Callback<ApiTaskAggregate> aggregateCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public final void onSuccess(ApiTaskAggregate aggregate) {
            dismissProgress();
            // Responses are looked up by the stored indices. The code treats a missing response as
            // null, which happens when an index is -1 because that task was not queued in this
            // run.
            ApiTaskResponse windowResponse = aggregate.getResponse(windowTaskId);
            ApiTaskResponse toggleResponse = aggregate.getResponse(toggleTaskId);
            // The tracked result prefers the window task's own code and falls back to the
            // aggregate's code for toggle-only runs.
            ResultCode resultCode = windowResponse != null ? windowResponse.resultCode : aggregate.resultCode;
            lockTracker.result = resultCode;
            lockTracker.track();
            if (windowResponse != null && windowResponse.resultCode != ResultCode.RESULT_OK) {
                showErrorWithClickListener(ResultConverter.getErrorId(windowResponse.resultCode), null);
            } else {
                // The window comes from the update response, or from the toggle response when only
                // the toggle ran. When both ran, the toggle's locked state is copied onto the
                // updated window.
                ActivityWindowBase window = windowResponse != null ? (ActivityWindowBase) windowResponse.result : null;
                if (toggleResponse != null) {
                    if (toggleResponse.resultCode == ResultCode.RESULT_OK) {
                        if (window == null) {
                            window = (ActivityWindowBase) toggleResponse.result;
                        } else {
                            window.setLocked(((ActivityWindowBase) toggleResponse.result).isLocked());
                        }
                    }
                    // When a toggle ran, the lock is recorded as turned on in the data store, once
                    // per window id.
                    if (window != null && !dataStore.isLockTurnedOn(accountId, window.getId())) {
                        dataStore.addLockTurnedOn(accountId, window.getId());
                    }
                }
                // With no resulting window, for example when a toggle-only run failed, nothing
                // more happens: the progress is already gone and the screen stays open.
                if(window != null) {
                    childProfile.setActivityWindow(window);
                    // Measured from the loadTime that validateAndSave set when the user tapped
                    // save.
                    long loadUserTime = SystemClock.elapsedRealtime() - loadTime;
                    if (lockType == 1) {
                        analytics.trackTiming("Set School Hours", loadUserTime, "Send Time", null);
                    } else if (lockType == 2) {
                        analytics.trackTiming("Set Night Hours", loadUserTime, "Send Time", null);
                    }
                    loadTime = 0;
                    Intent intent = new Intent();
                    // The extra carries the id of the window that was edited, with result code
                    // 201.
                    intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_ID", activityWindow.getId());
                    setResult(201, intent);
                    finish();
                }
            }
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            if (e instanceof AuthorizationException.NotPermitted) {
                showChildBecameInvalid();
            } else {
                showExceptionError(e);
            }
        }

        @Override
        public final void onCancelled() {
            dismissProgress();
        }
    };


    /**
     * call back for adding a new activity window
     */
    protected Callback<ApiTaskResponse<ActivityWindowBase>> addWindowCallback = new Callback<ApiTaskResponse<ActivityWindowBase>>() {
        @Override
        public final void onSuccess(ApiTaskResponse<ActivityWindowBase> response) {
            // On failure the progress is dismissed here. On success it stays up, because
            // toggleWindow follows and updateWindowCallback dismisses it.
            if (response.resultCode != ResultCode.RESULT_OK) {
                dismissProgress();
                showErrorWithClickListener(ResultConverter.getErrorId(response.resultCode), null);
            } else {
                ActivityWindowBase window = response.result;
                // The new window is marked unlocked locally and then toggled. updateWindowCallback
                // stores the toggled window and finishes with 200.
                window.setLocked(false);

                lockTracker.accountId = "add";
                lockTracker.result = response.resultCode;
                lockTracker.deviceId = "custom";
                lockTracker.lockMethod = ActivityWindowUtil.presetName(window.getDays());
                lockTracker.scheduleId = ActivityWindowUtil.startTime(window);
                lockTracker.scheduleName = ActivityWindowUtil.endTime(window);
                lockTracker.track();

                windowManager.toggleWindow(updateWindowCallback, window);
            }
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            if (e instanceof AuthorizationException.NotPermitted) {
                showChildBecameInvalid();
            } else {
                showExceptionError(e);
            }
        }

        @Override
        public final void onCancelled() {
            dismissProgress();
        }
    };


    /**
     * callback for updating a new activity window
     */
    protected Callback<ApiTaskResponse<ActivityWindowBase>> updateWindowCallback = new Callback<ApiTaskResponse<ActivityWindowBase>>() {
        @Override
        public final void onSuccess(ApiTaskResponse<ActivityWindowBase> response) {
            dismissProgress();
            if (response.resultCode != ResultCode.RESULT_OK) {
                showErrorWithClickListener(ResultConverter.getErrorId(response.resultCode), null);
            } else {
                ActivityWindowBase window = response.result;
                // Stores the toggled window in the profile, records the lock as turned on once,
                // and returns the new window's id. That id is known only from this response.
                childProfile.setActivityWindow(window);
                if (!dataStore.isLockTurnedOn(accountId, window.getId())) {
                    dataStore.addLockTurnedOn(accountId, window.getId());
                }
                Intent intent = new Intent();
                intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_ID", window.getId());
                setResult(200, intent);
                finish();
            }
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            if (e instanceof AuthorizationException.NotPermitted) {
                showChildBecameInvalid();
            } else {
                showExceptionError(e);
            }
        }

        @Override
        public final void onCancelled() {
            dismissProgress();
        }
    };

    /**
     * callback for removing an activity window
     */
    protected Callback<ApiTaskAggregate> removeWindowCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public final void onSuccess(ApiTaskAggregate aggregate) {
            dismissProgress();
            // windowTaskId was set when the delete was queued, so this is the remove task's
            // response.
            ApiTaskResponse<Long> response = aggregate.getResponse(windowTaskId);
            lockTracker.result = response.resultCode;
            lockTracker.track();
            if (response.resultCode == ResultCode.RESULT_OK) {
                // The result is the removed window's id. The first window with that id is removed
                // from the list returned by the profile, and the loop stops there.
                Long windowId = response.result;
                List<ActivityWindowBase> windows = childProfile.getActivityWindows();
                for (int i = 0; i < windows.size(); i++) {
                    if (windows.get(i).getId() == windowId) {
                        windows.remove(i);
                        break;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_ID", activityWindow.getId());
                // The extra carries the deleted window's id, with result code 202.
                setResult(202, intent);
                finish();
            } else {
                showErrorWithClickListener(ResultConverter.getErrorId(response.resultCode), null);
            }
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            if (e instanceof AuthorizationException.NotPermitted) {
                showChildBecameInvalid();
            } else {
                showExceptionError(e);
            }
        }

        @Override
        public final void onCancelled() {
            dismissProgress();
        }
    };

    /**
     * call back for the loaded notification settings of a lock
     */
    Callback<Map<MessageType, NotificationDeliveryTypeBase>> notificationCallback = new Callback<Map<MessageType, NotificationDeliveryTypeBase>>() {
        @Override
        public final void onSuccess(Map<MessageType, NotificationDeliveryTypeBase> data) {
            MessageType type;
            // Only late-night and school-hour windows map to a message type; other types return
            // with the fetched settings left as they were.
            switch (activityWindow.windowType) {
                case LATE_NIGHT_WINDOW:
                    type = MessageType.CNI_LATE_NIGHT_HOURS;
                    break;
                case SCHOOL_HOUR_WINDOW:
                    type = MessageType.CNI_SCHOOL_HOURS;
                    break;
                default:
                    // No push settings for all other types
                    return;
            }
            NotificationDeliveryTypeBase deliveryObj = data.get(type);
            // Turns push on and SMS off for that message type only, then sends the whole map back
            // through changeSettings. The weak reference lets onProgressCancelled cancel the task
            // if it is still held.
            deliveryObj.setPushNotification(true);
            deliveryObj.setSms(false);
            data.put(type, deliveryObj);

            // Saving the notification settings
            showProgress(getResources().getString(R.string.loading), null);
            NotificationSettingsManager.ChangeSettingsApiTask task = notificationSettings.changeSettings(accountId, data, settingsCallback);
            changeSettingsTask = new WeakReference<ApiTask>(task);

        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            showExceptionError(e);
        }
    };

    /**
     * Called after the notifications settings have been changed. Marks the push dialog as shown and continues saving.
     */
    Callback<ResultCode> settingsCallback = new Callback<ResultCode>() {
        @Override
        public final void onSuccess(ResultCode resultCode) {
            if (resultCode != ResultCode.RESULT_OK) {
                dismissProgress();
                showErrorWithClickListener(ResultConverter.getErrorId(resultCode), null);
            } else {
                // Marks the dialog as shown for this account and runs validateAndSave again.
                // pushDialogShown is already true, so submit now goes on to save.
                dataStore.setPushNotificationDialogShown(accountId);
                validateAndSave();
            }
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            showExceptionError(e);
        }
    };


    /**
     * CLICK LISTENERS
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.days_layout:
                case R.id.days_text:
                    // Opens the picker only when neither the days dialog nor the time or delete
                    // dialog is showing.
                    if ((daysDialog == null || !daysDialog.isShowing()) && (startTimeDialog == null || !startTimeDialog.isShowing())) {
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(EditLockActivity.this, CustomAlertDialog.DIALOG_TYPE.MULTI_SELECT_LIST);

                        // The picker opens with the days currently in hourData already checked.
                        int[] checked = CustomAlertDialog.Builder.toIntArray(hourData.days);
                        DayRecyclerAdapter dayRecyclerAdapter = new DayRecyclerAdapter(EditLockActivity.this);

                        daysDialog = builder.setTitle(R.string.days_of_the_week_header).setRecyclerAdapter(dayRecyclerAdapter, null, checked)
                                .setPositiveButton(R.string.day_picker_positive_button_text, new CustomDialogInterface.OnClickListener() {
                                    @Override
                                    public final boolean onClick(CustomDialogInterface customDialogInterface, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // Selected items are keyed by list position, and each
                                            // position is used as an index into weekdays and
                                            // checkedDays. The adapter must therefore list the
                                            // days in the same order as weekdays.
                                            SparseBooleanArray checked = customDialogInterface.getDialogInfo().selectedItems;
                                            List<Weekday> checkedDayNames = new ArrayList<Weekday>();
                                            boolean[] checkedDays = new boolean[weekdays.size()];
                                            for (int i = 0; i < checked.size(); i++) {
                                                if (checked.valueAt(i)) {
                                                    int day = checked.keyAt(i);
                                                    checkedDays[day] = true;
                                                    checkedDayNames.add(weekdays.get(day));
                                                }
                                            }
                                            // Returning false keeps the dialog open with the
                                            // error, so an empty selection never reaches hourData.
                                            if (checkedDayNames.isEmpty()) {
                                                customDialogInterface.showError(getString(R.string.select_a_day));
                                                return false;
                                            } else {
                                                // Only the text of daysTextView changes; the
                                                // daysSummary snapshot stays, so hasUnsavedChanges
                                                // sees the edit.
                                                hourData.days = checkedDays;
                                                daysTextView.setText(ActivityWindowUtil.abbreviatedDays(checkedDayNames));
                                                daysTextView.setContentDescription(ActivityWindowUtil.dayNames(checkedDayNames) + getString(R.string.dropdown_suffix_content_desc));
                                            }
                                        }
                                        return true;
                                    }
                                }).setNegativeButton(R.string.literal_cancel, null).show();
                    }
                    break;
                case R.id.start_time_text:
                case R.id.start_time_layout:
                    if ((daysDialog == null || !daysDialog.isShowing()) && (startTimeDialog == null || !startTimeDialog.isShowing())) {
                        // Only the start-time ids reach this case, so this is always true here;
                        // the end-time case below runs the same code with false.
                        boolean isStartTime = v.getId() == R.id.start_time_text || v.getId()
                                == R.id.start_time_layout;
                        Calendar calendar = FormatUtil.getCalendarInstance();
                        String title = null;
                        if (isStartTime) {
                            // The picker opens at the current start value taken from hourData.
                            calendar.set(Calendar.HOUR_OF_DAY, hourData.hourFrom);
                            calendar.set(Calendar.MINUTE, hourData.minutesFrom);
                            title = getResources().getString(R.string.edit_lock_start_time);
                        } else {
                            calendar.set(Calendar.HOUR_OF_DAY, hourData.hourTo);
                            calendar.set(Calendar.MINUTE, hourData.minutesTo);
                            title = getResources().getString(R.string.edit_lock_end_time);
                        }
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(EditLockActivity.this, CustomAlertDialog.DIALOG_TYPE.TIME_PICKER);
                        if (title != null) {
                            builder.setTitle(title);
                        }
                        final boolean finalIsStartTime = isStartTime;
                        startTimeDialog = builder.setTimePicker(calendar)
                                .setPositiveButton(R.string.literal_done, new CustomDialogInterface.OnClickListener() {
                                    @Override
                                    public final boolean onClick(CustomDialogInterface customDialogInterface, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            Calendar calendar = customDialogInterface.getDialogInfo().calendar;
                                            if (calendar != null) {
                                                int min = calendar.get(Calendar.MINUTE);
                                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                                String time = FormatUtil.formatTime(hour, min);
                                                if (finalIsStartTime) {
                                                    // Writes the picked time into hourData and the view.
                                                    // updateNextDayVisibility then re-checks whether the
                                                    // window crosses midnight.
                                                    hourData.hourFrom = hour;
                                                    hourData.minutesFrom = min;
                                                    hourData.timeFrom = time;
                                                    startTimeView.setText(time);
                                                    startTimeView.setContentDescription(time + getString(R.string.dropdown_suffix_content_desc) +
                                                            getString(R.string.locks_screen_start_time));
                                                } else {
                                                    hourData.hourTo = hour;
                                                    hourData.minutesTo = min;
                                                    hourData.timeTo = time;
                                                    endTimeView.setText(time);
                                                    endTimeView.setContentDescription(time + getString(R.string.dropdown_suffix_content_desc) +
                                                            getString(R.string.locks_screen_end_time));
                                                }
                                                updateNextDayVisibility();
                                            }
                                        }
                                        return true;
                                    }
                                }).setNegativeButton(R.string.literal_cancel, null).show();
                    }
                    break;
                case R.id.end_time_layout:
                case R.id.end_time_text:
                    if ((daysDialog == null || !daysDialog.isShowing()) && (startTimeDialog == null || !startTimeDialog.isShowing())) {
                        // For the end-time ids this is false, so the picker edits hourTo,
                        // minutesTo and timeTo.
                        boolean isStartTime = v.getId() == R.id.start_time_text || v.getId()
                                == R.id.start_time_layout;
                        Calendar calendar = FormatUtil.getCalendarInstance();
                        String title = null;
                        if (isStartTime) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourData.hourFrom);
                            calendar.set(Calendar.MINUTE, hourData.minutesFrom);
                            title = getResources().getString(R.string.edit_lock_start_time);
                        } else {
                            calendar.set(Calendar.HOUR_OF_DAY, hourData.hourTo);
                            calendar.set(Calendar.MINUTE, hourData.minutesTo);
                            title = getResources().getString(R.string.edit_lock_end_time);
                        }
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(EditLockActivity.this, CustomAlertDialog.DIALOG_TYPE.TIME_PICKER);
                        if (title != null) {
                            builder.setTitle(title);
                        }
                        final boolean finalIsStartTime = isStartTime;
                        startTimeDialog = builder.setTimePicker(calendar)
                                .setPositiveButton(R.string.literal_done, new CustomDialogInterface.OnClickListener() {
                                    @Override
                                    public final boolean onClick(CustomDialogInterface customDialogInterface, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            Calendar calendar = customDialogInterface.getDialogInfo().calendar;
                                            if (calendar != null) {
                                                int min = calendar.get(Calendar.MINUTE);
                                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                                String time = FormatUtil.formatTime(hour, min);
                                                if (finalIsStartTime) {
                                                    hourData.hourFrom = hour;
                                                    hourData.minutesFrom = min;
                                                    hourData.timeFrom = time;
                                                    startTimeView.setText(time);
                                                    startTimeView.setContentDescription(time + getString(R.string.dropdown_suffix_content_desc) +
                                                            getString(R.string.locks_screen_start_time));
                                                } else {
                                                    hourData.hourTo = hour;
                                                    hourData.minutesTo = min;
                                                    hourData.timeTo = time;
                                                    endTimeView.setText(time);
                                                    endTimeView.setContentDescription(time + getString(R.string.dropdown_suffix_content_desc) +
                                                            getString(R.string.locks_screen_end_time));
                                                }
                                                updateNextDayVisibility();
                                            }
                                        }
                                        return true;
                                    }
                                }).setNegativeButton(R.string.literal_cancel, null).show();
                    }
            }
        }
    };

    /**
     * The save button and back without a verify-cancel listener both go through validateAndSave.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            validateAndSave();
        }
    };

    private CustomDialogInterface.OnClickListener pushDialogListener = new CustomDialogInterface.OnClickListener() {
        @Override
        public final boolean onClick(CustomDialogInterface dialog, int which) {
            // Yes fetches the notification settings, and notificationCallback then edits and saves
            // them. No marks the dialog as shown and resumes saving at once.
            boolean isYes = which == DialogInterface.BUTTON_POSITIVE;

            String windowName = "Window Type not recognized";
            if(activityWindow != null && activityWindow.windowType != null) {
                switch (activityWindow.windowType) {
                    case SCHOOL_HOUR_WINDOW:
                        windowName = "School Hours";
                        break;
                    case LATE_NIGHT_WINDOW:
                        windowName = "Night Hours";
                        break;
                }
            }

            // The label joins the window name and the answer, for example Night Hours Accept.
            analytics.trackLabeledEvent("Push Notification", "Button Press",
                    windowName + " " + (isYes ? "Accept" : "Denied"));

            if(isYes) {
                showProgress(getResources().getString(R.string.loading), null);
                NotificationSettingsManager.SettingsApiTask task = notificationSettings.fetchSettings(
                        accountId, notificationCallback);
                // Kept weakly so onProgressCancelled can cancel the fetch if it is still
                // referenced.
                settingsTask = new WeakReference<ApiTask>(task);
            } else {
                dataStore.setPushNotificationDialogShown(accountId);
                validateAndSave();
            }
            return true;
        }
    };

    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener() {
        @Override
        public final boolean onVerifyCancel() {
            // The title bar's cancel check gets true only when something was edited.
            return !hasUnsavedChanges();
        }
    };

    /**
     * Option 0 runs the same delete confirmation as the delete link; here the progress text uses
     * the window's own name, lower-cased.
     */
    private TitleBar.OnNavigationOptionSelectListener navigationListener = new TitleBar.OnNavigationOptionSelectListener() {
        @Override
        public final void onOptionSelected(int position) {
            switch (position) {
                case 0:
                    startTimeDialog = new CustomAlertDialog.Builder(EditLockActivity.this)
                            .setMessage("Are you sure you want to delete " + activityWindow.getName() + "?")
                            .setPositiveButton("Delete", new CustomDialogInterface.OnClickListener() {
                                @Override
                                public final boolean onClick(CustomDialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        lockTracker.accountId = "remove";
                                        lockTracker.deviceId = "custom";
                                        lockTracker.lockMethod =  ActivityWindowUtil.presetName(activityWindow.getDays());
                                        lockTracker.scheduleId = ActivityWindowUtil.startTime(activityWindow);
                                        lockTracker.scheduleName = ActivityWindowUtil.endTime(activityWindow);

                                        showProgress("Removing " + activityWindow.getName().toLowerCase(), null);
                                        taskAggregator = new ApiTaskAggregator(removeWindowCallback);
                                        ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();
                                        windowTaskId = callback.taskIndex;
                                        ActivityWindowManager.RemoveWindowApiTask task = windowManager.new RemoveWindowApiTask(callback, activityWindow.getId());
                                        taskAggregator.addTask(task);
                                        taskAggregator.execute();
                                    }
                                    return true;
                                }
                            }).setNegativeButton(R.string.literal_cancel, null).show();
                    break;
            }
        }
    };

    final void validateAndSave() {
        // Reset on every save attempt, so the Send Time timing runs from this tap to the save
        // result.
        loadTime = SystemClock.elapsedRealtime();
        // True means nothing was edited, which leads to the toggle-only submit.
        if (hasUnsavedChanges()) {
            stopShakeDetector();
        } else {
            // See if the name is unique
            List<ActivityWindowBase> windows = childProfile.getActivityWindows();
            // A new window has no id, so no entry is skipped and every saved name is checked.
            Long currentId = activityWindow != null ? activityWindow.getId() : null;
            String nameToCheck = lockNameInput.getText().toString();
            boolean nameIsDupe = false;
            boolean currentWindowIsSaved = currentId != null;
            for (int i = 0; i < windows.size(); i++) {
                ActivityWindowBase window = windows.get(i);
                // Skips the window being edited, so keeping its own name is not a duplicate.
                boolean sameWindow = currentWindowIsSaved && window.getId() == currentId;
                if (sameWindow) {
                    continue;
                }
                // Example: typing Homework while another window is already named Homework shows
                // the duplicate-name dialog and saves nothing.
                if (nameToCheck.equals(window.getName())) {
                    nameIsDupe = true;
                    break;
                }
            }
            boolean nameIsUnique = !nameIsDupe;
            if (nameIsUnique) {
                List<Weekday> activeWeekDays = new ArrayList<>();
                // Builds the day list in weekdays order from the seven flags in hourData.days.
                for (int i = 0; i < 7; i++) {
                    if (hourData.days[i]) {
                        activeWeekDays.add(weekdays.get(i));
                    }
                }
                saveDays(activeWeekDays);
            } else {
                // Show dialog that the name is not unique
                new CustomAlertDialog.Builder(this)
                        .setTitle(R.string.edit_lock_duplicate_name)
                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null).show();

            }
        }
    }

    /**
     * onProgressCancelled
     */
    @Override
    public final void onProgressCancelled() {
        super.onProgressCancelled();
        // Cancels whatever may still be running: the aggregated window tasks and the two
        // notification-settings tasks.
        if (taskAggregator != null) {
            taskAggregator.cancel();
        }
        // The weak references may already be cleared, so get() is checked before cancel.
        if (settingsTask != null && settingsTask.get() != null) {
            settingsTask.get().cancel();
        }
        if (changeSettingsTask != null && changeSettingsTask.get() != null) {
            changeSettingsTask.get().cancel();
        }
    }

    /**
     * show and hide the next day text view.
     */
    final void updateNextDayVisibility() {
        // Example: 22:00 to 06:00 shows the next-day marker because the start hour is later.
        if (hourData.hourFrom > hourData.hourTo) {
            nextDayView.setVisibility(View.VISIBLE);
        } else if (hourData.hourFrom == hourData.hourTo && hourData.minutesFrom >= hourData.minutesTo) {
            // Equal hours with the start minute at or after the end minute also count as the next
            // day, so 18:00 to 18:00 shows the marker.
            nextDayView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space in the layout, so the rows do not shift when it
            // toggles.
            nextDayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the days of the given window in an array ordered like {@link #weekdays}.
     * @param window
     * @return the marked days, or null when the window is null
     */
    private boolean[] createDaysBooleanArray(ActivityWindowBase window) {
        boolean[] days = null;
        if (window != null) {
            // Always seven slots, matching the loop in validateAndSave.
            days = new boolean[7];
            List<Weekday> weekDays = window.getDays();
            for (int i = 0; i < weekDays.size(); i++) {
                // Each day's position comes from weekdays.indexOf. A day missing from weekdays
                // would give -1 and throw, so weekdays must hold all seven days.
                days[weekdays.indexOf(weekDays.get(i))] = true;
            }
        }
        return days;
    }
}
