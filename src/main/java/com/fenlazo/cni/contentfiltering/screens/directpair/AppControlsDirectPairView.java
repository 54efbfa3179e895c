/*
 * Screen controller that lets a user send a pairing invite by text message. Source, user id and
 * display name travel in an argument bundle, so the controller can be rebuilt from it, and the
 * same values seed a generated injector that builds the presenter. Client flags pick one of two
 * layouts, and that choice also decides which button sends the invite, whether the toolbar is
 * hidden and how the sent confirmation appears. The presenter reacts to the button and calls back
 * into this view to show progress, dialogs and errors, compose the SMS or navigate, and navigating
 * can finish the hosting activity. The progress dialog lives in a field and is torn down on hide,
 * detach and any dialog dismissal.
 */
package com.fenlazo.cni.contentfiltering.screens.directpair;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairingDialogAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog;
import com.fenlazo.ring.navigator.Action;

import javax.inject.Inject;

/**
 * This view is the implementation for adding a direct pairing. It allows
 * to send an invite text message to a phone number.
 */
public class AppControlsDirectPairView extends BaseToolbarController<AppControlsDirectPairContract.View,
        AppControlsDirectPairContract.Presenter> implements AppControlsDirectPairContract.View {

    /**
     * Set only under the experimental layout flag; otherwise directPairButton is bound instead and
     * this stays null. Both are cleared in onDestroyView.
     */
    public AnchoredButton anchoredButton;
    public Button directPairButton;
    /**
     * Non-null only after setProgressVisible(true); hideProgressDialog dismisses it and sets it
     * back to null.
     */
    public CustomProgressDialog progressDialog;
    public ScreenHeaderView headerView;
    /**
     * Read from the "SOURCE" bundle key and compared with Source values through
     * source.equals(...), so it must be non-null whenever those flag-guarded comparisons run.
     */
    public final String source;
    public final String userId;
    public final String displayName;

    /**
     * Implemented by the generated injector; createPresenter returns a newly built presenter on
     * each call.
     */
    @ActivityScope
    public interface Injector {
        void inject(AppControlsDirectPairView view);
        AppControlsDirectPairPresenter createPresenter();
    }

    public final Injector injector;

    /**
     * Packs the arguments into a bundle and delegates, so both construction paths end in the same
     * state and the bundle alone can recreate the controller.
     */
    @Inject
    public AppControlsDirectPairView(String source, String userId, String displayName) {
        this(createArgs(source, userId, displayName));
    }

    /**
     * Each instance builds its own injector from the bundle values, so the presenter always sees
     * the same source, user id and display name as the view.
     */
    public AppControlsDirectPairView(Bundle bundle) {
        super(bundle);
        source = bundle.getString("SOURCE");
        userId = bundle.getString("USER_ID");
        displayName = bundle.getString("DISPLAY_NAME");

        injector = new DaggerAppControlsDirectPairView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .build();
        injector.inject(this);
    }

    // Arguments bundle read back by the Bundle constructor
    private static Bundle createArgs(String source, String userId, String displayName) {
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putString("USER_ID", userId);
        bundle.putString("DISPLAY_NAME", displayName);
        return bundle;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // The same flag is read again in onViewCreated, isToolbarHidden and showSentConfirmation;
        // the ids looked up there assume the layout chosen here.
        if (ClientFlags.get().directPairExperimentalLayout) {
            view = inflater.inflate(R.layout.cf_direct_pair_experimental, container, false);
        } else {
            view = inflater.inflate(R.layout.cf_direct_pair, container, false);
        }

        headerView = view.findViewById(R.id.direct_pair_header_view);

        // The marketing image is hidden only for the manage-family source with its flag on. The
        // lookup can return null when the inflated layout lacks that view, hence the check.
        if (ClientFlags.get().manageFamilyDirectPair && source.equals(Source.MANAGE_FAMILY.getSourceValue())){
            View marketingImage = view.findViewById(R.id.cf_direct_pair_marketing_img);
            if (marketingImage != null)
            marketingImage.setVisibility(View.GONE);
         }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        if (ClientFlags.get().directPairExperimentalLayout) {
            anchoredButton = view.findViewById(R.id.direct_pair_anchored_button);
            // Both layouts route a click to the same presenter call; only the button type differs.
            anchoredButton.setPrimaryButtonOnClickListener(buttonView -> getPresenter().sendInvite());
        } else {
            directPairButton = view.findViewById(R.id.direct_pair_button);
            directPairButton.setOnClickListener(buttonView -> {
               getPresenter().sendInvite();
            });
        }
    }

    @Override
    public void showTooManyRequestsError() {
        showErrorDialog(R.string.too_many_requests_error_title,
                R.string.too_many_requests_error_subtitle);
    }

    /**
     * Only request code 1 triggers a retry; other codes reach just the superclass handling.
     */
    @Override
    public void onDialogResult(int requestCode) {
        super.onDialogResult(requestCode);
        if (requestCode == 1) {
            getPresenter().retryPairing();
        }
    }

    /**
     * Dismissing any dialog also clears the progress indicator, so closing an error dialog does
     * not leave the spinner behind.
     */
    @Override
    public void onDialogDismissed(int requestCode) {
        super.onDialogDismissed(requestCode);
        hideProgressDialog();
    }

    /**
     * Re-enables refresh-on-foreground in the host activity, undoing onAttach, then drops view
     * references so they do not outlive the destroyed view.
     */
    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity)getActivity()).setRefreshOnForeground(true);
        }
        headerView = null;
        directPairButton = null;
        anchoredButton = null;
    }

    /**
     * Hides progress so a dialog does not stay up once the view is detached.
     */
    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        hideProgressDialog();
    }

    /**
     * Navigates to a pairing-dialog action instead of building a dialog here; the three strings
     * are passed on in the order received.
     */
    @Override
    public void showPairingDialog(String displayName, String displayNumber, String email) {
        navigate(new OnboardPairingDialogAction(displayName, displayNumber, email));
    }

    /**
     * Turns off the host activity's refresh-on-foreground while this screen is attached;
     * onDestroyView turns it back on.
     */
    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        if (getActivity() != null && getActivity() instanceof AppControlsActivity) {
            ((AppControlsActivity)getActivity()).setRefreshOnForeground(false);
        }
    }

    @Override
    public void sendSms(String message, String number) {
        Log.debug("sending %s: %s", number, message);

        SMSUtil.composeSms(getActivity(), number, message);
    }

    /**
     * The throwable is ignored; every error shows the same generic message.
     */
    @Override
    public void showError(Throwable throwable) {
        showMessageResource(R.string.generic_exception);
    }

    /**
     * Each true call creates and shows a new dialog with the sending text; false delegates to
     * hideProgressDialog.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressDialog = new CustomProgressDialog(getActivity(), R.string.sending_text);
            progressDialog.create();
            progressDialog.show();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public String getTitle() {
        return getString(SourceUtil.getTypeResId(source));
    }

    /**
     * Returns the display name only for the listed sources with directPairDisplayNameSubtitle on,
     * or for manage-family with manageFamilyDirectPair on; otherwise null. Example: MAP_BANNER
     * with the first flag on gives the display name, with it off gives null.
     */
    @Override
    public String getSubTitle() {
        String subTitle = null;
        if (ClientFlags.get().directPairDisplayNameSubtitle && (source.equals(Source.PAUSE_INTERNET.getSourceValue())
                || source.equals(Source.MAP_BANNER.getSourceValue())
                || source.equals(Source.MAP_DETAIL_BANNER.getSourceValue())
                || source.equals(Source.LOCATION_ALERTS.getSourceValue())
                || source.equals(Source.SCHEDULED_LOCATION_ALERTS.getSourceValue())
                || source.equals(Source.DASHBOARD_USAGE_LIMITS.getSourceValue())
                || source.equals(Source.WEB_APP_ACTIVITY.getSourceValue()))) {
            subTitle = displayName;
        }
        if(ClientFlags.get().manageFamilyDirectPair && source.equals(Source.MANAGE_FAMILY.getSourceValue())){
            subTitle = displayName;
        }
        return subTitle;
    }

    @Override
    public boolean isToolbarHidden() {
        return ClientFlags.get().directPairExperimentalLayout;
    }

    /**
     * The source parameter shadows the field, so header resources come from the argument. The name
     * fills the placeholders in both title and body, and the formatted title is wrapped in a
     * level-one heading content description.
     */
    @Override
    public void showHeader(String name, String source) {
        String title = String.format( this.getString( SourceUtil.getHeaderTitleResId( source ) ), name );
        String body = this.getString( SourceUtil.getHeaderBodyResId( source ) );
        headerView.setTitle( title );
        headerView.setSubtitle( String.format( body, name ) );
        headerView.setTitleContentDescription( formatString(R.string.content_desc_heading_level_one , title) );
    }

    /**
     * The experimental layout confirms with a snackbar; the classic layout shows a cancelable OK
     * dialog naming displayName.
     */
    @Override
    public void showSentConfirmation() {
        if(ClientFlags.get().directPairExperimentalLayout) {
            makeSnackbar(R.string.text_was_send_snackbar, -1).show();
        } else {
            dialogBuilder().setTitle(R.string.text_was_send)
                    .setMessage((CharSequence) formatString(R.string.text_was_send_message, displayName))
                    .setCancelable(true)
                    .setPositiveButton(R.string.literal_ok)
                    .show();
        }
    }

    /**
     * After navigating, the activity finishes when finishAfterPairNavigation is on and either
     * finishOnlyForManageFamily is off or the source is manage-family. Example: both flags on with
     * source MAP_BANNER navigates but keeps the activity. Calling equals on the constant tolerates
     * a null source.
     */
    @Override
    public void navigateTo(Action action) {
        navigate(action);
        if (ClientFlags.get().finishAfterPairNavigation) {
            if(!ClientFlags.get().finishOnlyForManageFamily || Source.MANAGE_FAMILY.getSourceValue().equals(source)) {
                runOnActivity(Activity::finish);
            }
        }
    }

    /**
     * Covers both a dialog registered under this tag and the field dialog; after the first call
     * the nulled field makes repeat calls skip the second part.
     */
    @Override
    public void hideProgressDialog() {
        dismissDialog("APP_CONTROLS_DIRECT_PAIR_PROGRESS");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Unlike navigateTo, this finishes whenever finishAfterPairNavigation is on, without the
     * manage-family restriction.
     */
    @Override
    public void navigateToInvited() {
        navigate(new OnboardPairInvitedAction(source, userId, displayName));
        if (ClientFlags.get().finishAfterPairNavigation) {
            runOnActivity(Activity::finish);
        }
    }

    /**
     * Each call asks the injector for a new presenter, with services resolved at that moment.
     */
    @Override
    public AppControlsDirectPairContract.Presenter createPresenterInstance() {
        return injector.createPresenter();
    }
}
