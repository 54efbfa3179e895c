package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum TrustState implements Serializable {
    REGULAR,
    WHITELIST,
    WATCHLIST,
    BLOCKED;

    public static TrustState fromString(String name) {
        return TrustState.valueOf(name);
    }

    // Returns a list of trust states for a given carrier that, other than REGULAR, the trust state could be set to
    public static List<TrustState> getTrustStateList(Carrier carrier) {
        List<TrustState> trustStates = new ArrayList<TrustState>();
        if (carrier != null) {
            switch (carrier) {
                case SPRINT:
                    trustStates.add(WHITELIST);
                    trustStates.add(WATCHLIST);
                    break;
                case VERIZON:
                    trustStates.add(WATCHLIST);
                    break;
                // This is the last case, so it needs no break. A case added after it must have
                // one.
                case ATT:
                    trustStates.add(BLOCKED);
                    trustStates.add(WHITELIST);
            }
        }
        return trustStates;
    }
}
