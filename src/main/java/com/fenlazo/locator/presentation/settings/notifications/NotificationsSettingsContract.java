/*
 * Groups the view, presenter and click-listener interfaces of the notification settings list. The
 * view shows the member models or an error dialog, the presenter adds nothing to the Conductor
 * presenter, and the listener receives the model of a tapped row.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import com.fenlazo.locator.presentation.settings.notifications.viewmodel.NotificationsMemberViewModel;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;

import java.util.List;

/**
 * The notification settings list: the family's children, each opening its own settings.
 */
public class NotificationsSettingsContract {

    public interface View extends ConductorContract.View {
        void showMembers(User currentUser, List<NotificationsMemberViewModel> viewModels);

        void showErrorDialog();
    }

    public interface Presenter extends ConductorContract.Presenter<View> {
    }

    public interface OnMemberClickedListener {
        void onMemberClicked(NotificationsMemberViewModel model);
    }
}
