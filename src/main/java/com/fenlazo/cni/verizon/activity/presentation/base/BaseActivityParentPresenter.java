package com.fenlazo.cni.verizon.activity.presentation.base;

import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.util.android.FormatUtil;

/**
 * Presenter for the activity parent container; tracks the selected day offset.
 */
public class BaseActivityParentPresenter<V extends BaseActivityParentContract.View>
        extends BasePresenter<V>
        implements BaseActivityParentContract.Presenter<V>{

    public final String userId;
    /**
     * Offset of the selected page. The presenter keeps it between 0 and 6: the arrows are disabled
     * at either end, so they cannot move past that range.
     */
    public int currentOffset;
    public final UserFinderService userFinderService;

    public BaseActivityParentPresenter(String userId, UserFinderService userFinderService) {
        this.userId            = userId;
        this.userFinderService = userFinderService;
        currentOffset          = 0;        // Tracks the currently selected page offset.
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();

        // Update Name displayed at the top of the page.
        addDisposable(userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(user -> getView().setUserName(user.getDisplayName()),
                        throwable -> {
                            // Keep the current name if the user cannot be loaded.
                        })
        );

        // The header date is set from the stored offset before the pager is set up. This way it
        // matches the page that setCurrentOffset selects.
        updateDateText();
        getView().setCurrentOffset(currentOffset);
    }

    /**
     * Update date being displayed
     */
    public final void updateDateText() {

        // Generate date to present to view.
        String date = FormatUtil.formatDayLabel(getContext(), currentOffset, true);

        getView().setDateText(date);
        // Previous (an older day) is enabled below offset 6, and next is enabled above 0. For
        // example, offset 0 enables only previous, and offset 6 enables only next.
        getView().setNavigationEnabled(currentOffset < 6, currentOffset > 0);
    }

    /**
     * When a page is selected store its offset, refresh it
     * and update the date text.
     * @param page  offset of the selected page
     */
    @Override
    public void onPageSelected(int page) {
        // Set current offset to date offset
        currentOffset = page;

        // Refresh Page
        getView().refreshPage(currentOffset);

        updateDateText();
    }
}
