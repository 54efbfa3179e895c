/*
 * Lists the user's child profiles, each row opening that child's notification settings screen, and
 * handles edits to the account's contact email and contact phone. onCreate loads a profile for
 * each child id, drops ids with no profile, sorts the rest and hands them to the adapter; a
 * Verizon build also gets a footer with a disclaimer. Row clicks map the list position to a
 * profile and launch ChildNotificationSettings with the asset id and the current selectedMdn. The
 * click listener opens either a phone picker backed by phoneAdapter or an email entry dialog.
 * Their results come back through mdnCallback and emailCallback, which update the shared
 * selectedChild, selectedMdn, text views and dialog fields.
 */
package com.fenlazo.finder.cni.settings.notifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AccountManager;
import com.fenlazo.finder.cni.api.EmailManager;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.comparators.ChildProfileComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.ui.dialog.SingleSelectRecyclerAdapter;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.NameNumberAdapter;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationSettings extends BaseScreen {
	/**
	 * Holds the sorted profiles; the row click handler reads adapter.items, so click lookups use
	 * the same order as the rows on screen.
	 */
	NotificationSettingsAdapter adapter;
	
	ListView notificationList;
	
	FontedTextView emailText;
	FontedTextView phoneText;

    AccountManager accountManager = new AccountManager();
    EmailManager emailManager = new EmailManager();

    SingleSelectRecyclerAdapter phoneAdapter;
    /**
     * The email dialog shown last; emailCallback dismisses it or shows errors on it, so it must be
     * set before an email request reports back.
     */
    CustomAlertDialog dialog;

    ChildProfile selectedChild;
    /**
     * Sent as an extra to each child's settings screen; it stays null until mdnCallback matches a
     * returned MDN to a profile.
     */
    String selectedMdn;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_settings);
		notificationList = (ListView)findViewById(R.id.listview);
		notificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				final List<ChildProfile> profiles = adapter.items;
				// Header rows take the first list positions, so their count is subtracted: with
				// one header, position 3 becomes profile index 2.
				final int index = position - notificationList.getHeaderViewsCount();
				
				// Taps on a header fail the first check, and taps on the footer give an index at
				// or past the list size, so neither launches a screen.
				if (position >= notificationList.getHeaderViewsCount() &&
						profiles != null && profiles.size() > index) {
					ChildProfile child = profiles.get(index);

					Intent intent = IntentFactory.intentForClass(NotificationSettings.this, ChildNotificationSettings.class, child.getAssetId());
					// Passes the chosen contact MDN along with the child's asset id.
					intent.putExtra("ChildNotificationSettings.EXTRA_NOTIF_MDN", selectedMdn);
					startActivity(intent);
				}
			}
		});

        // The footer is built only for Verizon builds; other carriers show the list alone.
        if (FeatureSettings.carrier == Carrier.VERIZON) {
            final AccountDataBase accountData = FinderApi.getConnection().getLocalAccountData();
            final View outerView = LayoutInflater.from(this).inflate(R.layout.listview_outer_text, notificationList, false);
            final FontedTextView footerText = (FontedTextView) outerView.findViewById(R.id.outer_list_text);
            // This disclaimer text is replaced below by one of the two footer strings.
            footerText.setText(getString(R.string.notification_disclaimer));
            footerText.setTextColor(ContextCompat.getColor(this, R.color.medium_text_color));
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            final int padding = (int)getResources().getDimension(R.dimen.standard_horizontal_padding);
            final int senitizedPadding = (int)getResources().getDimension(R.dimen.small_horizontal_padding);
            footerText.setPadding(padding, senitizedPadding, padding, senitizedPadding);

            // Inserts the account email when local account data has one; otherwise it shows the
            // variant worded for an account with no email.
            if (accountData != null && accountData.getEmail() != null) {
                footerText.setText(getString(R.string.notification_settings_footer_text, accountData.getEmail()));
            } else {
                footerText.setText(R.string.notification_settings_footer_text_no_email);
            }

            // The footer is added before setAdapter runs, which older ListView versions need for
            // footers to show.
            notificationList.addFooterView(outerView);
        }

        // Ids whose profile can't be loaded are skipped, so the list can have fewer rows than
        // there are ids.
        final List<Long> childIds = ChildStateController.getChildIds();
		final List<ChildProfile> childProfiles = new ArrayList<ChildProfile>();
		for (int i = 0; i < childIds.size(); i++) {
			final ChildProfile profile = ChildStateController.getChildProfile(this, childIds.get(i));
			if (profile != null) {
				childProfiles.add(profile);
			}
		}
		// This sort sets both the display order and the index that row clicks resolve to.
		Collections.sort(childProfiles, new ChildProfileComparator());

		ListDecorator.hideListEdgeGlow(notificationList);

		adapter = new NotificationSettingsAdapter(childProfiles);

        notificationList.setAdapter(adapter);
	}

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Tracks every response with source "settings" before branching. On RESULT_OK a null email is
     * shown as an empty string and the dialog closes. Any other code leaves the dialog open with
     * an error, so the user can try again.
     */
    final Callback<ApiTaskResponse<String>> emailCallback = new Callback<ApiTaskResponse<String>>() {
        @Override
        public void onSuccess(final ApiTaskResponse<String> result) {
            Trackers.EmailEditTracker tracker = AmplitudeTrackerFactory.getInstance().getEmailEditTracker();
            tracker.email = "settings";
            tracker.result = result.resultCode;
            tracker.track();

            if (result.resultCode == ResultCode.RESULT_OK) {
                String email = result.result;
                if (email == null) {
                    email = "";
                }
                emailText.setText(email);
                emailText.updateContentDescription();
                dialog.dismiss();
            } else if (result.resultCode == ResultCode.INVALID_PARAMETER) {
                dialog.showError(getString(R.string.invalid_email));
            } else {
                // ResultConverter turns the remaining result codes into a message string id.
                dialog.showError(getString(ResultConverter.getErrorId(result.resultCode)));
            }
        }

        @Override
        public void onError(final Exception exception) {
            // Matches the INVALID_PARAMETER result path, so a bad email gets the same message
            // whether it arrives as a code or as an exception.
            if (exception instanceof OperationException.InvalidParameter) {
                dialog.showError(getString(R.string.invalid_email));
            } else {
                dialog.showError(getString(ResultConverter.getErrorId(ResultConverter.fromException(exception))));
            }
        }
    };

    /**
     * Scans phoneAdapter for the first item whose profile MDN equals the one returned. If none
     * matches, selectedMdn and phoneText stay unchanged, while selectedChild keeps the value the
     * picker set. The tracker and dismissProgress run either way.
     */
    final Callback<String> mdnCallback = new Callback<String>() {
        @Override
        public void onSuccess(final String result) {
            final String mdn = result;

            for (int i = 0; i < phoneAdapter.getItemCount(); i++) {
                ChildProfile c = (ChildProfile)phoneAdapter.getItem(i).tag;
                if (c.getMdn().equals(mdn)) {
                    selectedChild = c;
                    // selectedMdn is set only here, after the server has confirmed the change.
                    selectedMdn = selectedChild.getMdn();
                    phoneText.setText(selectedChild.getFormattedPhoneNumber());
                    phoneText.updateContentDescription();
                    break;
                }
            }

            AmplitudeTrackerFactory.getInstance().getPhoneEditTracker().source = "settings";
            AmplitudeTrackerFactory.getInstance().getPhoneEditTracker().track();

            dismissProgress();
        }

        @Override
        public void onError(final Exception exception) {
            // The progress shown by the phone picker is not dismissed on this path.
            showExceptionError(exception);
        }
    };
	
	/**
	 * Renders each profile as a name row and reuses recycled row views through the view holder
	 * kept in the tag.
	 */
	class NotificationSettingsAdapter extends NameNumberAdapter<ChildProfile> {
		
		public NotificationSettingsAdapter(List<ChildProfile> objects) {
			super(NotificationSettings.this, objects, false);
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			NameNumberViewHolder viewHolder = null;
			// A new row is inflated and its holder stored with setTag; recycled rows get their
			// holder back from the tag below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.name_number_list_item, parent, false);
				viewHolder = initViewHolder(convertView, null, -1);
				
				convertView.findViewById(R.id.inner_block_layout).setBackgroundResource(R.drawable.screen_item_background_selector);
				
				// When the layout gives the row a fixed height, that height moves to the inner
				// block and the row wraps its content. For example, a 72px row becomes a 72px
				// inner block inside a wrap-content row, so extra bottom padding can make the row
				// taller.
				if (0 < convertView.getLayoutParams().height) {
					RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertView.getLayoutParams().height);
					viewHolder.innerBlock.setLayoutParams(layout);
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
				}
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (NameNumberViewHolder)convertView.getTag();
			}

			final ChildProfile profile = items.get(position);
			bindNameAndNumberWithSuffix(position, convertView, profile.getDisplayName(), null,
                    getString(R.string.button_suffix_content_desc));
			
			// Only the last row gets bottom padding. Other rows are reset to 0 because a recycled
			// view may still carry the last row's padding.
			if (position == getCount() - 1) {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(),
                        convertView.getPaddingRight(), horizontalPadding);
			} else {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(),
                        convertView.getPaddingRight(), 0);
			}
			return convertView;
		}
	}

    /**
     * Dispatches on the clicked view's id to the phone picker or the email editor.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.phone_number:
                    RecyclerDialogViewHolder.OnClickListener phoneSaveListener = new RecyclerDialogViewHolder.OnClickListener() {
                        @Override
                        public boolean onItemClick(final int position) {
                            // selectedChild is set as soon as the user picks a row, before the
                            // server confirms the change.
                            selectedChild = (ChildProfile)phoneAdapter.getItem(position).tag;
                            showProgress(
                                    "Updating phone number",
                                    null
                            );
                            accountManager.changeContactPhone(selectedChild.getMdn(), mdnCallback);
                            return true;
                        }
                    };

                    // Preselects the current child's row if there is one; an empty array shows the
                    // picker with nothing preselected.
                    int[] phoneOptions;
                    if (selectedChild != null) {
                        phoneOptions = new int[] {phoneAdapter.findPosition(selectedChild.getFormattedPhoneNumber())};
                    } else {
                        phoneOptions = new int[]{};
                    }
                    CustomAlertDialog.Builder phoneDialogBuilder =
                            new CustomAlertDialog.Builder(NotificationSettings.this, CustomAlertDialog.DIALOG_TYPE.SINGLE_SELECT_LIST);
                    phoneDialogBuilder
                            .setTitle(R.string.phone_number)
                            .setRecyclerAdapter(phoneAdapter, phoneSaveListener, phoneOptions)
                            .setNegativeButton(R.string.literal_cancel, null).show();
                    break;

                case R.id.email_field:
                    CustomDialogInterface.OnClickListener saveListener = new CustomDialogInterface.OnClickListener() {
                        @Override
                        public boolean onClick(CustomDialogInterface dialog, int whichButton) {
                            // Only the positive button starts validation or a request; any other
                            // button falls through and returns false.
                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                final String email = dialog.getDialogInfo().text;

                                // Blank input returns true without contacting the server; every
                                // other path returns false.
                                if (email == null || "".equals(email)) {
                                    return true;
                                } else if (!DeviceUtils.EMAIL_PATTERN.matcher(email).matches()) {
                                    dialog.showError(getString(R.string.invalid_email));
                                } else {
                                    // The request runs asynchronously, and its outcome reaches
                                    // emailCallback, which works on the dialog field rather than
                                    // on this listener's parameter.
                                    emailManager.new EmailApiTask(email, emailCallback).execute2();
                                }
                            }
                            return false;
                        }
                    };

                    String title = "Enter Email address";
                    CustomAlertDialog.Builder emailDialogBuilder =
                            new CustomAlertDialog.Builder(NotificationSettings.this, CustomAlertDialog.DIALOG_TYPE.EDIT_TEXT);
                    // Stored in the field so emailCallback can reach it; inside saveListener, the
                    // dialog parameter hides this field.
                    dialog = emailDialogBuilder
                            .setTitle(title)
                            .setEditText(emailText.getText().toString(), -1, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                            .setPositiveButton(R.string.set, saveListener).show();
                    break;
            }
        }
    };
}
