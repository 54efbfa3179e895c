/*
 * Forwards Play Services task callbacks to static handlers on RemoteActivityHelper and a companion
 * class. The kind fixed at construction picks the failure handler, and onSuccess always treats
 * target as a bE, so target's real type must fit the callback that fires.
 */
package androidx.wear.remote.interactions;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import unnamed.bE;

public final class RemoteActivityListener implements OnFailureListener, OnSuccessListener {
    public final int kind;
    public final Object target;

    public RemoteActivityListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onFailure(Exception exc) {
        // Kinds 0 and 1 have their own handlers, and any other value takes the default branch;
        // each branch casts target to Callback and throws ClassCastException if it is something
        // else.
        switch (kind) {
            case 0:
                RemoteActivityHelper.d((RemoteActivityHelper.Callback) target, exc);
                break;
            case 1:
                RemoteActivityHelper.e((RemoteActivityHelper.Callback) target, exc);
                break;
            default:
                RemoteActivityHelper$startCreatingIntentForRemoteActivity$3.c((RemoteActivityHelper.Callback) target, exc);
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // kind is ignored here, so a success on a listener built with a Callback target fails the
        // cast.
        RemoteActivityHelper$startCreatingIntentForRemoteActivity$3.a((bE) target, obj);
    }
}
