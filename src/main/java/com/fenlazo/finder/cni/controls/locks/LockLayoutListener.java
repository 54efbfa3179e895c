/*
 * Relays lock, unlock and extend requests from a lock layout to the on-demand lock API for one
 * child, and reports each outcome back through the responder. Every request cancels whatever task
 * is still held in currentTask, starts a new task with the callback for that kind of request, and
 * that callback sets currentTask back to null when the request succeeds or fails. New locks use a
 * configured default duration, and an extension adds that default to the time left.
 * activityWindowCallback, when it gets an OK result, stores an activity window on the child's
 * profile.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.content.Context;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.ActivityWindowType;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.OnDemandLockManager;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

public class LockLayoutListener implements LockLayoutInterface.OnLockApiListener {
    private OnDemandLockManager lockManager;
    private ActivityWindowManager windowManager;
    Context context;
    long childId;
    LockLayoutInterface.OnLockApiResponder responder;
    /**
     * Task of the latest request; each lock callback sets it back to null in both onSuccess and
     * onError, so a non-null value means a request was started and its callback has not yet run.
     */
    ApiTask<Void, Void, ApiTaskResponse<LockStatusChangeBase>> currentTask;
    private long defaultLockDuration;

    LockLayoutListener(Context context, LockLayoutInterface.OnLockApiResponder responder, long childId){
        this.context = context;
        this.childId = childId;
        this.responder = responder;
        // Duration in milliseconds: the whole length of a new lock, and the amount added to the
        // time left when a lock is extended.
        defaultLockDuration = Conf.getLong("DEFAULT_LOCK_DURATION_MS");
        lockManager = new OnDemandLockManager();
        windowManager = new ActivityWindowManager();
    }
    /**
     * Used for new locks: OK hands the lock change to onLock, while any other result code or an
     * error reports UNLOCKED, since no lock was applied.
     */
    protected Callback<ApiTaskResponse<LockStatusChangeBase>> timedLockCallback = new Callback<ApiTaskResponse<LockStatusChangeBase>>(){

        @Override
        public void onSuccess(ApiTaskResponse<LockStatusChangeBase> result) {
            if (result.resultCode == ResultCode.RESULT_OK){
                responder.onLock(result.result);
            }else{
                responder.onStatus(LockStatus.UNLOCKED);
            }
            currentTask = null;
        }

        @Override
        public void onError(Exception exception) {
            responder.onError(LockStatus.UNLOCKED, exception);
            currentTask = null;
        }
    };
    /**
     * Used for removeLock: a failed removal reports LOCKED, because the child is still locked.
     */
    protected Callback<ApiTaskResponse<LockStatusChangeBase>> lockStatusCallback = new Callback<ApiTaskResponse<LockStatusChangeBase>>(){

        @Override
        public void onSuccess(ApiTaskResponse<LockStatusChangeBase> result) {
            if (result.resultCode == ResultCode.RESULT_OK){
                responder.onUnlock(result.result);
            }else{
                responder.onStatus(LockStatus.LOCKED);
            }
            currentTask = null;
        }

        @Override
        public void onError(Exception exception) {
            responder.onError(LockStatus.LOCKED, exception);
            currentTask = null;
        }
    };
    /**
     * Used for extensions: success goes to onUpdate rather than onLock, since the lock already
     * existed; failure keeps the state LOCKED.
     */
    protected Callback<ApiTaskResponse<LockStatusChangeBase>> lockCallback = new Callback<ApiTaskResponse<LockStatusChangeBase>>(){

        @Override
        public void onSuccess(ApiTaskResponse<LockStatusChangeBase> result) {
            if (result.resultCode == ResultCode.RESULT_OK){
                responder.onUpdate(result.result);
            }else{
                responder.onStatus(LockStatus.LOCKED);
            }
            currentTask = null;
        }

        @Override
        public void onError(Exception exception) {
            responder.onError(LockStatus.LOCKED, exception);
            currentTask = null;
        }
    };
    protected Callback<ApiTaskResponse<ActivityWindowBase>> activityWindowCallback = new Callback<ApiTaskResponse<ActivityWindowBase>>(){

        @Override
        public void onSuccess(ApiTaskResponse<ActivityWindowBase> result) {
            // Results that are not OK, and errors, leave the stored activity windows unchanged.
            if (result.resultCode == ResultCode.RESULT_OK) {
                ChildStateController.getChildProfile(context, childId).setActivityWindow(result.result);
            }
        }

        @Override
        public void onError(Exception exception) {
            // errors are ignored
        }
    };

    @Override
    public final void onLockRequested() {
        // The previous task is cancelled before the field is overwritten, because after that no
        // reference to it would remain.
        if (currentTask != null){
            currentTask.cancel();
        }
        currentTask = lockManager.addLock(timedLockCallback, childId, defaultLockDuration);
        currentTask.execute();
    }

    @Override
    public final void onUnlockRequested(LockStatusChangeBase lockStatus) {
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (lockStatus.getCurrentStatusEndTime() == null){
            //this is an infinite lock
            //look for an ALL_HOUR_WINDOW that is locked and call onActivityWindow on responder
            for (ActivityWindowBase window:ChildStateController.getChildProfile(context,childId).getActivityWindows()){
                // The loop does not stop at the first match, so each locked all-hour window
                // produces its own onActivityWindow call, and all of them happen before the
                // removal request is sent.
                if (window.getWindowType() == ActivityWindowType.ALL_HOUR_WINDOW){
                    if (window.isLocked()){
                        responder.onActivityWindow(window);
                    }
                }
            }
        }

        // The removal is sent whether or not a matching window was found.
        currentTask = lockManager.removeLock(lockStatusCallback, childId);
        currentTask.execute();
    }

    @Override
    public final void onExtendRequested(LockStatusChangeBase lockStatus) {
        if (currentTask != null) {
            currentTask.cancel();
        }
        // Example: an end time 600,000 ms after TimeUtil.now(), with a default of 3,600,000 ms,
        // gives a new duration of 4,200,000 ms.
        long duration = (lockStatus.getCurrentStatusEndTime().getTime() - TimeUtil.now()) + defaultLockDuration;
        // This path dereferences the end time, so it needs a timed lock, unlike onUnlockRequested.
        // If the lock has already ended, the time left is negative: an end 60,000 ms in the past
        // with a 3,600,000 ms default gives 3,540,000 ms.
        currentTask = lockManager.addLock(lockCallback, childId, duration);
        currentTask.execute();
    }
}
