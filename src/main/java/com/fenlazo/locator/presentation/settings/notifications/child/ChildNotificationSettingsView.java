/*
 * Shows one child's notification settings as a list and turns user actions into presenter calls.
 * The constructor stores the group id, user id and display name in the argument bundle and builds
 * the injection modules from them, which createPresenterInstance then uses. createView finds the
 * list, onViewCreated makes the adapter, and each showSettings call rebuilds the rows from a view
 * model. Dialog request codes let the dialog callbacks open system notification settings or close
 * the screen, and switch changes go back to the presenter with their push-toggle flag.
 */
package com.fenlazo.locator.presentation.settings.notifications.child;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.GroupIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.presentation.settings.navigation.SettingsNotificationsDetailAction;
import com.fenlazo.locator.presentation.settings.notifications.child.viewholder.ChildNotificationSelectorViewHolder;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfoWithId;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingViewModel;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.extensions.ContextExt;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChildNotificationSettingsView
        extends BaseToolbarController<ChildNotificationSettingsContract.View, ChildNotificationSettingsContract.Presenter>
        implements ChildNotificationSettingsContract.View, ChildNotificationSelectorViewHolder.AdapterCallbacks {

    /**
     * Bundle keys for the constructor arguments; the Bundle constructor reads the same keys back.
     */
    private final static String GROUP_ID = "GROUP_ID";
    private final static String USER_ID = "USER_ID";
    private final static String USER_NAME = "stallone.USER_NAME";

    // dialog request codes
    private final static int NOTIFICATIONS_OFF_DIALOG = 1;
    /**
     * Dismissing either error dialog closes the screen through onDialogDismissed.
     */
    private final static int UPDATE_ERROR_DIALOG = 2;
    private final static int LOAD_ERROR_DIALOG = 3;

    /**
     * Built once from the bundle values and passed to the injector in createPresenterInstance.
     */
    public final GroupIdModule groupIdModule;
    public final UserIdModule userIdModule;
    public RecyclerView recyclerView;
    public ChildNotificationListAdapter adapter;
    public final String userId;
    public final String groupId;
    public final String userName;


    /**
     * Packs the values into the bundle so the Bundle constructor can restore the screen from its
     * arguments alone.
     */
    public ChildNotificationSettingsView(final String groupId, final String userId, final String userName) {
        this(new BundleBuilder()
                .putString(GROUP_ID, groupId)
                .putString(USER_ID, userId)
                .putString(USER_NAME, userName)
                .build());
    }

    /**
     * A key absent from args gives null for that field.
     */
    public ChildNotificationSettingsView(final Bundle args) {
        super(args);
        this.groupId = args.getString(GROUP_ID);
        this.userId = args.getString(USER_ID);
        this.userName = args.getString(USER_NAME);
        this.groupIdModule = new GroupIdModule(this.groupId);
        this.userIdModule = new UserIdModule(this.userId);
    }

    @Override
    public String getSubTitle() {
        return userName;
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications_title);
    }

    /**
     * whichButton is matched against the request-code constants. A value of 1 opens the system
     * notification settings, but only while an activity is attached, and 3 closes the screen; any
     * other value only reaches super.
     */
    @Override
    public void onDialogResult(final int whichButton) {
        super.onDialogResult(whichButton);
        switch (whichButton) {
            case NOTIFICATIONS_OFF_DIALOG:
                if (getActivity() != null) {
                    startActivity(ContextExt.getNotificationSettingsIntent(this.getActivity()));
                }
                break;
            case LOAD_ERROR_DIALOG:
                closeScreen();
                break;
        }
    }

    /**
     * Dismissing the update-error or load-error dialog closes the screen; dismissing the
     * notifications-off dialog does nothing beyond super.
     */
    @Override
    public void onDialogDismissed(int requestCode) {
        super.onDialogDismissed(requestCode);
        if (requestCode == UPDATE_ERROR_DIALOG) {
            closeScreen();
        } else if (requestCode == LOAD_ERROR_DIALOG) {
            closeScreen();
        }
    }

    @Override
    public void onViewCreated(final android.view.View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        // showSettings attaches this adapter, so it must exist before the first showSettings call.
        adapter = new ChildNotificationListAdapter(this);
    }

    @Override
    public void onDestroyView(android.view.View view) {
        super.onDestroyView(view);
        // Dropping the list reference releases the destroyed view; the adapter is kept and
        // reattached by showSettings.
        recyclerView = null;
    }

    /**
     * Row order is fixed: a header built with true, the five daily settings, a header built with
     * false, then the weekly report. Each map lookup must find an entry, or getInfo on null
     * throws.
     */
    private void setAdapterData(final NotificationSettingViewModel viewModel) {
        List data = new ArrayList<>();

        final Map<NotificationSettingTypeEnum, NotificationSettingInfoWithId> daily = viewModel.getDaily();

        data.add(new ChildNotificationData.Header(true));
        data.add(new ChildNotificationData.Item(
                NotificationSettingTypeEnum.UNKNOWN_CONTACT,
                daily.get(NotificationSettingTypeEnum.UNKNOWN_CONTACT).getInfo(),
                getString(R.string.unknown_contact)
        ));
        data.add(new ChildNotificationData.Item(
                NotificationSettingTypeEnum.WATCHED_CONTACT,
                daily.get(NotificationSettingTypeEnum.WATCHED_CONTACT).getInfo(),
                getString(R.string.watched_list_contact)
        ));
        data.add(new ChildNotificationData.Item(
                NotificationSettingTypeEnum.SCHOOL_HOURS,
                daily.get(NotificationSettingTypeEnum.SCHOOL_HOURS).getInfo(),
                getString(R.string.school_hours_text_or_call)
        ));
        data.add(new ChildNotificationData.Item(
                NotificationSettingTypeEnum.NIGHT_HOURS,
                daily.get(NotificationSettingTypeEnum.NIGHT_HOURS).getInfo(),
                getString(R.string.late_night_hour_text_or_call)
        ));
        data.add(new ChildNotificationData.Item(
                NotificationSettingTypeEnum.EMERGENCY_NUMBER,
                daily.get(NotificationSettingTypeEnum.EMERGENCY_NUMBER).getInfo(),
                getString(R.string.cni_contact_emergency_number)
        ));

        final Map<NotificationSettingTypeEnum, NotificationSettingInfoWithId> weekly = viewModel.getWeekly();

        data.add(new ChildNotificationData.Header(false));

        // With the flag on, the weekly report is a Summary row with a title and subtitle;
        // otherwise it is a plain Item with one label.
        if (ClientFlags.get().showWeeklySummaryDetails) {

            data.add(new ChildNotificationData.Summary(
                    NotificationSettingTypeEnum.WEEKLY_REPORT,
                    weekly.get(NotificationSettingTypeEnum.WEEKLY_REPORT).getInfo(),
                    getString(R.string.weekly_summary_email_title),
                    getString(R.string.weekly_summary_email_subtitle)
                    )
            );

        } else {

            data.add(new ChildNotificationData.Item(
                    NotificationSettingTypeEnum.WEEKLY_REPORT,
                    weekly.get(NotificationSettingTypeEnum.WEEKLY_REPORT).getInfo(),
                    getString(R.string.weekly_summary_email)
                    )
            );
        }


        adapter.setItems(data, true);
    }


    @Override
    public ChildNotificationSettingsContract.Presenter createPresenterInstance() {
        // Each call builds a new injector from the modules created in the constructor, then a new
        // presenter from that injector.
        return new DaggerChildNotificationSettingsView_Injector.Builder()
                .setGroupIdModule(groupIdModule)
                .setUserIdModule(userIdModule)
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build().buildPresenter();
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View view = inflater.inflate(R.layout.recycler_view_with_toolbar, container, false);

        // showSettings reads this list's layout manager, so the inflated layout must give it one
        // before settings arrive.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        return view;
    }

    @Override
    public void showSettings(final NotificationSettingViewModel notificationSettings) {
        // Saving the layout state before resetting the adapter, and restoring it after filling,
        // keeps the scroll position across redraws. Removing the item animator stops rows from
        // animating on each refresh.
        final Parcelable savedRecyclerLayoutState = recyclerView.getLayoutManager().onSaveInstanceState();
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        setAdapterData(notificationSettings);
        recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
    }

    @Override
    public void showUpdateError() {
        // With request code 2, dismissing this dialog closes the screen through onDialogDismissed.
        dialogBuilder().setMessage(getString(R.string.error_fatal_message))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(UPDATE_ERROR_DIALOG)
                .show();
    }

    @Override
    public void showNoConnectivity() {
        // The base controller's network error display handles this, and no request code is set
        // here.
        showNetworkError();
    }

    @Override
    public void showLoadError() {
        // With request code 3, dismissing this dialog closes the screen through onDialogDismissed.
        dialogBuilder().setMessage(getString(R.string.error_fatal_message))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(LOAD_ERROR_DIALOG)
                .show();
    }

    @Override
    public void showNotificationsOffDialog() {
        // The positive Settings button is the one onDialogResult maps to the system notification
        // settings.
        dialogBuilder().setTitle(R.string.notifications_not_on_title)
                .setMessage(R.string.notifications_not_on_subtitle)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.settings)
                .setRequestCode(NOTIFICATIONS_OFF_DIALOG)
                .show();
    }

    @Override
    public void onItemClicked(final ChildNotificationData.Item model) {
        // Opens the detail screen for the tapped row, passing its type and label along with the
        // group and user.
        navigate(new SettingsNotificationsDetailAction(groupId, userId, model.getTypeDescription(), model.getType()));
    }

    @Override
    public void onSettingChanged(final NotificationSettingTypeEnum type, final NotificationSettingInfo info, final boolean isPushToggle) {
        // Forwards the change unchanged; the presenter rebuilds the entity and saves it.
        getPresenter().changeSetting(type, info, isPushToggle);
    }

    /**
     * Dagger component that builds the presenter of this screen.
     */
    @ActivityScope
    public interface Injector {
        /**
         * Each call returns a new presenter.
         */
        ChildNotificationSettingsPresenter buildPresenter();
    }

}
