/*
 * Runs the settings screen. onCreate shows the stored timezone, or asks TimezoneManager for one
 * when none is stored, and wires every settings row to one shared click listener that dispatches
 * on the view id. Timezone results from both the startup lookup and the picker dialog go through
 * timezoneCallback, which stores and flushes the value, updates the label and closes the progress
 * dialog; onProgressCancelled cancels the pending request. Other rows start screens, a share list
 * or logout, and the startActivity overrides route any intent that carries both a menu item type
 * and a positive asset id through a fresh authenticated startup intent.
 */
package com.fenlazo.finder.cni.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.LogOutManager;
import com.fenlazo.finder.cni.api.TimezoneManager;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;
import com.fenlazo.finder.cni.settings.notifications.NotificationSettings;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.dialog.NoneSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.ui.dialog.SingleSelectRecyclerAdapter;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Activity to display App settings
 * 
 */
public class AppSettings extends ChildMenuActivity {
	/**
	 * Created in onCreate and shared by the startup lookup, the picker's onItemClick and
	 * onProgressCancelled, which cancels its task.
	 */
	TimezoneManager timezoneManager;
	TextView timezoneText;

	/**
	 * Layout to change the password
	 */
	private RelativeLayout changePasswordLayout;

	/**
	 * Layout to open the privacy policy
	 */
	private RelativeLayout privacyPolicyLayout;

	/**
	 * Layout to open the terms of service
	 */
	private RelativeLayout termsOfServiceLayout;

	/**
	 * Layout to change the notification settings
	 */
	private RelativeLayout notificationSettingsLayout;

	/**
	 * Layout to share the app with another app 
	 */
	private RelativeLayout shareLayout;

	/**
	 * Layout to logout from the app
	 */
	private RelativeLayout logoutLayout;

	/**
	 * Layout to navigate to the about section
	 */
	private RelativeLayout aboutLayout;

	/**
	 * Layout to close user's account
	 */
	private RelativeLayout closeAccountLayout;

	/**
	 * Layout to navigate to Family Member Settings activity
	 */
	private RelativeLayout familyMemberSettingsLayout;
	
	/**
	 * Layout to navigate to change timezone function
	 */
	private RelativeLayout changeTimezoneLayout;

	/**
	 * Serves both the startup lookup in onCreate and picks from the change_timezone dialog; a null
	 * result leaves the stored timezone and the label unchanged.
	 */
	protected Callback<String> timezoneCallback = new Callback<String>() {
		@Override
		public void onSuccess(String result) {
			// handle result
			if (result == null) {
				Log.d("TimezoneCallback is called with success delegate but with no data");
				dismissProgress();
			} else {
				dataStore.setCurrentTimezone(result);
				dataStore.flushAllPreferences();
				String displayTimezone = FormatUtil.formatTimezone(result);
				timezoneText.setText(displayTimezone);
				// close the progressDialog
				dismissProgress();
			}
		}

		@Override
		public void onError(Exception ex) {
			// always close the progressDialog
			dismissProgress();
			
			// handle error
			showExceptionError(ex);
		}
	};

	/**
	 * Sets layouts and their visibility for the settings
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_settings_sidenav);
		
		timezoneManager = new TimezoneManager();
		timezoneText = (TextView) findViewById(R.id.tvTimezone);
		String timezoneDisplay = dataStore.getCurrentTimezone();
		// A stored timezone is shown directly; only when none is stored does updateTimezone run,
		// with null as its argument, and the label is filled in later by timezoneCallback.
		if (timezoneDisplay != null) {
			timezoneDisplay = FormatUtil.formatTimezone(timezoneDisplay);
			timezoneText.setText(timezoneDisplay);
		} else 
			timezoneManager.updateTimezone(null, timezoneCallback);

		// Layout to change password to take user to web view
		changePasswordLayout = (RelativeLayout) findViewById(R.id.change_password);
		// Hidden, so the change_password case in clickListener3 cannot be reached from this row.
		changePasswordLayout.setVisibility(View.GONE);
		
		// Layout to open privacy policy of the app
		privacyPolicyLayout = (RelativeLayout) findViewById(R.id.privacy_policy);
		privacyPolicyLayout.setOnClickListener(clickListener3);
		
		// Layout to open terms of service of the app
		termsOfServiceLayout = (RelativeLayout) findViewById(R.id.terms_of_service);
		termsOfServiceLayout.setOnClickListener(clickListener3);
		
		// Layout to navigate to notification settings
		notificationSettingsLayout = (RelativeLayout) findViewById(R.id.notification_settings);
		notificationSettingsLayout.setOnClickListener(clickListener3);

		// Layout to click to navigate to a close account webview
		closeAccountLayout = (RelativeLayout) findViewById(R.id.close_account);
		closeAccountLayout.setOnClickListener(clickListener3);

		// Layout to share the app
		shareLayout = (RelativeLayout) findViewById(R.id.share);
		shareLayout.setOnClickListener(clickListener3);

		// Layout to logout from the app
		logoutLayout = (RelativeLayout) findViewById(R.id.logout);
		
		// Layout to click to navigate to about section
		aboutLayout = (RelativeLayout) findViewById(R.id.about);

		// Layout to navigate to family member settings
		familyMemberSettingsLayout = (RelativeLayout) findViewById(R.id.family_member_settings);

		// layout to change timezone
		changeTimezoneLayout = (RelativeLayout) findViewById(R.id.change_timezone);

		// set an OnClickListener to the layouts
		logoutLayout.setOnClickListener(clickListener3);
		privacyPolicyLayout.setOnClickListener(clickListener3);
		aboutLayout.setOnClickListener(clickListener3);
		familyMemberSettingsLayout.setOnClickListener(clickListener3);
		changeTimezoneLayout.setOnClickListener(clickListener3);

        // Set the current menu item
        currentBottomType = FeatureSettingsEnums.MenuBottomType.SETTINGS;

	}
	

	/**
	 * On Click listener attached to the layouts
	 */
	private View.OnClickListener clickListener3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The click is logged before dispatching, so every row click is recorded even when its
			// case does nothing.
			CrashlyticsUtil.logClick(v);
			switch (v.getId()) {
			case R.id.family_member_settings:
				// Depending on the configured carrier value, one build opens AddFamilyMember and
				// every other build opens FamilyMemberSettings.
				if (FeatureSettings.carrier == Carrier.VERIZON) {
					startActivity(new Intent(AppSettings.this,AddFamilyMember.class));
				} else {
					startActivity(new Intent(AppSettings.this, FamilyMemberSettings.class));
				}
				break;

			case R.id.notification_settings:
				startActivity(new Intent(AppSettings.this, NotificationSettings.class));
				break;
				
			case R.id.change_password:
				// The source is set before track() so that the recorded event carries it.
				AmplitudeTrackerFactory.getInstance().getPasswordEditTracker().source = "settings";
				AmplitudeTrackerFactory.getInstance().getPasswordEditTracker().track();
				// Only this carrier value opens a web view; for every other value the row records
				// the event and opens nothing.
				if (FeatureSettings.carrier == Carrier.ATT) {
					String actionName = "ProfileChangePwd";
					String actionType = "actionType=" + actionName;
					String applicationName = Conf.get("ATT_ENV") + "olam/passthroughAction.myworld";
					String url = applicationName + "?" + actionType + "?" + "origination_point" + "=" + "SmartLimitMobile";
					Navigator.openWebView(AppSettings.this, url);
				}
				break;

			case R.id.change_timezone:
				analytics.trackView("Change Time Zone");
				final String[] timezones = getResources().getStringArray(R.array.timezone_array);
				// -1 means no preselected row; it stays -1 when no timezone is stored or when no
				// array entry contains the stored string.
				int selectedIndex = -1;
				String currentTimeZone = dataStore.getCurrentTimezone();
				if (currentTimeZone != null) {
					for (int i = 0; i < timezones.length; i++) {
						// Uses a substring match and stops at the first hit, so if the stored
						// value is found inside two entries, the earlier array entry is selected.
						if (timezones[i].contains(currentTimeZone)) {
							selectedIndex = i;
							break;
						}
					}
				}
				if (selectedIndex == -1)
					Log.d("No matching for current timezone which is " + currentTimeZone);
				
				String[] itemsStr = FormatUtil.formatTimezones(timezones);
				final SingleSelectRecyclerAdapter adapter = new SingleSelectRecyclerAdapter(SimpleItem.fromArray(itemsStr));
				// The dialog takes an array of checked indexes; here it holds one value, which may
				// be -1.
				int[] checkedIndexes = new int[] {selectedIndex};
				RecyclerDialogViewHolder.OnClickListener listener = new RecyclerDialogViewHolder.OnClickListener() {
					@Override
					public boolean onItemClick(int position) {
					    // The progress dialog opens before the request is sent; timezoneCallback
					    // closes it, and cancelling it reaches onProgressCancelled, which cancels
					    // the request.
					    showProgress(getString(R.string.change_timezone_progress_dialog_text), null);
						// position indexes the raw timezones array, not the formatted labels, so
						// formatTimezones has to keep the array's order and length. The raw entry
						// is what gets sent.
						timezoneManager.updateTimezone(timezones[position], timezoneCallback);
						return true;
					}
				};
				new CustomAlertDialog.Builder(AppSettings.this, CustomAlertDialog.DIALOG_TYPE.SINGLE_SELECT_LIST)
				.setTitle(R.string.timezone)
				.setRecyclerAdapter(adapter, listener, checkedIndexes)
				.setNegativeButton(R.string.literal_cancel, null)
				.show();
				
				break;

			case R.id.share:
				// Builds its own app list: it queries every activity that accepts a plain-text
				// SEND intent and shows them in a list dialog.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				final PackageManager pm = getPackageManager();
				final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
				// When nothing can receive the share, only a toast appears and no dialog or view
				// tracking follows.
				if (resolveInfos.size() == 0) {
					Toaster.showNoShareApp(AppSettings.this);
				} else {
					List<SimpleItem> simpleList = new ArrayList<SimpleItem>();
					for (ResolveInfo ri : resolveInfos) {
						SimpleItem item = new SimpleItem();
						// The label and icon come from the activity's application, so two
						// activities from one app show the same entry.
						item.text = ri.activityInfo.applicationInfo.loadLabel(pm).toString();
						item.tag = ri.activityInfo.applicationInfo.loadIcon(pm);
						simpleList.add(item);
					}
					
					final NoneSelectRecyclerAdapter shareAdapter = new NoneSelectRecyclerAdapter(simpleList);
					RecyclerDialogViewHolder.OnClickListener shareListener = new RecyclerDialogViewHolder.OnClickListener() {
						@Override
						public boolean onItemClick(int position) {
							// A position equal to DialogInterface.BUTTON_NEGATIVE is treated as
							// cancel and returns without sharing.
							if (position == DialogInterface.BUTTON_NEGATIVE)
								return true;
							
							SimpleItem item = (SimpleItem) shareAdapter.getItem(position);
							// Holds the app label shown in the list, not a package name, and that
							// label is what is tracked.
							String pkgName = item.text != null ? item.text.toString() : null;
							analytics.trackShare(pkgName);
							// simpleList was built from resolveInfos in the same order, so position picks
							// the matching activity.
							ResolveInfo ri = resolveInfos.get(position);
							Intent intent = new Intent(Intent.ACTION_SEND);
							// Naming the exact component sends the text straight to the chosen
							// activity with no second system chooser.
							intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
							intent.setType("text/plain");
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_settings_share_msg_subject));
							intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_settings_share_msg_text));
							startActivity(intent);
							
							return true;
						}
					};
					
					new CustomAlertDialog.Builder(AppSettings.this, CustomAlertDialog.DIALOG_TYPE.NONE_SELECT_LIST)
					.setTitle(R.string.app_settings_share)
					.setRecyclerAdapter(shareAdapter, shareListener, null)
					.setNegativeButton(R.string.literal_cancel, null)
					.show();
					
					// The view is tracked only when the dialog was actually shown.
					analytics.trackView("Share");
				}
	
				break;
			

			case R.id.terms_of_service:
				// The source is set here, before openTermsOfService, because that method is the
				// one that calls track() on this tracker.
				AmplitudeTrackerFactory.getInstance().getTermsCarrierTracker().source = "settings";
				openTermsOfService(AppSettings.this);
				break;

			case R.id.privacy_policy:
				AmplitudeTrackerFactory.getInstance().getPrivacyTracker().source = "settings";
				openPrivacyPolicy(AppSettings.this);
				break;

			case R.id.about:
				startActivity(new Intent(AppSettings.this, AboutActivity.class));
				break;

			case R.id.logout:
				analytics.trackLogOut();
				AmplitudeTrackerFactory.getInstance().getLogOutTracker().source = "settings";
				AmplitudeTrackerFactory.getInstance().getLogOutTracker().track();
				AmplitudeTrackerFactory.getInstance().getSignInTracker().lastAction = "exitApp";
				// The progress dialog opens first; signOutCallback, which is not defined in this
				// class, receives the logout result.
				showProgress(getResources().getString(R.string.sign_out_progress_dialog_text), null);
				new LogOutManager().logout(signOutCallback);
				break;

			case R.id.close_account:
				Navigator.openSafeguardsWebView(AppSettings.this);
				break;
				
			}
		}
	};
	
	/**
	 * For one carrier value, resolves the URL for screen id 101 through
	 * WebViewActivity.getScreenUrl, opens it with any app that handles ACTION_VIEW and then tracks
	 * the event. Otherwise it starts WebViewActivity in the app with the id as an extra and tracks
	 * nothing here.
	 */
	public static void openTermsOfService(Context context) {
		if (FeatureSettings.carrier == Carrier.ATT) {
			String action = "android.intent.action.VIEW";
			String url = WebViewActivity.getScreenUrl(context, 101);
			Intent intent = new Intent(action, Uri.parse(url));
			context.startActivity(intent);
			AmplitudeTrackerFactory.getInstance().getTermsCarrierTracker().track();
		} else {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 101);
			context.startActivity(intent);

		}
	}
	
	/**
	 * Takes the same two routes as openTermsOfService, using screen id 102 and the privacy
	 * tracker; being static, it can be called with any Context.
	 */
	public static void openPrivacyPolicy(Context context) {
		if (FeatureSettings.carrier == Carrier.ATT) {
			String action = "android.intent.action.VIEW";
			String url = WebViewActivity.getScreenUrl(context, 102);
			Intent intent = new Intent(action, Uri.parse(url));
			context.startActivity(intent);
			AmplitudeTrackerFactory.getInstance().getPrivacyTracker().track();
		} else {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 102);
			context.startActivity(intent);
		}
	}

	@Override
	 public void startActivity(Intent intent) {
        // An intent that carries a menu item type and an asset id above zero is replaced by a
        // fresh startup intent from NavigatorWithAuth carrying the same two values; any other
        // intent starts unchanged.
        long id = IntentFactory.getAssetId(intent);
        MenuItemType.ITEM_TYPE type = IntentFactory.getMenuItemType(intent);
        if (type != null && id > 0) {
            Intent i = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
            super.startActivity(IntentFactory.putMenuItemType(IntentFactory.putAssetId(i, id), type));
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Applies the same rerouting as startActivity and keeps the request code on whichever
        // intent is started.
        long id = IntentFactory.getAssetId(intent);
        MenuItemType.ITEM_TYPE type = IntentFactory.getMenuItemType(intent);
        if (type != null && id > 0) {
            Intent i = NavigatorWithAuth.createIntent(this, "STARTUP_FRESH");
            super.startActivityForResult(IntentFactory.putMenuItemType(IntentFactory.putAssetId(i, id), type), requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	public final void onProgressCancelled(){
		super.onProgressCancelled();
		// Runs after the base handling and cancels whichever timezone request is pending, whether
		// it came from onCreate or from the picker.
		timezoneManager.cancelTask();
	}
}
