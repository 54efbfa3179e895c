package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

/**
 * Edits one contact of a child through the shared connection: its trust state (blocked, allowed,
 * watched or regular) or its name. Each call starts its task at once and returns it, so callers
 * can cancel it; the callback gets the updated contact, or the connection's exception.
 */
public class ContactDetailManager {

    public final UpdateTrustStateApiTask updateTrustState(long childId, long contactId, TrustState trustState,
            Callback<ContactBase> callback) {
        UpdateTrustStateApiTask task = new UpdateTrustStateApiTask(callback, childId, contactId, null, trustState);
        task.execute2();
        return task;
    }

    public final UpdateTrustStateApiTask updateName(long childId, long contactId, String name,
            Callback<ContactBase> callback) {
        UpdateTrustStateApiTask task = new UpdateTrustStateApiTask(callback, childId, contactId, name, null);
        task.execute2();
        return task;
    }

    /** A null name or trust state leaves that field as it is. */
    public class UpdateTrustStateApiTask extends ApiTask<Void, Void, ContactBase> {
        final long childId;
        final long contactId;
        final String name;
        final TrustState trustState;

        UpdateTrustStateApiTask(Callback<ContactBase> callback, long childId, long contactId, String name,
                TrustState trustState) {
            super(callback);
            this.childId = childId;
            this.contactId = contactId;
            this.name = name;
            this.trustState = trustState;
        }

        @Override
        protected final Object runInBackground() {
            try {
                return FinderApi.getConnection().updateContact(childId, contactId, name, trustState);
            } catch (Exception e) {
                setException(e);
                return null;
            }
        }
    }
}
