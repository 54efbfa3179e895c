/*
 * Shows a screen about a tamper condition on another user's device, with the header, body and
 * action button chosen by the tamper status it is given. The constructors put the user id, user
 * name and status into the argument Bundle, and the Bundle constructor builds the two Dagger
 * modules from it that createPresenterInstance hands to the injector. createView inflates the
 * layout and keeps the widgets, updateContent fills them, and onDestroyView drops them again.
 * Clicks and dialog results go to the presenter, which calls back through the view methods to show
 * dialogs or send an SMS. Each dialog carries an integer request code that onDialogResult and
 * onDialogDismissed turn back into presenter calls.
 */
package com.fenlazo.locator.presentation.tamper;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.TamperModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.util.ui.ViewUtils;

import helper.dialog.builder.extensions.DialogShower;

public class TamperView extends BaseToolbarController<TamperContract.View, TamperContract.Presenter>
        implements TamperContract.View {

    /**
     * Dagger component for this screen; createPresenterInstance builds it through
     * DaggerTamperView_Injector.
     */
    @ActivityScope
    public interface Injector {
        TamperPresenter createPresenter();
    }

    /**
     * Both modules are built once in the constructor and passed to a new injector each time a
     * presenter is created.
     */
    public final UserIdModule userIdModule;
    public final TamperModule tamperModule;
    public final String userName;
    public final int tamperStatus;
    /**
     * These widget fields are set only between createView and onDestroyView and are null
     * otherwise, so updateContent and the click handlers need a live view.
     */
    public Button actionButton;
    public Button removeButton;
    public TextView headerText;
    public TextView bodyText;
    public TextView moreInfoButton;
    public View divider;

    /**
     * Puts the values into a Bundle under the same keys the Bundle constructor reads, so both
     * constructors end up on one path.
     */
    public TamperView(String userId, String userName, int tamperStatus) {
        this(new BundleBuilder()
                .putString("stallone.USER_ID", userId)
                .putString("stallone.USER_NAME", userName)
                .putInt("TAMPER_STATUS", tamperStatus)
                .build());
    }

    /**
     * A missing key gives null from getString and 0 from getInt. A status of 0 matches no case in
     * updateContent, so the header and body are left empty.
     */
    public TamperView(Bundle args) {
        super(args);
        this.userIdModule = new UserIdModule(args.getString("stallone.USER_ID"));
        this.tamperModule = new TamperModule(args.getInt("TAMPER_STATUS"));
        args.getString("stallone.USER_ID");
        this.userName = args.getString("stallone.USER_NAME");
        this.tamperStatus = args.getInt("TAMPER_STATUS");
    }

    @Override
    public void updateContent(View view, Bundle savedViewState) {
        super.updateContent(view, savedViewState);
        String header = "";
        String body = "";
        // Tamper status: 1 VPN off, 2 location and VPN off, 3 needs upgrade, 4 location off
        switch (tamperStatus) {
            case 1:
                header = getFormattedString(R.string.tamper_view_header_vpn_off, userName);
                body = getFormattedString(R.string.tamper_view_body_vpn_off, userName);
                ViewUtils.setVisible(true, moreInfoButton);
                actionButton.setText(getString(R.string.reconnect));
                break;
            case 2:
                header = getFormattedString(R.string.tamper_view_header_location_vpn_off, userName);
                body = getFormattedString(R.string.tamper_view_body_location_vpn_off, userName);
                ViewUtils.setVisible(true, moreInfoButton);
                actionButton.setText(getString(R.string.reconnect));
                break;
            case 4:
                header = getFormattedString(R.string.tamper_view_header_location_off, userName);
                body = getFormattedString(R.string.tamper_view_body_location_off, userName);
                ViewUtils.setVisible(true, moreInfoButton);
                actionButton.setText(getString(R.string.reconnect));
                break;
            case 3:
                header = getString(R.string.tamper_view_header_child_need_upgrade);
                body = getFormattedString(R.string.tamper_view_body_child_need_upgrade, userName);
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX. A
                // scaled unit such as sp would scale it a second time.
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.very_large_text_size));
                ViewUtils.setVisible(true, divider);
                ViewUtils.setVisible(false, removeButton);
                actionButton.setText(getString(R.string.text_update_link));
            default:
                break;
        }
        // The texts are set after the switch, so every status, the default included, overwrites
        // whatever the layout held.
        headerText.setText(header);
        bodyText.setText(body);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the inflated view is returned without being added to the
        // container.
        View view = inflater.inflate(R.layout.view_tamper, container, false);
        actionButton = view.findViewById(R.id.tamper_action_button);
        removeButton = view.findViewById(R.id.tamper_remove_button);
        headerText = view.findViewById(R.id.tamper_header_text);
        bodyText = view.findViewById(R.id.tamper_body_text);
        moreInfoButton = view.findViewById(R.id.more_info_button);
        divider = view.findViewById(R.id.divider);

        // The action button goes through onActionButtonClicked, which picks the presenter call by
        // status; the other two buttons call the presenter directly.
        actionButton.setOnClickListener(v -> {
            onActionButtonClicked();
        });
        removeButton.setOnClickListener(v -> getPresenter().onLearnMoreClicked());
        moreInfoButton.setOnClickListener(v -> {
            getPresenter().onResume();
        });
        return view;
    }

    /**
     * Builds a new injector on every call from the shared SdkProvisions and the two modules made
     * in the constructor.
     */
    @Override
    public TamperContract.Presenter createPresenterInstance() {
        return new DaggerTamperView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setUserIdModule(userIdModule)
                .setTamperModule(tamperModule)
                .build()
                .createPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        // The base cleanup runs first, then the widget references are cleared so the controller
        // keeps no views after they are destroyed.
        super.onDestroyView(view);
        actionButton = null;
        removeButton = null;
        headerText = null;
        bodyText = null;
        moreInfoButton = null;
        divider = null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.tamper_title_text);
    }

    @Override
    public String getSubTitle() {
        // The user name comes from the arguments and is null if the key was absent.
        return userName;
    }

    @Override
    public void showDeviceInfo(String messageBody, String message) {
        // For status 4 the body from the presenter is replaced by a fixed alert string. The
        // message argument is passed through unchanged in both branches.
        if (tamperStatus == 4) {
            String text = getString(R.string.locations_tamper_alert_text);
            SMSUtil.sendSms(getActivity(), message, text);
        } else {
            SMSUtil.sendSms(getActivity(), message, messageBody);
        }
    }

    @Override
    public void showAlternateDialog() {
        // Request code 2: a result reaches onDialogResult, which calls onConnectionChanged(false).
        DialogShower.show(dialogBuilder()
                .title(getFormattedString(R.string.cf_send_sms_dialog_title, userName))
                        .formattedMessage(R.string.tamper_view_pair_dialog_message, userName)
                .positiveButton(R.string.tamper_repair_dialog_send_text),
                R.string.cancel, 2);
    }

    @Override
    public void showFixDialog() {
        // Request code 3 maps to onConnectionChanged(true). The negative button reads "later"
        // instead of "cancel".
        DialogShower.show(dialogBuilder()
                        .title(getFormattedString(R.string.cf_send_sms_dialog_title, userName))
                        .formattedMessage(R.string.tamper_view_pair_dialog_message, userName)
                        .positiveButton(R.string.literal_text),
                R.string.literal_later, 3);
    }

    public void onActionButtonClicked() {
        // Status 4 asks the presenter to retry, and every other status, 3 included, calls
        // onActionClicked.
        if (tamperStatus == 4) {
            getPresenter().onRetryRequested();
        } else {
            getPresenter().onActionClicked();
        }
    }

    @Override
    public void showConnectionError() {
        // Built with no request code, unlike the dialogs shown through DialogShower.
        dialogBuilder()
                .titleRes(R.string.error_title)
                .message(R.string.error_fatal_message)
                .positiveButton(R.string.literal_ok)
                .show();
    }

    @Override
    public void onDialogResult(int resultCode) {
        // The base handler runs first. Codes without a case are ignored.
        super.onDialogResult(resultCode);
        // Request codes: 1 remove companion, 2 re-pair by text, 3 fix by text, 4 text sent
        switch (resultCode) {
            case 1:
                getPresenter().onDeviceDetached();
                break;
            case 2:
                getPresenter().onConnectionChanged(false);
                break;
            case 3:
                getPresenter().onConnectionChanged(true);
                break;
            case 4:
                getPresenter().onCloseRequested();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogDismissed(int requestCode) {
        super.onDialogDismissed(requestCode);
        // Code 4 also closes on dismissal, so the cancelable "text sent" dialog closes the screen
        // whether it is confirmed or dismissed.
        if (4 == requestCode) {
            getPresenter().onCloseRequested();
        }
    }

    @Override
    public void showLoadFailure(String messageBody, String message) {
        // Both arguments are only logged at debug level and are not shown in the dialog.
        Log.debug("Send re-invite text from server");
        Log.debug("%s -> %s", message, messageBody);
        // showAndKeep with request code 4 links this dialog to the close handling in
        // onDialogResult and onDialogDismissed.
        DialogShower.showAndKeep(dialogBuilder()
                        .titleRes(R.string.text_was_send)
                        .cancelable(true),
                R.string.literal_ok, 4);
    }

    @Override
    public void showTabletMessage(boolean isTablet) {
        // The isTablet flag picks between the tablet and the phone variant of the tamper content.
        showMoreInfo(new MoreInfoView(isTablet ? MoreInfoContent.TABLET_TAMPER : MoreInfoContent.TAMPER, userName));
    }

    @Override
    public void openHelp() {
        // Request code 1: a result calls onDeviceDetached on the presenter.
        DialogShower.show(dialogBuilder()
                .titleRes(R.string.remove_companion_title)
                .message(R.string.remove_companion_message)
                .positiveButton(R.string.literal_ok),
                R.string.cancel, 1);
    }

}
