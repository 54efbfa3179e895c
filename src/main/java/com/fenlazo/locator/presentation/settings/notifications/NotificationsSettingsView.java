/*
 * Shows the notifications settings screen as a toolbar controller that lists the group's child
 * members. Its presenter comes from a DaggerNotificationsSettingsView_Injector built over the
 * shared SdkProvisions. The presenter pushes data through showMembers, which fills a RecyclerView
 * adapter. A member click opens that child's notification settings. On a load failure the error
 * dialog is shown with request code 1, and a granted or denied callback carrying that code closes
 * the screen.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.settings.notifications.child.ChildNotificationSettingsView;
import com.fenlazo.locator.presentation.settings.notifications.viewmodel.NotificationsMemberViewModel;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.entities.User;

import java.util.List;

public class NotificationsSettingsView
        extends BaseToolbarController<NotificationsSettingsContract.View, NotificationsSettingsContract.Presenter>
        implements NotificationsSettingsContract.View, NotificationsSettingsContract.OnMemberClickedListener {

    /**
     * The adapter is kept on the controller, so it survives a view teardown and is reattached to
     * the new RecyclerView by showMembers.
     */
    public NotificationSettingsAdapter adapter;
    public RecyclerView recyclerView;

    @ActivityScope
    public interface Injector {
        NotificationsSettingsPresenter getPresenter();
    }

    public NotificationsSettingsView() {
    }

    public NotificationsSettingsView(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void showMembers(User currentUser, List<NotificationsMemberViewModel> viewModels) {
        // The adapter is created lazily on the first data delivery, with this controller as its
        // click listener.
        if (adapter == null) {
            adapter = new NotificationSettingsAdapter(getActivity(), this);
        }
        // The adapter is set again on every call because the RecyclerView may be a new one after
        // createView ran again.
        recyclerView.setAdapter(adapter);
        adapter.setData(currentUser, viewModels);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.recycler_view_with_toolbar, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public NotificationsSettingsContract.Presenter createPresenterInstance() {
        // A new injector is built each time a presenter is requested, over the process-wide
        // SdkProvisions.
        return new DaggerNotificationsSettingsView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .getPresenter();
    }

    public void openChildSettings(NotificationsMemberViewModel model) {
        // The child screen receives only ids and the display name, not the view model itself.
        navigateTo(new ChildNotificationSettingsView(model.getGroup().getId(), model.getUser().getId(), model.getUser().getDisplayName()));
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // The view reference is dropped with the view, so the controller does not hold a destroyed
        // RecyclerView. The adapter is kept.
        recyclerView = null;
    }

    @Override
    public void onMemberClicked(NotificationsMemberViewModel model) {
        openChildSettings(model);
    }

    @Override
    public void showErrorDialog() {
        dialogBuilder().setMessage((CharSequence) getString(R.string.error_fatal_message))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(1)
                .show();
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications_title);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Only code 1, the error dialog's code, closes the screen; other codes are left to the
        // base class.
        if (requestCode == 1) {
            closeScreen();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        super.onPermissionsDenied(requestCode);
        // The screen closes for code 1 whether the result is granted or denied, so dismissing the
        // error dialog always leaves the screen.
        if (requestCode == 1) {
            closeScreen();
        }
    }
}
