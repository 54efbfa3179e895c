/*
 * Controller for a family member's details panel: createView inflates one of two layouts, chosen
 * by the experimental dashboard flag, keeps the child views in fields and wires their clicks to
 * the presenter. The presenter calls back through the contract methods, which switch between the
 * location card and the not-sharing request panel, fill in the texts and swap the refresh icon
 * with the progress bar. Calling or texting goes through a bottom sheet: showContactOptions or
 * requestLocation store the member's number and name before showing it, and the click handlers
 * from createDialogView read them back. The view fields are usable only between createView and
 * onDestroyView, which sets them to null.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avast.android.ui.view.list.HeaderRow;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.ChildDashboardRequestLocationForUser;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.common.util.HtmlCompat;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.util.ui.ViewUtils;

import androidx.fragment.app.DialogFragment;

public class ChildFamilyMemberView extends BaseViewController<ChildFamilyMemberContract.View, ChildFamilyMemberContract.Presenter> implements ChildFamilyMemberContract.View {
    /**
     * Holds the sheet last shown, so its call and text buttons can dismiss it before acting.
     */
    public DialogFragment contactDialog;
    public Button contactButton;
    public TextView details;
    public TextView accuracy;
    public TextView username;
    public View requestLocationView;
    public View personDetails;
    public TextView cityAndState;
    public TextView requestLocationText;
    public ImageView refreshIcon;
    public ImageView profileImage;
    public TextView title;
    public View progressBar;
    public TextView navigateButton;
    public LinearLayout locationAddressHolder;
    public Button requestLocationButton;
    /**
     * Built once from the arguments bundle and reused each time createPresenterInstance makes a
     * new component.
     */
    public ChildFamilyMemberContract.Module presenterModule;
    /**
     * Written just before a sheet is shown, because the sheet's buttons and title read these two
     * fields rather than the User.
     */
    public String userMdn;
    public String userDisplayName;
    public TextView timestamp;
    public ViewGroup timestampContainer;

    public ChildFamilyMemberView(Bundle bundle) {
        super(bundle);
        // Only the user id and the API flag are read here; the user name stays in the bundle
        // unused by this class.
        presenterModule = new ChildFamilyMemberContract.Module(bundle.getString("UserId"), bundle.getBoolean("USE_NEW_LOCATION_API"));
    }

    public ChildFamilyMemberView(String userId, String userName, boolean useNewLocationApi) {
        // Packs the arguments into a bundle so that every instance is set up through the bundle
        // constructor.
        this(new BundleBuilder().putString("UserId", userId).putString("UserName", userName).putBoolean("USE_NEW_LOCATION_API", useNewLocationApi).build());
    }

    @Override
    public void showMemberDetails(FamilyMemberViewModel familyMemberViewModel,
                                  Bitmap bitmap) {
        // isLocationOnDemand is true, so updateView also sets the refresh icon and progress bar
        // from the loading state, and full address is off.
        updateView(familyMemberViewModel, bitmap, true, false);
    }

    @Override
    public void showNotSharingLocation(FamilyMemberViewModel familyMemberViewModel) {
        // The request button shows only when the flag is on and the member has a phone number; an
        // empty number such as "" hides it even with the flag set.
        ViewUtils.setVisible(ClientFlags.get().requestLocationButtonEnabled && !TextUtils.isEmpty(familyMemberViewModel.getUser().getMdn()), this.requestLocationButton);
        // The location card is swapped for the request panel.
        this.personDetails.setVisibility(View.GONE);
        this.requestLocationView.setVisibility(View.VISIBLE);
        this.requestLocationText.setText(getString(R.string.family_member_not_sharing_location, new Object[]{familyMemberViewModel.getUser().getDisplayName()}));
    }

    @Override
    public void openMap(double latitude, double longitude) {
        String url = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    @Override
    public void callNumber(String phoneNumber) {
        String uri = "tel:" + phoneNumber;
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void sendText(String phoneNumber) {
        SMSUtil.sendSms(getActivity(), phoneNumber, "");
    }

    @Override
    public void handleRequestStatus(String requestStatus, String requestStatusMsg) {
        // requestStatus must not be null, since equals is called on it; any status other than this
        // one is handed to showProgress with its message.
        if (requestStatus.equals("REQUESTING_USER_LOCATION")) {
            // INVISIBLE rather than GONE, so the icon keeps its space and the row does not shift
            // while loading.
            this.refreshIcon.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        showProgress(requestStatus, requestStatusMsg);
    }

    @Override
    public void handleRequestStatusUpdate(String requestStatus) {
        // Reverses the swap made in handleRequestStatus for the same status; other statuses go to
        // hideProgress.
        if (requestStatus.equals("REQUESTING_USER_LOCATION")) {
            this.refreshIcon.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        hideProgress(requestStatus);
    }

    @Override
    public void requestLocation(User user) {
        // With the experimental dashboard the member is asked through a contact sheet (sheet 2);
        // without it a request event carrying only the user id is posted.
        if (ClientFlags.get().experimentalDashboard) {
            this.userMdn = user.getMdn();
            this.userDisplayName = user.getDisplayName();
            // The number and name must be stored before show(), because the sheet's title and
            // buttons read them when it is built.
            this.contactDialog = createBottomSheetDialog().setCustomViewId(2).show();
            return;
        }
        EventBus.getDefault().post(new ChildDashboardRequestLocationForUser(user.getId()));
    }

    @Override
    public void showContactOptions(User user) {
        this.userMdn = user.getMdn();
        this.userDisplayName = user.getDisplayName();
        // Sheet 1 gets the "contact" title, unlike the location request sheet.
        this.contactDialog = createBottomSheetDialog().setCustomViewId(1).show();
    }

    @Override
    public void updateView(FamilyMemberViewModel familyMemberViewModel, Bitmap bitmap, boolean isLocationOnDemand, boolean isShowFullAddress) {
        // Any earlier not-sharing state is undone here, since showNotSharingLocation hides the
        // card.
        this.personDetails.setVisibility(View.VISIBLE);
        this.requestLocationView.setVisibility(View.GONE);
        Activity activity = getActivity();
        FamilyMemberViewModel.UserDetails details = familyMemberViewModel.getUserDetails(activity, true, isShowFullAddress);
        User user = familyMemberViewModel.getUser();
        // The bitmap and its description are set only on the standard layout.
        if (!ClientFlags.get().experimentalDashboard) {
            this.profileImage.setImageBitmap(bitmap);
            this.profileImage.setContentDescription(user.getDisplayName());
        }
        // The username line shows only when there is a display name and no title, e.g. name "Ana"
        // with an empty title shows "Ana", while any title hides it, and the details style is then
        // changed to match the layout in use.
        if (!TextUtils.isEmpty(user.getDisplayName()) && TextUtils.isEmpty(details.title)) {
            this.username.setVisibility(View.VISIBLE);
            this.username.setText(user.getDisplayName());
            if (!ClientFlags.get().experimentalDashboard) {
                this.details.setTextAppearance(this.details.getContext(), R.style.Ring_TextAppearance_MapInfo_Description);
            } else {
                this.details.setTextAppearance(this.details.getContext(), WhereUtil.resolveThemeAttribute(requireContext(), R.attr.textAppearanceSecondaryBody2));
            }
        } else {
            this.username.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(details.title)) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(HtmlCompat.fromHtml(details.title));
        }
        if (TextUtils.isEmpty(details.details)) {
            this.details.setVisibility(View.GONE);
        } else {
            this.details.setVisibility(View.VISIBLE);
            this.details.setText(HtmlCompat.fromHtml(details.details));
        }
        // Starts empty so that the content description below still gets a string part when there
        // is no city.
        String cityAndStateText = "";
        if (TextUtils.isEmpty(details.cityAndState)) {
            this.cityAndState.setVisibility(View.GONE);
        } else {
            this.cityAndState.setVisibility(View.VISIBLE);
            // The HTML is turned into plain text once and used both for the view and for the
            // spoken description.
            cityAndStateText = HtmlCompat.fromHtml(details.cityAndState).toString();
            this.cityAndState.setText(cityAndStateText);
        }
        if (TextUtils.isEmpty(details.timestamp)) {
            this.timestampContainer.setVisibility(View.GONE);
        } else {
            this.timestampContainer.setVisibility(View.VISIBLE);
            this.timestamp.setText(details.timestamp);
            // Accuracy text is filled only when a timestamp is shown and accuracy is non-empty,
            // and cleared when accuracy is empty.
            if (!TextUtils.isEmpty(details.accuracy)) {
                // The template wraps the raw accuracy value, e.g. an accuracy of "20 m" is passed
                // as its single argument.
                this.accuracy.setText(getString(R.string.map_accuracy_template, new Object[]{details.accuracy}));
            } else {
                this.accuracy.setText("");
            }
        }
        // Screen readers read the whole address block as one text made of details, city, timestamp
        // and accuracy joined by spaces.
        this.locationAddressHolder.setContentDescription(details.details + " " + cityAndStateText + " " + details.timestamp + " " + details.accuracy);
        boolean isLocationLoading = familyMemberViewModel.isLocationLoading();
        // Navigation is offered only when a position is known and no location load is running.
        if (familyMemberViewModel.getPosition() != null) {
            this.navigateButton.setVisibility(!isLocationLoading ? View.VISIBLE : View.GONE);
        } else {
            this.navigateButton.setVisibility(View.GONE);
        }
        // When not on demand, the refresh icon and progress bar keep whatever state
        // handleRequestStatus last gave them.
        if (isLocationOnDemand) {
            this.refreshIcon.setVisibility(isLocationLoading ? View.GONE : View.VISIBLE);
            this.progressBar.setVisibility(isLocationLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate;
        if (ClientFlags.get().experimentalDashboard) {
            inflate = inflater.inflate(R.layout.view_child_map_person_details_experimental, container, false);
        } else {
            inflate = inflater.inflate(R.layout.view_child_map_person_details, container, false);
        }
        this.personDetails = inflate.findViewById(R.id.person_details);
        this.requestLocationView = inflate.findViewById(R.id.request_location);
        this.requestLocationText = (TextView) inflate.findViewById(R.id.request_location_text);
        this.username = (TextView) inflate.findViewById(R.id.username);
        this.title = (TextView) inflate.findViewById(R.id.title);
        this.details = (TextView) inflate.findViewById(R.id.details);
        this.cityAndState = (TextView) inflate.findViewById(R.id.city_and_state);
        this.timestampContainer = (ViewGroup) inflate.findViewById(R.id.timestamp_container);
        this.accuracy = (TextView) inflate.findViewById(R.id.accuracy);
        // Accuracy stays visible; updateView empties its text rather than hiding it.
        this.accuracy.setVisibility(View.VISIBLE);
        this.timestamp = (TextView) inflate.findViewById(R.id.timestamp);
        this.profileImage = (ImageView) inflate.findViewById(R.id.profile_image);
        this.progressBar = inflate.findViewById(R.id.progress_bar);
        this.refreshIcon = (ImageView) inflate.findViewById(R.id.refresh_icon);
        this.navigateButton = (TextView) inflate.findViewById(R.id.btn_navigate);
        this.locationAddressHolder = (LinearLayout) inflate.findViewById(R.id.location_address_holder);
        // The contact button is looked up only when both flags are on, so otherwise the field
        // stays null.
        if (ClientFlags.get().experimentalDashboard && ClientFlags.get().contactButtonEnabled) {
            this.contactButton = (Button) inflate.findViewById(R.id.btn_save_place);
            this.contactButton.setText(R.string.contact_btn);
            this.contactButton.setVisibility(View.VISIBLE);
            this.contactButton.setOnClickListener(view -> getPresenter().onContactButtonClicked());
        }
        this.requestLocationButton = (Button) inflate.findViewById(R.id.request_location_button);
        // Every click goes to the presenter, which replies through the contract methods above.
        this.requestLocationButton.setOnClickListener(view -> getPresenter().onRequestLocationClicked());
        inflate.findViewById(R.id.btn_navigate).setOnClickListener(view -> getPresenter().onMapClicked());
        this.refreshIcon.setOnClickListener(view -> getPresenter().refresh());
        return inflate;
    }

    @Override
    public void onDestroyView(View view) {
        // Each cached view is dropped so the old hierarchy is not kept after its destruction;
        // createView finds them again on the next inflate.
        super.onDestroyView(view);
        this.personDetails = null;
        this.requestLocationView = null;
        this.requestLocationText = null;
        this.title = null;
        this.details = null;
        this.cityAndState = null;
        this.timestampContainer = null;
        this.accuracy = null;
        this.timestamp = null;
        this.profileImage = null;
        this.progressBar = null;
        this.refreshIcon = null;
        this.navigateButton = null;
        this.locationAddressHolder = null;
        this.requestLocationButton = null;
        this.username = null;
        this.contactButton = null;
    }

    // Sheet 1 offers contact options, sheet 2 asks to contact the member for their location.
    @Override
    public View createDialogView(int sheetId) {
        // Ids other than 1 and 2 get no custom view and return null.
        if (sheetId == 1 || sheetId == 2) {
            View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.contact_view_bottom_sheet, null);
            ((HeaderRow) inflate.findViewById(R.id.contact_header_row)).setTitle(sheetId == 1 ? getString(R.string.contact, new Object[]{this.userDisplayName}) : getString(R.string.contact_request_location, new Object[]{this.userDisplayName}));
            // The sheet is dismissed before the dialer or messaging app is opened with the stored
            // number.
            inflate.findViewById(R.id.action_call).setOnClickListener(v -> {
                contactDialog.dismiss();
                callNumber(userMdn);
            });
            inflate.findViewById(R.id.action_text).setOnClickListener(v -> {
                contactDialog.dismiss();
                sendText(userMdn);
            });
            return inflate;
        }
        return null;
    }

    @Override
    public ChildFamilyMemberContract.Presenter createPresenterInstance() {
        // Each call builds a new component from the shared SDK provisions and this view's module,
        // and so a new presenter.
        return new DaggerChildFamilyMemberContract_Injector.Builder().sdkProvisions(SdkProvisions.Companion.get()).module(this.presenterModule).build().createPresenter();
    }
}
