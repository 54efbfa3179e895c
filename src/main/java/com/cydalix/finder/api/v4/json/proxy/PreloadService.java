/*
 * Contract for loading many API results in one step, returning one HashedDataStatus for each
 * request passed in.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.HashedDataStatus;
import com.cydalix.finder.core.v4.api.exception.ServiceException;

import java.util.List;

public interface PreloadService {

    HashedDataStatus[] preloadApiResults(final List<FinderApiRequest> requestInput)
            throws ServiceException;
}
