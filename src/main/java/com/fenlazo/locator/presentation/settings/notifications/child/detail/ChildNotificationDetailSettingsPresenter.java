/*
 * Loads one group member's notification settings, shows the daily entry for a single setting type,
 * and saves edits to that entry. onViewShowing fetches the entity, stores it in settingsEntity and
 * calls bindSettings, which maps it to a view model and sends the entry for settingType to the
 * view. updateSetting rebuilds the view model from the stored entity, puts the edited info into
 * it, converts it back and hands it to saveSettings. saveSettings uploads it and, on success,
 * replaces settingsEntity and rebinds. updateSetting therefore depends on a load having completed
 * first.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.detail;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfoWithId;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingViewModel;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.ConnectivityHelper;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

/**
 * Presenter for ChildNotificationDetailSettingsView
 */

public class ChildNotificationDetailSettingsPresenter extends BasePresenter<ChildNotificationDetailSettingsContract.View> implements ChildNotificationDetailSettingsContract.Presenter  {
    public final SettingsEvents settingsEvents;
    public final NotificationSettingsService settingsService;
    /**
     * The last entity that was loaded or saved. bindSettings and updateSetting both read it, and
     * only the success handlers of the load and the save write it.
     */
    public NotificationSettingsEntity settingsEntity;

    public final String groupId;

    public final String userId;

    /**
     * Selects which entry of the daily map this screen reads and writes.
     */
    public NotificationSettingTypeEnum settingType;

    /**
     * Assigned on each updateSetting call, and used only to ask whether the device allows
     * notifications.
     */
    public NotificationManagerCompat networkHelper;

    @Inject
    public ChildNotificationDetailSettingsPresenter(String groupId, String userId,
                                                    SettingsEvents settingsEvents,
                                                    NotificationSettingsService settingsService,
                                                    NotificationSettingTypeEnum settingType) {
        this.groupId = groupId;
        this.userId = userId;
        this.settingsEvents = settingsEvents;

        this.settingsService = settingsService;
        this.settingType = settingType;
    }



    /*
     * Loads the notification settings
     */
    @Override
    public void onViewShowing() {
        super.onViewShowing();

        // The fetch runs on the io scheduler and results come back on the main thread, because
        // bindSettings calls into the view.
        addDisposable(settingsService.getNotificationSettings(groupId, userId)
                .subscribeOn(Rx2Schedulers.io())
                .compose(bindSingleWithProgress())
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe((results) -> {
                    settingsEntity = results;
                    bindSettings();
                }, this::onLoadError));
    }

    /**
     * Invoked when there is an error loading the settings
     */
    public final void onLoadError(Throwable e) {
        Log.e(e, "error getting notification settings");
        getView().showLoadError();
    }

    /*
     * Binds notification settings to View based on type
     */
    public final void bindSettings() {
        // Only the daily entry for settingType is taken from the converted entity; other types in
        // the map are not shown on this screen.
        NotificationSettingInfo info = ((NotificationSettingInfoWithId)WhereUtil.toViewModel(settingsEntity).getDaily().get(settingType)).getInfo();
        getView().showSettings(info);
    }

    /*
     * Updates the notification settings for the current type
     */
    @Override
    public void updateSetting(NotificationSettingInfo data, boolean email) {
        Log.debug("Type: %s", settingType);
        Log.debug("Data %s", data);

        // settingsEntity itself is reassigned only after the save succeeds, so a failed or skipped
        // save leaves it at the last saved state.
        NotificationSettingViewModel vm = WhereUtil.toViewModel(settingsEntity);
        NotificationSettingInfoWithId settingWithId = vm.getDaily().get(settingType);
        settingWithId.setInfo(data);
        vm.getDaily().put(settingType, settingWithId);
        // the dialog is shown when mobile notifications are on while notifications are disabled on the device
        networkHelper = NotificationManagerCompat.from(getContext());
        // For example, turning mobile on gives email false and mobile enabled; if the device
        // blocks notifications, the flag is true. Any call with email true gives false.
        boolean showNotOnDialog = !email && data.isMobileEnabled() && !networkHelper.areNotificationsEnabled();
        saveSettings(WhereUtil.toEntity(vm), showNotOnDialog);
    }
    public void saveSettings(final NotificationSettingsEntity entity, final boolean showSettingsDialog) {
        // When offline, no request is made, the view shows the network error and nothing is
        // rebound.
        if (!ConnectivityHelper.isConnected(getContext())) {
            getView().showNoConnection();
        } else {

            addDisposable(settingsService.updateNotificationSettings(groupId, userId, entity)
                    .subscribeOn(Rx2Schedulers.io())
                    .compose(bindCompletableWithProgress())
                    .doOnComplete(() -> {
                        settingsEvents.trackNotificationSetting(entity, settingType, userId);
                    })
                    .subscribe(() -> {
                        Log.debug("NotificationUpdateTest - entity %s", entity);

                        // From here on, the saved entity is the base for later edits and for
                        // rebinding.
                        settingsEntity = entity;
                        Log.debug("Update notification settings successfully");

                        // This flag comes from updateSetting's check of the device notification
                        // state.
                        if (showSettingsDialog) {
                            getView().showNotOnDialog();
                        }
                        bindSettings();
                    }, this::onSaveError));
        }
    }

    /**
     * Invoked when there is an error saving the settings
     */
    public final void onSaveError(Throwable e) {
        Log.e(e, "error updating notification settings");
        getView().showUpdateError();
    }
}
