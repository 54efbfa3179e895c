/*
 * Renames a child's contacts to match device phone-book names, then pushes each rename to the
 * server. syncContacts checks for an activity and the contacts permission, stamps the sync time,
 * optionally shows a snackbar, and queries device contacts into contactsCallback. That callback
 * matches device numbers against each child profile, renames matched contacts not already of ADMIN
 * alias type, records a match percentage once, and sends one updateName request per renamed
 * contact. contactSyncCallback then reports the count to the listener. The activity is held
 * weakly, and every path ends by dismissing the snackbar.
 */
package com.fenlazo.finder.cni.contactsync;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ContactDetailManager;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.device.ContactProvider;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.analytics.Analytics;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ManyToOneCallback;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.StrUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactSyncDelegate {

	/**
	 * 21 * 24 * 60 * 60
	 */
	public static final int DIALOG_INTERVAL_SEC = Conf.getInt("CONTACT_SYNC_DIALOG_INTERVAL_SEC", 1814400);

	/**
	 * 21 * 24 * 60 * 60
	 */
	public static final int SYNC_INTERVAL_SEC = Conf.getInt("CONTACT_SYNC_INTERVAL_SEC", 1814400);

    public enum SyncDialogType
    {
        NONE,
        FIRST_TIME,
        SECOND_TIME,
        NO_DIALOG_SYNC
    }

	/**
	 * Set only when a snackbar is shown, and kept so that the callbacks can close it.
	 */
	private Snackbar snackbar;
	/**
	 * May be left null. In that case the finish count is logged as an error instead of delivered,
	 * or silently skipped when there were no updates.
	 */
	public ContactSyncListener listener;
	public Trackers.OSPermissionsTracker permissionsTracker;

	/**
	 * Held weakly so a pending sync does not keep a closed activity in memory.
	 */
	private WeakReference<Activity> activityRef;

	public ContactSyncDelegate(Activity activity) {
		activityRef = new WeakReference<>(activity);
	}

	/**
	 * Returns null both when the activity has been collected and when it is finishing; callers
	 * treat null as a reason to stop.
	 */
	public final Activity getActivity() {
		Activity activity = activityRef.get();
		return activity == null || activity.isFinishing() ? null : activity;
	}

	/**
	 * Analytics are only available when the activity is a Dialogs subclass.
	 */
	@Nullable
	public final Analytics getAnalytics() {
		Activity activity = getActivity();
		return activity instanceof Dialogs ? ((Dialogs)activity).analytics : null;
	}

	/**
	 * A negative stored count is treated as 0 before incrementing. If the count is at
	 * Integer.MAX_VALUE, the increment wraps negative and the key is removed instead of saved.
	 */
	public final void incrementSyncViews() {
		if (getActivity() != null) {
			DataStore ds = CNIApplication.getDataStore();
			int views = ds.getMiscInt("_CONTACT_SYNC_VIEWS");
			if (views < 0) {
				views = 0;
			}
			if (++views <= 0) {
				ds.removeMiscValue("_CONTACT_SYNC_VIEWS");
			} else {
				ds.putMiscInt("_CONTACT_SYNC_VIEWS", views);
			}
			ds.setContactSyncTimestamp(System.currentTimeMillis());
		}
	}

	/**
	 * Called on every completion and error path of both callbacks.
	 */
	final void dismissSnackbar() {
		if (snackbar != null) {
			snackbar.dismiss();
		}
	}

	public final void syncContacts(boolean showSnackbar) {
		Activity activity = getActivity();
		// Without an activity or the contacts permission, nothing is stamped, queried or reported
		// to the listener.
		if (activity == null || !DeviceUtils.hasPermission(activity, "android.permission.READ_CONTACTS")) {
			// no point in sync'ing if permission isn't granted
		} else {
			CNIApplication.getDataStore().setContactSyncTimestamp(System.currentTimeMillis());
			// The snackbar is shown only above API 22, and the activity must contain a view with
			// the snackbar_layout id.
			if (showSnackbar && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				this.snackbar = Snackbar.make(activity.findViewById(R.id.snackbar_layout),
						activity.getString(R.string.contact_sync_snackbar_message), Snackbar.LENGTH_INDEFINITE);
				// shown until the sync finishes (dismissSnackbar)
				snackbar.show();
			}
			new ContactProvider(activity).queryContacts(ContactProvider.QUERY_TYPE.CONTACT_PROVIDER, -1L, contactsCallback);
		}
	}

	/**
	 * Shared between the callbacks: contactsCallback resets and sums it, and contactSyncCallback
	 * reports it.
	 */
	int updatedCount = 0;

	/**
	 * Armed with reset(updatedCount) before the rename requests go out. It reports the number of
	 * requests sent, not how many succeeded.
	 */
	final ManyToOneCallback<ContactBase> contactSyncCallback = new ManyToOneCallback<ContactBase>() {
		@Override
		public final void onAllReceived(List<ContactBase> list) {
			if (listener != null) {
				listener.onSyncFinished(updatedCount);
			} else {
				Log.e("sync listener is null");
			}
			dismissSnackbar();
		}

		// A failed rename dismisses the snackbar without notifying the listener.
		@Override
		public final void onError(Exception e) {
			Log.e("Contact sync failed");
			dismissSnackbar();
		}
	};

	Callback<Map<Long, ChildContact>> contactsCallback = new Callback<Map<Long, ChildContact>>() {
		@Override
		public final void onSuccess(Map<Long, ChildContact> stringChildContactMap) {
			// A null or empty result only dismisses the snackbar; the listener is not called.
			if (stringChildContactMap != null && stringChildContactMap.size() > 0) {
				stringChildContactMap.values().size();
				// Try to match contacts (by their phone numbers) with the contacts listed in each child
				// and update the name accordingly if necessary.

				DataStore ds = CNIApplication.getDataStore();
				Map<Long, ChildProfile> profileMap = ChildStateController.getChildProfiles();
				Activity activity = getActivity();
				// Resets the sync timestamp to -1 when there are no profiles or the activity is
				// gone. The listener is not called in that case.
				if (profileMap == null || activity == null) {
					ds.setContactSyncTimestamp(-1L);
					dismissSnackbar();
				} else {
					Map<Long, List<ChildContact>> contactsToUpdate = new HashMap<>();
					List<ChildContact> contacts = null;
					// Read once before the loop and set after it, so on the first sync every
					// profile is reported, and on later syncs none are.
					boolean matchesReported = ds.getMiscBoolean("_CONTACT_SYNC_REPORTED_GA", false);
					for (ChildProfile profile : new ArrayList<>(profileMap.values())) {
						contacts = new ArrayList<>();
						Set<ChildContact> matchedContacts = new HashSet<>();
						for (ChildContact phoneContact : stringChildContactMap.values()) {
							// Device contacts without a name are skipped. Each of a contact's
							// numbers is looked up separately in the child profile.
							if (!StrUtil.isEmpty(phoneContact.getName())) {
								for (String number : phoneContact.getContactNumbers()) {
									ChildContact contact = profile.getContactByMdn(number);
									if (contact != null) {
										matchedContacts.add(phoneContact);
										// A contact already of ADMIN alias type still counts as
										// matched for the percentage, but it is not renamed or
										// re-sent.
										if (!"ADMIN".equals(contact.getBestAliasType())) {
											contact.setName(phoneContact.getName()); // this is the admin-assigned name
											contact.setBestAliasType("ADMIN");
											contacts.add(contact);
											profile.updateContact(contact);
										}
									}
								}
							}
						}

						// Profiles with no contacts are skipped, which avoids dividing by zero.
						// For example, 2 matches out of 3 contacts gives 200/3 = 66 under integer
						// division.
						if (getAnalytics() != null && !matchesReported && profile.getContacts().size() > 0) {
							int percentOfContactsMatched = (matchedContacts.size() * 100) / profile.getContacts().size();
							getAnalytics().trackEvent("Contact Detail", "App Event", "Parent-Child Contact Matches", (long) percentOfContactsMatched);
						}

						contactsToUpdate.put(profile.getAssetId(), contacts);
					}

					if (!matchesReported) {
						ds.putMiscBoolean("_CONTACT_SYNC_REPORTED_GA", true);
					}

					// Sums the per-profile lists. For example, lists of 2 and 3 give 5, so the
					// callback is reset to 5 and five updateName requests are sent.
					updatedCount = 0;
					for (List<ChildContact> cl : contactsToUpdate.values()) {
						updatedCount += cl.size();
					}

					// With nothing to rename, the listener gets 0 directly and no server call is
					// made.
					if (updatedCount == 0) {
						if (listener != null) {
							listener.onSyncFinished(0);
						}
						dismissSnackbar();
					} else {
						contactSyncCallback.reset(updatedCount);
						for (Long asset : contactsToUpdate.keySet()) {
							for (ChildContact contact : contactsToUpdate.get(asset)) {
								// Every request shares contactSyncCallback, which is why its count
								// must be reset before this loop.
								new ContactDetailManager().updateName(asset, contact.getId(), contact.getName(), contactSyncCallback);
							}
						}
					}
				}
			} else {
				dismissSnackbar();
			}

		}

		@Override
		public final void onError(Exception e) {
			// A failed device query dismisses the snackbar; the listener is not called.
			Log.e("Couldn't retrieve contacts from device.");
			dismissSnackbar();
		}
	};

	/**
	 * Receives the number of rename requests sent, or 0 when no contact needed renaming.
	 */
	public interface ContactSyncListener {
		void onSyncFinished(int updateCount);
	}
}
