/*
 * In-memory cache of API responses keyed by FinderApiRequest, held in a ConcurrentHashMap so
 * concurrent readers and writers can share it. The listener callback feeds it: each String result
 * is wrapped with ApiResponseAndHash.fromDTO and stored, replacing any entry for an equal request.
 * Callers can read, remove, clear, or drop only the JSON held inside each entry.
 */
package com.cydalix.finder.api.json;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FinderApiResultsStore implements DataStore<FinderApiRequest, ApiResponseAndHash>,
    FinderApiJSONListener {
  private Map<FinderApiRequest, ApiResponseAndHash> dataStore = new ConcurrentHashMap<FinderApiRequest, ApiResponseAndHash>();
  private static final Log logger = new Log(FinderApiResultsStore.class, "JsonApi");

  /**
   * Number of cached requests, unlike size, which sums the entries' own sizes.
   */
  public int count() {
    return dataStore.size();
  }

  /**
   * Sums each entry's size; above 256000 it logs every entry over 50000, so entries of 200000,
   * 60000 and 10000 (total 270000) log the first two.
   */
  public int size() {
    int size = 0;
    for (ApiResponseAndHash response : dataStore.values()) {
      size += response.size();
    }

    if (size > 256000) {
      logger.dw("FinderApiResultsStore large contributors:");
      for (Map.Entry<FinderApiRequest, ApiResponseAndHash> entry : dataStore.entrySet()) {
        FinderApiRequest request = entry.getKey();
        ApiResponseAndHash data = entry.getValue();
        int individualSize = data.size();
        if (individualSize > 50000) {
          logger.dw(request + " --> " + individualSize);
        }
      }
    }

    return size;
  }

  public void put(FinderApiRequest apiRequest, ApiResponseAndHash data) {
    dataStore.put(apiRequest, data);
  }

  public ApiResponseAndHash get(FinderApiRequest apiRequest) {
    return dataStore.get(apiRequest);
  }

  public void remove(FinderApiRequest apiRequest) {
    dataStore.remove(apiRequest);
  }

  /**
   * ConcurrentHashMap returns a live view, so removing a key here removes its entry from the
   * cache.
   */
  public Set<FinderApiRequest> keySet() {
    return dataStore.keySet();
  }

  public void clear() {
    dataStore.clear();
  }

  /**
   * Keeps every entry and its key, clearing only the JSON result held inside each.
   */
  public void clearJson() {
    for (ApiResponseAndHash apiResponseAndHash : dataStore.values()) {
      apiResponseAndHash.clearJsonResult();
    }
  }

  @SuppressWarnings({"StandardVariableNames"})
  public void onApiResult(Method method, Object[] arguments, Object result) {
    // Results that are not Strings, including null, are never cached.
    if (result != null && result instanceof String) {
      FinderApiRequest apiRequest = new FinderApiRequest(method, arguments);
      put(apiRequest, ApiResponseAndHash.fromDTO(result));
      logger.d("Finder Api Invocation Results Cached. Api Request: " + apiRequest);
    }
  }

}
