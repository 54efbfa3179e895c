/*
 * Declares the calls that manage named activity windows held on an asset, each window carrying a
 * TTimeWindow. A window is created or listed under a long assetId, then lock and delete address it
 * by its own activityWindowId, while update takes both ids. Each method takes a TAuthToken and
 * declares three named AuthorizationException subtypes, GatewayException and ServiceException.
 */
package com.cydalix.finder.core.v4.api;

import com.cydalix.finder.core.v4.api.exception.AuthorizationException;
import com.cydalix.finder.core.v4.api.exception.GatewayException;
import com.cydalix.finder.core.v4.api.exception.OperationException;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TActivityWindow;
import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TTimeWindow;

import java.util.List;

public interface ActivityWindowService {

    TActivityWindow addActivityWindow(TAuthToken auth, long assetId, String name, 
            TTimeWindow timeWindow) 
            throws AuthorizationException.NotPermitted, 
            AuthorizationException.AccountSuspended,
            OperationException.NoSuchAsset,
            OperationException.InvalidParameter, 
            GatewayException, ServiceException, AuthorizationException.InvalidToken;
    
    List<TActivityWindow> getActivityWindowsForAsset(TAuthToken auth, long assetId) 
            throws AuthorizationException.NotPermitted, 
            AuthorizationException.AccountSuspended, 
            OperationException.NoSuchAsset, GatewayException, ServiceException, 
            AuthorizationException.InvalidToken;
    
    /**
     * Takes both the window id and the asset id, and declares NotFound as well as NoSuchAsset, so
     * a missing window and a missing asset are reported as different exceptions.
     */
    TActivityWindow updateActivityWindow(TAuthToken auth, long activityWindowId, 
             long assetId, String name, TTimeWindow timeWindow) 
            throws AuthorizationException.NotPermitted, 
            AuthorizationException.AccountSuspended,
            OperationException.NoSuchAsset,
            OperationException.NotFound,
            OperationException.InvalidParameter, 
            GatewayException, ServiceException, AuthorizationException.InvalidToken;
    
    /**
     * Addresses the window by id alone, so only NotFound is declared, not NoSuchAsset.
     */
    void setActivityWindowLock(TAuthToken auth, long activityWindowId, boolean lock) 
            throws AuthorizationException.NotPermitted, 
            AuthorizationException.AccountSuspended,
            OperationException.NotFound,
            GatewayException, ServiceException, AuthorizationException.InvalidToken;
    
    void deleteActivityWindow(TAuthToken auth, long activityWindowId) 
            throws AuthorizationException.NotPermitted, 
            AuthorizationException.AccountSuspended,
            OperationException.NotFound,
            GatewayException, ServiceException, AuthorizationException.InvalidToken;
}
