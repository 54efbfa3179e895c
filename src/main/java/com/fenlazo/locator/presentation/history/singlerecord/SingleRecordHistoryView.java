/*
 * Shows one location history record. The constructors pack the user id, user name, record id,
 * event id and check-in location into a Bundle and rebuild a SingleRecordHistoryModule from it,
 * and createPresenterInstance() hands that module to the injector to get a presenter. createView()
 * inflates the layout and caches its child views. bindModel() fills either the action row or the
 * separate views depending on a client flag, then posts map requests on the EventBus under one
 * session id. destroyView() drops the cached views.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.locator.presentation.history.HistoryEventViewModel;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.util.java.StrUtil;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Single Item Location History View
 */
public class SingleRecordHistoryView extends SingleRecordHistoryController implements
        SingleRecordHistoryContract.View {

    /**
     * Set by createView() and cleared by destroyView(), so these are null outside that span; which
     * ones bindModel() writes depends on the history action row flag.
     */
    public ImageView icon;
    public TextView details;
    public TextView timestamp;
    public TextView accuracy;
    public ActionRow actionRow;

    /**
     * Built once from the arguments Bundle and reused by every createPresenterInstance() call.
     */
    public final SingleRecordHistoryModule module;

    public SingleRecordHistoryView(String userID, String userName, String recordId,
        String eventId, Location checkInLocation) {
        this(createArguments(userID, userName, recordId, eventId, checkInLocation));
    }

    public SingleRecordHistoryView(Bundle bundle) {
        super(bundle);
        // Keys must match those written by createArguments. If a key is missing, the Bundle getter
        // returns null, and that null is passed straight to the module.
        module = new SingleRecordHistoryModule(bundle.getString("stallone.USER_ID"),
                bundle.getString("stallone.USER_NAME"),
                bundle.getString("stallone.RECORD_ID"),
                bundle.getString("stallone.EVENT_ID"),
                (Location) bundle.getParcelable("stallone.CHECK_IN_LOCATION"));
    }

    private static Bundle createArguments(String userID, String userName, String recordId,
        String eventId, Location checkInLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("stallone.USER_ID", userID);
        bundle.putString("stallone.USER_NAME", userName);
        bundle.putString("stallone.RECORD_ID", recordId);
        bundle.putString("stallone.EVENT_ID", eventId);
        bundle.putParcelable("stallone.CHECK_IN_LOCATION", checkInLocation);
        return bundle;
    }

    @Override
    public void bindModel(SingleRecordHistoryViewModel model) {
        HistoryEventViewModel eventViewModel = model.getHistoryEventViewModel();
        // With the flag on, icon, title, time and accuracy all go to the action row; with it off,
        // they go to the separate icon, details, timestamp and accuracy views.
        if (ClientFlags.get().historyActionRowEnabled) {
            actionRow.setIconResource(eventViewModel.getIcon());
            actionRow.setTitle(eventViewModel.getTitle());
            String subtitle = eventViewModel.getTimeOfDay();
            if (eventViewModel.getAccuracyString() != null && !eventViewModel.getAccuracyString().isEmpty()) {
                String accuracyString = getString(R.string.history_map_accuracy_template, eventViewModel.getAccuracyString());
                // String.format adds no separator, so any spacing between the time of day and the
                // accuracy must come from the accuracy template.
                subtitle = String.format("%s%s", subtitle, accuracyString);
            }
            actionRow.setSubtitle(subtitle);
        } else {
            icon.setImageResource(eventViewModel.getIcon());

            // An empty title hides the details view entirely instead of showing blank text.
            if (StrUtil.isEmpty(eventViewModel.getTitle())) {
                details.setVisibility(View.GONE);
            } else {
                details.setVisibility(View.VISIBLE);
                details.setText(eventViewModel.getTitle());
            }

            timestamp.setText(eventViewModel.getTimeOfDay());

            Log.debug("Should hide location accuracy %s", eventViewModel);
            // Without an accuracy string the accuracy view is not written, so it keeps whatever
            // text it already had.
            if (eventViewModel.getAccuracyString() != null && !eventViewModel.getAccuracyString().isEmpty()) {
                String accuracyString = getString(R.string.history_map_accuracy_template, eventViewModel.getAccuracyString());
                accuracy.setText(accuracyString);
            }
        }

        // One new session id is shared by every map request posted below, tying them to this bind.
        long sessionId = MapRequestEvents.newSessionId();

        // Posted in this order: regular map, clear map, reset of the touch timeout and hiding of
        // the location type indicator, all before the user is shown.
        EventBus.getDefault().post(new MapRequestEvents.RegularMap(sessionId));
        EventBus.getDefault().post(new MapRequestEvents.ClearMap(sessionId, false));
        EventBus.getDefault().post(new MapRequestEvents.ResetTouchTimeout(sessionId));
        EventBus.getDefault().post(new MapRequestEvents.HideLocationTypeIndicator(sessionId));
        EventBus.getDefault().post(new MapRequestEvents
                .ShowUser(sessionId, model.getUser(), model.getGroup(),
                          model.getLatlon(), model.getAccuracyNum(), false, false, true, false)
        );

        Place place = model.getHistoryEventViewModel().getPlace();
        // ShowPlaces is posted even without a place, carrying an empty list in that case.
        List<Place> places = place != null ? Collections.singletonList(place) :
                Collections.<Place>emptyList();
        EventBus.getDefault().post(new MapRequestEvents.ShowPlaces(sessionId, places));
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {

        View view = inflater.inflate(R.layout.view_single_history_item, container, false);

        icon = (ImageView) view.findViewById(R.id.history_icon);
        details = (TextView) view.findViewById(R.id.details);
        timestamp = (TextView) view.findViewById(R.id.timestamp);
        accuracy = (TextView) view.findViewById(R.id.accuracy);
        actionRow = (ActionRow) view.findViewById(R.id.action_row_single_history_item);

        return view;
    }

    @Override
    public SingleRecordHistoryContract.Presenter createPresenterInstance() {
        // Each call builds a new injector around the same module and the current SdkProvisions;
        // the geocoder and notification modules take the builder defaults.
        return new DaggerSingleRecordHistoryInjector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSingleRecordHistoryModule(module)
                .build()
                .newPresenter();
    }

    @Override
    public void destroyView(View view) {
        // Nulling the cached views after the superclass call keeps this controller from holding
        // the discarded view hierarchy.
        super.destroyView(view);

        icon = null;
        details = null;
        timestamp = null;
        accuracy = null;
        actionRow = null;
    }

    @Override
    public void withActivity(Consumer<Activity> consumer) throws Exception {
        // Passes the consumer whatever getActivity() returns at call time; any exception the
        // consumer throws propagates to the caller.
        consumer.accept(getActivity());
    }
}
