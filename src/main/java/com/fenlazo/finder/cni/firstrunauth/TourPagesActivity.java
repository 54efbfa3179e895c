package com.fenlazo.finder.cni.firstrunauth;

import android.content.res.TypedArray;
import android.os.Bundle;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPager;
import com.fenlazo.finder.cni.pagecontroller.HorizontalPagerAdapter;
import com.fenlazo.finder.cni.pagecontroller.PageViewHolder;
import com.fenlazo.finder.cni.pagecontroller.PagerController;
import com.fenlazo.finder.cni.routing.routers.TourRouter;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a page-style tour of the app.
 */
public class TourPagesActivity extends BaseScreen {

    /**
     * Field initializers run at construction, before onCreate, so aggregateCallback is already set
     * when the aggregator is created at the end of onCreate.
     */
    private HorizontalPager pager;
    private HorizontalPagerAdapter pagerAdapter;
    PagerController pagerController;
    ViewPropertyLoader propertyLoader = new ViewPropertyLoader();

    ApiTaskAggregator apiTaskAggregator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_page_activity);

        pager = (HorizontalPager) findViewById(R.id.view_pager);
        pagerController = (PagerController) findViewById(R.id.pager_controller);

        // Create and assign adapter
        TypedArray imageArray = getResources().obtainTypedArray(R.array.tour_pages_image_array);
        String[] titles = getResources().getStringArray(R.array.tour_pages_title_array);
        String[] descs = getResources().getStringArray(R.array.tour_pages_desc_array);

        List<PageViewHolder> pageViewHolderList = new ArrayList<PageViewHolder>();
        // The loop is bounded by the image array, so the title and description arrays must have at
        // least as many entries or indexing throws. getResourceId yields -1 for an entry that is
        // not a resource.
        for (int i = 0; i < imageArray.length(); i++) {
            pageViewHolderList.add(new TourPage(this, imageArray.getResourceId(i, -1), titles[i], descs[i]));
        }
        pagerAdapter = new HorizontalPagerAdapter(pageViewHolderList);
        pager.setAdapter(pagerAdapter);
        // Recycled only after the loop has read every resource id; the TypedArray must not be read
        // after this.
        imageArray.recycle();
        pager.setPageMargin(0);

        // Tell pager controller where our pager is
        pagerController.setPager(pager);

        // Set click listeners for buttons
        pagerController.setNavigationClickListener(navigationClickListener);

        // Add page change listeners
        pager.addOnPageChangeListener(pagerController.getOnPageChangeListener());
        ListDecorator.disablePagerOverScroll(pager);
        analytics.trackView("Tour Carousel Page 1");

        // Runs the first run tour property tasks once the end of the tour has been reached
        apiTaskAggregator = new ApiTaskAggregator(aggregateCallback);
    }

    /**
     * The tour is marked completed only on RESULT_OK. Progress is dismissed and the main-app route
     * shown for any result code. onError and onCancelled also dismiss progress and show the
     * main-app route, without marking the tour completed.
     */
    private Callback<ApiTaskAggregate> aggregateCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public void onSuccess(ApiTaskAggregate aggregate) {
            if (aggregate.resultCode == ResultCode.RESULT_OK) {
                dataStore.setTourCompleted(true);
                propertyLoader.applyFirstRunTourResult(aggregate);
            }
            showMainApp();
        }

        @Override
        public void onError(Exception e) {
            showMainApp();
        }

        @Override
        public void onCancelled() {
            showMainApp();
        }

        private void showMainApp() {
            dismissProgress();

            TourRouter router = TourRouter.getInstance();
            TourRouter.showDialog(TourPagesActivity.this, router.routes.get("MAIN_APP").route(TourPagesActivity.this, "DEFAULT"));
        }
    };

    // Anonymous class for navigation click listener
    private PagerController.NavigationClickListener navigationClickListener =
        new PagerController.NavigationClickListener() {

            @Override
            public void onNextClick() {
                int currentPage = pagerController.getCurrentPage();
                // Only the last page acts here; on earlier pages this does nothing.
                if (currentPage == pagerController.getPageCount() - 1) {
                    // we have reached the last page, we're done with the tour and should either finish activity or
                    // go to next activity
                    Bundle extras = getIntent().getExtras();
                    // A missing extras bundle, or a missing flag, runs the property tasks rather
                    // than finishing.
                    if (extras != null && extras.getBoolean("FINISH_AT_END_EXTRA", false)) {
                        finish();
                    } else {
                        // Add first run tour properties before going on to the next page
                        propertyLoader.addFirstRunTourProperty(apiTaskAggregator);
                        apiTaskAggregator.execute();
                        showProgress("Loading...", null);
                    }
                }
            }
        };
}
