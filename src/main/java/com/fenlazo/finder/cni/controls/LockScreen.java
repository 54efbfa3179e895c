/*
 * Shows the lock state of the active child: a LockFragment declared in the layout plus a
 * LockSettingsFragment added under a fixed tag, with the title bar set for that child. If no
 * profile exists for the active id, it signs out instead of building the screen. Fetch callbacks
 * and onResume ask the lock fragment to refresh, and finish removes its pending handler callbacks.
 */
package com.fenlazo.finder.cni.controls;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;

public class LockScreen extends ChildMenuActivity implements DialogFragmentConnector {

	private FragmentManager fragmentManager;
	private String lockSettingsTag;
	private LockFragment lockFragment;
	private ChildProfile childProfile;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadTime = SystemClock.elapsedRealtime();
		setContentView(R.layout.lock_screen_sidenav);
		childProfile = ChildStateController.getChildProfile(this, activeId);
		if (childProfile == null) {
			super.signOut();
		} else {
			fragmentManager = getSupportFragmentManager();
			lockFragment = (LockFragment) (fragmentManager
					.findFragmentById(R.id.lock_fragment));
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			
			LockSettingsFragment lockSettingsFragment = new LockSettingsFragment();
			lockSettingsTag = "LOCK_SETTINGS_FRAGMENT_TAG";
			
			// The settings fragment is added only when none with this tag exists, so recreating
			// the activity with restored fragments does not stack a second copy.
			if (fragmentManager.findFragmentByTag(lockSettingsTag) == null) {
				transaction.add(R.id.fragment_placeholder,
						lockSettingsFragment, lockSettingsTag);
			}
			// A fragment-only transaction, committed allowing state loss
			transaction.commitAllowingStateLoss();
			TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_id);
			titleBar.setChild(childProfile);
		}
	}

	@Override
	public final void onFetchAllDone() {
		super.onFetchAllDone();
		// lockFragment stays null when onCreate signed out, so this and the other callbacks check
		// it before use.
		if (lockFragment != null) {
			lockFragment.refreshLock();
		}
	}

	@Override
	public final void onChildFetched(long assetId) {
		super.onChildFetched(assetId);
		if (lockFragment != null) {
			lockFragment.refreshLock();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped once finish() has been called, since finish already removed the lock fragment's
		// pending callbacks.
		if (!isFinishing() && lockFragment != null) {
			lockFragment.refreshLock();
			LockSettingsFragment fragment = (LockSettingsFragment)fragmentManager.findFragmentByTag(lockSettingsTag);
			fragment.refreshState();
		}
	}

	@Override
	public void finish() {
		super.finish();
		
		// Stop the lock fragment's pending callbacks
		if (lockFragment != null) {
			LockFragment fragment = lockFragment;
			fragment.handler.removeCallbacks(fragment.updateRunnable);
			fragment.handler.removeCallbacks(fragment.refreshRunnable);
		}
	}

	@Override
	public final void showMessage(String message) {
		// Fragments call these DialogFragmentConnector methods to use the activity's progress
		// dialog, error display and feedback gauge.
		showProgress(message, null);
	}

	@Override
	public final void dismissDialog() {
		// Implementation of DialogFragmentConnector
		dismissProgress();
	}

	@Override
	public final void showError(Exception ex) {
		showExceptionError(ex);
	}

	@Override
	public final void showMessageResource(int id) {
		showError(id, new Object[0]);
	}

	@Override
	public final void onFeedbackTriggered(FeedbackConditions.Trigger trigger) {
		showFeedbackGauge(trigger);
	}

}
