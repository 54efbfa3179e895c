/*
 * Draws the E911 banner as an InAppNotificationView and passes its clicks and dialog answers to
 * the presenter. The user id and parent page travel in the controller's Bundle, are read back in
 * the Bundle constructor and packed into an E911BannerContract.Module, which
 * createPresenterInstance hands to the limits component. The presenter calls back showBanner,
 * hideBanner, showDismissDialog and openReenable; the dismiss dialog's buttons return through the
 * request code set in showDismissDialog.
 */
package com.fenlazo.limits.screens.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.limits.LimitsNavigatorActivity;
import com.fenlazo.limits.LimitsProject;
import com.fenlazo.limits.R;
import com.fenlazo.limits.screens.e911reenable.E911ReenableView;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.ui.InAppNotificationView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

/**
 * E911 banner view.
 */
public class E911BannerView extends BaseViewController<E911BannerContract.View, E911BannerContract.Presenter> implements E911BannerContract.View {

    public InAppNotificationView notificationView;
    public String userId;
    public BannerStatusStore.E911BannerPage parentPage;

    public E911BannerContract.Module module;

    /**
     * The page is stored by enum name so the Bundle constructor can rebuild it with valueOf.
     */
    public E911BannerView(String userId, BannerStatusStore.E911BannerPage parentPageName) {
        this(new BundleBuilder()
                .putString("USER_ID", userId)
                .putString("E911_BANNER_PAGE", parentPageName.name())
                .build()
        );
    }

    public E911BannerView(Bundle bundle) {
        super(bundle);
        userId = bundle.getString("USER_ID");
        // valueOf throws if the name is absent or matches no E911BannerPage constant.
        parentPage = BannerStatusStore.E911BannerPage.valueOf(bundle.getString("E911_BANNER_PAGE"));
        // Built before any presenter exists, so createPresenterInstance can pass both values into
        // the Subcomponent.
        module = new E911BannerContract.Module(userId, parentPage);
    }

    public static void present(Activity activity, Bundle bundle,
                               ViewGroup container,
                               BannerStatusStore.E911BannerPage parentPageName) {
        // With a null activity nothing is attached; otherwise a Conductor router is attached to
        // the container, restoring from the given bundle, and a new banner for the bundle's
        // USER_ID becomes its root.
        if (activity != null) {
            final String userId = bundle.getString("USER_ID");
            final Router attach = Conductor.attachRouter(activity, container, bundle);
            final E911BannerView view = new E911BannerView(userId, parentPageName);
            attach.setRoot(RouterTransaction.with(view));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        notificationView = new InAppNotificationView(container.getContext());
        // Starts hidden; only the presenter's showBanner makes it visible.
        hideBanner();
        return notificationView;
    }

    @Override
    public void showBanner(String username) {
        String body = getFormattedString(getBannerBody(), new Object[]{username});
        String actionText = getString(R.string.emergency_banner_button_text);
        InAppNotificationView.Style style = InAppNotificationView.Style.WARNING;
        notificationView.setMessage(body);
        notificationView.setAction(actionText);
        notificationView.setCloseButtonVisible(true);
        notificationView.setStyle(style);
        notificationView.setVisibility(View.VISIBLE);
        notificationView.setOnActionClickListener(view -> getPresenter().onEnableClicked());
        notificationView.setOnCloseClickListener(view -> getPresenter().onCloseClicked());
        // Reports a banner view every time the banner is drawn, including redraws from the
        // presenter's cache.
        getPresenter().trackSourceForUser(parentPage.toAnalyticsSource());

    }

    @Override
    public void openReenable(String userId, String username) {
        pushController(new E911ReenableView(userId, username, parentPage));
    }

    @Override
    public void hideBanner() {
        notificationView.setVisibility(View.GONE);
    }

    @Override
    public void showDismissDialog(String username) {
        createDialogBuilder()
                .setTitle(R.string.e911_dismiss_title)
                .setMessage((CharSequence) getFormattedString(R.string.e911_dismiss_body, new Object[]{username}))
                .setPositiveButton(R.string.e911_dismiss_yes)
                .setNegativeButton(R.string.e911_dismiss_no)
                // id 3 identifies this dialog in the button callbacks below
                .setRequestCode(3)
                .show();
    }

    @Override
    public void onNegativeButtonClicked(int refId) {
        // The No answer of the dismiss dialog leads to the re-enable screen, the same as the
        // banner's action button.
        if (refId == 3) {
            getPresenter().onEnableClicked();
        }
    }

    @Override
    public void onPositiveButtonClicked(int refId) {
        // Super runs first; then the presenter clears the store flag and the banner is hidden
        // right away, before the presenter's own redraw on the main thread.
        super.onPositiveButtonClicked(refId);
        if (refId == 3) {
            getPresenter().dismissBanner();
            hideBanner();
        }
    }

    @Override
    public E911BannerContract.Presenter createPresenterInstance() {
        return LimitsProject.getInstance().getLimitsComponent().createE911BannerSubcomponent(module).getPresenter();
    }

    // Picks the banner text by the position of the parent page in E911BannerPage.
    private int getBannerBody() {
        // Ordinals 1, 2 and 3 select the limits-dashboard, time-limit and call-limit texts; 0 and
        // any later constant fall back to the dashboard text, so reordering the enum changes the
        // text shown.
        switch (parentPage.ordinal()) {
            case 1:
                return R.string.emergency_banner_text_limits_dashboard;
            case 2:
                return R.string.emergency_banner_text_time_limits;
            case 3:
                return R.string.emergency_banner_text_call_limits;
            default:
                return R.string.emergency_banner_text_dashboard;
        }
    }

    @Override
    public void pushController(BaseViewController controller) {
        // Navigates through LimitsNavigatorActivity from the host activity rather than through
        // this controller's router.
        final Activity activity = getActivity();
        LimitsNavigatorActivity.Companion.navigateTo(activity, controller);
    }
}
