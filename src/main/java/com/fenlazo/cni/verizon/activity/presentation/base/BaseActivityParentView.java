package com.fenlazo.cni.verizon.activity.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

import java.util.Locale;

/**
 * BaseActivityParentView - Container hosting the activity pages in a view pager.
 *                          The pager adapter is supplied by the inheritor.
 */
public abstract class BaseActivityParentView<V extends BaseActivityParentContract.View,
                                             P extends BaseActivityParentContract.Presenter<V>>
                        extends BaseToolbarController<V, P>
                        implements BaseActivityParentContract.View {

    public ViewPager viewPager;
    public TextView headerDate;
    public ImageView previousArrow;
    public ImageView nextArrow;
    public String subTitle;

    public RouterPagerAdapter pagerAdapter; // Pager Adapter created via abstract function.

    /**
     * Listener to handle page change in the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            Log.debug("Activity page onPageSelected %d.", position);

            // The presenter stores this position as its current offset, refreshes that page and
            // updates the header.
            getPresenter().onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    };

    /**
     * The title of the page handled by the
     * abstract class.
     */
    @Override
    public String getTitle() {
        return getString(R.string.activity_title);
    }

    /**
     * Subtitle shown in the toolbar, the user's name.
     */
    @Override
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Standard constructor
     */
    public BaseActivityParentView() {
    }

    /**
     * Constructor.
     * @param args The arguments supplied to or preserved by the router.
     */
    public BaseActivityParentView(Bundle args) {
        super(args);
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedViewState) {
        super.onViewCreated(parentView, savedViewState);

        // setCurrentOffset and refreshPage both use this adapter, so it must be set here before
        // either of them runs.
        pagerAdapter = createPagerAdapter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // The flag only chooses the layout. Both layouts must contain the four ids looked up
        // below, or the listener setup throws.
        if (ClientFlags.get().usageActivityExperimental) {
            view = inflater.inflate(R.layout.usage_activity_view_pager_experimental, container, false);
        } else {
            view = inflater.inflate(R.layout.usage_activity_view_pager, container, false);
        }

        viewPager = view.findViewById(R.id.view_pager);
        headerDate = view.findViewById(R.id.header_date);
        previousArrow = view.findViewById(R.id.previous_activity_arrow);
        nextArrow = view.findViewById(R.id.next_activity_arrow);

        previousArrow.setOnClickListener(previousView -> {
            // Move one page further back in time.
            if(viewPager == null){
                Log.error(new Exception("ViewPager is null!, suppressing crash"), "viewPager is null");
            } else {
                // Index + 1 is one day further back. The presenter disables this arrow at offset
                // 6.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });

        nextArrow.setOnClickListener(nextView -> {
            // Move one page forward in time.
            if(viewPager == null){
                Log.error(new Exception("ViewPager is null!, suppressing crash"), "viewPager is null");
            } else {
                // Index - 1 is one day forward. The presenter disables this arrow at offset 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });

        return view;
    }

    @Override
    public void onAttach(View view) {
        Log.info("onAttach usage activity parent");
        super.onAttach(view);
    }

    @Override
    public void onDetach(View view) {
        Log.info("onDetach usage activity parent");
        super.onDetach(view);
    }

    @Override
    public void onDestroyView(View view) {
        Log.info("onDestroyView usage activity parent view");
        // These fields are cleared with the view. After this point, only the arrow listeners check
        // viewPager for null; other methods that use these fields would throw.
        pagerAdapter = null;
        viewPager = null;
        headerDate = null;
        previousArrow = null;
        nextArrow = null;
        super.onDestroyView(view);
    }

    public void onChangeState(int reason) {
        // Nothing above this class declares onChangeState; reason 1 takes this screen off its router.
        if(reason == 1){
            getRouter().popController(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.info("onDestroy usage activity parent");
        super.onDestroy();
    }

    /**
     * Returns a pager adapter for the activity container
     *
     * @return A pager adapter for the activity container
     */
    public abstract RouterPagerAdapter createPagerAdapter();

    /**
     * Refresh Page Display when page changes
     *
     * @param viewIndex to keep track internally if oldest view.
     */
    @Override
    public void refreshPage(int viewIndex) {
        // Get Router for currentView
        final String activityPageRouter = getControllerTag(viewIndex);
        // If the router is null, or the router has no controller with this tag, the page is not
        // built yet and nothing is refreshed.
        final Router activityRouter = pagerAdapter.getRouter(viewIndex);

        Controller act;

        if(activityRouter != null && activityRouter.getControllerWithTag(activityPageRouter) != null) {
            act = activityRouter.getControllerWithTag(activityPageRouter);

            // Only BaseActivityPageView pages are notified. They get the pager's current item, not
            // viewIndex.
            if (act != null && act instanceof BaseActivityPageView) {
                 ((BaseActivityPageView) act).onPageSelected(getCurrentOffset());
            }
        }
    }

    @Override
    public int getCurrentOffset() {
        return viewPager.getCurrentItem();
    }

    /**
     * Format the controller tag for the page at the given position
     */
    public String getControllerTag(int position) {
        // Locale.US keeps the digits the same on every device locale. For example, position 3
        // gives "controller_3".
        return String.format(Locale.US, "controller_%d", position);
    }

    @Override
    public void setCurrentOffset(int currentOffset) {
        // Flip view
        viewPager.setRotationY(180);

        // The 180 degree Y rotation above mirrors the pager, so higher indexes (older days) lie to
        // the left.
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 7 and 7 saved states cover all pages from offset 0 to 6. A day is
        // therefore not rebuilt when the user returns to it.
        viewPager.setOffscreenPageLimit(7);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.setMaxPagesToStateSave(7);

        // The item is selected only after the adapter is set, so the index is checked against its
        // pages.
        viewPager.setCurrentItem(currentOffset);
    }

    @Override
    public void setDateText(String date) {
        headerDate.setText(date);
    }

    @Override
    public void setUserName(String userName) {
        subTitle = userName;
        // getSubTitle reads subTitle, so the field must be assigned before the toolbar is rebuilt.
        setToolbarTitles(getTitle(), getSubTitle());
    }

    /**
     * Set left and right navigation.
     */
    @Override
    public void setNavigationEnabled(boolean enablePrevious, boolean enableNext) {
        previousArrow.setEnabled(enablePrevious);
        nextArrow.setEnabled(enableNext);
    }

    /**
     * Show a non specific error message
     */
    @Override
    public void showGenericError() {
        // The dialog is not cancelable, so it closes only through the OK button.
        dialogBuilder()
                .setMessage(R.string.generic_exception)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .setRequestCode(1)
                .show();
    }
}
