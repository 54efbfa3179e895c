/*
 * Turns a member's location history into list sections, seven days a page. loadHistory clears the
 * list and sets oldestLoadedDay to the coming midnight. Each loadPage fetches the seven days
 * before that mark and geocodes each record in turn. onPageLoaded splits the records into day
 * sections, moves the mark back and shows every section loaded so far.
 */
package com.fenlazo.locator.presentation.history;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.HistoryRecord;
import com.fenlazo.ring.commons.entities.Location;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Loads a member's location history a week at a time, newest day first: a day with records
 * becomes a {@link HistorySection}, a day without one an {@link EmptyDaySection}, and a run of
 * such days one {@link EmptyDayRangeSection}. With no record at all the view shows its empty
 * state. A tapped record opens its day's record on the map.
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View>
        implements HistoryContract.Presenter, HistoryClickListener {

    /**
     * Days per page, counted back from oldestLoadedDay in whole midnights.
     */
    static final int DAYS_PER_PAGE = 7;

    private final String userId;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final FeedbackService feedbackService;
    private final UserService userService;
    private final HistoryService historyService;
    private final GeocodeUtil geocodeUtil;
    private final AdminService adminService;
    private final EnrollmentStateManager enrollmentStateManager;

    /** The sections loaded so far, newest day first. */
    private final List<Section> sections = new ArrayList<>();
    /** The start of the oldest day loaded; the next page ends there. */
    private Date oldestLoadedDay;

    public HistoryPresenter(String userId, CurrentGroupAndUserService currentGroupAndUserService,
                            FeedbackService feedbackService, UserService userService,
                            HistoryService historyService, GeocodeUtil geocodeUtil,
                            AdminService adminService, EnrollmentStateManager enrollmentStateManager) {
        this.userId = userId;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.feedbackService = feedbackService;
        this.userService = userService;
        this.historyService = historyService;
        this.geocodeUtil = geocodeUtil;
        this.adminService = adminService;
        this.enrollmentStateManager = enrollmentStateManager;
    }

    @Override
    public void loadData() {
        loadHistory();
    }

    @Override
    public void loadHistory() {
        // Starts over: earlier pages are dropped, and the first page ends at tomorrow's midnight
        // so all of today falls inside it.
        sections.clear();
        Calendar tomorrow = startOfDay(new Date());
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        oldestLoadedDay = tomorrow.getTime();
        loadPage();
    }

    @Override
    public void loadMoreHistory() {
        // The mark is null before any load, so asking for more then does a full first load.
        if (oldestLoadedDay == null) {
            loadHistory();
        } else {
            loadPage();
        }
    }

    private void loadPage() {
        Date end = oldestLoadedDay;
        Calendar start = startOfDay(end);
        // For end at midnight of the 10th, start becomes midnight of the 3rd, covering the 3rd to
        // the 9th.
        start.add(Calendar.DAY_OF_YEAR, -DAYS_PER_PAGE);
        // concatMapSingle geocodes one record at a time, keeping the service's order, which
        // onPageLoaded takes as newest first. On error the mark stays put, so loading more retries
        // the same page.
        addDisposable(historyService.getHistory(userId, start.getTime(), end)
                .flatMap(records -> Observable.fromIterable(records).concatMapSingle(this::toViewModel).toList())
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(items -> onPageLoaded(start.getTime(), end, items),
                        error -> {
                            Log.e(error, "Cannot load the history of %s", userId);
                            if (getView() != null) {
                                getView().onFailure();
                            }
                        }));
    }

    private Single<HistoryEventViewModel> toViewModel(HistoryRecord record) {
        Location location = record.getLocation();
        if (location == null || location.getLat() == null || location.getLon() == null) {
            return Single.just(HistoryEventViewModel.create(record, null, null));
        }
        // A failed or empty lookup gives the same row without an address, so one lookup cannot
        // fail the page.
        return geocodeUtil.getAddress(new LatLon(location.getLat(), location.getLon()))
                .map(address -> HistoryEventViewModel.create(record, null, address))
                .onErrorComplete()
                .toSingle(HistoryEventViewModel.create(record, null, (GeocodeAddress) null));
    }

    /** Adds the days from end back to start (items newest first) and shows all loaded days. */
    void onPageLoaded(Date start, Date end, List<HistoryEventViewModel> items) {
        // Moves the mark first, so the next page starts where this one stops.
        oldestLoadedDay = start;
        Calendar day = startOfDay(end);
        int index = 0;
        // Steps back one midnight per day until start, so seven days per page.
        while (day.getTime().after(start)) {
            day.add(Calendar.DAY_OF_YEAR, -1);
            long dayStart = day.getTimeInMillis();
            List<HistoryEventViewModel> dayItems = new ArrayList<>();
            // Items run newest first, so each goes to the first day whose midnight it is not older
            // than.
            while (index < items.size() && items.get(index).getTime().getTime() >= dayStart) {
                dayItems.add(items.get(index++));
            }
            if (!dayItems.isEmpty()) {
                sections.add(new HistorySection(dayStart, dayItems, this));
            } else {
                addEmptyDay(dayStart);
            }
        }
        if (getView() == null) {
            return;
        }
        // The list shows once any loaded day has records, even if this page had none. The view
        // gets a copy, and only when every loaded day is empty does the empty state show.
        for (Section section : sections) {
            if (section instanceof HistorySection) {
                getView().showSections(new ArrayList<>(sections));
                return;
            }
        }
        getView().showEmptyState();
    }

    /** An empty day joins the empty day (or run of days) after it, if the list ends with one. */
    private void addEmptyDay(long dayStart) {
        // Days arrive newest first, so each new empty day becomes the start of a range whose end
        // is kept from the later day. The last section may come from the previous page, so runs of
        // empty days join across pages. Example: empty days 5th then 4th give one range from the
        // 4th to the 5th.
        int last = sections.size() - 1;
        Section previous = last >= 0 ? sections.get(last) : null;
        if (previous instanceof EmptyDayRangeSection) {
            sections.set(last, new EmptyDayRangeSection(dayStart, ((EmptyDayRangeSection) previous).getEndTime(), ""));
        } else if (previous instanceof EmptyDaySection) {
            sections.set(last, new EmptyDayRangeSection(dayStart, ((EmptyDaySection) previous).getTime(), ""));
        } else {
            sections.add(new EmptyDaySection(dayStart, ""));
        }
    }

    @Override
    public void onItemClick(HistoryEventViewModel item) {
        if (getView() != null) {
            getView().openDay(item.getRecordId(), item.getTime());
        }
    }

    /**
     * Midnight of the date's day in the default time zone, returned as a Calendar so callers can
     * step whole days.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
