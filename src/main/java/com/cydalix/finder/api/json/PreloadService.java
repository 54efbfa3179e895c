/*
 * Batch preload contract: takes API requests, returns HashedDataStatus values, or throws
 * ServiceException.
 */
package com.cydalix.finder.api.json;

import com.cydalix.finder.core.api.exception.ServiceException;

import java.util.List;

public interface PreloadService {

  public HashedDataStatus[] preloadApiResults(List<FinderApiRequest> apiRequests) throws
      ServiceException;

}
