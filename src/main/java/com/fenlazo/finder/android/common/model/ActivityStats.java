package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TActivityStats;

import java.util.Date;
import java.util.List;

/**
 * A model of the activity stats report.
 */
public class ActivityStats extends ActivityStatsBase {

    /**
     * Default constructor.
     */
    public ActivityStats() {
    }

    /**
     * Constructor.
     * @param assetId the associated asset id
     * @param totalCount the total count
     */
    public ActivityStats(Long assetId, Long totalCount) {
        super(assetId, totalCount);
    }

    /**
     * Create a new instance from a thrift TActivityStats object.
     * @param stats the thrift stats object
     */
    public ActivityStats(TActivityStats stats) {
        // The thrift object is read without a null check.
        this.assetId = stats.getAssetId();
        this.totalCount = stats.getTotalCount();
    }

    /**
     * Creates a fake ActivityStats object for testing.
     */
    public static ActivityStatsBase getMock(long assetId, boolean isCall) {
        // These are fixed values and are not taken from the mock events.
        long count = isCall ? 1971 : 19;
        return new ActivityStats(assetId, count);
    }

    /**
     * Creates fake stats for a mock contact: the number of texts, or the total call duration
     * in seconds when isCall is set, optionally limited to the given time window.
     */
    public static ActivityStatsBase getMock(long assetId, long contactId, Date startDate, Date endDate,
            TimeWindowBase window, boolean isCall){
        ActivityStatsBase stats;
        List<ContactBase> contacts = Contact.getMockList(assetId, null);
        ContactBase contact = null;

        // There is no break, so if ids repeat, the last matching contact wins.
        for(ContactBase cont : contacts){
            if(cont.getId() == contactId){
                contact = cont;
            }
        }

        // An unknown contact id gives a total of 0 rather than null.
        if(contact == null) {
            stats = new ActivityStats(assetId, 0L);
        } else {
            List<ActivityEventData> events =
                    EventViewModel.getMockActivity(assetId, null, startDate, endDate, 2000).getList();
            long statsVal = 0L;

            for(ActivityEventData event : events){
                // An event matches only when its number equals the contact's full
                // numbersToString() text.
                if(contact.numbersToString().equals(event.getNumber())){
                    // Because isText() includes MMS, each matching text or MMS adds 1. App events
                    // add nothing.
                    if(event.isText() && !isCall){
                        // A null window means no time filtering.
                        if(window == null || new ActivityWindow(null, window
                            ).contains(event.getDate())) {
                            statsVal += 1L;
                        }
                    } else if(event.isCall() && isCall){
                        if( window == null || new ActivityWindow(null, window
                                ).contains(event.getDate())) {
                            // Call durations are summed in seconds. For example, calls of 30 and
                            // 45 seconds give 75.
                            statsVal += (long)event.getDurationSeconds().intValue();
                        }
                    }
                }
            }

            stats = new ActivityStats(assetId, statsVal);
        }

        return stats;
    }
}
