/*
 * Invisible hop activity for the part of the app used after sign-in. routeIntent sends Navigator
 * actions back to Navigator and sends users who are not logged in to sign-in, keeping a
 * STARTUP_FRESH intent in a static field to replay after login. For logged-in users it opens
 * AddFamilyMember, SetupActivity or a menu-item screen. The flags newIntentReceived, firstResume
 * and startedActivity decide when the activity finishes itself: it stays only while it has just
 * started another activity or received a new intent. storeAuthResult copies auth-result values
 * into DataStore, and config overrides take precedence.
 */
package com.fenlazo.finder.cni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.push.NotificationReceiver;
import com.fenlazo.finder.cni.settings.AddFamilyMember;
import com.fenlazo.finder.cni.ui.SetupActivity;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.android.PlayServicesUtil;
import com.fenlazo.util.java.Conf;

import java.util.List;

/**
 * Intermediate activity that routes intents within the post-authentication
 * part of the app, or hands them back to {@link Navigator}.
 */
public class NavigatorWithAuth extends Dialogs {

    /**
     * Static, so it survives finish. It is set when STARTUP_FRESH arrives before login, then
     * replayed and cleared by the first routeIntent after login.
     */
    private static Intent pendingStartupIntent = null;
    private boolean newIntentReceived = false;
    /**
     * True until the first resume, and set to true again in onStop, so the first resume after each
     * stop never finishes the activity.
     */
    private boolean firstResume = true;
    /**
     * Set by the startActivity override and cleared at each resume.
     */
    private boolean startedActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        skipNavigation = true;

        super.onCreate(savedInstanceState);

        dataStore.setPlayServicesInstalled(PlayServicesUtil.isPlayServicesAvailable(this));

        // Routing happens before the count is raised. If routing finishes the activity, onDestroy
        // still lowers the count to balance it.
        routeIntent();

        NavigatorController.activate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_WITH_AUTH);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so routeIntent and onResume read the new one.
        setIntent(intent);
        newIntentReceived = true;

        routeIntent();

    }

    @Override
    protected void onResume() {
        super.onResume();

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

        /* Finish on a later resume unless another activity was started in between */

        if (!firstResume && !startedActivity) {
            // Because onStop resets firstResume, this fires only on a resume after a pause without
            // a stop, and only if startActivity was not called since the previous resume.
            finish();
        }

        firstResume = false;
        startedActivity = false;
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
            // newIntentReceived is cleared in onStop, not here, so it covers only the restart that
            // follows its intent.
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        newIntentReceived = false;
        firstResume = true;
    }

    @Override
    public void finish() {
        super.finish();

        // Same side-menu reset as in Navigator.onCreate, done each time this activity finishes.
        if (dataStore.isShowSidenavMenu()) {
            dataStore.setHasShownSidenavMenu(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NavigatorController.deactivate(NavigatorController.NAVIGATOR_TYPE.NAVIGATOR_WITH_AUTH);
    }

    /**
     * Every startActivity call made by this activity, including those in routeIntent, marks
     * startedActivity so the next resume does not finish it.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        startedActivity = true;
    }

    /**
     * Responsible for going through the sequential logic for the authentication and associated
     * page states
     */
    private void routeIntent() {

        String action = getIntent().getAction();

        if ("FINISH_NAVIGATOR".equals(action)) {

            finish();

            return;

        } else if (Navigator.isNavigatorAction(action)) {
            Intent intent = Navigator.createNavigatorIntent(this, action);
            if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();

            return;
        }

        com.fenlazo.finder.android.common.FinderConnection finderApi = FinderApi.getConnection();

        // A user who is not logged in can still go on through launchPendingNavigatorIntent if the
        // intent is AUTH_SUCCESS with an AUTH_FLOW_KEY extra. Every other action goes to
        // Navigator's SIGN_IN route.
        if (! finderApi.isSuccessfullyLoggedIn()) {

            Bundle extras = getIntent().getExtras();

            if (extras != null && "AUTH_SUCCESS".equals(action)) {
                String detail = extras.getString("AUTH_FLOW_KEY");
                if (detail != null) {
                    launchPendingNavigatorIntent();

                    return;
                }
            }

            /* Keep the startup intent until the user has signed in */
            if ("STARTUP_FRESH".equals(action)) {
                // Only STARTUP_FRESH replaces the pending intent; other actions leave an earlier
                // one in place.
                pendingStartupIntent = getIntent();
            }

            Intent intent = new Intent(this, com.fenlazo.finder.cni.Navigator.class);
            intent.setAction("SIGN_IN");
            startActivity(intent);
            finish();

            return;
        } else {

            // Replays the startup intent held from before login, once.
            if (pendingStartupIntent != null) {
                setIntent(pendingStartupIntent);
                action = getIntent().getAction();
                pendingStartupIntent = null;
            }

            if ("AUTH_SUCCESS".equals(action)) {
                launchPendingNavigatorIntent();

                return;
            } else if ("STARTUP_FRESH".equals(action)) {

                Intent intent;

                // Without any child ids, startup always opens AddFamilyMember.
                if (ChildStateController.getChildIds().size() == 0) {
                    intent = new Intent(this, AddFamilyMember.class);

                } else {

                    MenuItemType.ITEM_TYPE dest = IntentFactory.getMenuItemType(getIntent());

                    long startupAssetId = IntentFactory.getAssetId(getIntent());

                    // SetupActivity is used when dest is null, or when the asset id is 0 or below
                    // and dest is not SETTINGS. The id is attached unless it is exactly -1. For
                    // example, dest SETTINGS with id -1 opens the settings menu item, while
                    // another dest with id 0 opens SetupActivity with id 0.
                    if (dest == null || (startupAssetId <= 0 && dest.ordinal() != MenuItemType.ITEM_TYPE.SETTINGS.ordinal())) {
                        if (startupAssetId != -1) {
                            intent = IntentFactory.intentForClass(this, SetupActivity.class, startupAssetId);

                        } else {
                            intent = new Intent(this, SetupActivity.class);

                        }

                    } else {

                        intent = IntentFactory.intentForMenuItem(this, startupAssetId, dest);
                        intent.setAction("UPDATE_CHILD_STATES");
                        intent.putExtra("ALIGN_SCROLL_POS_EXTRA", true);

                    }
                }

                startActivity(intent);

                // Rewriting the intent to AUTH_SUCCESS without the asset id means that routing it
                // again opens the pending deep link or setup instead of repeating startup.
                Intent updatedIntent = getIntent();
                updatedIntent.setAction("AUTH_SUCCESS");
                updatedIntent = IntentFactory.clearAssetId(updatedIntent);
                setIntent(updatedIntent);

            } else if ("ADD_FAMILY_MEMBER".equals(action)) {

                Intent intent = new Intent(this, AddFamilyMember.class);

                startActivity(intent);

            } else {
                // Any other action for a logged-in user is sent to sign-in through Navigator.
                Intent intent = new Intent(this, com.fenlazo.finder.cni.Navigator.class);
                intent.setAction("SIGN_IN");
                startActivity(intent);
                finish();

                return;
            }
        }
    }

    /**
     * Takes and clears Navigator's static deep link, so it opens at most once. Without a deep
     * link, SetupActivity opens.
     */
    private void launchPendingNavigatorIntent() {
        Intent deepLinkIntent = Navigator.getDeepLinkIntent();

        Navigator.clearDeepLinkIntent();

        if (deepLinkIntent != null) {

            Intent pendingIntent = IntentFactory.intentForMenuItem(this, IntentFactory.getAssetId(deepLinkIntent),
                    IntentFactory.getMenuItemType(deepLinkIntent));

            startActivity(pendingIntent);
        } else {
            startActivity(new Intent(this, SetupActivity.class));
        }
    }

    /**
     * Navigator uses this list to forward these actions here.
     */
    public static boolean isAuthAction(final String action) {
        return "AUTH_SUCCESS".equals(action) ||
                "STARTUP_FRESH".equals(action) ||
                "ADD_FAMILY_MEMBER".equals(action);
    }

    /**
     * Same task flags as Navigator.createNavigatorIntent, so a running instance receives the
     * intent in onNewIntent.
     */
    public static Intent createIntent(Context context, final String action) {
        Intent intent = new Intent(context, NavigatorWithAuth.class);
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void storeAuthResult(AuthResultInfo authResultInfo) {
        DataStore dataStore = CNIApplication.getDataStore();

        Boolean isLegacyAccount = authResultInfo.getIsLegacyAccount();

        // If FORCE_LEGACY_CUSTOMER is present in the config, its boolean value overrides the
        // account value. A null account value leaves the stored flag unchanged.
        if (Conf.getString("FORCE_LEGACY_CUSTOMER") != null) {
            dataStore.setLegacyCustomer(Conf.getBoolean("FORCE_LEGACY_CUSTOMER", false));
        } else if (isLegacyAccount != null) {
            dataStore.setLegacyCustomer(isLegacyAccount);
        }

        Boolean isTrialAvailable = authResultInfo.getIsTrialAvailable();

        // Either override forces the trial to unavailable. Otherwise a null value leaves the
        // stored flag unchanged.
        if (dataStore.getMiscBoolean("_FORCE_TRIAL_INELIGIBLE", false) ||
                Conf.getBoolean("FORCE_TRIAL_INELIGIBLE", false))
        {
            dataStore.setTrialAvailable(false);
        } else if (isTrialAvailable != null) {
            dataStore.setTrialAvailable(isTrialAvailable);
        }

        // Only the first MDN of the account is stored
        List<String> accountMdns = authResultInfo.getAccountMdns();
        if (accountMdns != null && !accountMdns.isEmpty()) {
            dataStore.setAccountMdn(accountMdns.get(0));
        }
    }
}
