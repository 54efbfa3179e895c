/*
 * Screen controller that shows two switches for one notification setting type of one group member
 * and sends every toggle to the presenter. Its argument bundle carries the group id, the user id,
 * a title text and the type's enum ordinal. The constructor turns these into the modules the
 * injector needs to build the presenter. showSettings sets the switches from the presenter's info
 * and attaches listeners that change that same info object and call updateSetting. Dialogs are
 * told apart by request code: 1 for the notifications-off prompt, 2 for a save error and 3 for a
 * load error.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.SwitchRow;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.extensions.ContextExt;
import com.fenlazo.ring.commons.base.BaseToolbarController;

/**
 * Screen to display notification settings for a given group/user/type combo
 */
public class ChildNotificationDetailSettingsView extends BaseToolbarController<ChildNotificationDetailSettingsContract.View, ChildNotificationDetailSettingsContract.Presenter> implements ChildNotificationDetailSettingsContract.View {

    /**
     * Set in createView and cleared in onDestroyView. showSettings uses them without a null check,
     * so it must only run while the view exists.
     */
    public SwitchRow emailSwitch;
    public SwitchRow mobileSwitch;
    public final GroupIdModule groupIdModule;
    public final UserIdModule userIdModule;
    public final String  typeDescription;
    public final NotificationSettingTypeEnum settingType;

    /**
     * Bundle converter
     */
    public ChildNotificationDetailSettingsView(String groupId, String userId,
                                               String description, NotificationSettingTypeEnum type) {

        // The type is stored as its ordinal, so reordering the enum's constants changes which type
        // a stored bundle maps back to.
        this(new BundleBuilder()
                .putString("GROUP_ID", groupId)
                .putString("USER_ID", userId)
                .putString("TYPE_DESCRIPTION", description)
                .putInt("TYPE_ENUM", type.ordinal())
                .build());
    }
    public ChildNotificationDetailSettingsView(Bundle args) {
        super(args);
        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        this.typeDescription = args.getString("TYPE_DESCRIPTION");
        // An ordinal outside the enum's range makes the values() lookup throw
        // ArrayIndexOutOfBoundsException.
        this.settingType = NotificationSettingTypeEnum.values()[args.getInt("TYPE_ENUM")];
        groupIdModule = new GroupIdModule(groupId);
        userIdModule = new UserIdModule(userId);
    }

    /**
     * binds injector
     */
    @Override
    public ChildNotificationDetailSettingsContract.Presenter createPresenterInstance() {
        // Each call builds a new injector from the stored modules and type and returns the
        // presenter that injector creates.
        return new DaggerChildNotificationDetailSettingsView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setGroupIdModule(groupIdModule)
                .setUserIdModule(userIdModule)
                .setSettingType(this.settingType)
                .build().getPresenter();
    }

    /**
     * shows an error dialog
     */
    @Override
    public void showLoadError() {
        dialogBuilder().setMessage(getString(R.string.error_fatal_message))
                .setCancelable(true).setPositiveButton(R.string.ok).setRequestCode(3).show();
    }

    /**
     * alerts the user that notifications are not turned on
     */
    @Override
    public void showNotOnDialog() {
        dialogBuilder().setTitle(R.string.notifications_not_on_title)
                .setMessage(R.string.notifications_not_on_subtitle)
                .setNegativeButton(R.string.cancel).setPositiveButton(R.string.settings).setRequestCode(1).show();
    }

    /**
     * creates the view
     */
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
         View view = layoutInflater.inflate(R.layout.view_notification_settings_detail, viewGroup, false);
        emailSwitch = (SwitchRow) view.findViewById(R.id.email_switch_row);
        mobileSwitch = (SwitchRow) view.findViewById(R.id.mobile_switch_row);

        return view;
    }

    /**
     * destroys the view
     */
    @Override
    public void onDestroyView(View view) {
        emailSwitch = null;
        mobileSwitch = null;
        super.onDestroyView(view);
    }

    /**
     * Displays the notification settings for the given item
     */
    @Override
    public void showSettings(final NotificationSettingInfo info) {
        emailSwitch.setVisibility(View.VISIBLE);
        // The switch states are set first, and the listeners are attached further down in this
        // method.
        emailSwitch.setCheckedWithoutListener(info.isEmailEnabled());
        // The mobile row appears only for dual-selector settings. Otherwise it is hidden and gets
        // no new listener.
        mobileSwitch.setVisibility(info.isDualSelector() ? View.VISIBLE : View.GONE);
        if(info.isDualSelector()) {
            mobileSwitch.setCheckedWithoutListener(info.isMobileEnabled());

            WhereUtil.setOnCheckedChangeListener(mobileSwitch, (notifSwitch, isChecked) -> {
                info.setMobileEnabled(isChecked);

                // The second argument is the negation of the new state. Turning mobile on passes
                // false, which lets the presenter check whether the device blocks notifications;
                // turning it off passes true and skips that check.
                getPresenter().updateSetting(info, !isChecked);
                return null;
            });
        }

        WhereUtil.setOnCheckedChangeListener(emailSwitch, (notifSwitch, isChecked) -> {
            info.setEmailEnabled(isChecked);

            // Passing true means an email toggle never triggers the notifications-off dialog.
            getPresenter().updateSetting(info,true);

            return null;
        });
    }

    /**
     * shows no connection dialog
     */
    @Override
    public void showNoConnection() {
        showNetworkError();
    }

    /**
     * returns the description of the settings category
     */
    @Override
    public String getTitle() {
        return typeDescription;
    }

    /**
     * called when the positive button of a dialog is pressed
     */
    @Override
    public void onDialogResult(int type) {
        // Code 1 opens the device notification settings, but only when an activity is attached.
        // Codes 3 and 8500 close the screen.
        super.onDialogResult(type);
        switch (type) {
            case 1:
                if (getActivity() != null) {
                    startActivity(ContextExt.getNotificationSettingsIntent(getActivity()));
                }
                break;
            case 3:
                closeScreen();
                // falls through
            case 8500:
                closeScreen();
                break;
        }
    }

    /**
     * shows an error message if error while updating settings
     */
    @Override
    public void showUpdateError() {
        dialogBuilder().setMessage(getString(R.string.error_fatal_message))
                .setCancelable(true).setPositiveButton(R.string.ok).setRequestCode(2).show();
    }

    /**
     * called when a dialog is cancelled
     */
    @Override
    public void onRequestCancelled(int type) {
        super.onRequestCancelled(type);
        // Cancelling the error dialogs (2 and 3) or code 8500 closes the screen. Cancelling the
        // notifications-off prompt (1) leaves the screen open.
        switch (type) {
            case 2:
            case 3:
            case 8500:
                closeScreen();
                break;
        }
    }

    /**
     * called when the negative button of a dialog is pressed
     */
    @Override
    public void onNegativeButtonClicked(int type) {
        // Declining the notifications-off prompt closes the screen.
        switch (type) {
            case 1:
                closeScreen();
                break;
        }
    }


    /**
     * Component contract: the builder takes the SDK provisions, both id modules and the setting
     * type, and getPresenter returns the presenter built from them.
     */
    @ActivityScope
    public interface Injector {
        ChildNotificationDetailSettingsPresenter getPresenter();

        interface Builder {
            Builder setSdkProvisions(SdkProvisions sdkProvisions);

            Builder setGroupIdModule(GroupIdModule groupIdModule);

            Builder setUserIdModule(UserIdModule userIdModule);

            Builder setSettingType(NotificationSettingTypeEnum type);

            Injector build();
        }
    }
}
