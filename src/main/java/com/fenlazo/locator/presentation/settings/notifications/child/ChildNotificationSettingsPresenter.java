/*
 * Loads one user's notification settings within a group, shows them, and saves each single-setting
 * change. loadData fetches an entity into currentSettings and redraws. changeSetting turns
 * currentSettings into a view model, replaces one entry, converts it back to an entity and hands
 * it to saveSetting. currentSettings is the shared state: it changes only after a load or a save
 * succeeds, so failed or offline saves redraw the last stored values. changeSetting needs a
 * completed load first, because it reads currentSettings.
 */
package com.fenlazo.locator.presentation.settings.notifications.child;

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

public class ChildNotificationSettingsPresenter extends BasePresenter<ChildNotificationSettingsContract.View>
                                                implements ChildNotificationSettingsContract.Presenter {

    public final String groupId;
    public final String userId;
    public final NotificationSettingsService settingsService;
    /**
     * Last settings confirmed by the service; null before loadData delivers, and reassigned only
     * on a successful load or save.
     */
    public NotificationSettingsEntity currentSettings;

    public final SettingsEvents settingsEvents;
    /**
     * Refreshed from the current context on every changeSetting call and read only there.
     */
    public NotificationManagerCompat connectionState;

    @Inject
    public ChildNotificationSettingsPresenter(String groupId, String userId, SettingsEvents settingsEvents, NotificationSettingsService settingsService) {
        this.groupId = groupId;
        this.userId = userId;
        this.settingsEvents = settingsEvents;
        this.settingsService = settingsService;
    }

    @Override
    public void loadData() {
        super.loadData();
        settingsEvents.trackPersonView(userId);
        // The loaded settings replace currentSettings and redraw. Work runs on the background
        // scheduler, and results come back on the main thread because they touch the view.
        addDisposable(settingsService.getNotificationSettings(groupId, userId).subscribeOn(Rx2Schedulers.background())
                .compose(bindSingleWithProgress())
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(settings -> {
                    this.currentSettings = settings;
                    refreshView();
                }, this::onLoadError));
    }

    /**
     * Redrawing from currentSettings, which a failed save leaves unchanged, puts the edited switch
     * back to its stored value.
     */
    public final void onUpdateError(Throwable error) {
        Log.e(error, "error updating notification settings");
        getView().showUpdateError();
        refreshView();
    }

    /**
     * There is no redraw here; the view's load-error dialog closes the screen once it is
     * dismissed.
     */
    public final void onLoadError(Throwable error) {
        Log.e(error, "error getting notification settings");
        getView().showLoadError();
    }

    public final void refreshView() {
        NotificationSettingViewModel newSettings = WhereUtil.toViewModel(currentSettings);
        getView().showSettings(newSettings);
    }

    /**
     * Offline, nothing is sent: the old values are redrawn and the network error is shown. Online,
     * the change is tracked in doOnComplete, which runs before the success handler stores the new
     * entity. The view is not redrawn on success.
     */
    public void saveSetting(NotificationSettingsEntity newNotificationSettingsEntity, NotificationSettingTypeEnum notificationType, boolean wasTurnedOff) {
        if (ConnectivityHelper.isConnected(getContext())) {
            addDisposable(settingsService.updateNotificationSettings(groupId, userId, newNotificationSettingsEntity).subscribeOn(Rx2Schedulers.background())
                    .compose(bindCompletable())
                    .doOnComplete(() -> settingsEvents.trackNotificationSetting(newNotificationSettingsEntity, notificationType, userId))
                    .subscribe(() -> {
                    Log.debug("New entity %s", newNotificationSettingsEntity);
                    this.currentSettings = newNotificationSettingsEntity;
                    Log.debug("Update notification settings successfully");
                    // wasTurnedOff comes from changeSetting, so the prompt appears only after the
                    // service accepted the change.
                    if (wasTurnedOff) {
                        getView().showNotificationsOffDialog();
                    }
                }, this::onUpdateError));
        } else {
            refreshView();
            getView().showNoConnectivity();
        }
    }


    @Override
    public void changeSetting(final NotificationSettingTypeEnum type, final NotificationSettingInfo newInfo, final boolean isPushToggle) {
        Log.debug("Type: %s", type);
        Log.debug("Data %s", newInfo);

        // The edit goes into a view model built from currentSettings; currentSettings itself is
        // only reassigned in saveSetting after success.
        final NotificationSettingViewModel newGoogleSettings = WhereUtil.toViewModel(currentSettings);
        final NotificationSettingInfoWithId existingInfo;

        switch (type) {

            case UNKNOWN_CONTACT :
            case WATCHED_CONTACT :
            case SCHOOL_HOURS :
            case NIGHT_HOURS :
            case EMERGENCY_NUMBER :
                // Each type in this group must have an entry in the daily map; a missing one gives
                // null and setInfo throws.
                existingInfo = newGoogleSettings.getDaily().get(type);
                existingInfo.setInfo(newInfo);
                newGoogleSettings.getDaily().put(type, existingInfo);
                break;
            case WEEKLY_REPORT:
                existingInfo = newGoogleSettings.getWeekly().get(type);
                existingInfo.setInfo(newInfo);
                newGoogleSettings.getWeekly().put(type, existingInfo);
                break;
            // Unhandled types are not edited, but the unchanged settings are still converted and
            // saved below.
            default:
                // no op, unknown notification type
                break;
        }
        // warn about disabled system notifications when mobile alerts get enabled, unless this is a push toggle
        connectionState = NotificationManagerCompat.from(getContext());
        // Example: isPushToggle false, newInfo mobile enabled and system notifications off gives
        // true. A push toggle or a mobile-disabled setting always gives false.
        boolean wasTurnedOff = isPushToggle || !newInfo.isMobileEnabled()
                ? false : !connectionState.areNotificationsEnabled();
        final NotificationSettingsEntity newNotificationSettingsEntity = WhereUtil.toEntity(newGoogleSettings);
        saveSetting(newNotificationSettingsEntity, type, wasTurnedOff);
    }

}
