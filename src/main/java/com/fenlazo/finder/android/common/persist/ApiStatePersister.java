/*
 * Persists a V4 auth token as only its session id under key v4. A null token removes the key, and
 * reads rebuild the token from the stored id.
 */
package com.fenlazo.finder.android.common.persist;

import com.cydalix.finder.core.v4.dto.TAuthToken;

public class ApiStatePersister extends ApiStatePersisterBase {

    public void writeV4(TAuthToken value) {
        write("v4", value == null ? null : value.getSessionId());
    }

    public TAuthToken getV4() {
        String sessionId = read("v4");
        return sessionId == null ? null : new TAuthToken(sessionId);
    }
}
