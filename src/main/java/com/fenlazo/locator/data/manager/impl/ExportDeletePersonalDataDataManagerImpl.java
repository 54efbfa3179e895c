/*
 * Holds the current group-and-user service and the export/delete personal-data networking client
 * that Dagger injects for the ExportDeletePersonalDataDataManager type.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.data.network.rest.ExportDeletePersonalDataNetworking;

import javax.inject.Inject;

/**
 * Implements ExportDeletePersonalDataDataManager over what Dagger hands it.
 */
public class ExportDeletePersonalDataDataManagerImpl implements ExportDeletePersonalDataDataManager {
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final ExportDeletePersonalDataNetworking exportDeletePersonalDataNetworking;

    /**
     * The constructor only stores both arguments and reads neither, so their own setup need not be
     * finished when this object is built.
     */
    @Inject
    public ExportDeletePersonalDataDataManagerImpl(CurrentGroupAndUserService currentGroupAndUserService, ExportDeletePersonalDataNetworking exportDeletePersonalDataNetworking) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.exportDeletePersonalDataNetworking = exportDeletePersonalDataNetworking;
    }
}
