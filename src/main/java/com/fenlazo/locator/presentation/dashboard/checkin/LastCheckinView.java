/*
 * Renders the last check-in dashboard card in one of two layouts, chosen by the
 * experimentalCheckinCard flag: a single Card widget, or separate text views with a card group and
 * a button. Each display method reads the same flag again and writes only to the views of that
 * layout, so the flag must not change between createView and later calls. The presenter supplies
 * data through showAddress, setViewCheckInAction and showCheckInTime, the last repeated every
 * minute. hideCheckIn hides the card, and openCheckInRecord passes the chosen check-in and user on
 * as a bus event.
 */
package com.fenlazo.locator.presentation.dashboard.checkin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.view.card.Card;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.RequestPersonLocationCheckInRecordViewEvent;
import com.fenlazo.locator.util.TimeUtil;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.DebounceActionClickListener;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.User;

/**
 * Last check in view.
 */
public class LastCheckinView extends BaseViewController<LastCheckinContract.View, LastCheckinContract.Presenter> implements LastCheckinContract.View, SwappableUserId {


    /**
     * These text views, checkinCardView and viewCheckInButton belong to the classic layout and
     * stay null in the experimental one.
     */
    public TextView titleAddressView;
    public TextView streetAddressView;
    public TextView lastCheckInTitleView;
    public ViewGroup checkinCardView;
    /**
     * Set only in the experimental layout.
     */
    public Card card;
    public Button viewCheckInButton;

    @ActivityScope
    public interface Injector {
        LastCheckinPresenter createPresenter();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v;
        if (ClientFlags.get().experimentalCheckinCard) {
            v = layoutInflater.inflate(R.layout.view_last_checkin_experimental, viewGroup, false);
            card = v.findViewById(R.id.last_checkin_card);
        } else {
            v = layoutInflater.inflate(R.layout.view_last_checkin, viewGroup, false);
            titleAddressView = v.findViewById(R.id.title_address);
            streetAddressView = v.findViewById(R.id.street_address);
            lastCheckInTitleView = v.findViewById(R.id.last_check_in_title);
            checkinCardView = v.findViewById(R.id.checkin_card);
            viewCheckInButton = v.findViewById(R.id.btn_view_check_in);
        }
        return v;
    }

    @Override
    public LastCheckinContract.Presenter createPresenterInstance() {
        // A new injector is built per call from the current SdkProvisions, so each controller gets
        // its own presenter and dependencies.
        return new DaggerLastCheckinView_Injector.Builder()
                .sdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public void onDestroyView(View rootView) {
        super.onDestroyView(rootView);
        // Hides and releases only the views of the layout that createView inflated, using the same
        // flag to tell which one that was.
        if (ClientFlags.get().experimentalCheckinCard) {
            card.setVisibility(View.GONE);
            card = null;
        } else {
            checkinCardView.setVisibility(View.GONE);
            titleAddressView = null;
            streetAddressView = null;
            checkinCardView = null;
        }
    }

    @Override
    public void setNewUserId(String userId) {
        // Before the presenter exists the id is not stored, so it has to be set again once the
        // presenter is created.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

    /**
     * Displays the check-in address.
     */
    @Override
    public void showAddress(CheckInViewModel result) {
        String titleAddress;
        // A matched place name takes priority over the street address. The presenter passes an
        // empty name when no place matches, so the street address is used then.
        if (TextUtils.isEmpty(result.getPlaceName())) {
            titleAddress = getResources().getString(R.string.address_title, result.getGeocodeAddress().getStreetAddress());
        } else {
            titleAddress = getResources().getString(R.string.address_title, result.getPlaceName());
        }
        if (ClientFlags.get().experimentalCheckinCard) {
            final String cityState = result.getGeocodeAddress().getCityAndState();
            // The platform line separator splits the subtitle into two lines, the address title
            // first and city and state second.
            String formattedAddressAndCity = titleAddress + System.getProperty("line.separator") + cityState;
            card.setFirstSubtitle(formattedAddressAndCity);
        } else {
            titleAddressView.setText(titleAddress);
            // With the timestamp title shown, city and state go here; otherwise showCheckInTime
            // later fills this view with city, state and the time.
            if (ClientFlags.get().showCheckinTimestampTitle) {
                streetAddressView.setText(result.getGeocodeAddress().getCityAndState());
            }
        }
    }

    @Override
    public void setViewCheckInAction(CheckIn checkIn, String userId) {
        if (ClientFlags.get().experimentalCheckinCard) {
            card.setPrimaryButtonAction(button -> getPresenter().onViewCheckInClicked(checkIn));
        } else {
            View view = viewCheckInButton;
            // Falls back to the whole card group as the click target when the layout provides no
            // separate button.
            if (view == null) {
                view = checkinCardView;
            }
            io.reactivex.functions.Action clickAction = () -> getPresenter().onViewCheckInClicked(checkIn);
            view.setOnClickListener(new DebounceActionClickListener(clickAction));
        }
    }

    @Override
    public void showCheckInTime(String userName, CheckInViewModel result) {
        // Runs on every ticker tick, so the relative time is worked out again each minute from the
        // observed time in milliseconds.
        String timestamp = TimeUtil.formatRelativeTime(getActivity(),
                                      getString(R.string.family_member_timestamp_now_last_checkin),
                                      result.getCheckIn().getLocation().getObservedTimestamp().getTime());
        if (ClientFlags.get().experimentalCheckinCard) {
            // In the experimental card the title always carries the user's name and the time goes
            // in the second subtitle.
            String temp = getString(R.string.check_in_name, userName);
            card.setTitle(temp);
            card.setSecondSubtitle(timestamp);
            card.setVisibility(View.VISIBLE);
        } else {
            String lastCheckInTitle;
            String streetOrCity;
            // With the timestamp flag the time goes in the title and city and state stand alone
            // below. Without it the title is the user's name and the subtitle combines city, state
            // and time.
            if (ClientFlags.get().showCheckinTimestampTitle) {
                lastCheckInTitle = getString(R.string.check_in_timestamp, timestamp);
                streetOrCity = result.getGeocodeAddress().getCityAndState();
            } else {
                lastCheckInTitle = getString(R.string.check_in_name, userName);
                streetOrCity = getString(R.string.address_subtitle_timestamp, result.getGeocodeAddress().getCityAndState(),
                        timestamp);
            }
            lastCheckInTitleView.setText(lastCheckInTitle);
            streetAddressView.setText(streetOrCity);
            // The classic card becomes visible only here, so it first appears on the ticker's
            // first tick and not in showAddress.
            checkinCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCheckIn() {
        // Whichever layout is in use, the views stay in place and only their visibility changes.
        if (ClientFlags.get().experimentalCheckinCard) {
            card.setVisibility(View.GONE);
        } else {
            checkinCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openCheckInRecord(CheckIn checkIn, User user) {
        // Does not navigate itself; opening the record is left to whoever subscribes to this event
        // on the default bus.
        EventBus.getDefault().post(new RequestPersonLocationCheckInRecordViewEvent(user, checkIn));
    }
}
