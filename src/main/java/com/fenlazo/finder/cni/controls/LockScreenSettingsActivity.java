/*
 * Lets a parent turn child lock overrides on or off for the child named in the starting intent. A
 * tap on the lock row starts an ApiTask that flips the toggle first and sends the new toggle state
 * through FinderConnection. On success it keeps the new state and updates the cached ChildProfile
 * and analytics; on failure it flips the toggle back. Tapping the description opens LockScreenInfo
 * for the same child, and the toggle follows the cached profile on resume and on fetch callbacks.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.ChildStateDisplayer;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.api.ApiTask;

import java.net.MalformedURLException;

public class LockScreenSettingsActivity extends BaseScreen implements ChildStateDisplayer {
	Long childId;
	private ToggleButton overrideToggle;
	private LinearLayout lockLayout;
	private LinearLayout descriptionLayout;
	private TextView overrideDescription;
	private ChildProfile childProfile;

	/**
	 * Pairs each action with a string resource; TOGGLE_CHILD_LOCK is the only action.
	 */
	enum ActionItem {
		TOGGLE_CHILD_LOCK(R.string.switching_child_lock), ;

		private final int stringResource;

		private ActionItem(int _stringResource) {
			stringResource = _stringResource;
		}

		public final int getStringResource() {
			return stringResource;
		}
	}

	class LockScreenActivityFinderAPIRequest extends ApiTask {

		ActionItem item;
		boolean succeeded = false;

		public LockScreenActivityFinderAPIRequest(ActionItem item) {
			super(LockScreenSettingsActivity.this);
			this.item = item;
		}

		@Override
		protected final Object runInBackground() {
			switch (item) {
				case TOGGLE_CHILD_LOCK:
					// The outcome is kept in the succeeded field for onPostExecute2 rather than in
					// the returned result.
					succeeded = applyLockOverride();
					break;
			}
			return null;
		}

		@Override
		protected final void onPreExecute2() {
			// Flip the toggle optimistically and block clicks while sending
			switch (item) {
				case TOGGLE_CHILD_LOCK:
					// Example: a toggle that was off becomes checked here, so applyLockOverride
					// sends true; on success it stays on, and on failure onPostExecute2 unchecks
					// it again.
					overrideToggle.setChecked(!overrideToggle.isChecked());
					lockLayout.setClickable(false);
					break;
			}
			super.onPreExecute2();
		}

		@Override
		protected final void onPostExecute2(Object result) {
			switch (item) {
				case TOGGLE_CHILD_LOCK:
					lockLayout.setClickable(true);
					break;
			}
			switch (item) {
				case TOGGLE_CHILD_LOCK:
					if (succeeded) {
						// On success the cached profile gets the new value, so later
						// onFetchAllDone or onChildFetched calls that read the cache leave the
						// toggle where it is.
						ChildStateController
								.getChildProfile(LockScreenSettingsActivity.this, childId)
								.setLockOverrideAllowedStatus(overrideToggle.isChecked());
						analytics
								.trackLockScreenOverridesToggle(overrideToggle.isChecked());
					} else {
						overrideToggle.setChecked(!overrideToggle.isChecked());
					}
					break;
			}

			super.onPostExecute2(result);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The profile is read again on each resume; finishIfFeatureInactive decides whether this
		// screen may stay, and only when it does is the toggle synced from the cache.
		childProfile = ChildStateController.getChildProfile(this, childId);
		if (!finishIfFeatureInactive(childProfile)) {
			onFetchAllDone();
		}
	}

	private TitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_screen_settings);

		Intent startingIntent = getIntent();
		childId = IntentFactory.getAssetId(startingIntent);
		requiredAssetId = childId;
		overrideToggle = (ToggleButton) findViewById(R.id.toggleOverride);
		lockLayout = (LinearLayout) findViewById(R.id.lltvLockScreen);
		descriptionLayout = (LinearLayout) findViewById(R.id.llDesc);
		overrideDescription = (TextView) findViewById(R.id.tvAllowChildOverridesDesc);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.lltvLockScreen:
						new LockScreenActivityFinderAPIRequest(ActionItem.TOGGLE_CHILD_LOCK)
								.execute2();
						break;
					case R.id.llDesc:
						// Show info screen
						Intent infoIntent =
								IntentFactory.intentForClass(LockScreenSettingsActivity.this,
										LockScreenInfo.class, childId);
						// REORDER_TO_FRONT brings an existing LockScreenInfo to the front rather
						// than starting another copy.
						infoIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(infoIntent);
						break;
				}
			}
		};

		lockLayout.setOnClickListener(clickListener);
		descriptionLayout.setOnClickListener(clickListener);

		titleBar = (TitleBar) findViewById(R.id.title_bar_id);

		childProfile = ChildStateController.getChildProfile(this, childId);
		titleBar.setChild(childProfile);
		// childProfile is used here without a null check, so a profile must exist for the intent's
		// id.
		overrideDescription.setText(getString(R.string.allow_child_overrides_description,
				childProfile.getDisplayName()));

		connection = FinderApi.getConnection();

	}

	private FinderConnection connection;

	/**
	 * Returns true only when updateChildLockOverride returns without throwing; each listed
	 * exception is shown through showExceptionError and gives false, while other exceptions are
	 * not caught here.
	 */
	private boolean applyLockOverride() {

		boolean result = false;
		try {
			connection.updateChildLockOverride(childId, overrideToggle.isChecked());
			result = true;
		} catch (OperationException.NoSuchAsset ex) {
			showExceptionError(ex);
		} catch (AuthorizationException.InvalidToken ex) {
			showExceptionError(ex);
		} catch (AuthorizationException.NotPermitted ex) {
			showExceptionError(ex);
		} catch (AuthorizationException.AccountSuspended ex) {
			showExceptionError(ex);
		} catch (GatewayException e) {
			showExceptionError(e);
		} catch (ServiceException e) {
			showExceptionError(e);
		} catch (MalformedURLException e) {
			showExceptionError(e);
		}

		return result;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public final void onFetchAllDone() {
		ChildProfile childProfile = ChildStateController.getChildProfile(this, childId);
		// isLockOverrideAllowed returns a Boolean that may be null; the check avoids unboxing null
		// and leaves the toggle unchanged when the value is unknown.
		if (childProfile != null && childProfile.isLockOverrideAllowed() != null) {
			overrideToggle.setChecked(childProfile.isLockOverrideAllowed());
		}
	}

	@Override
	public final void onChildFetched(long assetId) {
		// Ignores fetches for other children; childId is a Long and is unboxed for this
		// comparison.
		if (assetId == childId) {
			ChildProfile childProfile = ChildStateController.getChildProfile(this, assetId);
			if (childProfile != null && childProfile.isLockOverrideAllowed() != null) {
				overrideToggle.setChecked(childProfile.isLockOverrideAllowed());
			}
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen by calling finish directly instead of super.onBackPressed.
		finish();
	}

}
