/*
 * Defines the two-way contract for the lock control: the view reports user requests through
 * OnLockApiListener, and its owner sends status or errors back through updateLockStatus and
 * showStatusError. OnLockApiResponder wraps a LockLayoutInterface and routes onLock, onUnlock and
 * onUpdate through sendToApi, which by default passes the status straight to updateLockStatus.
 * Subclasses supply the status, error and activity-window callbacks.
 */
package com.fenlazo.finder.cni.controls.locks;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;

public interface LockLayoutInterface {
    
    void updateLockStatus(LockStatusChangeBase lockStatusChange);
    void showStatusError(LockStatus status, String error);
    void hide();
    
    void setOnLockLayoutListener(LockLayoutInterface.OnLockApiListener listener);
    public interface OnLockApiListener {
        
        public void onLockRequested();
        
        public void onUnlockRequested(LockStatusChangeBase statusChange);
    
        public void onExtendRequested(LockStatusChangeBase statusChange);
    }
    
    public abstract class OnLockApiResponder {
        
        LockLayoutInterface api;
        
        public OnLockApiResponder(LockLayoutInterface lockLayoutInterface) {
            api = lockLayoutInterface;
        }

        public final void onLock(LockStatusChangeBase lockStatusChange) {
            sendToApi(lockStatusChange);
        }

        public final void onUnlock(LockStatusChangeBase lockStatusChange) {
            sendToApi(lockStatusChange);
        }
        
        public final void onUpdate(LockStatusChangeBase lockStatusChange) {
            sendToApi(lockStatusChange);
        }
        
        /**
         * The single path for all three forwarding methods; a subclass can override it to change
         * how every status reaches the view.
         */
        protected void sendToApi(LockStatusChangeBase statusChange) {
            api.updateLockStatus(statusChange);
        }
                
        public abstract void onStatus(LockStatus status);
        public abstract void onError(LockStatus triedStatus, Exception exception);
        public abstract void onActivityWindow(ActivityWindowBase activityWindow);
    }
}
