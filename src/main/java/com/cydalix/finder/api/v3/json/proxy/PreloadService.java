/*
 * Declares one operation that sends a list of Finder API requests and returns an array of
 * HashedDataStatus values, throwing ServiceException on failure.
 */
package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.HashedDataStatus;
import com.cydalix.finder.core.v3.api.exception.ServiceException;

import java.util.List;

public interface PreloadService {
    HashedDataStatus[] preloadApiResults(List<FinderApiRequest> requests)
            throws ServiceException;
}
