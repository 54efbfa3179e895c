/*
 * Drives the screen that creates, edits or removes one limit for a user in a group: call, data,
 * purchase or text, chosen by the ordinal passed in. onViewShowing loads the stored limit and
 * sends it to bindEntity, onLoadError, or initNewEntity when none exists. Those handlers set
 * limitEntity and action, which the later handlers share. Each keystroke goes through
 * onLimitChanged, and its per-type range checks also gate onSaveRequested. Saves and removals run
 * through the interactor as Rx streams held with addDisposable, and their results reach the view,
 * the feedback service and analytics.
 */
package com.fenlazo.limits.screens.alllimits;

import android.text.TextUtils;

import com.fenlazo.limits.analytics.LimitsAnalytics;
import com.fenlazo.limits.screens.LimitsInteractor;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.cni.enums.LimitsAction;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Presenter for limit editing controller.
 */
public class LimitsEditPresenter extends BasePresenter<LimitsEditContract.View> implements LimitsEditContract.Presenter {

    /**
     * Upper bounds checked by onLimitChanged: purchase, call and text values are compared as
     * integers, data values as doubles.
     */
    public static final Integer MAX_PURCHASE_VALUE = 100;
    public static final Integer MAX_TEXT_VALUE = 99999;
    /**
     * Calls share the text cap of 99999.
     */
    public static final Integer MAX_CALL_VALUE = MAX_TEXT_VALUE;
    public static final Double MAX_DATA_VALUE = 99.99D;
    /**
     * Data cap used instead of MAX_DATA_VALUE when kidsPlan is set.
     */
    public static final Double MAX_KIDS_DATA_VALUE = 5.0D;
    /**
     * Data values below this disable save without showing an error message.
     */
    public static final Double MIN_DATA_VALUE = 0.5D;

    public final String childName;
    public final LimitsInteractor interactor;
    public final LimitsAnalytics analytics;
    public final FeedbackService feedbackService;

    /**
     * Passed unchanged to every interactor call.
     */
    public String groupId;
    public String userId;
    public final LimitTypeEntity limitType;

    public final boolean kidsPlan;

    /**
     * Taken from the loaded entity in bindEntity and only logged during validation.
     */
    public Double currentUsage;
    /**
     * CREATE or EDIT after loading, DELETE_CONFIRM once removal starts. It is sent to analytics
     * and decides whether a data save counts as added or edited.
     */
    public LimitsAction action;
    /**
     * Null until the load stream binds or creates an entity. onSaveRequested and
     * onRestartRequested log and return early while it is null.
     */
    public LimitEntity limitEntity;

    @Inject
    public LimitsEditPresenter(String childName,
                               String groupId,
                               String userId,
                               Integer limitType,
                               boolean kidsPlan,
                               LimitsInteractor interactor,
                               LimitsAnalytics analytics,
                               FeedbackService feedbackService) {
        this.childName = childName;
        this.groupId = groupId;
        this.userId = userId;
        // The ordinal is used as an array index, so a value outside the enum's range throws here.
        this.limitType = LimitTypeEntity.values()[limitType];
        this.kidsPlan = kidsPlan;
        this.interactor = interactor;
        this.analytics = analytics;
        this.feedbackService = feedbackService;
    }

    @Override
    public boolean onNextRequested() {
        getView().onCancel();
        return true;
    }

    /**
     * Returns null instead of throwing, so callers treat text such as "12.5" or "abc" as invalid.
     */
    public final Integer parseIntOrNull(String toParse) {
        try {
            return Integer.parseInt(toParse);
        }
        catch (NumberFormatException e) {
            Log.e(e, "Couldn't format number %s", toParse);
            return null;
        }
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        analytics.trackEditScreenViewed(limitType);

        getView().setChildName(childName);
        // The Maybe ends in exactly one handler: a stored limit goes to bindEntity, a failure to
        // onLoadError, and an empty result to initNewEntity.
        addDisposable(interactor.getLimit(groupId, userId, limitType)
                .compose(this.<LimitEntity>bindMaybeDefault())
                .subscribe(this::bindEntity, this::onLoadError, this::initNewEntity));
    }

    @Override
    public void onMoreInfoRequested() {
        // Ordinals 0 to 3 map to call, data, purchase and text content. Data picks the kids-plan
        // variant when kidsPlan is set.
        switch (limitType.ordinal()) {
            case 0:
                getView().showMoreInfo(MoreInfoContent.CALL_LIMITS, childName);
                break;
            case 1:
                if (kidsPlan) {
                    getView().showMoreInfo(MoreInfoContent.KIDS_PLAN_DATA_LIMITS, childName);
                } else {
                    getView().showMoreInfo(MoreInfoContent.DATA_LIMITS, childName);
                }
                break;
            case 2:
                getView().showMoreInfo(MoreInfoContent.PURCHASE_LIMITS, childName);
                break;
            case 3:
                getView().showMoreInfo(MoreInfoContent.TEXT_LIMITS, childName);
                break;
        }
        analytics.trackMoreInfoViewed(limitType);
    }

    @Override
    public void onRemoveRequested() {
        getView().showRemoveConfirmation();
        // logAction unboxes the entity's threshold, so this expects a loaded entity that has a
        // threshold.
        logAction(LimitsAction.DELETE, limitEntity, null);
    }

    @Override
    public boolean onRestartRequested() {
        // Set first so that both callbacks below report the removal as DELETE_CONFIRM.
        action = LimitsAction.DELETE_CONFIRM;
        LimitEntity entity = limitEntity;
        if (entity == null) {
            Log.e("LimitEntity should not be null here");
            return true;
        }
        // The entity is marked disabled locally before the interactor call and keeps that state
        // even if removal fails.
        entity.setEnabled(false);
        addDisposable(interactor.removeLimit(groupId, userId, entity).compose(bindCompletableDefault()).subscribe(() -> {
            Log.i("Finished Remove update");
            switch (limitType.ordinal()) {
                case 0:
                    showFeedback(FeedbackEvent.CALL_LIMIT_REMOVE);
                    break;
                case 1:
                    showFeedback(FeedbackEvent.DATA_TARGET_REMOVE);
                    break;
                case 2:
                    showFeedback(FeedbackEvent.PURCHASE_LIMIT_REMOVE);
                    break;
                case 3:
                    showFeedback(FeedbackEvent.TEXT_LIMIT_REMOVE);
                    break;
            }
            logAction(action, entity, null);
            getView().onSaveSuccess();
        }, error -> {
            logAction(action, entity, error);
            getView().showError(error);
        }));
        // False once removal has started; true only when there was no entity to remove.
        return false;
    }

    public final void initNewEntity() {
        // Keeps any entity already bound. Only when none exists is a disabled one built for this
        // type.
        if (limitEntity == null) {
            limitEntity = new LimitEntity(limitType);
            limitEntity.setEnabled(false);
        }
        getView().setKeyboardVisible(!limitEntity.getEnabled());
        // Always CREATE here, even when an earlier entity was kept.
        action = LimitsAction.CREATE;
    }

    @Override
    public void onFocusChanged(boolean inFocus) {
        // The left button hides while the input has focus. On blur it returns only for an enabled
        // limit, and a null enabled flag counts as disabled.
        if (inFocus) {
            getView().setLeftButtonVisibility(false);
        } else if (limitEntity != null && limitEntity.getEnabled() != null && limitEntity.getEnabled()) {
            getView().setLeftButtonVisibility(true);
        }
    }

    @Override
    public void onResume() {
        // Each resume reports the type's cancel event to the feedback service.
        switch (limitType.ordinal()) {
            case 0:
                showFeedback(FeedbackEvent.CALL_LIMIT_CANCEL);
                break;
            case 1:
                showFeedback(FeedbackEvent.DATA_TARGET_CANCEL);
                break;
            case 2:
                showFeedback(FeedbackEvent.PURCHASE_LIMIT_CANCEL);
                break;
            case 3:
                showFeedback(FeedbackEvent.TEXT_LIMIT_CANCEL);
                break;
        }
    }

    @Override
    public boolean onLimitChanged(String limitString) {
        // An empty field only disables save; no error is shown.
        if (TextUtils.isEmpty(limitString)) {
            Log.i("Empty value.");
            getView().disableSaveButton();
            return false;
        }
        Log.d("Validating %s for type %s currentUsage %s", limitString, limitType, currentUsage);
        switch (limitType.ordinal()) {
            case 0:
                // Unparseable text shows the same over-limit error as a number that is too large.
                Integer valueInt = parseIntOrNull(limitString);
                if (valueInt == null) {
                    getView().showLimitExceededError();
                    return false;
                }
                if (valueInt > MAX_CALL_VALUE) {
                    getView().showLimitExceededError();
                    return false;
                }
                // Zero or negative input disables save without an error message.
                if (!isPositiveThreshold(valueInt)) {
                    return false;
                }
                break;
            case 1:
                Double valueDouble;
                try {
                    // A parse failure returns false without touching the view.
                    valueDouble = Double.valueOf(limitString);
                } catch (NumberFormatException e) {
                    Log.e(e, "Can't format data %s", limitString);
                    return false;
                }
                // Example: 5.5 passes the 99.99 cap but fails when kidsPlan is set, since 5.5 >
                // 5.0.
                Double maxDouble = kidsPlan ? MAX_KIDS_DATA_VALUE : MAX_DATA_VALUE;
                if (valueDouble > maxDouble) {
                    getView().showLimitExceededError();
                    return false;
                }
                // Cannot go below the minimum data limit
                if (valueDouble < MIN_DATA_VALUE) {
                    getView().disableSave();
                    return false;
                }
                if (!isPositiveThreshold(valueDouble)) {
                    return false;
                }
                break;
            case 2:
                // Example: "150" parses but exceeds the cap of 100 and shows the over-limit error.
                valueInt = parseIntOrNull(limitString);
                if (valueInt == null) {
                    getView().showLimitExceededError();
                    return false;
                }
                if (valueInt > MAX_PURCHASE_VALUE) {
                    getView().showLimitExceededError();
                    return false;
                }
                // Unlike the other types, a non-positive purchase value returns false without
                // disabling save.
                if (valueInt <= 0) {
                    return false;
                }
                break;
            case 3:
                valueInt = parseIntOrNull(limitString);
                if (valueInt == null) {
                    getView().showLimitExceededError();
                    return false;
                }
                if (valueInt > MAX_TEXT_VALUE) {
                    getView().showLimitExceededError();
                    return false;
                }
                if (!isPositiveThreshold(valueInt)) {
                    return false;
                }
                break;
            // Any other ordinal has no rules, so save is disabled.
            default:
                Log.i("UNKNOWN LIMIT TYPE: %s", limitType);
                getView().disableSaveButton();
                return false;
        }
        Log.d("Setting normal text");
        // Reached only when every check for the type has passed.
        getView().clearError();
        return true;
    }

    public final void bindEntity(LimitEntity entity) {
        // A null enabled flag is handled like false.
        if (entity != null && entity.getEnabled() != null && entity.getEnabled()) {
            limitEntity = entity;
            if (entity.getCurrentUsage() != null) {
                Log.i("Current limit %s usage %s", entity.getType(), entity.getCurrentUsage());
                currentUsage = entity.getCurrentUsage();
            }
            // A zero or missing threshold leaves the input as it is.
            if (entity.getThreshold() != null && entity.getThreshold() > 0) {
                getView().setLimitThreshold(entity.getThreshold());
                getView().setLeftButtonVisibility(true);
            }
            if (entity.getNotifyOnly() != null) {
                getView().setCheckBox(entity.getNotifyOnly());
            }
        } else if (entity != null) {
            // A stored but disabled limit is kept, and its flag is forced to false so that a null
            // flag becomes false.
            limitEntity = entity;
            limitEntity.setEnabled(false);
            // After 333 ms on the UI scheduler, the keyboard is shown unless the entity was
            // enabled in the meantime. The flag is read from limitEntity when the timer fires.
            addDisposable(Single.timer(333L, TimeUnit.MILLISECONDS).observeOn(Rx2Schedulers.ui()).subscribe(tick -> {
                getView().setKeyboardVisible(!limitEntity.getEnabled());
            }));
        }
        // By this point the enabled flag is never null: the first branch saw true and the second
        // set false. A null entity leaves action unchanged.
        if (entity != null) {
            action = entity.getEnabled() ? LimitsAction.EDIT : LimitsAction.CREATE;
        }
    }

    public final void onLoadError(Throwable err) {
        Log.e(err, "Error during limit load");
        getView().showError(err);
    }

    @Override
    public void onSaveRequested(String limitStr, boolean notify) {
        // Sanitize string.
        final String thresholdString = limitStr.replaceAll("[$,]", "");
        if (limitEntity == null) {
            Log.e("LimitEntity should not be null here");
            return;
        }
        getView().setKeyboardVisible(false);
        Log.i("Saved is clicked with threshold %s", thresholdString);
        // Parsing as a double keeps decimals for data. onLimitChanged then applies the per-type
        // rules, so "$1,250" becomes "1250", which parses here but fails the purchase cap of 100.
        Double threshold;
        try {
            threshold = Double.valueOf(thresholdString);
        }
        catch (NumberFormatException e) {
            Log.e(e, "Couldn't parse threshold limit");
            return;
        }
        // Runs the same validation as typing, so the view shows the matching error before this
        // returns.
        if (!onLimitChanged(thresholdString)) {
            return;
        }
        // The shared entity is changed before the request is made, so these values stay on it
        // whether the save succeeds or fails.
        final LimitEntity entity = limitEntity;
        entity.setNotifyOnly(notify);
        entity.setThreshold(threshold);
        entity.setEnabled(true);
        // The save completes first, and only then is shouldShowSaveConfirmation asked. Its flag is
        // paired with the saved entity for onSaveResult.
        addDisposable(interactor.saveLimit(groupId, userId, entity).compose(bindCompletableDefault())
                .andThen(interactor.shouldShowSaveConfirmation(groupId, userId))
                .map(data -> new Pair<>(entity, data))
                .doOnSuccess(currentEntity -> {
                    LimitEntity savedEntity = currentEntity.getFirst();
                    switch (limitType.ordinal()) {
                        case 0:
                            showFeedback(FeedbackEvent.CALL_LIMIT_SAVE);
                            break;
                        case 1:
                            showFeedback(FeedbackEvent.DATA_TARGET_SAVE);
                            break;
                        case 2:
                            showFeedback(FeedbackEvent.PURCHASE_LIMIT_SAVE);
                            break;
                        case 3:
                            showFeedback(FeedbackEvent.TEXT_LIMIT_SAVE);
                            break;
                    }
                    // Data limits also tell the feedback service whether they were added (action
                    // CREATE) or edited (any other action).
                    if (savedEntity.getType() == LimitTypeEntity.DATA) {
                        LimitsAction currentAction = action;
                        if (currentAction != null && currentAction == LimitsAction.CREATE) {
                            feedbackService.onDataLimitAdded(getContext());
                        } else {
                            feedbackService.onDataLimitEdited(getContext());
                        }
                    }
        }).subscribe(this::onSaveResult, error -> {
            // A failure in either the save or the confirmation check ends up here.
            logAction(action, entity, error);
            getView().showError(error);
        }));
    }

    /**
     * The confirmation flag chooses between a confirmation screen naming the child and finishing
     * through onSaveSuccess.
     */
    public final void onSaveResult(Pair<LimitEntity, Boolean> currentEntity) {
        logAction(action, currentEntity.getFirst(), null);
        if (currentEntity.getSecond()) {
            getView().showSaveConfirmation(childName);
        } else {
            getView().onSaveSuccess();
        }
    }

    /**
     * Unboxes the threshold and casts the throwable to Exception; a null throwable marks success.
     */
    public final void logAction(LimitsAction action, LimitEntity entity, Throwable t) {
        analytics.trackLimitAction(action, limitType, entity.getThreshold().doubleValue(), entity.getNotifyOnly(), (Exception) t);
    }

    public final void showFeedback(final FeedbackEvent event) {
        feedbackService.trackEvent(getContext(), event);
    }

    /**
     * Integer callers widen to double. A non-positive value disables save and returns false.
     */
    public final boolean isPositiveThreshold(double threshold) {
        if (threshold <= 0) {
            getView().disableSave();
            return false;
        }
        return true;
    }

}
