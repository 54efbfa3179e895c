/*
 * Base activity that adds shared error, progress and feedback dialogs, finish-intent handling and
 * route navigation on top of the tracked activity. Error paths go through
 * showErrorWithTitleAndListener, which resolves text with getErrorMessage. It then shows one
 * errorDialog when the activity is resumed, or a rate-limited toast when it is not.
 * showErrorThenRun uses the same errorDialog field, and both paths skip creating a dialog while
 * that field is set. The resumed flag, set in onResume and cleared in onPause, decides between
 * dialog and toast, and onStop dismisses all three dialog fields. showFeedbackGauge chains a gauge
 * list into a rating or email prompt and saves FeedbackConditions after each gauge or rating
 * choice, while the startActivity overrides hand the pending loadTime to the next activity.
 */
package com.fenlazo.finder.cni.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.FetchChildService;
import com.fenlazo.finder.cni.NavigatorController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.SystemReceiver;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.routers.MasterRouter;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.CustomProgressDialog;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.dialog.FeedbackPromptAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Analytics;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.gavfour.android.analytics.TrackedAppCompatActivity;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.squareup.seismic.ShakeDetector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * extra custom methods for {@link TrackedAppCompatActivity} which include dialogs and progress dialogs
 */
public abstract class Dialogs extends TrackedAppCompatActivity {

    /**
     * Reused across showProgress calls: created lazily and set back to null only by
     * dismissProgress, so the dismiss in onStop keeps the instance for the next showProgress.
     */
    CustomProgressDialog progressDialog;
    /**
     * Non-null while an error dialog exists; both error paths skip building a new one while it is
     * set, and its dismiss or cancel listeners reset it to null.
     */
    CustomAlertDialog errorDialog;
    /**
     * Holds whichever feedback dialog was created last by the gauge flow; the gauge is only shown
     * again when this is null or not showing.
     */
    CustomAlertDialog feedbackDialog;
    /**
     * Sent as the "Load Time" extra on the next started activity when positive, then reset to 0 by
     * addLoadTimeExtra.
     */
    public long loadTime = 0L;
    /**
     * Read on every showProgress call, so a change takes effect on the next call rather than on a
     * dialog already showing.
     */
    Boolean progressCancelable = true;
    /**
     * True between onResume and onPause; error messages become dialogs only while it is true and
     * toasts otherwise.
     */
    Boolean resumed = false;
    /**
     * Error id last passed to getErrorMessage while the too-many-errors option is on; -1 means
     * none seen yet.
     */
    private long lastErrorCode = -1L;
    /**
     * Number of consecutive repeats of lastErrorCode after its first occurrence; reset to 0
     * whenever a different id arrives.
     */
    private long repeatedErrorCount = 0L;
    /**
     * Time in milliseconds of the last fallback toast, used to allow at most one toast per 7
     * seconds.
     */
    long lastToastTime = 0L;

    /**
     * Filled by injectDialogs in onCreate; the feedback gauge reads and saves FeedbackConditions
     * through it, so it cannot be used before onCreate has run.
     */
    @Inject
    public DataStore dataStore;

    /**
     * Built at field initialization with this activity and also handed to the base class through
     * getAnalytics.
     */
    public Analytics analytics = new Analytics( this );
    /**
     * When true, onCreate keeps this activity even with no active navigators; a subclass has to
     * set it before super.onCreate runs for it to count.
     */
    public boolean skipNavigation = false;

    @Override
    public com.fenlazo.gavfour.android.analytics.Analytics getAnalytics() {
        return analytics;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Injection runs right after super.onCreate, so dataStore is already set when a subclass's
        // onCreate continues after its super call.
        super.onCreate( savedInstanceState );
        ( (CNIApplication) getApplicationContext() ).component.injectDialogs( this );

        // With active navigators, or skipNavigation set, the thread's context class loader is
        // pointed at this class's loader; otherwise the navigators are finished instead.
        if ( NavigatorController.hasActiveNavigators() || skipNavigation ) {
            Thread.currentThread().setContextClassLoader( getClass().getClassLoader() );
        } else {
            NavigatorController.finishNavigators( this );
        }
    }

    @Override
    public void setContentView( int layoutResID ) {
        super.setContentView( layoutResID );
        // Binding right after inflating lets ButterKnife fill the annotated view fields for every
        // layout set through this override.
        ButterKnife.bind( this );
    }

    /**
     * Because this bypasses the overridden setContentView, annotated view fields stay unbound
     * while the splash layout is shown.
     */
    public final void showSplashScreen() {
        // Show splash screen - Don't bind views, etc.
        super.setContentView( R.layout.splash_screen );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so an activity brought back to the foreground with the finish
        // action still in its intent closes again.
        handleIntent( getIntent() );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // The new intent is checked but not stored with setIntent, so later onStart calls keep
        // checking the intent the activity was created with.
        handleIntent( intent );
    }

    /**
     * Only an action that equals INTENT_ACTION_FINISH exactly finishes the activity; a null action
     * is ruled out before equals is called.
     */
    private void handleIntent( Intent intent ) {
        // If the intent has the finish action, finish() this activity
        if ( intent.getAction() != null && intent.getAction().equals( "INTENT_ACTION_FINISH" ) ) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Don't log menu activities
        if ( !( this instanceof MenuActivity ) ) {
            CrashlyticsUtil.logActivity( this );
        }

        // From here until onPause, showErrorWithTitleAndListener shows dialogs rather than toasts.
        resumed = true;

        SystemReceiver.showLanguageWarning( this );

        // check for a pending feedback gauge
        if ( FeedbackGaugeUtil.consumePendingFlag() ) {
            showFeedbackGauge( FeedbackGaugeUtil.consumePendingTrigger() );
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Shake listening stops whenever the activity leaves the foreground.
        stopShakeDetector();

        // Errors that arrive after this point become rate-limited toasts instead of dialogs.
        resumed = false;

        // if this is the root activity, make sure FetchChildService gets stopped
        if ( this.isTaskRoot() ) {
            this.stopService( new Intent( this, FetchChildService.class ) );
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dismissing errorDialog also runs its dismiss listener, which clears the field;
        // progressDialog and feedbackDialog keep their references.
        if ( errorDialog != null ) {
            errorDialog.dismiss();
        }

        if ( progressDialog != null ) {
            progressDialog.dismiss();
        }

        if ( feedbackDialog != null ) {
            feedbackDialog.dismiss();
        }
    }

    /**
     * Calls finish and returns true when the profile is missing or its CNI status is anything
     * other than REQUESTED_ACTIVE, so the caller can return early.
     */
    public final boolean finishIfFeatureInactive( ChildProfile childProfile ) {
        if ( childProfile == null || childProfile.getStatus( FeatureType.CNI ) != Status.REQUESTED_ACTIVE ) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the default error title and no click action; args are passed through unchanged to the
     * message lookup.
     */
    public final void showError( int errorId, Object... args ) {
        showErrorWithTitle( R.string.default_error_title, errorId, args );
    }

    /**
     * The listener runs only for the positive OK button.
     */
    public final void showErrorWithListener( int errorId, View.OnClickListener listener, Object... args ) {
        showErrorWithTitleAndListener( R.string.default_error_title, errorId, listener, args );
    }

    /**
     * Error message looked up via {@link ResultConverter}.
     */
    public final void showResultCodeError( ResultCode resultCode ) {
        // The entry-name lookup only checks that the mapped id names a resource; when it throws,
        // the generic result-code-not-found message is shown instead.
        int errorId = ResultConverter.getErrorId( resultCode );
        try {
            String resourceName = getResources().getResourceEntryName( errorId );
        } catch ( Resources.NotFoundException nfe ) {
            Log.d( "WARNING: cannot map " + errorId + " to a string resource" );
            errorId = R.string.resultcode_not_found;
        }

        // No follow-up action: the OK button only closes the dialog.
        showErrorWithClickListener( errorId, null /* listener */);
    }

    /**
     * Same as showError, but with a title chosen by the caller.
     */
    public final void showErrorWithTitle( int titleId, int errorId, Object... args ) {
        showErrorWithTitleAndListener( titleId, errorId, null, args );
    }

    /**
     * Resolves the title and message on the calling thread, so getErrorMessage side effects such
     * as the invalid-token sign-out happen even when nothing is shown. The UI-thread part then
     * picks a toast or a dialog. While an error dialog already exists, later errors are dropped,
     * not queued.
     */
    private void showErrorWithTitleAndListener( final int titleId,
                                                final int errorId,
                                                final View.OnClickListener listener,
                                                final Object... args ) {
        final String title = getResources().getString( titleId );
        final String message = getErrorMessage( errorId, args );
        this.runOnUiThread( new Runnable() {

            public void run() {

                // lastToastTime starts at 0, so the first toast always passes; after a toast at
                // t=10000, further toasts are blocked until t is past 17000.
                if ( !resumed ) {
                    // don't bother showing a dialog since the activity isn't in focus.
                    if ( lastToastTime < ( System.currentTimeMillis() - 7000 ) ) {
                        Toaster.showFor( getApplicationContext(), message, Toast.LENGTH_SHORT );
                        lastToastTime = System.currentTimeMillis();
                    }
                } else if ( errorDialog == null ) {

                    CustomDialogInterface.OnClickListener buttonListener = new CustomDialogInterface.OnClickListener() {

                        @Override
                        public final boolean onClick( CustomDialogInterface dialog, int which ) {
                            // Only the positive button reaches the caller's listener, and it
                            // receives null in place of a View.
                            if ( which == DialogInterface.BUTTON_POSITIVE && listener != null ) {
                                listener.onClick( null );
                            }
                            return true;
                        }
                    };
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder( Dialogs.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT );
                    // The title is left out for one carrier build setting; the message and the OK
                    // button are set in every case.
                    if ( FeatureSettings.carrier != Carrier.VERIZON ) {
                        builder.setTitle( titleId );
                    }
                    builder.setMessage( message )
                            .setPositiveButton( R.string.ok, buttonListener );

                    errorDialog = builder.create();
                    // Both cancel and dismiss clear the field, so the next error can open a new
                    // dialog.
                    errorDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
                        public void onCancel( DialogInterface dialog ) {
                            errorDialog = null;
                        }
                    } );
                    errorDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
                        public void onDismiss( DialogInterface dialog ) {
                            errorDialog = null;
                        }
                    } );
                    // Touches outside the dialog are ignored, so it closes through its button or a
                    // cancel.
                    errorDialog.setCanceledOnTouchOutside( false );
                    // No dialog is shown while the activity is finishing.
                    if ( !isFinishing() ) {
                        errorDialog.show();
                    }
                }
            }
        } );
    }

    /**
     * Maps the exception to a ResultCode, logs the exception only for the three service,
     * connection and runtime codes, then shows the mapped message under the default title.
     */
    public final void showExceptionError( Exception except ) {
        ResultCode result = ResultConverter.fromException( except );
        if ( result == ResultCode.SERVICE_EXCEPTION ||
             result == ResultCode.HESSIAN_CONNECTION_EXCEPTION ||
             result == ResultCode.HESSIAN_RUNTIME_EXCEPTION ) {
            Log.logException( except );
        }

        int errorId = ResultConverter.getErrorId( result );
        // Ids at or below 3 are treated as unmapped and replaced with the cannot-convert message.
        if ( errorId <= 3 ) {
            Log.d( "couldn't map error msg for " + except + " from " + result );
            errorId = R.string.cannot_convert_exception;
        }
        // An empty args array means the message gets no arguments.
        showErrorWithTitleAndListener( R.string.default_error_title, errorId, null, new Object[0] );
    }

    public final void showErrorWithClickListener( int errorId, View.OnClickListener listener ) {
        showErrorWithTitleAndListener( R.string.default_error_title, errorId, listener, new Object[0] );
    }

    /**
     * Shows dialog that notifies the user that an error occurred, and after the user
     * acknowledges the error dialog, runs the provided {@code runnable}.
     */
    protected final void showErrorThenRun( final int titleId,
                                           final int errorId,
                                           final Runnable runnable,
                                           final Object... args ) {
        // Unlike the toast path, this does not check resumed. If an error dialog already exists,
        // the call does nothing and runnable never runs.
        this.runOnUiThread( new Runnable() {

            public void run() {
                if ( errorDialog == null ) {
                    CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {

                        @Override
                        public final boolean onClick( CustomDialogInterface customDialog, int which ) {
                            // On the positive button errorDialog is cleared after the runnable has
                            // run; the dismiss listener below also clears it.
                            if ( which == DialogInterface.BUTTON_POSITIVE && errorDialog != null ) {
                                errorDialog.dismiss();
                                if ( runnable != null ) {
                                    runnable.run();
                                }
                                errorDialog = null;
                            }
                            return true;
                        }
                    };
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder( Dialogs.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT );
                    // A titleId of 0 or below leaves the dialog without a title.
                    if ( titleId > 0 ) {
                        builder.setTitle( titleId );
                    }
                    builder.setMessage( errorId, args )
                            .setPositiveButton( R.string.ok, listener );
                    errorDialog = builder.create();
                    errorDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
                        public void onDismiss( DialogInterface dialog ) {
                            // The identity check keeps a late dismiss of this dialog from clearing
                            // a newer errorDialog.
                            if ( errorDialog == dialog ) {
                                errorDialog = null;
                            }
                        }
                    } );
                    if ( !isFinishing() ) {
                        errorDialog.show();
                    }
                }
            }
        } );
    }

    /**
     * Show error: there is no suspended child to add.
     */
    protected final void showNoSuspendedChildError( Object... args ) {
        int noChildRes = R.string.no_suspended_child;

        // Uses the add-family-member title and passes no runnable, so OK only closes the dialog.
        showErrorThenRun( R.string.add_family_member_title, noChildRes, null, args );
    }

    /**
     * Reuses one dialog across calls and refreshes its message, cancelability and cancel listener
     * each time, so a repeated call just changes the text of the visible dialog. On a cancel,
     * onProgressCancelled runs before the caller's onCancel; dismissProgress triggers neither.
     */
    public final void showProgress( final String message, final Runnable onCancel ) {
        this.runOnUiThread( new Runnable() {
            public void run() {
                if ( progressDialog == null ) {
                    progressDialog = new CustomProgressDialog( Dialogs.this, (byte) 0 );
                }

                progressDialog.messageText = (TextView) progressDialog.contentView.findViewById( R.id.dialog_message );
                progressDialog.messageText.setVisibility( View.VISIBLE );
                progressDialog.messageText.setText( message );

                // the content description is the message without a trailing ellipsis
                progressDialog.messageText = (TextView) progressDialog.contentView.findViewById( R.id.dialog_message );
                // Example: "Loading..." becomes "Loading", and a message ending in the single
                // ellipsis character U+2026 loses that one character; a null message stays null.
                String description = message;
                if ( description != null && description.endsWith( "..." ) ) {
                    description = description.substring( 0, description.length() - 3 );
                }
                if ( description != null && description.endsWith( "\u2026" ) ) {
                    description = description.substring( 0, description.length() - 1 );
                }
                progressDialog.messageText.setContentDescription( description );

                // progressCancelable is read here at call time.
                progressDialog.setCancelable( progressCancelable );
                progressDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {

                    public void onCancel( DialogInterface dialog ) {
                        onProgressCancelled();
                        if ( onCancel != null ) {
                            onCancel.run();
                        }
                    }
                } );

                if ( !isFinishing() ) {
                    // show the dialog at 80% of the screen width
                    DisplayMetrics metrics = new DisplayMetrics();
                    ( (WindowManager) progressDialog.context.getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay().getMetrics( metrics );
                    // Example: on a 1080-pixel-wide display the window is 864 pixels wide with a
                    // wrapped height; the int cast drops any fraction.
                    int width = (int) ( metrics.widthPixels * 0.8 );
                    progressDialog.getWindow().setLayout( width, ViewGroup.LayoutParams.WRAP_CONTENT );
                    progressDialog.show();
                }
            }
        } );
    }

    /**
     * Called whenever the progress dialog was canceled. Override this, if you want a notification.
     */
    public void onProgressCancelled() {

    }

    /**
     * Posting through runOnUiThread keeps this ordered after a showProgress posted from the same
     * thread, and nulling the field makes the next showProgress build a fresh dialog.
     */
    public final void dismissProgress() {
        this.runOnUiThread( new Runnable() {

            public void run() {
                if ( progressDialog != null ) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } );
    }

    /**
     * Turns an error id into text, with side effects. Negative ids fall back to the default error
     * body. invalid_token clears the auth token, starts sign-in and finishes this activity. When
     * the USE_TOO_MANY_ERRORS_MSG config is on, repeats of the same id are tracked.
     */
    public final String getErrorMessage( int errorId, Object... args ) {

        if ( errorId < 0 ) {
            errorId = R.string.default_error_body;
        }

        // getResourceEntryName throws Resources.NotFoundException for an id that names no
        // resource, so an unknown id fails here before the message lookup.
        getResources().getResourceEntryName( errorId );

        String message = ResultConverter.getMessage( errorId, args );

        // The sign-in redirect happens while the message is still returned to the caller for
        // display.
        if ( errorId == R.string.invalid_token ) {
            FinderApi.getConnection().clearAuthToken();
            startActivity( NavigatorWithAuth.createIntent( this, "SIGN_IN" ) );
            finish();
        }

        // Example with the option on: the first id A sets lastErrorCode to A and the count to 0.
        // The second A raises the count to 1 and keeps the message. The third A raises it to 2,
        // and if the message equals the default error body, it becomes too_many_errors with "E"
        // plus the mapped code, or an empty string when no code maps. A different id restarts the
        // count.
        if ( Conf.getBoolean( "USE_TOO_MANY_ERRORS_MSG", false ) ) {
            if ( lastErrorCode == errorId ) {
                // repeated error
                if ( ++repeatedErrorCount > 1 && getResources().getString( R.string.default_error_body ).equals( message ) ) {
                    ResultCode errorCode = ResultConverter.fromErrorId( errorId );
                    message = getResources().getString( R.string.too_many_errors,
                                                        errorCode == null ? "" : "E" + errorCode.getErrorCode() );
                }
            } else {
                lastErrorCode = errorId;
                repeatedErrorCount = 0;
            }
        }

        return message;
    }

    /**
     * Shows the three-choice gauge only when no feedback dialog is showing and the stored
     * FeedbackConditions allow it. The first choice opens the rating prompt, the second opens the
     * email prompt, and the third records a dismissal; every gauge choice is tracked and saved.
     * This method does not post to the UI thread, so it has to be called there.
     */
    public final void showFeedbackGauge( final FeedbackConditions.Trigger trigger ) {
        if ( feedbackDialog == null || !feedbackDialog.isShowing() ) {
            final FeedbackConditions feedbackConditions = dataStore.getFeedbackConditions();
            if ( feedbackConditions == null || !feedbackConditions.canShowDialog() ) {
                return;
            }

            // This tracker gets its trigger here and its response in the click handler, and
            // track() then sends both.
            final Trackers.AppRatingPromptTracker promptTracker = AmplitudeTrackerFactory.getInstance().getAppRatingPromptTracker();

            // track the event and the type of trigger
            if ( trigger == FeedbackConditions.Trigger.LIMIT_OR_LOCK ) {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Limit/Lock" );
                promptTracker.trigger = "limit_or_lock";
            } else if ( trigger == FeedbackConditions.Trigger.BLOCK_OR_ALLOW ) {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Block/Allow" );
                promptTracker.trigger = "block_or_allow";
            } else if ( trigger == FeedbackConditions.Trigger.EDIT_HOURS ) {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Edit Hours" );
                promptTracker.trigger = "edit_hours";
            } else if ( trigger == FeedbackConditions.Trigger.SCROLL_LOGS ) {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Scroll to the bottom of Activity log" );
                promptTracker.trigger = "scroll_activity";
            } else if ( trigger == FeedbackConditions.Trigger.CONTACT_PROFILE ) {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Contact Profile" );
                promptTracker.trigger = "contact_profile";
            } else {
                analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "Trigger: Unknown" );
                promptTracker.trigger = "unknown";
            }

            final Resources resources = getResources();
            // Choices are matched later by comparing the item text with these entries, so their
            // order (rate, feedback, dismiss) decides the branches.
            final List<CharSequence> items = new ArrayList<>();
            items.add( resources.getText( R.string.fp_feedback_gauge_go_to_rating_prompt ) );
            items.add( resources.getText( R.string.fp_feedback_gauge_go_to_feedback_prompt ) );
            items.add( resources.getText( R.string.fp_feedback_gauge_dismiss ) );

            final FeedbackPromptAdapter adapter = new FeedbackPromptAdapter( this, SimpleItem.fromList( items ) );
            RecyclerDialogViewHolder.OnClickListener listener = new RecyclerDialogViewHolder.OnClickListener() {

                @Override
                public final boolean onItemClick( int which ) {
                    // A value of -2 is ignored and nothing is tracked or saved; any other value is
                    // treated as an item position.
                    if ( which != -2 ) {
                        final SimpleItem item = adapter.getItem( which );
                        FeedbackConditions conditions = dataStore.getFeedbackConditions();
                        // When no conditions are stored, a fresh object is used, so the choice can
                        // still be saved.
                        if ( conditions == null ) {
                            conditions = new FeedbackConditions();
                        }

                        // the user wants to rate the app
                        if ( items.get( 0 ).equals( item.text ) ) {
                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "ExperienceGood" );
                            promptTracker.response = "positive";

                            final Resources resources = getResources();
                            // The rating prompt uses the same text-matching scheme with its own
                            // three entries: store, remind later, dismiss.
                            final List<CharSequence> items2 = new ArrayList<>();
                            items2.add( resources.getText( R.string.fp_rating_prompt_go_to_play_store ) );
                            items2.add( resources.getText( R.string.fp_rating_prompt_remind_later ) );
                            items2.add( resources.getText( R.string.fp_rating_prompt_dismiss ) );
                            final FeedbackPromptAdapter adapter2 = new FeedbackPromptAdapter( Dialogs.this, SimpleItem.fromList( items2 ) );
                            RecyclerDialogViewHolder.OnClickListener clickListener = new RecyclerDialogViewHolder.OnClickListener() {

                                @Override
                                public final boolean onItemClick( int which ) {
                                    // As in the gauge, -2 is ignored and any other value indexes
                                    // adapter2.
                                    if ( which != -2 ) {
                                        final SimpleItem item = adapter2.getItem( which );
                                        FeedbackConditions conditions = dataStore.getFeedbackConditions();
                                        if ( conditions == null ) {
                                            conditions = new FeedbackConditions();
                                        }

                                        final Trackers.AppRatingPromptTracker ratingPromptTracker = AmplitudeTrackerFactory.getInstance().getAppRatingPromptTracker();
                                        if ( items2.get( 0 ).equals( item.text ) ) {
                                            // Rate Now
                                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "RateNow" );
                                            ratingPromptTracker.response = "rate";
                                            final String appPackageName = getPackageName();
                                            // If no app handles the market: URI,
                                            // ActivityNotFoundException falls back to a web store
                                            // URL built from a string resource plus the package
                                            // name.
                                            try {
                                                Uri uri = Uri.parse( "market://details?id=" + appPackageName );
                                                Intent intent = new Intent( Intent.ACTION_VIEW, uri );
                                                startActivity( intent );
                                            } catch ( ActivityNotFoundException anfe ) {
                                                Uri uri = Uri.parse( resources.getString( R.string.google_play_store_url_id ) + appPackageName );
                                                Intent intent = new Intent( Intent.ACTION_VIEW, uri );
                                                startActivity( intent );
                                            }
                                            conditions.setRatedApp( true );
                                        } else if ( items2.get( 1 ).equals( item.text ) ) {
                                            // Remind Me Later
                                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "RateRemindLater" );
                                            ratingPromptTracker.response = "remind";
                                            // Remind-later stores the current time in
                                            // milliseconds.
                                            conditions.setRemindMeLaterDate( System.currentTimeMillis() );
                                        } else {
                                            // cancelled
                                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "RateCancel" );
                                            ratingPromptTracker.response = "decline";
                                            // Declining sets the same rated flag as rating does.
                                            conditions.setRatedApp( true );
                                        }

                                        ratingPromptTracker.track();
                                        // Saved after every rating-prompt choice, decline
                                        // included.
                                        dataStore.saveFeedbackConditions( conditions );
                                    }
                                    return true;
                                }
                            };

                            CustomAlertDialog.Builder builder2 = new CustomAlertDialog.Builder( Dialogs.this, CustomAlertDialog.DIALOG_TYPE.FEEDBACK_PROMPT_LIST );
                            builder2.setTitle( R.string.fp_rating_prompt_title )
                                    .setMessage( resources.getString( R.string.fp_rating_prompt_text ) )
                                    .setRecyclerAdapter( adapter2, clickListener, null );

                            // feedbackDialog now points at this follow-up, so onStop and the
                            // gauge's showing check act on it.
                            feedbackDialog = builder2.create();
                            feedbackDialog.setCancelable( false );
                            feedbackDialog.show();
                        }
                        // the user wants to send feedback
                        else if ( items.get( 1 ).equals( item.text ) ) {
                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "ExperienceBad" );
                            promptTracker.response = "negative";

                            final Resources resources = getResources();
                            // The positive button opens an email chooser addressed to the feedback
                            // address; any other button records a decline. Nothing is saved to
                            // dataStore from here.
                            final CustomDialogInterface.OnClickListener buttonListener = new CustomDialogInterface.OnClickListener() {

                                @Override
                                public final boolean onClick( CustomDialogInterface dialog, int which ) {
                                    final Trackers.AppRatingPromptTracker ratingPromptTracker = AmplitudeTrackerFactory.getInstance().getAppRatingPromptTracker();
                                    if ( which == DialogInterface.BUTTON_POSITIVE ) {
                                        // OK
                                        analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "ComposeEmail" );
                                        ratingPromptTracker.response = "email";
                                        final Intent feedbackIntent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", resources.getString( R.string.fp_feedback_email_address ), null ) );
                                        feedbackIntent.putExtra( Intent.EXTRA_SUBJECT, resources.getString( R.string.fp_feedback_email_subject ) );
                                        startActivity( Intent.createChooser( feedbackIntent, "Send email..." ) );
                                    } else {
                                        // CANCEL (NO)
                                        analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "EmailCancel" );
                                        ratingPromptTracker.response = "decline";
                                    }

                                    ratingPromptTracker.track();
                                    return true;
                                }
                            };

                            CustomAlertDialog.Builder builder2 = new CustomAlertDialog.Builder( Dialogs.this );
                            builder2.setTitle( R.string.fp_feedback_prompt_title )
                                    .setMessage( resources.getString( R.string.fp_feedback_prompt_text ) )
                                    .setNegativeButton( resources.getText( R.string.fp_feedback_prompt_dismiss ), buttonListener )
                                    .setPositiveButton( resources.getText( R.string.fp_feedback_prompt_send_feedback ), buttonListener );

                            feedbackDialog = builder2.create();
                            feedbackDialog.setCancelable( false );
                            feedbackDialog.show();

                            // sentFeedback is set as soon as this prompt opens, before the user
                            // picks send or dismiss, and it is saved below.
                            conditions.setSentFeedback( true );
                        }
                        // cancelled
                        else {
                            analytics.trackLabeledEvent( "FeedbackPrompt", "Button Press", "ExperienceCancel" );
                            promptTracker.response = "decline";
                            conditions.setGaugeDismissedDate( System.currentTimeMillis() );
                            conditions.incrementNumGaugeDismissed();
                        }

                        // The gauge choice is tracked and saved right away, before any follow-up
                        // dialog gets its own answer.
                        promptTracker.track();
                        dataStore.saveFeedbackConditions( conditions );
                    }
                    return true;
                }
            };

            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder( this, CustomAlertDialog.DIALOG_TYPE.FEEDBACK_PROMPT_LIST );
            String message = resources.getString( R.string.fp_feedback_gauge_text );
            // An empty gauge text leaves out the message, so the dialog shows only the title and
            // the list.
            if ( !message.isEmpty() ) {
                builder.setTitle( R.string.fp_feedback_gauge_title )
                        .setMessage( message )
                        .setRecyclerAdapter( adapter, listener, null );
            } else {
                builder.setTitle( R.string.fp_feedback_gauge_title )
                        .setRecyclerAdapter( adapter, listener, null );
            }

            feedbackDialog = builder.create();
            // Made non-cancelable, like both follow-up dialogs.
            feedbackDialog.setCancelable( false );
            feedbackDialog.show();
        }
    }

    /**
     * Navigate to the next destination given the {@code route}.
     *
     * @param route is the routing details for the next destination
     */
    public final void navigateTo( RouteDetails route ) {
        // A null route is replaced by the MasterRouter's DEFAULT route for this activity.
        if ( route == null ) {
            route = MasterRouter.getInstance().route( this, "DEFAULT" );
        }

        // With a requestCode, the result comes back through onActivityResult; that path goes
        // through startActivityForResult, which the overrides below do not wrap.
        if ( route.requestCode != null ) {
            startActivityForResult( route.intent, route.requestCode );
        } else {
            startActivity( route.intent );
        }

        // replaceCurrent finishes this activity after the start, so the new screen takes its
        // place.
        if ( route.replaceCurrent ) {
            finish();
        }
    }

    @Override
    public void startActivity( Intent intent ) {
        // Both startActivity overloads attach the pending load time, so starts from navigateTo
        // without a request code and the feedback links carry it too.
        addLoadTimeExtra( intent );
        super.startActivity( intent );
    }

    @Override
    public void startActivity( Intent intent, Bundle options ) {
        addLoadTimeExtra( intent );
        super.startActivity( intent, options );
    }

    /**
     * The first start after loadTime is set uses it up: with loadTime=1200, that intent gets "Load
     * Time"=1200 and loadTime drops to 0, so the next start gets no extra. Values of 0 or below
     * are never sent, but they are still reset.
     */
    private void addLoadTimeExtra( Intent intent ) {
        if ( loadTime > 0 ) {
            intent.putExtra( "Load Time", loadTime );
        }
        loadTime = 0;
    }

    // region Shake to crash
    private ShakeDetector shakeDetector;

    /**
     * On a shake, this turns the SHAKE_TO_CRASH setting off and stops detection, so the crash
     * triggers once. After 10 ms it throws a RuntimeException on the UI thread.
     */
    private ShakeDetector.Listener shakeListener = new ShakeDetector.Listener() {
        @Override
        public final void hearShake() {
            Conf.setValue( "SHAKE_TO_CRASH", "false" );
            stopShakeDetector();
            // The Handler is bound to the looper of the thread running hearShake, and
            // runOnUiThread then moves the throw onto the UI thread.
            new Handler().postDelayed( new Runnable() {
                public void run() {
                    Dialogs.this.runOnUiThread( new Runnable() {
                        public void run() {
                            throw ( new RuntimeException( "crashing from ShakeToCrashTester" ) );
                        }
                    } );
                }
            }, 10 );
        }
    };

    /**
     * Does nothing when shakeDetector is null; it is called from onPause and from the shake
     * listener.
     */
    private void stopShakeDetector() {
        if ( shakeDetector != null ) {
            // A second stop is a no-op, because the detector clears its sensor references.
            shakeDetector.stop();
        }
    }
    // endregion
}
