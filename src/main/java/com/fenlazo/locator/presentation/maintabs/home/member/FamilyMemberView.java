/*
 * A Conductor controller showing one member's sheet: name, photo, time of the last location, a
 * refresh button and a call button, with a location history controller nested below. The presenter
 * comes from a Dagger component built with the member's id; button taps go to the presenter, and
 * the presenter calls back through the View contract methods here. Banner state is not drawn here
 * but passed to the target controller when it implements MapBannerListener. View references are
 * bound in createView and set to null in onDestroyView, since the controller can outlive its view.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.history.HistoryListView;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;
import com.fenlazo.util.ui.ViewUtils;

/**
 * The member sheet of the map: one member's name, last location and the way to ask for a new one,
 * above the member's location history.
 */
public class FamilyMemberView extends BaseViewController<FamilyMemberContract.View, FamilyMemberContract.Presenter>
        implements FamilyMemberContract.View {

    /** The map screen hosting the sheet shows the banner the member's state asks for. */
    public interface MapBannerListener {
        void onBannerStateChanged(boolean isPairCtaVisible, boolean isUnableToUpdateVisible, boolean pair2enable);
    }

    @ActivityScope
    public interface Injector {
        FamilyMemberPresenter createPresenter();
    }

    /**
     * Bundle keys for the member's id and name; both constructors go through the Bundle so
     * Conductor can rebuild the controller from its args.
     */
    private static final String USER_ID = "stallone.USER_ID";
    private static final String USER_NAME = "stallone.USER_NAME";

    /**
     * Read once from the args: userName fills the name before any model loads, and userId keys the
     * presenter and the history.
     */
    public final String userId;
    public final String userName;

    public TextView name;
    public TextView details;
    public TextView message;
    public View progress;
    public ImageView refresh;
    public ImageView profileImage;
    public HistoryListView historyListView;

    public FamilyMemberView(String userId, String userName) {
        this(new BundleBuilder().putString(USER_ID, userId).putString(USER_NAME, userName).build());
    }

    /**
     * Conductor recreates controllers through this Bundle constructor; a missing key leaves its
     * field null.
     */
    public FamilyMemberView(Bundle args) {
        super(args);
        userId = args.getString(USER_ID);
        userName = args.getString(USER_NAME);
    }

    @NonNull
    @Override
    public FamilyMemberContract.Presenter createPresenterInstance() {
        // The presenter comes from the generated component, given the member's id and the shared
        // SDK provisions.
        return new DaggerFamilyMemberView_Injector.Builder()
                .setUserIdModule(new UserIdModule(userId))
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.view_family_member, container, false);
        name = view.findViewById(R.id.member_name);
        details = view.findViewById(R.id.member_details);
        message = view.findViewById(R.id.member_message);
        progress = view.findViewById(R.id.member_progress);
        refresh = view.findViewById(R.id.member_refresh);
        profileImage = view.findViewById(R.id.member_profile_image);
        // The name from the args shows at once; showTitle, showUser and showMemberDetails
        // overwrite it with the user's display name.
        name.setText(userName);
        refresh.setOnClickListener(v -> getPresenter().onLocateClicked());
        view.findViewById(R.id.member_call).setOnClickListener(v -> getPresenter().onCallClicked());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedViewState) {
        super.onViewCreated(view, savedViewState);
        // The history reports to the map screen (this sheet's target): loaded days and opened days.
        historyListView = new HistoryListView(userId, userName);
        historyListView.setTargetController(getTargetController());
        // As a child controller in the history container, the history is attached and restored
        // together with this sheet.
        setChildController(view.findViewById(R.id.history_container), historyListView);
    }

    @Override
    public void onDetach(@NonNull View view) {
        // The presenter stops before the base detach runs, so its updates end while the view is
        // still attached.
        getPresenter().onStop();
        super.onDetach(view);
    }

    @Override
    public void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // setLoading checks progress for null, so a spinner change after this does nothing.
        name = null;
        details = null;
        message = null;
        progress = null;
        refresh = null;
        profileImage = null;
    }

    /** The sheet was scrolled to its end: the next days of history are loaded. */
    public void onBottomReached() {
        // The history is made in onViewCreated; a call before that is ignored.
        if (historyListView != null) {
            historyListView.requestMoreHistory();
        }
    }

    /** Asks for a fresh location of the member. */
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        showMapPosition(latitude, longitude, true);
    }

    @Override
    public void showMapPosition(double latitude, double longitude, boolean isUserLocation) {
        // Only the details text is shown; the coordinates and isUserLocation are not used here.
        ViewUtils.setVisible(true, details);
    }

    @Override
    public void showSource(Source source) {
        // The pair call-to-action is shown and unable-to-update hidden; pair2enable is true only
        // for MAP_DETAIL_BANNER.
        notifyBanner(true, false, source == Source.MAP_DETAIL_BANNER);
    }

    @Override
    public void showMemberDetails(FamilyMemberViewModel viewModel, Bitmap image, boolean tracking, boolean current) {
        name.setText(viewModel.getUser().getDisplayName());
        // A null image keeps the bitmap already on screen instead of clearing it.
        if (image != null) {
            profileImage.setImageBitmap(image);
        }
        LocationEvent position = viewModel.getPosition();
        // Without a position or an observed time the text says the member has no location;
        // otherwise it shows the observed time through WhereUtil.
        if (position == null || position.getLocationObservedTime() == null) {
            details.setText(getString(R.string.family_member_no_location, viewModel.getUser().getDisplayName()));
        } else {
            details.setText(WhereUtil.formatTime(position.getLocationObservedTime().getTime(), getApplicationContext()));
        }
        setLoading(viewModel.isLocationLoading());
    }

    @Override
    public void showLocationState(FamilyMemberViewModel viewModel, LocationStateEvent event, boolean setMapLock) {
        // A member whose device stopped sharing cannot be updated: the map shows its warning.
        boolean unableToUpdate = Boolean.FALSE.equals(event.getIsUserSharingLocation())
                || Boolean.FALSE.equals(event.getIsLocationServiceEnabled())
                || Boolean.FALSE.equals(event.getIsAppAuthorized());
        // Boolean.FALSE.equals is true only for an explicit false, so a null flag counts as fine:
        // sharing null, service true and authorized false gives true, while all three null gives
        // false. The pair call-to-action stays hidden here.
        notifyBanner(false, unableToUpdate, false);
    }

    @Override
    public void showUser(User user, boolean tracking) {
        name.setText(user.getDisplayName());
    }

    @Override
    public void showMessage(String text, boolean isError) {
        message.setText(text);
        // Null text hides the message line; any other text, even empty, shows it.
        ViewUtils.setVisible(text != null, message);
    }

    @Override
    public void setLoading(boolean loading) {
        // Also reached after onDestroyView; with no views bound it does nothing.
        if (progress == null) {
            return;
        }
        // Loading shows the progress and hides refresh; not loading does the reverse.
        ViewUtils.setVisible(loading, progress);
        ViewUtils.setVisible(!loading, refresh);
    }

    @Override
    public void showError(String text) {
        showMessage(text, true);
    }

    @Override
    public void showTitle(String title) {
        name.setText(title);
    }

    @Override
    public void setRefreshButtonVisibility(boolean isVisible) {
        // A later setLoading sets the button again.
        ViewUtils.setVisible(isVisible, refresh);
    }

    private void notifyBanner(boolean isPairCtaVisible, boolean isUnableToUpdateVisible, boolean pair2enable) {
        // The target is whatever controller the opener set; when it is not a MapBannerListener the
        // banner state is dropped.
        Controller target = getTargetController();
        if (target instanceof MapBannerListener) {
            ((MapBannerListener) target).onBannerStateChanged(isPairCtaVisible, isUnableToUpdateVisible, pair2enable);
        }
    }
}
