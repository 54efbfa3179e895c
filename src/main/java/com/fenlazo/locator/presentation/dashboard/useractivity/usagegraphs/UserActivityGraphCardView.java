/*
 * Controls one dashboard card that draws phone-usage data for a single graph type in a
 * CompoundGraphView. The graph type is fixed at construction from the arguments Bundle and reused
 * for the presenter's module, for each render and for the more-info event. createView inflates the
 * layout and binds graphView; the show methods then render into it until onDestroyView clears the
 * reference. The more button and user swaps are forwarded to the presenter.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.RequestUsageActivityViewEvent;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity;
import com.fenlazo.ring.commons.ui.CompoundGraphView;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.ring.commons.ui.cni.widget.UsageViewModelHelper;

public class UserActivityGraphCardView extends BaseViewController<UserActivityGraphCardContract.View, UserActivityGraphCardContract.Presenter>
        implements UserActivityGraphCardContract.View, SwappableUserId {

    /**
     * Read once from the "graphType" argument; the Bundle must hold the name of a GraphType
     * constant or valueOf fails and the card is never constructed.
     */
    public final CompoundGraphView.GraphType graphType;
    public CompoundGraphView graphView;

    public UserActivityGraphCardView(Bundle arguments) {
        super(arguments);
        graphType = CompoundGraphView.GraphType.valueOf(arguments.getString("graphType"));
    }

    @Override
    public void showLoadingData() {
        // Loading draws an empty model with the LOADING graph type instead of the card's own type.
        graphView.setData(new UsageViewModel(), CompoundGraphView.GraphType.LOADING, 0, false);
    }

    @Override
    public void showEmptyState() {
        graphView.setData(new UsageViewModel(), graphType, 0, false);
    }

    @Override
    public void showAggregates(PhoneActivityAggregatesEntity aggregates) {
        Log.d("load dashboard graph with %s", aggregates);
        // Aggregates are converted to a UsageViewModel and both forms are logged before drawing
        // with this card's graph type.
        UsageViewModel viewModel = UsageViewModelHelper.INSTANCE.toUsageViewModel(aggregates);
        Log.d("which converts to: %s", viewModel);

        graphView.setData(viewModel, graphType,0, false);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        boolean isExperimenting = ClientFlags.get().experimentalDashboard;
        // The experimental-dashboard client flag chooses between two layouts; both must contain
        // usage_graph and usage_show_more_button for the lookups below.
        View view = inflater.inflate(isExperimenting ? R.layout.dashboard_user_activity_text_experimental : R.layout.dashboard_user_activity_text, container, false);
        graphView = view.findViewById(R.id.usage_graph);
        view.findViewById(R.id.usage_show_more_button).setOnClickListener((View v) -> getPresenter().onMoreClicked());
        return view;
    }

    @Override
    public UserActivityGraphCardContract.Presenter createPresenterInstance() {
        return new DaggerUserActivityGraphCardContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setModule(new UserActivityGraphCardContract.Module(graphType))
                .build()
                .presenter();
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        graphView = null;
    }

    @Override
    public void openMoreInfo(String userName, String userId, String deviceId) {
        // Posts a request on the default EventBus carrying the user, device and this card's graph
        // type; the card itself does no navigation.
        EventBus.getDefault().post(new RequestUsageActivityViewEvent(userId, userName, deviceId, graphType));
    }

    @Override
    public void setNewUserId(String newUserId) {
        // Before a presenter exists the new id is dropped, not stored.
        if(getPresenter()!=null) {
            getPresenter().setNewUserId(newUserId);
        }
    }
}
