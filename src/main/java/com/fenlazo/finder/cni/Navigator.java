/*
 * Entry activity for the part of the app used before sign-in. It shows a splash screen, records
 * the first launch and schedules the signup alarms, and saves any launch URI as a deep-link intent
 * in a static field. routeIntent then chooses the next screen from the intent action. Actions that
 * NavigatorWithAuth recognises are forwarded to it with their extras, and that class later reads
 * and clears the saved deep link through getDeepLinkIntent and clearDeepLinkIntent. The activity
 * raises the pre-auth count in NavigatorController in onCreate and lowers it in onDestroy.
 */
package com.fenlazo.finder.cni;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.debug.FeatureTester;
import com.fenlazo.finder.cni.preauth.SignInActivity;
import com.fenlazo.finder.cni.preauth.SignUp;
import com.fenlazo.finder.cni.push.CNINotification;
import com.fenlazo.finder.cni.push.NotificationReceiver;
import com.fenlazo.finder.cni.push.PushControlReceiver;
import com.fenlazo.finder.cni.push.PushReceiver;
import com.fenlazo.finder.cni.routing.Node;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.routers.MasterRouter;
import com.fenlazo.finder.cni.routing.routers.TourRouter;
import com.fenlazo.finder.cni.settings.WebViewActivity;
import com.fenlazo.finder.cni.util.DeepLinkUtil;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.analytics.AmplitudeAnalytics;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.android.PlayServicesUtil;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

/**
 * Intermediate activity that routes intents to the pre-authentication area of
 * the app (get started, sign in, sign up) or hands them over to
 * {@link NavigatorWithAuth}.
 */
public class Navigator extends Dialogs {
    /**
     * Set by onNewIntent and read by onRestart: a restart without a new intent finishes the
     * activity, and the flag is cleared once it has been used.
     */
    private boolean newIntentReceived = false;

    /**
     * Static, so it outlives this activity finishing. It is set only when a launch intent carries
     * a data URI, so a later launch without data keeps the earlier value until NavigatorWithAuth
     * reads and clears it.
     */
    private static Intent deepLinkIntent;

    /**
     * Start up the application and route the launch intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the inherited flag already holds this value while the
        // superclass's onCreate runs.
        skipNavigation = true;

        super.onCreate(savedInstanceState);

        showSplashScreen();

        AmplitudeAnalytics.init(this);

        // Tapping the splash area routes the current intent again. The deactivate/activate pair
        // leaves the pre-auth count unchanged (for example 1 → 0 → 1) but makes pre-auth the
        // current navigator type again.
        RelativeLayout splashScreenTrigger = (RelativeLayout)findViewById(R.id.splash_screen_trigger);
        splashScreenTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigatorController.deactivate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_PRE_AUTH);
                NavigatorController.activate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_PRE_AUTH);
                routeIntent();
            }
        });

        // Counted even when the branch below finishes at once, because onDestroy still runs and
        // balances the count.
        NavigatorController.activate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_PRE_AUTH);

        // When the launcher starts this activity in a task that already has other activities, it
        // finishes so the existing task stays as it is and nothing is routed again.
        if (!isTaskRoot() &&
                getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            Log.d("not task root, re-launching from the home button; finish");
            finish();
        } else {
            // The FORCE_FEATURE_TESTER config flag opens FeatureTester in place of all the launch
            // work below, including routing.
            if (Conf.getBoolean("FORCE_FEATURE_TESTER", false)) {
                startActivity(new Intent(this, FeatureTester.class));
            } else {
                SystemReceiver.showLanguageWarning(this);

                /* Set play services availability flag */

                dataStore.setPlayServicesInstalled(PlayServicesUtil.isPlayServicesAvailable(this));

                dataStore.clearGaDayOffset();

                // Inherited field that stopShakeDetector later passes to SignInActivity as the
                // "Load Time" extra.
                loadTime = SystemClock.elapsedRealtime();

                Long firstLaunchTimestamp = dataStore.getFirstAppLaunch();

                // A null timestamp means the app has never launched: the current time is stored,
                // the signup alarm is set from it, and a first-launch event is tracked, using the
                // preload variant for system apps or when PACKAGE_PRELOADED is set. On later
                // launches only a positive stored value reschedules the signup timeout.
                if (firstLaunchTimestamp == null) {
                    long timeMs = TimeUtil.now();

                    dataStore.setFirstAppLaunch(timeMs);

                    PushControlReceiver.setSignupAlarm(this, timeMs);

                    if (MiscUtil.isSystemApp(this) || Conf.getBoolean("PACKAGE_PRELOADED", false)) {
                        analytics.trackEvent("Sign Up", "App Event", "Preload_First_App_Launch");
                    } else {
                        analytics.trackEvent("Sign Up", "App Event", "First_App_Launch");
                    }
                } else {
                    if (firstLaunchTimestamp > 0) {
                        PushControlReceiver.scheduleSignupTimeout(this, firstLaunchTimestamp);
                    }
                }

                PushReceiver.showAllNotifications(this);

                /* Keep the intent for a deep link, it is opened after authentication */
                Uri data = getIntent().getData();
                // Only a launch intent that has a data URI replaces the saved deep link.
                if (data != null) {

                    deepLinkIntent = DeepLinkUtil.createIntentForLink(this, data);
                }

                /* Now move on to routing the intent */
                routeIntent();

                if (dataStore.isShowSidenavMenu()) {
                    dataStore.setHasShownSidenavMenu(false);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        newIntentReceived = true;

        routeIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume while the same intent is kept. For a push-launched intent, the
        // stored push info for that notification id is removed.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            boolean pushIntent = extras.getBoolean("com.fenlazo.finder.cni.push.PUSH_INTENT", false);

            if (pushIntent) {
                int notificationId = NotificationReceiver.getNotificationIdFromIntent(getIntent());
                dataStore.removePushInfo(notificationId);
            }
        }

        /* Refresh the availability of play services */
        dataStore.setPlayServicesInstalled(PlayServicesUtil.isPlayServicesAvailable(this));

        CNINotification.clearPendingNotifications();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        /* Finish unless the restart came with a new intent */

        if (!newIntentReceived) {
            // A return to this activity without a new intent ends it.
            finish();
        } else {
            newIntentReceived = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the activate call in onCreate.
        NavigatorController.deactivate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_PRE_AUTH);
    }

    /**
     * Routes the current intent to the matching screen, or hands it over to
     * {@link NavigatorWithAuth}.
     */
    final void routeIntent() {
        // Order matters: FINISH_NAVIGATOR ends the activity; auth actions go to NavigatorWithAuth
        // with the same extras and this activity finishes; any other action picks a target intent,
        // with sign-in as the fallback.
        Intent intent = getIntent();

        String action = intent.getAction();

        if ("FINISH_NAVIGATOR".equals(action)) {
            finish();
        } else if (NavigatorWithAuth.isAuthAction(action)) {
            Intent authIntent = new Intent(this, NavigatorWithAuth.class);
            authIntent.setAction(action);
            if (intent.getExtras() != null) authIntent.putExtras(intent.getExtras());
            startActivity(authIntent);
            finish();
        } else {

            action = getIntent().getAction();

            // A push launch is tracked and then handled exactly like ACTION_MAIN.
            if ("ACTION_MAIN_PUSH".equals(action)) {
                analytics.trackEvent("Push Notification", "Notification Press", "Launch App from Push");
                setIntent(getIntent().setAction(Intent.ACTION_MAIN));
                action = Intent.ACTION_MAIN;
            }

            if (Intent.ACTION_MAIN.equals(action)) {

                MasterRouter router = MasterRouter.getInstance();

                RouteDetails routeDetails;

                // Until the _GET_STARTED_KEY flag is true, MAIN routes through the GET_STARTED
                // node, and after that through SIGN_IN. A non-null result is handed to navigateTo,
                // and the return skips the startActivity below; a null result falls back to
                // sign-in.
                if (!router.dataStore.getMiscBoolean("_GET_STARTED_KEY", false)) {

                    routeDetails = ((Node) router.routes.get("GET_STARTED")).route(this, "DEFAULT");

                } else {

                    routeDetails = ((Node) router.routes.get("SIGN_IN")).route(this, "DEFAULT");

                }

                if (routeDetails != null) {

                    navigateTo(routeDetails);

                    return;

                } else {

                    intent = null;

                }

            } else if ("SIGN_UP".equals(action)) {
                // An error id in the extras is forwarded. -1 means none, and createSignUpIntent
                // then leaves the extra off.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    int errorMsg = extras.getInt("SignUp.EXTRA_ERRMSG", -1);
                    intent = createSignUpIntent(errorMsg);
                } else {
                    intent = createSignUpIntent(-1);
                }

            } else if ("SIGN_IN".equals(action)) {
                intent = stopShakeDetector();
            } else if ("TOUR_PAGES".equals(action)) {
                // The intent in the tour router's RouteDetails may be null, in which case the
                // sign-in fallback below is used.
                TourRouter router = TourRouter.getInstance();

                RouteDetails routeDetails = router.route(this, "DEFAULT");

                intent = routeDetails.intent;

            } else {
                intent = null;
            }

            // Resets the stored action to ACTION_MAIN, so routing the same intent again (for
            // example from a splash tap) takes the main path instead of repeating this action.
            setIntent(getIntent().setAction(Intent.ACTION_MAIN));

            /* Fall back to sign in */
            if (intent == null) {
                // Unknown actions, including MARKETING and FINISH_SIGN_UP, and null routes all end
                // at SignInActivity.
                intent = stopShakeDetector();
            }

            if (loadTime != -1) {
                SystemClock.elapsedRealtime();
            }

            startActivity(intent);

        }

    }

    /**
     * REORDER_TO_FRONT brings an existing SignUp activity forward rather than stacking a new one.
     * An errorId of -1 leaves the error extra off.
     */
    private Intent createSignUpIntent(int errorId) {
        Intent intent = new Intent(this, SignUp.class);
        intent.setAction("SignUp.SHOW_ERROR");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (errorId != -1) {
            intent.putExtra("SignUp.EXTRA_ERRMSG", errorId);
        }
        return intent;
    }

    /**
     * Builds the SignInActivity intent that carries loadTime as the "Load Time" extra.
     */
    private Intent stopShakeDetector() {
        Intent result = new Intent(this, SignInActivity.class);
        result.putExtra("Load Time", loadTime);
        return result;
    }

    public static Intent getDeepLinkIntent() {
        return deepLinkIntent;
    }

    public static void clearDeepLinkIntent() {
        deepLinkIntent = null;
    }

    /**
     * NavigatorWithAuth uses this list to hand these actions back to this class.
     */
    public static boolean isNavigatorAction(final String action) {
        return "SIGN_UP".equals(action) ||
                "SIGN_IN".equals(action) ||
                "MARKETING".equals(action) ||
                "FINISH_SIGN_UP".equals(action) ||
                "ACTION_MAIN_PUSH".equals(action) ||
                Intent.ACTION_MAIN.equals(action);
    }

    /**
     * NEW_TASK allows starting from a non-activity context. SINGLE_TOP with CLEAR_TOP reuses a
     * running Navigator, clearing the activities above it and delivering the intent through
     * onNewIntent.
     */
    public static Intent createNavigatorIntent(Context context, final String action) {
        Intent navigator = new Intent(context, Navigator.class);
        navigator.setAction(action);
        navigator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return navigator;
    }

    /** Opens the Safeguards WebView
     *
     * @param context used to start the WebView
     */
    public static void openSafeguardsWebView(Context context) {
        // The URL is the configured prefix plus a fixed path whose last parameter is mdn=.
        final String SAFEGUARDS_HOST = Conf.getString("MVM_URL_PREFIX");
        final String SAFEGUARDS_URL = SAFEGUARDS_HOST +
                "hybridClient/?Manage%20Safeguards&featTransType=ALC&sourceID=DL&mdn=";
        // The MDN becomes the value of the trailing mdn= parameter; a null MDN leaves it empty.
        String mdn = DeviceUtils.getPhoneNumber(context);
        String url = SAFEGUARDS_URL + (mdn != null ? mdn : "");

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 104);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_URL", url);

        context.startActivity(intent);
    }

    /** Opens the Controls WebView
     *
     * @param context used to start the WebView
     * @param title optional string to use as the title of the WebView
     */
    public static void openControlsWebView(Context context, String title) {
        String url = Conf.getString("MVM_CONTROLS_URL");

        // The MDN is appended only when the configured URL ends with mdn=. The local account's MDN
        // is preferred, the device number is the fallback, and the URL stays unchanged when both
        // are null.
        if (url.endsWith("mdn=")) {
            AccountDataBase account = FinderApi.getConnection().getLocalAccountData();
            String mdn = (account != null) ? account.getAccountMdn() : null;
            if (mdn == null) {
                mdn = DeviceUtils.getPhoneNumber(context);
            }
            if (mdn != null) {
                url += mdn;
            }
        }

        String defaultTitle = context.getString(R.string.controls_activity_title_text);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 104);
        // A null title falls back to the controls title string resource.
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_TITLE", (title==null) ? defaultTitle : title);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_URL", url);

        context.startActivity(intent);
    }

    /**
     * Opens a WebView
     *
     * @param context used to start the WebView
     * @param url the page to show
     */
    public static void openWebView(Context context, String url) {
        // Same screen as the other WebView helpers but with no title extra, so the URL is passed
        // exactly as given.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 104);
        intent.putExtra("WebViewActivity.EXTRA_SCREEN_URL", url);

        context.startActivity(intent);
    }
}
