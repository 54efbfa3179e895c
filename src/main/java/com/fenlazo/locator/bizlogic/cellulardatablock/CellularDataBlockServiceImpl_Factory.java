/*
 * Builds a CellularDataBlockServiceImpl by asking its single Provider for the data manager on each
 * get and passing that value to the constructor. Nothing is cached, so every get returns a new
 * instance.
 */
package com.fenlazo.locator.bizlogic.cellulardatablock;

import com.fenlazo.locator.data.manager.CellularDataBlockDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CellularDataBlockServiceImpl_Factory implements Factory<CellularDataBlockServiceImpl> {
    public final Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider;

    public CellularDataBlockServiceImpl_Factory(Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider) {
        this.cellularDataBlockDataManagerProvider = cellularDataBlockDataManagerProvider;
    }

    @Override
    public CellularDataBlockServiceImpl get() {
        return new CellularDataBlockServiceImpl(cellularDataBlockDataManagerProvider.get());
    }
}
