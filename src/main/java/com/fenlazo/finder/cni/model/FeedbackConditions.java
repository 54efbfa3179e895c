/*
 * Decides when the app may show a feedback prompt, from stored dates and counters. canShowDialog
 * first runs checkForServerSubmit, which may report the toString summary and persist this object
 * through the DataStore, then applies its gates in a fixed order. Thresholds come from Conf in
 * minutes, with defaults. The long-based getters and setters encode an absent date as -1.
 */
package com.fenlazo.finder.cni.model;

import com.fenlazo.finder.cni.CNIExceptionReporter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.java.Conf;

import java.util.Date;

public class FeedbackConditions {

    /**
     * Read once at class load; each falls back to the given default when Conf has no value.
     */
    public static final int NUMBER_TIMES_APP_OPENED = Conf.getInt("FEEDBACK_CONDITION_TIMES_APP_OPENED", 5);
    public static final int NUMBER_MINUTES_AFTER_FIRST_START = Conf.getInt("FEEDBACK_CONDITION_MINUTES_AFTER_FIRST_START", 50400); // 35 days is default
    public static final int NUMBER_MINUTES_AFTER_REMIND_LATER = Conf.getInt("FEEDBACK_CONDITION_MINUTES_AFTER_REMIND_LATER", 20160); // two weeks
    public static final int NUMBER_MINUTES_AFTER_FIRST_DISMISS = Conf.getInt("FEEDBACK_CONDITION_MINUTES_AFTER_FIRST_DISMISS", 86400); // 60 days
    public static final int NUMBER_MINUTES_AFTER_SECOND_DISMISS = Conf.getInt("FEEDBACK_CONDITION_MINUTES_AFTER_SECOND_DISMISS", 259200); // 180 days
    /**
     * A value of 0 turns checkForServerSubmit into a no-op.
     */
    public static final int NUMBER_MINUTES_BETWEEN_SERVER_SUBMITS = Conf.getInt("FEEDBACK_CONDITION_MINUTES_BETWEEN_SERVER_SUBMITS", 720); // half a day

    /**
     * Three of these dates are exposed as epoch milliseconds, with -1 for unset.
     * dateConditionsLastSubmitted is exposed as a Date.
     */
    private Date firstLoginDate;
    private Date gaugeDismissedDate;
    private Date remindMeLaterDate;
    private Date dateConditionsLastSubmitted;

    private int numAppOpens;
    private int numGaugeDismissed;

    private boolean sentFeedback;
    private boolean ratedApp;

    public FeedbackConditions() { }

    public FeedbackConditions(Date firstLoginDate, Date gaugeDismissedDate, Date remindMeLaterDate,
                              Date dateLastSubmitted, int numAppOpens, int numGaugeDismissed,
                              boolean sentFeedback, boolean ratedApp) {
       this.firstLoginDate = firstLoginDate;
       this.gaugeDismissedDate = gaugeDismissedDate;
       this.remindMeLaterDate = remindMeLaterDate;
       this.dateConditionsLastSubmitted = dateLastSubmitted;
       this.numAppOpens = numAppOpens;
       this.numGaugeDismissed = numGaugeDismissed;
       this.sentFeedback = sentFeedback;
       this.ratedApp = ratedApp;
    }

    /**
     * The -1 returned for null maps back to null in the setter, so absence survives a save and
     * load through the long form.
     */
    public long getFirstLoginDate() {
        return firstLoginDate != null ? firstLoginDate.getTime() : -1;
    }
    public void setFirstLoginDate(long firstLoginDate){
        this.firstLoginDate = firstLoginDate != -1 ? new Date(firstLoginDate) : null;
    }

    public long getGaugeDismissedDate() {
        return gaugeDismissedDate != null ? gaugeDismissedDate.getTime() : -1;
    }
    public void setGaugeDismissedDate(long gaugeDismissedDate){
        this.gaugeDismissedDate = gaugeDismissedDate != -1 ? new Date(gaugeDismissedDate) : null;
    }

    public long getRemindMeLaterDate() {
        return remindMeLaterDate != null ? remindMeLaterDate.getTime() : -1;
    }
    public void setRemindMeLaterDate(long remindMeLaterDate){
        this.remindMeLaterDate = remindMeLaterDate != -1 ? new Date(remindMeLaterDate) : null;
    }

    public Date getDateConditionsLastSubmitted() {
        return dateConditionsLastSubmitted;
    }
    public void setDateConditionsLastSubmitted(Date dateConditionsLastSubmitted){
        this.dateConditionsLastSubmitted = dateConditionsLastSubmitted;
    }

    public int getNumAppOpens() {
        return numAppOpens;
    }
    public void setNumAppOpens(int numAppOpens){
        this.numAppOpens = numAppOpens;
    }
    public void incrementNumAppOpens() {
        numAppOpens++;
    }

    public int getNumGaugeDismissed() {
        return numGaugeDismissed;
    }
    public void setNumGaugeDismissed(int numGaugeDismissed){
        this.numGaugeDismissed = numGaugeDismissed;
    }
    public void incrementNumGaugeDismissed() {
        numGaugeDismissed++;
    }

    public boolean getSentFeedback() {
        return sentFeedback;
    }
    public void setSentFeedback(boolean sentFeedback){
        this.sentFeedback = sentFeedback;
    }

    public boolean getRatedApp() {
        return ratedApp;
    }
    public void setRatedApp(boolean ratedApp){
        this.ratedApp = ratedApp;
    }

    /**
     * Gates are applied in order: prior feedback or rating, the first-start wait, the remind-later
     * wait, the dismissal wait, then the minimum open count.
     */
    public boolean canShowDialog(){
        boolean showDialog = true;

        // Runs before any gate, so it may report and save even when the result is false.
        checkForServerSubmit();

        // Sending feedback or rating suppresses the prompt with no time limit.
        if(sentFeedback || ratedApp) {
            showDialog = false;
        } else {
            Date currentDate = new Date();
            // A null date skips this gate. With a first login 10 days ago, 14400 minutes is below
            // the 50400 default, so the result is false.
            if(firstLoginDate != null && minutesBetween(firstLoginDate, currentDate) < NUMBER_MINUTES_AFTER_FIRST_START){
                showDialog = false;
            } else if(remindMeLaterDate != null && minutesBetween(remindMeLaterDate, currentDate) < NUMBER_MINUTES_AFTER_REMIND_LATER){
                showDialog = false;
            } else {
                // With zero dismissals showDialog stays true here, and only the open count
                // decides. If gaugeDismissedDate is null, minutesBetween gives 0, so the wait is
                // met only when the threshold is 0.
                if(numGaugeDismissed == 1){
                    showDialog = minutesBetween(gaugeDismissedDate, currentDate) >= NUMBER_MINUTES_AFTER_FIRST_DISMISS;
                } else if(numGaugeDismissed >= 2){
                    showDialog = minutesBetween(gaugeDismissedDate, currentDate) >= NUMBER_MINUTES_AFTER_SECOND_DISMISS;
                }
                // The &= makes the open count an extra requirement on top of any dismissal result.
                showDialog &= numAppOpens >= NUMBER_TIMES_APP_OPENED;
            }
        }


        return showDialog;
    }

    /**
     * The first call with no stored date only stamps the date and saves, without reporting. Later
     * calls report and restamp once the interval has elapsed. For example, 800 minutes since the
     * last submit meets the 720 default.
     */
    protected void checkForServerSubmit() {
        if(NUMBER_MINUTES_BETWEEN_SERVER_SUBMITS != 0){
            DataStore store = CNIApplication.getDataStore();
            if(dateConditionsLastSubmitted == null){
                dateConditionsLastSubmitted = new Date();
                store.saveFeedbackConditions(this);
            } else {
                Date currentDate = new Date();
                if(minutesBetween(dateConditionsLastSubmitted, currentDate) >= NUMBER_MINUTES_BETWEEN_SERVER_SUBMITS){
                    // Reporting before the restamp means the message still shows the previous
                    // submit time.
                    CNIExceptionReporter.reportMessage(toString());
                    dateConditionsLastSubmitted = new Date();
                    store.saveFeedbackConditions(this);
                }
            }
        }
    }

    /**
     * Whole minutes from start to end. A null argument, or an end before the start, yields 0.
     * Division truncates, so 119999 ms gives 1.
     */
    public static long minutesBetween(Date start, Date end){
        long minutes = 0;
        if(start == null || end == null){
            return minutes;
        }
        long diffInMillis = end.getTime() - start.getTime();
        if(diffInMillis >= 0){
            minutes = diffInMillis / 1000 / 60;
        }
        return minutes;

    }

    @Override
    public String toString(){
        StringBuilder str = new StringBuilder()
                .append("FeedbackConditions: [")
                .append("App opened ").append(numAppOpens).append(" times; ")
                .append("First login was on ").append(toStringOrNever(firstLoginDate)).append("; ")
                .append("Feedback gauge dismissed last time on ")
                .append(toStringOrNever(gaugeDismissedDate))
                .append(" and dismissed ")
                .append(numGaugeDismissed)
                .append(" times; ")
                .append("Interacted or dismissed rating prompt: ")
                .append(ratedApp)
                .append("; ")
                .append("Selected Remind me later on ")
                .append(toStringOrNever(remindMeLaterDate))
                .append("; ")
                .append("Interacted with feedback prompt: ")
                .append(sentFeedback)
                .append("; ")
                .append("Last server submit: ")
                .append(toStringOrNever(dateConditionsLastSubmitted))
                .append("]");
        return str.toString();
    }

    /**
     * Used by toString so that unset dates read as "never".
     */
    public String toStringOrNever(Date date){
        return date != null ? date.toString() : "never";
    }

    public enum Trigger {
        LIMIT_OR_LOCK, BLOCK_OR_ALLOW, EDIT_HOURS, SCROLL_LOGS, CONTACT_PROFILE, UNKNOWN
    }

}
