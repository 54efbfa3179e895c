/*
 * Base activity for screens that track child profiles. While the screen is resumed, it schedules a
 * fetch of all children and registers a receiver that calls back into the ChildStateDisplayer
 * methods; onPause cancels and unregisters in reverse order. When a subclass sets requiredAssetId,
 * each fetch result is checked against it, and a missing profile leads to an error dialog and then
 * sign-in. The class also opens the add-family-member screen, with a confirmation dialog under one
 * carrier setting, and provides callbacks that dismiss progress and sign the user out.
 */
package com.fenlazo.finder.cni.util;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.ChildStateDisplayer;
import com.fenlazo.finder.cni.FetchChildReceiver;
import com.fenlazo.finder.cni.FetchChildService;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.settings.AddFamilyMember;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;

public abstract class BaseScreen extends Dialogs implements ChildStateDisplayer {

    /**
     * Asset id this screen depends on. The default of -1 turns off the check in onFetchAllDone,
     * which only runs for ids above zero.
     */
    public long requiredAssetId = -1;

    protected FetchChildReceiver fetchChildReceiver;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    if (Build.VERSION.SDK_INT < 11) {
    	    // Use a 32-bit window format on pre-Honeycomb devices.
    	    getWindow().setFormat(PixelFormat.RGBA_8888);
	    }

        // Created once here, but registered only between onResume and onPause.
        fetchChildReceiver = new FetchChildReceiver(this);
	}

    @Override
	protected void onResume() {
		super.onResume();

		// Schedules first and registers second. onPause undoes both, so the receiver is only
		// registered while the screen is in the foreground.
		FetchChildService.scheduleFetchAllChildren(this);
		fetchChildReceiver.register(this);
	}

	@Override
	protected void onPause() {
	    // Reverse order of onResume, and done before super.onPause().
	    fetchChildReceiver.unregister(this);
        FetchChildService.cancelFetchAllChildren(this);
        super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Ensures the saved state bundle is never empty.
	    outState.putString("WORKAROUND_BUG_48464", "");
	    super.onSaveInstanceState(outState);
	}

    /*
	 ****************************************************************************** 
	 ** ChildStateDisplayer
	 ******************************************************************************
	 */

	@Override
    public void onFetchAllDone() {
        // A value of zero or below means no asset is required, so nothing is checked after a full
        // fetch.
        if (requiredAssetId > 0) {
            checkRequiredAsset(requiredAssetId);
        }
    }

    @Override
    public void onChildFetched(long assetId) {
        // Every fetched child is passed on; checkRequiredAsset ignores any id other than
        // requiredAssetId.
        checkRequiredAsset(assetId);
    }

    @Override
    public void invalidToken() {
        // Opens sign-in but, unlike showChildBecameInvalid, does not finish this screen.
        startActivity(NavigatorWithAuth.createIntent(this, "SIGN_IN"));
    }

    /**
     * Check required asset
     * @param assetId
     */
    private void checkRequiredAsset(long assetId) {
        // The error appears only when the fetched id matches and its profile is gone. For example,
        // with requiredAssetId 42, a fetch of 42 with no profile for 42 shows it, while a fetch of
        // 7 does nothing.
        if (requiredAssetId == assetId) {
            if (!ChildStateController.hasChildProfile(requiredAssetId)) {
                showChildBecameInvalid();
            }
        }
    }

    public final void showChildBecameInvalid() {
        Log.d("child requiredAssetId has become invalid; will need to signin again.");
        showErrorThenRun(-1, R.string.child_became_invalid, new Runnable() {
            @Override
            public void run() {
                // Go to sign in if the child has become invalid.
                Intent i = NavigatorWithAuth.createIntent(BaseScreen.this, "SIGN_IN");
                startActivity(i);
                // Finishing after starting sign-in keeps this screen, which belongs to the child
                // that is gone, off the back stack.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts adding a family member. Returns false when the add screen was not opened.
     */
    public final boolean addFamilyMember() {
        // Under one carrier setting, the user confirms in a dialog and true is returned as soon as
        // the dialog is shown. Otherwise the add screen opens only when at least one suspended
        // child exists, and false means the error was shown instead.
        if (FeatureSettings.carrier == Carrier.VERIZON) {
            String text = getString(R.string.menu_family_member_dialog_text, getString(R.string.dialog_add));
            new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                    .setMessage(text)
                    .setPositiveButton(R.string.ok, new CustomDialogInterface.OnClickListener() {
                        // Always false, so confirming the dialog opens the add screen without the
                        // clear-top flags.
                        private final boolean clearTask = false;
                        @Override
                        public boolean onClick(CustomDialogInterface dialog, int which) {
                            // -1 is the positive button
                            if (which == -1) {
                                onEmptyChanged(clearTask);
                            }
                            return true;
                        }
                    })
                    .show();
            return true;
        } else {
            // A non-empty suspended-child list is the only condition for opening the screen
            // directly.
            if (ChildStateController.getSuspendedChildIds().size() != 0) {
                onEmptyChanged(false);
                return true;
            } else {
                showNoSuspendedChildError();
                return false;
            }
        }
    }

    private void onEmptyChanged(boolean empty) {
        // Started for result with request code 100. When empty is true, CLEAR_TOP with SINGLE_TOP
        // reuses an existing add screen on the back stack instead of stacking a new one.
        Intent intent = new Intent(this, AddFamilyMember.class);
        if (empty) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Dismisses the progress and signs out once the reset call completes.
     */
    public final Callback<ResultCode> resetCallback = new Callback<ResultCode>() {
        // Success and failure are handled the same way, so the user is signed out whatever the
        // reset call returns.
        @Override
        public final void onSuccess(ResultCode model) {
            dismissProgress();
            signOut();
        }
        @Override
        public final void onError(Exception e) {
            dismissProgress();
            signOut();
        }
    };

    /**
     * Sign out callback
     */
    public final Callback<ResultCode> signOutCallback = new Callback<ResultCode>() {
        // Runs the same three steps as signOut(), but the sign-in intent comes from
        // Navigator.createNavigatorIntent instead of NavigatorWithAuth. Both outcomes log out
        // locally.
        @Override
        public final void onSuccess(ResultCode model) {
            dismissProgress();
            AccountStateController.logoutAndRegisterLater(FenlaZoApplication.getAppContext());
            dataStore.setLoggedOut(true);
            startActivity(Navigator.createNavigatorIntent(BaseScreen.this, "SIGN_IN"));
        }
        @Override
        public final void onError(Exception e) {
            dismissProgress();
            AccountStateController.logoutAndRegisterLater(FenlaZoApplication.getAppContext());
            dataStore.setLoggedOut(true);
            startActivity(Navigator.createNavigatorIntent(BaseScreen.this, "SIGN_IN"));
        }
    };

    /**
     * Common tasks called in sign out and reset
     */
    public final void signOut() {
        // Marks the data store as logged out before starting sign-in. This screen is not finished
        // here, so callers that need that must do it themselves.
        AccountStateController.logoutAndRegisterLater(FenlaZoApplication.getAppContext());
        dataStore.setLoggedOut(true);
        startActivity(NavigatorWithAuth.createIntent(BaseScreen.this, "SIGN_IN"));
    }
}
