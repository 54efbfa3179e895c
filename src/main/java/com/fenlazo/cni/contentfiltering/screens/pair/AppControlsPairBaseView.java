/*
 * Base screen for pairing a child's phone, shared by the fresh-pair and incomplete-pair screens.
 * The constructor reads the source, user id, display name and incomplete flag from its Bundle,
 * feeds them into a Dagger component and uses that component to create the presenter. The
 * presenter drives the screen through the View callbacks. These show dialogs, or snackbars when
 * the experimentalPairFlow client flag is on. User responses come back through click listeners,
 * dialog request codes 1 to 6 or snackbar callbacks. Subclasses supply bindHeader. The text-sent
 * flow can post a delayed switch to the action-required screen that still completes across a
 * detach and reattach.
 */
package com.fenlazo.cni.contentfiltering.screens.pair;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.snackbar.Snackbar;
import com.fenlazo.cni.contentfiltering.screens.actionrequired.AppControlsActionRequiredView;
import com.fenlazo.cni.contentfiltering.screens.directpair.AppControlsDirectPairView;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairingDialogAction;
import com.fenlazo.cni.contentfiltering.screens.setup.AppControlsSetupView;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.extensions.ContextExt;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog;
import com.fenlazo.ring.navigator.Action;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * AppControls Pair Phone Base View, presents generic status of impending pairing
 */
public abstract class AppControlsPairBaseView extends BaseToolbarController<AppControlsPairContract.View, AppControlsPairContract.Presenter> implements AppControlsPairContract.View {

    /**
     * Built in the constructor. createPresenterInstance asks it for the presenter, so the
     * presenter is bound to the same argument values as this view.
     */
    public final Injector injector;

    /**
     * Component whose modules turn the four Bundle arguments into bindings; everything else comes
     * from the SdkProvisions instance passed in at build time.
     */
    @ActivityScope
    @dagger.Component(
            modules = {
                    AppControlsPairContract.IncompleteModule.class,
                    SourceModule.class,
                    UserIdModule.class,
                    DisplayNameModule.class,
            },
            dependencies = {
                    SdkProvisions.class
            })
    public interface Injector {
        // Called once from the constructor, before any view exists.
        void inject(AppControlsPairBaseView view);
        AppControlsPairPresenter createPresenter();
    }

    /**
     * View references bound in createView and cleared in onDestroyView. The code touches
     * pairButtons only when the experimental flag is on, and pairPhoneButton and
     * resetFiltersButton only when it is off.
     */
    public ScreenHeaderView headerView;
    public Button resetFiltersButton;
    public Button pairPhoneButton;
    public AnchoredButton pairButtons;
    public View buttonSpacer;
    /**
     * Filled in createView; AppControlsPairView puts it on the classic pair button.
     */
    public String kidPhoneLabel;

    /**
     * Copied from the Bundle once. Missing string keys give null, and a missing PAIR_IS_INCOMPLETE
     * gives false, boxed into the Boolean.
     */
    public final String source;
    public final String userId;
    public final String displayName;
    public final Boolean pairIncomplete;
    public CustomProgressDialog progressDialog;
    /**
     * Created with the screen and, with no explicit Looper, tied to the constructing thread's
     * looper; it posts the delayed text-sent transition.
     */
    public Handler handler = new Handler();
    /**
     * Set while that transition is posted and cleared once it runs; onDetach and onAttach use it
     * to cancel and then finish an interrupted transition.
     */
    public Runnable pendingCallback;
    /**
     * The auto-dismissing text-sent dialog, kept so onTextSentDismissed can close it.
     */
    public DialogFragment dialog;

    public AppControlsPairBaseView(Bundle args) {
        super(args);
        source = args.getString("SOURCE");
        userId = args.getString("USER_ID");
        displayName = args.getString("DISPLAY_NAME");
        pairIncomplete = args.getBoolean("PAIR_IS_INCOMPLETE");

        // The fields above must be set first because each module is built from them.
        injector = new DaggerAppControlsPairBaseView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .setIncompleteModule(new AppControlsPairContract.IncompleteModule(pairIncomplete))
                .build();

        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root;
        // The flag picks the layout and which buttons are wired. In the experimental layout the
        // primary button goes to onPrimaryClick. In the classic layout the pair button goes to
        // onPairClicked and reset-filters goes to onResetFilters.
        if (ClientFlags.get().experimentalPairFlow) {
            root = inflater.inflate(R.layout.cf_phone_pair_base_experimental, container, false);
        } else {
            root = inflater.inflate(R.layout.cf_phone_pair_base, container, false);
        }

        headerView = root.findViewById(R.id.header_view);
        resetFiltersButton = root.findViewById(R.id.reset_filters_button);
        pairPhoneButton = root.findViewById(R.id.pair_phone_button);
        buttonSpacer = root.findViewById(R.id.button_spacer);
        pairButtons = root.findViewById(R.id.cf_pair_buttons);


        getString(R.string.initial_pair_phone);
        kidPhoneLabel = getString(R.string.cf_pair_kid_phone);
        if (ClientFlags.get().experimentalPairFlow) {
            pairButtons.setPrimaryButtonOnClickListener(button -> {
                getPresenter().onPrimaryClick();
            });
        } else {
            pairPhoneButton.setOnClickListener((button) -> getPresenter().onPairClicked());

            // Guarded because findViewById yields null when the inflated layout has no such id.
            if (resetFiltersButton != null) {
                resetFiltersButton.setOnClickListener((button) -> getPresenter().onResetFilters());
            }
        }

        return root;
    }

    @NonNull
    @Override
    public AppControlsPairContract.Presenter createPresenterInstance() {
        // Each call builds a new presenter from the component created in the constructor.
        return injector.createPresenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        headerView = null;
        resetFiltersButton = null;
        buttonSpacer = null;
        pairPhoneButton = null;
    }

    /**
     * Request codes map to the dialogs that set them: 1 invite (send), 2 preferences saved, 3
     * reminder (accept), 4 reminder set, 5 notifications. For example, tapping send in
     * showInviteDialog arrives as code 1 and calls onPrimaryClick; code 6 does nothing here.
     */
    @Override
    public void onDialogPositiveClick(int code) {
        Log.d("positive button click, code=%s", code);
        super.onDialogPositiveClick(code);
        if (code == 1) {
            getPresenter().onPrimaryClick();
        } else if (code == 2) {
            getPresenter().onFiltersSaved();
        } else if (code == 3) {
            getPresenter().onReminderAction(true);
        } else if (code == 4) {
            getPresenter().onReminderAcknowledged();
        } else if (code == 5) {
            // Skipped when no activity is attached, since building the intent needs one.
            if (getActivity() != null) {
                startActivity(ContextExt.getNotificationSettingsIntent(getActivity()));
            }
        }
    }

    @Override
    public void onDialogNegativeClick(int code) {
        Log.d("negative button click, code=%d", code);
        if (code == 1) {
            getPresenter().onCancelRequested();
        } else if (code == 3) {
            getPresenter().onReminderAction(false);
        }
    }

    @Override
    public View createDialogView(int id) {
        // Code 6 is the auto-dismissing text-sent dialog from showTextSent and gets a custom
        // layout; every other id returns null.
        if (id == 6) {
            return LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_text_sent, null);
        }
        return null;
    }

    @Override
    public void dismissDialog(Throwable e) {
        Log.d("dismiss dialog");
    }

    @Override
    public void showProgress(boolean animate) {
        // true builds and shows a new dialog on each call. false closes only the tagged progress
        // dialog and leaves the CustomProgressDialog field for dismissProgress.
        if (animate) {
            progressDialog = new CustomProgressDialog(getActivity(), R.string.sending_text);
            progressDialog.create();
            progressDialog.show();
        } else {
            dismissDialog("APP_CONTROLS_PAIR_PROGRESS");
        }
    }

    @Override
    public void dismissProgress() {
        // Clears both the tagged progress dialog and the local one; nulling the field makes a
        // second call skip the local dismissal.
        dismissDialog("APP_CONTROLS_PAIR_PROGRESS");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showTextSent() {
        Log.d("show text sent");
        // The snackbar path needs an attached view; without one, even the experimental flow falls
        // back to the delayed dialog.
        if (ClientFlags.get().experimentalPairFlow && getView() != null) {
            makeSnackbar(getView(), getString(R.string.text_was_send_snackbar), Snackbar.LENGTH_SHORT).show();
        } else {
            runDelayed(() -> {
                // With autoDismissTextSent the dialog has no button, and 2000 ms later
                // onTextSentDismissed closes it and replaces this screen. Otherwise an OK dialog
                // naming the child is shown and the user stays here.
                if (ClientFlags.get().autoDismissTextSent) {
                    // show the 'text sent' dialog and leave this screen after a short delay
                    dialog = dialogBuilder()
                            .setTitle(getString(R.string.text_was_send))
                            .setCancelable(true)
                            .setCancelableOnTouchOutside(true)
                            .setRequestCode(6).show();
                    // Kept in a field so onDetach can remove it and onAttach can tell that it
                    // never ran.
                    pendingCallback = this::onTextSentDismissed;
                    handler.postDelayed(pendingCallback, 2000L);
                } else {
                    dialogBuilder()
                            .setTitle(R.string.text_was_send)
                            .setMessage(formatString(R.string.text_was_send_message, new Object[]{displayName}))
                            .setCancelable(true)
                            .setPositiveButton(R.string.literal_ok)
                            .show();
                }
            });
        }
    }

    @Override
    public void showNotificationsDialog() {
        // Request code 5: the positive button opens notification settings through
        // onDialogPositiveClick.
        runDelayed(() -> {
            dialogBuilder()
                    .setTitle(R.string.turn_on_notifications_title)
                    .setMessage(R.string.turn_on_notifications_message)
                    .setPositiveButton(R.string.settings_notif_permissions_dialog_btn_positive)
                    .setNegativeButton(R.string.settings_notif_permissions_dialog_btn_negative)
                    .setRequestCode(5)
                    .show();
        });
    }

    @Override
    public void showReminderSet() {
        Log.d("show reminder set");
        // Any dismissal of the snackbar calls onReminderAcknowledged, matching the button of the
        // code-4 dialog.
        if (ClientFlags.get().experimentalPairFlow) {
            Snackbar.Callback callback = new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    dismissed();
                }

                public void dismissed() {
                    getPresenter().onReminderAcknowledged();
                }
            };

            Snackbar snackbar = makeSnackbar(R.string.cf_reminder_set, Snackbar.LENGTH_SHORT);
            snackbar.addCallback(callback);
            snackbar.show();

        } else {
            // Not cancelable, so the dialog closes only through its button, which is reported as
            // code 4.
            runDelayed(() -> {
                dialogBuilder()
                        .setTitle(R.string.cf_reminder_set)
                        .setPositiveButton(R.string.cf_reminder_save)
                        .setCancelable(false)
                        .setRequestCode(4).show();
            });
        }

    }

    @Override
    public void showReminder(String onboardName) {
        Log.d("show reminder");
        // Mirrors the code-3 dialog: the OK action reports acceptance, and any other dismissal
        // reports a decline.
        if (ClientFlags.get().experimentalPairFlow) {
            String message = formatString(R.string.cf_pair_reminder_header, new Object[]{onboardName});

            Snackbar snackbar = makeSnackbar(getViewOrThrow(), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(snackbar.getContext().getText(R.string.ok), view -> getPresenter().onReminderAction(true));

            Snackbar.Callback callback = new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // Tapping the action also dismisses with DISMISS_EVENT_ACTION; skipping that
                    // event keeps one tap from reporting both true and false.
                    if (event != DISMISS_EVENT_ACTION) {
                        dismissed();
                    }
                }

                public void dismissed() {
                    getPresenter().onReminderAction(false);
                }
            };
            snackbar.addCallback(callback);

            snackbar.show();
        } else {
            // Not cancelable, so the user must choose remind-me (code 3, true) or no-thanks (code
            // 3, false).
            runDelayed(() -> {
                dialogBuilder()
                        .setTitle(getResources().getString(R.string.cf_pair_reminder_header, onboardName))
                        .setCancelable(false)
                        .setPositiveButton(R.string.cf_register_later_remind_me)
                        .setNegativeButton(R.string.cf_no_thanks)
                        .setRequestCode(3)
                        .show();
            });
        }

    }

    @Override
    public void showTooManyRequestsError() {
        showErrorDialog(R.string.too_many_requests_error_title, R.string.too_many_requests_error_subtitle);
    }

    @Override
    public void showGenericError(Throwable e) {
        showErrorMessage(getString(R.string.generic_exception));
    }

    @Override
    public void showIncompleteView(String source, String userId, String displayName) {
        pushController(new AppControlsPairIncompleteView(source, userId, displayName));
    }

    @Override
    public void showSetupView(String source, String userId, String displayName) {
        pushController(new AppControlsSetupView(source, userId, displayName));
    }

    @Override
    public void showPrefSaved(String kidName) {
        Log.d("show pref saved");
        // Any dismissal of the snackbar calls onFiltersSaved, like the OK button of the code-2
        // dialog.
        if (ClientFlags.get().experimentalPairFlow) {
            final Snackbar.Callback filtersSavedCallback = new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    dismissed();
                }

                public void dismissed() {
                    getPresenter().onFiltersSaved();
                }
            };

            Snackbar snackbar = makeSnackbar(R.string.cf_filters_set_dialog_header, Snackbar.LENGTH_LONG);
            snackbar.addCallback(filtersSavedCallback);
            snackbar.show();
        } else {
            runDelayed(() -> {
                dialogBuilder()
                        .setTitle(getResources().getString(R.string.cf_pair_profile_saved, kidName))
                        .setCancelable(false)
                        .setPositiveButton(R.string.literal_ok)
                        .setRequestCode(2)
                        .show();
            });
        }

    }

    @Override
    public void sendSms(String number, String message) {
        Log.i("sending %s: %s", number, message);
        // Uses the hosting activity as the context.
        SMSUtil.sendSms(getActivity(), number, message);
    }

    @Override
    public void openDirectPair() {
        // Built from this screen's own argument fields.
        AppControlsDirectPairView view = new AppControlsDirectPairView(source, userId, displayName);
        pushController(view);
    }

    @Override
    public void showInviteDialog(String phone) {
        Log.d("show invite dialog");
        runDelayed(() -> {
            dialogBuilder()
                    .setTitle(getResources().getString(R.string.cf_send_sms_dialog_title, phone))
                    .setMessage(getResources().getString(R.string.cf_send_sms_dialog_content, phone))
                    .setCancelable(false)
                    .setPositiveButton(R.string.cf_send_sms_dialog_positive_button)
                    .setNegativeButton(R.string.cf_send_sms_dialog_negative_button)
                    .setRequestCode(1)
                    .show();
        });
    }

    @Override
    public void showOnboardPairing(String source, String userId, String displayName) {
        // Both onboarding variants go through showAction, which hands the action to navigate.
        showAction(new OnboardPairingDialogAction(source, userId, displayName));
    }

    @Override
    public void showOnboardInvited(String source, String userId, String displayName) {
        showAction(new OnboardPairInvitedAction(source, userId, displayName));
    }

    // runs the given action on the UI scheduler after a short delay
    public final void runDelayed(Runnable runnable) {
        // Fires once after 33 ms and runs the action on the UI scheduler, so the action runs after
        // the current call returns even when called on the UI thread. The subscription is handed
        // to addDisposable rather than kept here.
        addDisposable(Observable.timer(33L, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe((io.reactivex.functions.Consumer<Long>) (tick) -> {
                    runnable.run();
                }));
    }

    @Override
    public void onAttach(@NonNull View view) {
        super.onAttach(view);
        // a 'text sent' transition interrupted by detach is finished right away
        if (pendingCallback != null) {
            // Reached only when onDetach removed the posted callback before it ran.
            onTextSentDismissed();
        }
    }

    /**
     * Uses callback, that was registered, but not fired. Dismisses
     * 'text sent' dialog and opens the action required screen
     */
    public final void onTextSentDismissed() {
        // Null when the text-sent dialog was never shown through the auto-dismiss path.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Replacing instead of pushing means back does not return to this pairing screen.
        replaceTopController(new AppControlsActionRequiredView(source, userId, displayName));
        // Cleared last so onAttach does not start the transition a second time.
        pendingCallback = null;
    }

    @Override
    public void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Closes any progress dialog before the view goes away.
        dismissProgress();
        if (pendingCallback != null) {
            // Removes the posted callback but keeps the field set, since the field is what
            // onAttach checks.
            handler.removeCallbacks(pendingCallback);
        }
    }

    @Override
    public void onDialogDismissed(int requestCode) {
        super.onDialogDismissed(requestCode);
        // Any dialog closing, whatever its request code, also takes down the progress indicator.
        dismissProgress();
    }

    @Override
    public void showAction(Action<?> action) {
        navigate(action);
    }

    public boolean isNewPairFlow() {
        return ClientFlags.get().experimentalPairFlow;
    }

    @Nullable
    @Override
    public String getTitle() {
        // The experimental flow shows no toolbar title or subtitle; otherwise showToolbarTitles
        // decides.
        if (ClientFlags.get().experimentalPairFlow) {
            return null;
        }
        if (ClientFlags.get().showToolbarTitles) {
            // The title is the string resource SourceUtil picks for the pairing source.
            return getString(SourceUtil.getTypeResId(source));
        }

        return null;
    }

    @Nullable
    @Override
    public String getSubTitle() {
        if (ClientFlags.get().experimentalPairFlow) {
            return null;
        }

        if (ClientFlags.get().showToolbarTitles) {
            // The subtitle is the child display name from the arguments.
            return displayName;
        }

        return null;
    }
}
