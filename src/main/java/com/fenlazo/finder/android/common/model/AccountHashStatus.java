package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hash status for all of an account's child assets.
 */
public class AccountHashStatus {

    /**
     * Mapping of child asset to child hash status.
     */
    private Map<Long, AssetHashStatusSet> childHashStatusMap = new HashMap<Long, AssetHashStatusSet>();

    private ResultCode result;

    // Public Methods ------------------------------------------------------------------------------

    public AccountHashStatus() {}

    /**
     * Creates one empty AssetHashStatusSet per id. Repeated ids collapse into a single entry. A
     * null array throws NullPointerException, and a null element becomes a null key.
     */
    public AccountHashStatus( Long[] assetIds ) {
        this();
        // Create status for each child asset.
        for ( Long assetId : assetIds ) {
            childHashStatusMap.put(assetId, new AssetHashStatusSet());
        }
    }

    // Property Accessors/Mutators -----------------------------------------------------------------

    public AssetHashStatusSet getChildHashStatusSet( Long assetId ) {
        // Returns null for an id that was not passed to the constructor.
        return childHashStatusMap.get(assetId);
    }

    public List<Long> getAssetIds() {
        // Returns a new list, so editing it does not touch the map. Its order follows HashMap
        // iteration and is not defined.
        return new ArrayList<Long>(childHashStatusMap.keySet());
    }

    public ResultCode getResult() {
        return result;
    }

    public void setResult( ResultCode result ) {
        this.result = result;
    }
}
