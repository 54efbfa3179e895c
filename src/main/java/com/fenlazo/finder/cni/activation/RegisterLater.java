/*
 * Lets a parent turn a daily repeating reminder for one child on or off; the child's asset id
 * comes from the launching intent. Each child's setting lives in a map from the data store keyed
 * by asset id, holding either the no-alarm label or the picked time as "h:mm a" text, a semicolon
 * and the trigger time in milliseconds. onCreate builds the screen from that entry. Both the time
 * row and the checkbox open a time picker whose Set button calls setAlarm, which updates the
 * label, the stored entry and a daily AlarmManager broadcast to RegisterLaterAlarmReceiver. The
 * static methods rebuild every stored alarm, or drop one or all of them, using the asset id cast
 * to int as the request code.
 */
package com.fenlazo.finder.cni.activation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.push.RegisterLaterAlarmReceiver;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Register Later screen: lets the parent set a daily reminder alarm for a child.
 */
public class RegisterLater extends BaseScreen {

    private ChildProfile childProfile;
    /**
     * Used both to show the time and to write the text part of the stored entry, which onCreate
     * parses back with the same pattern; it follows the default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
    long assetId;
    TextView alarmTimeView;
    CheckBox alarmCheckBox;
    /**
     * The time last picked or loaded for this child; null when the box is unchecked or the stored
     * text could not be parsed.
     */
    Calendar alarmTime;
    /**
     * Serves both as the label shown when no alarm is set and as the stored value marking a child
     * whose reminder was turned off.
     */
    String noAlarmLabel;
    private String todayLabel;
    private String tomorrowLabel;
    CustomAlertDialog timePickerDialog;
    private TitleBar titleBar;
    private LinearLayout checkBoxLayout;
    private TextView descriptionView;
    private View alarmLayout;
    /**
     * Assigned near the end of onCreate; it is read only when a picker is built, which happens
     * after onCreate has finished.
     */
    DialogInterface.OnDismissListener dismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_later);

        assetId = IntentFactory.getAssetId(getIntent());
        childProfile = ChildStateController.getChildProfile(this, assetId);
        noAlarmLabel = getString(R.string.register_later_noalarm_string);
        todayLabel = getString(R.string.today);
        tomorrowLabel = getString(R.string.tomorrow);

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);

        String yourName = getResources().getString(R.string.your_kid);
        descriptionView = (TextView) findViewById(R.id.tvDescription);
        descriptionView.setText(getString(R.string.register_later_description, getString(R.string.sparkle_client_product_name), childProfile.getDisplayName(yourName)));
        // Shows a one-button dialog explaining the reminder; the profile is read again at click
        // time instead of reusing the one loaded in onCreate.
        Callable clickCallable = new Callable() {
            @Override
            public Object call() throws Exception {
                ChildProfile childProfile = ChildStateController.getChildProfile(RegisterLater.this, assetId);
                String yourName = getResources().getString(R.string.your_kid);

                CustomAlertDialog why = new CustomAlertDialog.Builder(RegisterLater.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                        .setMessage(R.string.register_later_why_message, new Object[]{getString(R.string.sparkle_client_product_name), childProfile.getDisplayName(yourName)})
                        .setPositiveButton(R.string.ok, null)
                        .create();
                if (why == null || !why.isShowing()) {
                    why.show();
                }
                return null;
            }
        };
        // Links the four characters just before the final one: for a 60-character description the
        // span runs from index 55 up to, not including, 59.
        NavigationLinkUtil.setClickableSpan(descriptionView, descriptionView.getText().length() - 5, descriptionView.getText().length() - 1, clickCallable, true);

        alarmTimeView = (TextView) findViewById(R.id.tvAlarmTime);
        alarmCheckBox = (CheckBox) findViewById(R.id.cbAlarm);
        checkBoxLayout = (LinearLayout) findViewById(R.id.cbLayout);
        // Tapping anywhere in the row toggles the checkbox, which runs the change listener set
        // further down.
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmCheckBox.setChecked(!alarmCheckBox.isChecked());
            }
        });
        alarmLayout = findViewById(R.id.llAlarm);
        alarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a picker opened from this row or from the checkbox is still
                // showing, so only one picker is open at a time.
                if (timePickerDialog != null && timePickerDialog.isShowing()) {
                    return;
                }
                // Starts the picker at the current alarm (the same Calendar object, not a copy)
                // or, with none set, at today's date with the configured default hour of day and
                // minute.
                Calendar localAlarmTime = Calendar.getInstance();
                if (alarmTime != null) {
                    localAlarmTime = alarmTime;
                } else {
                    int defaultHours = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_HOURS");
                    int defaultMins = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_MINUTES");
                    localAlarmTime.set(Calendar.HOUR_OF_DAY, defaultHours);
                    localAlarmTime.set(Calendar.MINUTE, defaultMins);
                }
                CustomDialogInterface.OnClickListener clickListener = new CustomDialogInterface.OnClickListener() {
                    @Override
                    public final boolean onClick(CustomDialogInterface dlg, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // A null time from the picker leaves everything as it was and shows no
                            // toast.
                            Calendar time = dlg.getDialogInfo().calendar;
                            if (time != null) {
                                // setAlarm writes this child's entry, so the lookup below reads
                                // back the value it just stored.
                                setAlarm(time);
                                Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
                                Calendar nowTime = Calendar.getInstance();
                                String noSetAlarmMessage = getString(R.string.register_later_alarm_not_set);
                                if (alarms.containsKey(assetId)) {
                                    // One toast is shown for this child's entry, built from this
                                    // screen's alarmTime.
                                    for (Long key : Collections.singleton(assetId)) {
                                        String rData = alarms.get(key);
                                        if (rData != null && !rData.equalsIgnoreCase(noAlarmLabel)) {
                                            // alarmTime now holds the picked time. Example: alarm
                                            // 7:00:00, now 6:30:10 gives 30 min 49 s, so hr 0 and
                                            // mins 30; a time already past, such as 6:00 at 6:30,
                                            // goes negative and gets a day added, giving 23 h 30
                                            // min.
                                            long diffDateTime = alarmTime.getTimeInMillis() + 59 * 1000 - nowTime.getTimeInMillis();
                                            if (diffDateTime < 0) {
                                                diffDateTime += DateUtils.DAY_IN_MILLIS;
                                            }
                                            long hr = diffDateTime / DateUtils.HOUR_IN_MILLIS;
                                            long mins = diffDateTime / DateUtils.MINUTE_IN_MILLIS % 60;
                                            // An alarm less than a minute away would read 0 h 0
                                            // min, so it is reported as 24 hours instead.
                                            if (mins == 0 && hr == 0) {
                                                hr = 24;
                                            }
                                            String hours = getResources().getQuantityString(R.plurals.register_later_hour_count, (int) hr, hr);
                                            String minutes = getResources().getQuantityString(R.plurals.register_later_minute_count, (int) mins, mins);
                                            String message;
                                            // Whole hours use only the hour text, under an hour
                                            // uses only the minute text, and anything else
                                            // combines both.
                                            if (mins == 0) {
                                                message = getString(R.string.register_later_alarm_set_string_one_argument, hours);
                                            } else if (hr == 0) {
                                                message = getString(R.string.register_later_alarm_set_string_one_argument, minutes);
                                            } else {
                                                message = getString(R.string.register_later_alarm_set_string_two_arguments, hours, minutes);
                                            }
                                            Toaster.showFor(FenlaZoApplication.getAppContext(), message, 1);
                                        } else {
                                            String message = getString(R.string.register_later_alarm_not_set);
                                            Toaster.showFor(FenlaZoApplication.getAppContext(), message, 1);
                                        }
                                    }
                                } else {
                                    Toaster.showFor(FenlaZoApplication.getAppContext(), noSetAlarmMessage, 1);
                                }
                            }
                        }
                        return true;
                    }
                };
                // Cancel has no handler, so only Set changes the alarm; closing the picker either
                // way runs dismissListener.
                timePickerDialog = new CustomAlertDialog.Builder(RegisterLater.this, CustomAlertDialog.DIALOG_TYPE.TIME_PICKER)
                        .setTitle(R.string.time_picker_dialog_title)
                        .setTimePicker(localAlarmTime)
                        .setPositiveButton(R.string.set, clickListener)
                        .setNegativeButton(R.string.literal_cancel, null)
                        .create();
                timePickerDialog.setOnDismissListener(dismissListener);
                timePickerDialog.show();
            }
        });

        // Three cases: a stored time restores the checked state and label, no entry at all
        // schedules the default alarm, and a stored no-alarm label shows the box unchecked.
        Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
        String alarmData = alarms.get(assetId);
        if (alarmData != null && !alarmData.equalsIgnoreCase(noAlarmLabel)) {
            alarmCheckBox.setChecked(true);
            alarmTimeView.setEnabled(true);
            // Only the text before ';' is parsed; the millisecond part is not needed to rebuild
            // the label.
            String alarmString = alarmData.split(";")[0];
            Calendar newAlarmTime = Calendar.getInstance();
            Calendar currentAlarmTime = Calendar.getInstance();
            Calendar nowTime = Calendar.getInstance();
            try {
                // Parsing gives the hour and minute on the epoch date, so only those two fields
                // are copied into today's calendar, which keeps the current seconds.
                currentAlarmTime.setTime(timeFormat.parse(alarmString));
                newAlarmTime.set(Calendar.HOUR_OF_DAY, currentAlarmTime.get(Calendar.HOUR_OF_DAY));
                newAlarmTime.set(Calendar.MINUTE, currentAlarmTime.get(Calendar.MINUTE));
                alarmTime = newAlarmTime;
                // A time already past today is labelled tomorrow. For example, a stored "7:00 AM"
                // seen at 9:00 AM reads as tomorrow.
                if (nowTime.after(newAlarmTime)) {
                    alarmTimeView.setText(Html.fromHtml(getString(R.string.register_later_alarm_time, tomorrowLabel, alarmString)));
                } else {
                    alarmTimeView.setText(Html.fromHtml(getString(R.string.register_later_alarm_time, todayLabel, alarmString)));
                }
            } catch (ParseException e) {
                // On a parse failure the box stays checked, the label is not set and alarmTime
                // stays null.
                Log.d("Parse Exception");
            }
        } else if (alarmData == null) {
            // The first visit for a child with no stored entry turns the reminder on at the
            // configured default time.
            alarmCheckBox.setChecked(true);
            int defaultHours = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_HOURS");
            int defaultMins = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_MINUTES");
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, defaultHours);
            now.set(Calendar.MINUTE, defaultMins);
            // This runs before the checkbox listener is attached, so its setChecked(true) opens no
            // picker.
            setAlarm(now);
        } else {
            // The entry equals the no-alarm label, ignoring case, so the reminder was turned off
            // earlier.
            alarmTimeView.setText(noAlarmLabel);
            alarmCheckBox.setChecked(false);
            alarmTimeView.setEnabled(false);
        }

        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // If the picker closes while the label still reads as no alarm, the box is
                // unchecked. That runs the unchecked branch below, which re-stores the off state
                // and cancels the broadcast.
                if (alarmTimeView.getText().equals(noAlarmLabel)) {
                    alarmCheckBox.setChecked(false);
                }
            }
        };
        // Attached only after the initial state is restored, so the setChecked calls above neither
        // open a picker nor cancel an alarm.
        alarmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking the box opens the same picker as the time row, unless one is
                    // already showing.
                    if (timePickerDialog != null && timePickerDialog.isShowing()) {
                        return;
                    }
                    Calendar now = Calendar.getInstance();
                    if (alarmTime != null) {
                        now = alarmTime;
                    } else {
                        int defaultHours = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_HOURS");
                        int defaultMins = Conf.getInt("REGISTER_LATER_DEFAULT_ALARM_TIME_MINUTES");
                        now.set(Calendar.HOUR_OF_DAY, defaultHours);
                        now.set(Calendar.MINUTE, defaultMins);
                    }
                    // Same Set handling as the time row: store and schedule through setAlarm, then
                    // toast how long until the alarm fires.
                    CustomDialogInterface.OnClickListener clickListener = new CustomDialogInterface.OnClickListener() {
                        @Override
                        public final boolean onClick(CustomDialogInterface dlg, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Calendar time = dlg.getDialogInfo().calendar;
                                if (time != null) {
                                    setAlarm(time);
                                    Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
                                    Calendar nowTime = Calendar.getInstance();
                                    String noSetAlarmMessage = getString(R.string.register_later_alarm_not_set);
                                    if (alarms.containsKey(assetId)) {
                                        for (Long key : Collections.singleton(assetId)) {
                                            String rData = alarms.get(key);
                                            if (rData != null && !rData.equalsIgnoreCase(noAlarmLabel)) {
                                                long diffDateTime = alarmTime.getTimeInMillis() + 59 * 1000 - nowTime.getTimeInMillis();
                                                if (diffDateTime < 0) {
                                                    diffDateTime += DateUtils.DAY_IN_MILLIS;
                                                }
                                                long hr = diffDateTime / DateUtils.HOUR_IN_MILLIS;
                                                long mins = diffDateTime / DateUtils.MINUTE_IN_MILLIS % 60;
                                                if (mins == 0 && hr == 0) {
                                                    hr = 24;
                                                }
                                                String hours = getResources().getQuantityString(R.plurals.register_later_hour_count, (int) hr, hr);
                                                String minutes = getResources().getQuantityString(R.plurals.register_later_minute_count, (int) mins, mins);
                                                String message;
                                                if (mins == 0) {
                                                    message = getString(R.string.register_later_alarm_set_string_one_argument, hours);
                                                } else if (hr == 0) {
                                                    message = getString(R.string.register_later_alarm_set_string_one_argument, minutes);
                                                } else {
                                                    message = getString(R.string.register_later_alarm_set_string_two_arguments, hours, minutes);
                                                }
                                                Toaster.showFor(FenlaZoApplication.getAppContext(), message, 1);
                                            } else {
                                                String message = getString(R.string.register_later_alarm_not_set);
                                                Toaster.showFor(FenlaZoApplication.getAppContext(), message, 1);
                                            }
                                        }
                                    } else {
                                        Toaster.showFor(FenlaZoApplication.getAppContext(), noSetAlarmMessage, 1);
                                    }
                                }
                            }
                            return true;
                        }
                    };
                    timePickerDialog = new CustomAlertDialog.Builder(RegisterLater.this, CustomAlertDialog.DIALOG_TYPE.TIME_PICKER)
                            .setTitle(R.string.time_picker_dialog_title)
                            .setTimePicker(now)
                            .setPositiveButton(R.string.set, clickListener)
                            .setNegativeButton(R.string.literal_cancel, null)
                            .create();
                    timePickerDialog.setOnDismissListener(dismissListener);
                    timePickerDialog.show();
                } else {
                    // Unchecking stores the no-alarm label instead of removing the key, so
                    // onCreate later shows the box off rather than scheduling the default again.
                    alarmTimeView.setText(noAlarmLabel);
                    alarmTime = null;
                    alarmTimeView.setEnabled(false);
                    Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
                    alarms.put(assetId, noAlarmLabel);
                    dataStore.setRegisterLaterAssetIds(alarms);
                    Intent localReceiver = new Intent(RegisterLater.this, RegisterLaterAlarmReceiver.class);
                    // The request code is the low 32 bits of the asset id, the same code setAlarm
                    // uses, so this targets that child's pending broadcast.
                    PendingIntent forward = PendingIntent.getBroadcast(RegisterLater.this, (int) assetId, localReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmMgr.cancel(forward);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Registers a daily RTC_WAKEUP broadcast for every stored entry that is not the no-alarm
     * label, working from the stored time text. It can run without this screen because it takes
     * the data store from the application.
     */
    public static void scheduleAllAlarms(Context context) {
        AlarmManager alarmMgr;
        alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        Map<Long, String> alarms = CNIApplication.getDataStore().getRegisterLaterAssetIds();
        Calendar nowTime = Calendar.getInstance();
        for (long key : alarms.keySet()) {
            String rData = alarms.get(key);
            if (!rData.equalsIgnoreCase(context.getString(R.string.register_later_noalarm_string))) {
                String alarmString = rData.split(";")[0];
                Calendar newAlarmTime = Calendar.getInstance();
                Calendar currentAlarmTime = Calendar.getInstance();
                try {
                    // An entry whose text does not parse is logged and skipped; the other children
                    // are still scheduled.
                    currentAlarmTime.setTime(timeFormat.parse(alarmString));
                } catch (ParseException e) {
                    Log.d("Parse Exception in Register Later doBootCompleted");
                    continue;
                }
                newAlarmTime.set(Calendar.HOUR_OF_DAY, currentAlarmTime.get(Calendar.HOUR_OF_DAY));
                newAlarmTime.set(Calendar.MINUTE, currentAlarmTime.get(Calendar.MINUTE));
                long rAlarmTime = newAlarmTime.getTimeInMillis();
                // A time already past today moves to tomorrow. For example, "06:00 PM" at 8 PM
                // first fires tomorrow at 6 PM and then every 24 hours.
                if (rAlarmTime < nowTime.getTimeInMillis()) {
                    rAlarmTime += DateUtils.DAY_IN_MILLIS;
                }
                Intent localIntent = IntentFactory.intentForClass(context, RegisterLaterAlarmReceiver.class, key);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) key, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_UPDATE_CURRENT reuses any pending intent with the same request code and
                // replaces its extras with those of this intent.
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, rAlarmTime, DateUtils.DAY_IN_MILLIS, pendingIntent);
            }
        }
    }

    /**
     * Removes one child's entry and cancels its broadcast. For an id with no entry nothing is
     * done, neither in the store nor in AlarmManager.
     */
    public static void cancelAlarm(long assetId, Context context) {
        AlarmManager alarmMgr;
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
        if (alarms.containsKey(assetId)) {
            alarms.remove(assetId);
            dataStore.setRegisterLaterAssetIds(alarms);
            Intent localReceiver = new Intent(context, RegisterLaterAlarmReceiver.class);
            PendingIntent forward = PendingIntent.getBroadcast(context, (int) assetId, localReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            alarmMgr.cancel(forward);
        }
    }

    public static void cancelAllAlarms(Context context) {
        AlarmManager alarmMgr;
        alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // Cancel every stored alarm, then clear the stored alarm map
        DataStore dataStore = CNIApplication.getDataStore();
        Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
        for (Long key : alarms.keySet()) {
            Intent localReceiver = new Intent(context, RegisterLaterAlarmReceiver.class);
            // The Long is unboxed before being narrowed, since a boxed Long can't be cast straight
            // to int; this gives the same request code that setAlarm computes.
            PendingIntent forward = PendingIntent.getBroadcast(context, (int) (long) key, localReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr.cancel(forward);
        }
        dataStore.setRegisterLaterAssetIds(null);
    }

    /**
     * Saves the picked time and updates the label, the checkbox, the stored entry and the daily
     * AlarmManager registration for this child.
     */
    private void setAlarm(Calendar time) {
        alarmTime = time;
        long dateTime = time.getTimeInMillis();
        Calendar now = Calendar.getInstance();
        // A time earlier than now is scheduled a day later. For example, picking 7:30 AM at 9:00
        // AM is labelled tomorrow and first fires 24 hours after today's 7:30 AM.
        if (dateTime < now.getTimeInMillis()) {
            alarmTimeView.setText(getString(R.string.register_later_alarm_time, tomorrowLabel, timeFormat.format(time.getTime())));
            dateTime = dateTime + DateUtils.DAY_IN_MILLIS;
        } else {
            alarmTimeView.setText(getString(R.string.register_later_alarm_time, todayLabel, timeFormat.format(time.getTime())));
            dateTime = time.getTimeInMillis();
        }
        // If the box is already checked, no change event fires and no second picker opens.
        alarmCheckBox.setChecked(true);
        alarmTimeView.setEnabled(true);
        // Stored as, for example, "7:30 AM;" followed by the first trigger time in milliseconds.
        String prefData = timeFormat.format(time.getTime()) + ";" + dateTime;
        Map<Long, String> alarms = dataStore.getRegisterLaterAssetIds();
        alarms.put(assetId, prefData);
        dataStore.setRegisterLaterAssetIds(alarms);
        Intent intent = IntentFactory.intentForClass(this, RegisterLaterAlarmReceiver.class, assetId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) assetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Any earlier registration for this child is cancelled before the new daily repeat is set.
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dateTime, DateUtils.DAY_IN_MILLIS, pendingIntent);
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen directly; the alarm state has already been saved at each change.
        super.finish();
    }

}
