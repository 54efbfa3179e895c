/*
 * Drives the screen that creates, edits or deletes one time restriction for a device. When the
 * view shows, the restriction is loaded by its id; for an empty id a default is built from the
 * restriction type, and showRestriction pushes either one to the view. Later time, day and name
 * callbacks change that shared restriction field in place. A save first validates the trimmed
 * name, then checks for time overlap, and only then calls LimitsService. Success goes through
 * finishAction, which tracks the action and closes the screen; failures go to handleError.
 */
package com.fenlazo.locator.presentation.limits.timelimitsedit;

import com.fenlazo.locator.presentation.limits.analytics.TimeLimitsAnalytics;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.enums.LimitsAction;
import com.fenlazo.ring.commons.cni.enums.TimeLimitsException;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.cni.util.RestrictionUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.limits.LimitsService;

import java.util.List;

import javax.inject.Inject;

public class TimeLimitsEditPresenter extends BasePresenter<TimeLimitsEditContract.View> implements TimeLimitsEditContract.Presenter {
    public final FeedbackService feedbackService;
    /* TimeRestriction object being added or edited */
    public TimeRestrictionEntity restriction;
    /* Holders for view params */
    public String accountId;
    public String deviceId;
    public RestrictionType restrictionType;
    public String restrictionId;
    public LimitsService limitsService;
    public TimeLimitsAnalytics analytics;
    public final String displayName;

    @Inject
    public TimeLimitsEditPresenter(String accountId,
                                   String deviceId,
                                   String restrictionId,
                                   Integer type,
                                   boolean checkEdit,
                                   String displayName,
                                   LimitsService limitsService,
                                   TimeLimitsAnalytics analytics,
                                   FeedbackService feedbackService) {
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.restrictionId = restrictionId;
        // The Integer is unboxed and used as an index into RestrictionType.values(), so a value
        // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException here.
        this.restrictionType = RestrictionType.values()[type];
        this.limitsService = limitsService;
        this.analytics = analytics;
        this.feedbackService = feedbackService;
        this.displayName = displayName;
    }

    /**
     * Checks that the restriction doesn't overlap existing restrictions.
     *
     * @return true if it doesn't overlap.
     */
    private boolean isRestrictionTimeValid() {
        // Both save methods reach this only after validateAndSetName succeeded, so the restriction
        // already carries the trimmed name when overlap is checked.
        if (limitsService.hasOverlappingRestriction(deviceId, restriction)) {
            analytics.trackError(TimeLimitsException.DUPLICATE_RESTRICTION.toString());
            getView().showDuplicateTimeError();
            return false;
        }
        return true;
    }

    /**
     * Validates the restriction name against existing ones and sets it if valid.
     *
     * @param name name for the restriction.
     * @return boolean whether valid or not.
     */
    public final boolean validateAndSetName(String name) {
        // A null, empty or all-whitespace name fails here; for example "  " trims to "" and shows
        // the invalid-name error. The duplicate check and the stored name both use the trimmed
        // text, so " Bedtime " is checked and saved as "Bedtime".
        if (name == null || name.trim().isEmpty()) {
            analytics.trackError(TimeLimitsException.GENERIC_ERROR.toString());
            getView().showInvalidNameError();
            return false;
        } else {
            if (limitsService.hasDuplicateName(deviceId, restriction, name.trim())) {
                analytics.trackError(TimeLimitsException.DUPLICATE_NAME.toString());
                getView().showDuplicateNameError();
                return false;
            } else {
                getView().clearNameError();
                setRestrictionName(name.trim());
                return true;
            }
        }
    }

    @Override
    public void onRemove() {
        // Restrictions whose tag matches the school-hours or night-hours type send a feedback
        // event and show a lowercased name in the confirmation. Any other restriction shows its
        // name unchanged and sends no event. Nothing is deleted here; onDelete performs the
        // deletion.
        if (RestrictionType.NIGHT_HOURS.getTag().equals(restriction.getTag())) {
            this.feedbackService.trackEvent(getContext(), FeedbackEvent.NIGHT_HOURS_REMOVE);
            getView().showRemoveConfirmation(restriction.getName().toLowerCase());
        } else if (RestrictionType.SCHOOL_HOURS.getTag().equals(restriction.getTag())) {
            this.feedbackService.trackEvent(getContext(), FeedbackEvent.SCHOOL_HOURS_REMOVE);
            getView().showRemoveConfirmation(restriction.getName().toLowerCase());
        } else {
            getView().showRemoveConfirmation(restriction.getName());
        }
        // DELETE matches no case in trackAction, so only analytics records it.
        trackAction(LimitsAction.DELETE);
    }

    @Override
    public void onDelete() {
        // On success this finishes with DELETE_CONFIRM, which sends the edited-restriction
        // feedback and closes the screen. Failures go through handleError.
        addDisposable(limitsService.deleteRestriction(accountId, deviceId, restriction.getId())
                .compose(bindUiWithProgressCompletable(null, false))
                .subscribe(() -> finishAction(LimitsAction.DELETE_CONFIRM), this::handleError));
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();

        // Find the restriction if id
        if (!restrictionId.isEmpty()) {
            addDisposable(limitsService.getRestriction(restrictionId)
                    .compose(this.<TimeRestrictionEntity>bindUiWithProgressMaybe(null))
                    .subscribe(this::showRestriction, getView()::showError));
        } else {
            // This null check keeps an unsaved new restriction, with its edits, when the view is
            // shown again instead of building a fresh default.
            if (restriction == null) {
                // New restriction if no id
                switch (restrictionType.ordinal()) {
                    // Ordinal 2 builds a default from the device's current restrictions and the
                    // context; ordinals 1 and 0 use the fixed night-hours and school-hours
                    // defaults. Any other ordinal returns with restriction still null and nothing
                    // shown.
                    case 2:
                        restriction = TimeRestrictionEntity.getDefaultRestriction(limitsService.getRestrictions(deviceId), getContext());
                        break;
                    case 1:
                        restriction = TimeRestrictionEntity.getDefaultNightHoursRestriction();
                        break;
                    case 0:
                        restriction = TimeRestrictionEntity.getDefaultSchoolHoursRestriction();
                        break;
                    default:
                        return;
                }
            }
            showRestriction(restriction);
        }
    }

    @Override
    public TimeOfDayEntity getEndTime() {
        // This needs the restriction that showRestriction sets. Before that, this getter and
        // getStartTime throw NullPointerException.
        return restriction.getEndTime();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public TimeOfDayEntity getStartTime() {
        return restriction.getStartTime();
    }

    /**
     * Update the view's time related fields
     */
    public final void updateTimeFields() {
        // The duration is derived from the start and end on every call, so it stays in step after
        // each onTimeChanged.
        TimeOfDayEntity duration = RestrictionUtil.getDuration(restriction.getStartTime(), restriction.getEndTime());
        getView().setDurationText(duration.getHours(), duration.getMinutes());
        getView().setupTimeFields(restriction);
    }

    public void trackSaveEvent(){
        // The event is chosen by the type the screen was opened with, not by the restriction's tag
        // as onRemove does. Other types send no save event.
        if (restrictionType == RestrictionType.SCHOOL_HOURS){
            this.feedbackService.trackEvent(getContext(), FeedbackEvent.SET_SCHOOL_HOURS_SAVE);
        } else if (restrictionType == RestrictionType.NIGHT_HOURS){
            this.feedbackService.trackEvent(getContext(), FeedbackEvent.SET_NIGHT_HOURS_SAVE);
        }
    }

    @Override
    public void saveNew(String name) {
        // && short-circuits, so an invalid name skips both the overlap check and the request. A
        // valid name is written to the restriction before either of them runs.
        if (validateAndSetName(name) && isRestrictionTimeValid()) {
            addDisposable(limitsService
                    .createTimeRestriction(accountId, deviceId, restriction)
                    .doOnSuccess(entityId -> {
                        trackSaveEvent();
                    })
                    .compose(this.<TimeRestrictionEntity>bindUiWithProgressSingle(null))
                    .subscribe(entityId -> finishAction(LimitsAction.CREATE), this::handleError));
        }
    }

    public void setRestrictionName(String name) {
        // Trimming a second time leaves an already trimmed name unchanged, so calls from
        // validateAndSetName are unaffected.
        restriction.setName(name.trim());
    }

    @Override
    public void onNameChanged(String name) {
        // Keeps the text as typed. Trimming happens only when a save validates the name. The view's
        // name check reports the first text as soon as the screen's view is created, before this
        // presenter has its restriction; a save sets the name again.
        if (restriction != null) restriction.setName(name);
    }

    @Override
    public void onDaysChanged(List<DayOfWeekEnum> days) {
        // The days are stored first, and only then is the view asked to validate the name again.
        restriction.setDaysList(days);
        getView().validateName();
    }

    @Override
    public void saveEdit(String name) {
        // Same order as saveNew, but this updates the restriction under its existing id and
        // finishes with EDIT.
        if (validateAndSetName(name) && isRestrictionTimeValid()) {
            addDisposable(limitsService
                    .updateTimeRestriction(accountId, deviceId, restriction.getId(), restriction)
                    .compose(this.<TimeRestrictionEntity>bindUiWithProgressSingle(null))
                    .subscribe(entityId -> finishAction(LimitsAction.EDIT), this::handleError));
        }
    }

    public final void handleError(Throwable e) {
        analytics.trackError(e.getMessage());
        // Only a duplicate, the limit reached and a generic error reach the view. A duplicate name
        // is only logged, and the screen stays open.
        switch (limitsService.classifyError(e)) {
            case DUPLICATE_RESTRICTION:
                getView().showDuplicateTimeError();
                break;
            case LIMITS_REACHED:
                getView().showMaxRestrictionsError();
                break;
            case GENERIC_ERROR:
                getView().showError(e);
                break;
            default:
                Log.e(e, "Should never be here");
                break;
        }
    }

    /**
     * Finalize the action
     */
    public final void finishAction(LimitsAction action) {
        // Tracking runs first, using the restriction as it stands, and only then is the view told
        // to close.
        trackAction(action);
        getView().closeScreen3();
    }

    /**
     * Track the appropriate Feedback stat or event based on the action
     *
     * @param action crud action
     */
    public final void trackAction(LimitsAction action) {
        // A create records an added restriction, an edit and a confirmed delete an edited one.
        // Every action is still sent to analytics below.
        switch (action) {
            case CREATE:
                feedbackService.onTimeLimitAdded(getContext());
                break;
            case EDIT:
            case DELETE_CONFIRM:
                feedbackService.onTimeLimitEdited(getContext());
                break;
        }

        // Analytics receives the restriction as it is at this point, which after DELETE_CONFIRM is
        // the one just deleted.
        analytics.trackAction(restriction, action);
    }

    /**
     * Update views with restrictions settings.
     *
     * @param timeRestrictionEntity restriction to be shown
     */
    public final void showRestriction(TimeRestrictionEntity timeRestrictionEntity) {
        // The field is set before the view calls because updateTimeFields and later callbacks read
        // this field, not the argument.
        this.restriction = timeRestrictionEntity;
        getView().setData(restriction);
        updateTimeFields();
        getView().validateName();
    }

    @Override
    public void onTimeChanged(int hours, int minutes, boolean isStart) {
        if (isStart) {
            // Each change makes a new TimeOfDayEntity rather than altering the old one. For
            // example, onTimeChanged(22, 30, true) sets the start to 22:30, and then the duration
            // is recomputed.
            restriction.setStartTime(new TimeOfDayEntity().hours(hours).minutes(minutes));
        } else {
            restriction.setEndTime(new TimeOfDayEntity().hours(hours).minutes(minutes));
        }
        updateTimeFields();
    }
}
