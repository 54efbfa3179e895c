package com.cydalix.finder.api.v3.json.proxy;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.BatchHashedFinderApiRequest;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.HashedDataStatus;
import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.util.HttpRequestInvoker;
import com.cydalix.finder.api.json.util.RequestInvoker;
import com.cydalix.finder.core.v3.api.exception.ServiceException;
import com.cydalix.finder.util.UrlEncode;
import com.cydalix.finder.util.gson.GsonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This PreloadService prepopulates the Finder JSON store with the results of the specified methods
 * in one batched request; the data is not returned.  The server responds for each request either
 * with "NOT_MODIFIED" or with actual data.  This PreloadService only returns a status per request,
 * which will either be {@link HashedDataStatus#MODIFIED} or {@link HashedDataStatus#NOT_MODIFIED}
 */
public class BatchHashedPreloadService implements PreloadService {

    /**
     * Appended to finderUrl verbatim, so a finderUrl ending in "/" produces a double slash.
     */
    private static final String FINDER_API_BATCH_HASHED_JSON_SVC = "/finderApiBatchHashedJson.svc";
    private static final Log logger = new Log(BatchHashedPreloadService.class,
            "JsonApi");
    /**
     * Used both to pick the service interface by name and to strip the suffix from its simple
     * name.
     */
    private static final String SERVICE_STR = "Service";

    //private members
    private RequestInvoker<String, String> httpRequestInvoker;
    private String serviceURL;

    private Gson gson;

    private DataStore<FinderApiRequest, ApiResponseAndHash> resultStore;

    /*/// Constructors ///*/

    private BatchHashedPreloadService(String finderUrl) {
        // Only null and "" are rejected; a whitespace-only URL passes.
        checkNullOrBlank(finderUrl);
        this.serviceURL = finderUrl + FINDER_API_BATCH_HASHED_JSON_SVC;
        gson = GsonUtil.createGson();
    }

    /**
     * Constructor which takes in a resultStore and uses the default timeouts.
     *
     * @param finderUrl      URL to Finder web service
     * @param resultStore    The DataStore that will be populated with the data fetched from this service
     */
    public BatchHashedPreloadService(String finderUrl,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        this(finderUrl);
        this.resultStore = resultStore;
        httpRequestInvoker = new HttpRequestInvoker(this.serviceURL);
    }

    /**
     * Constructor which takes in a resultStore and the specified timeouts.
     *
     * @param finderUrl      URL to Finder web service
     * @param connectTimeout maximum time in milliseconds allowed for a socket connection to
     *                       finderUrl to be made
     * @param readTimeout    maximum time in milliseconds allowed for data to be read from finderUrl
     * @param resultStore    The DataStore that will be populated with the data fetched from this service
     */
    public BatchHashedPreloadService(String finderUrl, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        this(finderUrl);
        this.resultStore = resultStore;
        httpRequestInvoker = new HttpRequestInvoker(this.serviceURL, connectTimeout, readTimeout);
    }

    private void checkNullOrBlank(String value) {
        if (value == null || "".equals(value)) {
            throw new IllegalArgumentException("Blank or null input.");
        }
    }

    /**
     * Pre-fetches the results of the given API requests and stores the returned values in the
     * resultStore that was provided at construction.  Only a status per request is returned; use
     * the regular method API call to retrieve the data from the store.
     *
     * @throws ServiceException on error
     */
    @Override
    public HashedDataStatus[] preloadApiResults(List<FinderApiRequest> requests)
            throws ServiceException {
        // An empty list is rejected up front because getVersion() reads the first request.
        if (isEmpty(requests)) {
            throw new IllegalArgumentException("Blank or null input.");
        }

        // The request is sent first. The store is written only after the response parses and has
        // enough entries.
        return prepareResponseAndUpdateStore(requests, invoke(requests));
    }

    /*/// Private Methods ///*/

    private boolean isEmpty(List<FinderApiRequest> requests) {
        return (requests == null || requests.size() <= 0);
    }

    private HashedDataStatus[] prepareResponseAndUpdateStore(List<FinderApiRequest> finderApiRequest,
            String finderApiResponse)
            throws ServiceException {
        if (finderApiResponse == null) {
            throwServiceException("Cannot parse null output");
        }

        HashedDataStatus[] statuses = null;

        try {
            // Parsed as untyped objects. Each entry is either the string NOT_MODIFIED or the fresh
            // result for that request.
            List<Object> results =
                    getGson().fromJson(finderApiResponse, new TypeToken<List<Object>>() {
                                }.getType()
                    );

            if (results == null) {
                throwServiceException("Cannot parse null output");
            }

            final int requestSize = finderApiRequest.size();
            // Fewer results than requests is an error, raised before anything is stored. Extra
            // results beyond the request count are ignored.
            if (requestSize > results.size()) {
                throwServiceException("Error in hash response; not enough results; expected " +
                        requestSize + ", got " + results.size());
            }

            statuses = new HashedDataStatus[requestSize];
            int index = 0;
            // Results are matched to requests by position: result i belongs to request i, in the
            // order generateJSONForRequests() sent them.
            for (FinderApiRequest request : finderApiRequest) {
                Object result = results.get(index);
                // Anything other than the exact string "NOT_MODIFIED" counts as MODIFIED,
                // including a JSON null. A null result is still reported MODIFIED but is not
                // stored, and a previous entry loses its result.
                if (!HashedDataStatus.NOT_MODIFIED.name().equals(result)) {
                    putResultInStore(request.getMethod(), request.getArguments(), result);
                    statuses[index] = HashedDataStatus.MODIFIED;
                }
                else {
                    statuses[index] = HashedDataStatus.NOT_MODIFIED;
                }
                index = index + 1;
            }
        }
        catch (JsonSyntaxException e) {
            // Malformed JSON becomes a ServiceException, so callers see only one exception type.
            throwServiceException("Error in parsing JSON", e);
        }

        // Every failure path above throws, so a normal return always carries one status per
        // request.
        return statuses;
    }

    /**
     * This method stores the result object in the result store, keyed by the corresponding method and args.
     *
     * @param method     API method that was called
     * @param args       corresponding args for that index
     * @param returnData the result object
     */
    private void putResultInStore(Method method, Object[] args, Object returnData) {
        if (returnData != null) {
            // The key is rebuilt from the same method and arguments the request carried.
            FinderApiRequest muidStore = new FinderApiRequest(method, args);
            resultStore.put(muidStore, ApiResponseAndHash.fromDTO(returnData));
        } else {
            ApiResponseAndHash cached = resultStore.get(new FinderApiRequest(method, args));
            if (cached != null) {
                cached.clearJsonResult();
            }
        }
    }

    private Gson getGson() {
        return gson;
    }

    /**
     * This method will get a response for the FinderApiRequests and returns a successful response or
     * rethrows a ServiceException exception to a caller along with the error message from the
     * back-end service.
     *
     * @return the response from the back-end
     * @throws ServiceException on error
     */
    private String invoke(List<FinderApiRequest> requests) throws ServiceException {
        String response = "";
        try {
            response = invokeRequest(requests);
        } catch (Exception e) {
            logger.d(
                    "ERROR: " + e.getClass().getName() + ": " + e.getMessage());
            // A ServiceException is rethrown as-is. Anything else is wrapped with its message, and
            // a null message falls back in throwServiceException().
            if (e instanceof ServiceException) {
                throw (ServiceException) e;
            }

            throwServiceException(e.getMessage(), e);
        }
        return response;
    }

    /**
     * This method performs the API request and gets the response text; an HTML or XML
     * response is treated as an error.
     *
     * @return response from the back-end
     * @throws Exception on error
     */
    private String invokeRequest(List<FinderApiRequest> requests) throws Exception {

        final String responseData = httpRequestInvoker.invokeRequest(
                getDataForHTTPRequest(requests), getMethodList(requests));

        // Bodies starting with HTML or XML markers are treated as errors, and the whole body
        // becomes the exception message. The check is case-sensitive and only matches at the very
        // first character.
        if ((responseData.startsWith("<html>")) || responseData.startsWith("<?xml") ||
                responseData.startsWith("<!DOCTYPE")) {
            throwServiceException(responseData);
        }
        return responseData;
    }

    private String getDataForHTTPRequest(List<FinderApiRequest> requests) throws Exception {
        final String version = getVersion(requests);
        String data = "content=" + urlEncode(generateJSONForRequests(requests));
        if (version != null) {
            // For version "3" the body becomes "v=3&content=<url-encoded JSON array>". Without a
            // version only the content parameter is sent.
            data = "v=" + version + "&" + data;
        }

        return data;
    }

    private String getMethodList(List<FinderApiRequest> requests) {

        // For requests to methods foo and bar this yields "v3batch[foo,bar]". The "v3" prefix is
        // fixed and does not come from getVersion().
        final StringBuilder sb = new StringBuilder("v3batch[");
        for (int i = 0; i < requests.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(requests.get(i).getMethod().getName());
        }
        sb.append("]");

        return sb.toString();
    }

    protected String urlEncode(String postData) {
        return new UrlEncode(postData).encode();
    }

    /**
     * @param requests list of request from the layer above.
     * @return the API version digit taken from the service package (e.g. "3" for v3), or null
     */
    private String getVersion(List<FinderApiRequest> requests) {
        // Only the first request decides the version for the whole batch. For
        // com.cydalix.finder.core.v3.api.LandmarkService the last three parts are "v3", "api"
        // and "LandmarkService", so length - 3 selects "v3".
        final String[] servicePathAsArray = getServicePathAsArray(requests.get(0).getMethod());
        String version = servicePathAsArray[servicePathAsArray.length - 3];

        // Keeps a single character after "v", so "v3" gives "3" and "v12" would give "1".
        return version.startsWith("v") ? version.substring(1, 2) : null;
    }

    /**
     * This method builds the JSON for the body of the POST. It constructs an object of type
     * <code>BatchHashedFinderApiRequest</code> using information passed in each original request.
     *
     * @param requests list of request from the layer above.
     * @return JSON of the <code>BatchHashedFinderApiRequest</code> array.
     * @throws Exception on error
     */
    private String generateJSONForRequests(List<FinderApiRequest> requests) throws Exception {
        List<BatchHashedFinderApiRequest> jsonObjects = new ArrayList<>();

        for (FinderApiRequest request : requests) {
            String service = getServiceName(getServicePathAsArray(request.getMethod()));
            // A null hash means nothing is cached for this request, so the server has no hash to
            // compare.
            String key = getHashFromStore(request);
            String method = request.getMethod().getName();


            BatchHashedFinderApiRequest jsonObj =
                    new BatchHashedFinderApiRequest(service, method, request.getArguments(), key);
            jsonObjects.add(jsonObj);
        }

        // Serialized as a JSON array in request order; prepareResponseAndUpdateStore() relies on
        // that order to match results by index.
        return buildJSON(jsonObjects.toArray());
    }

    private String buildJSON(Object[] object) {
        return getGson().toJson(object);
    }

    /**
     * Looks up the hash of the response stored for the FinderApiRequest, if any.
     *
     * @param request whose stored hash is wanted
     * @return hash of the stored response, or null if nothing is stored
     */
    private String getHashFromStore(FinderApiRequest request) {
        ApiResponseAndHash responseHash = resultStore.get(request);
        return (responseHash == null ? null : responseHash.getHash());
    }

    /**
     * Get the API name, e.g. "landmark" from the string list passed in, using the class name
     * without its "Service" suffix.
     *
     * @param strings list
     * @return service API name
     */
    private String getServiceName(String[] strings) {
        // Lower-cases the first letter and drops the trailing "Service": "LandmarkService" gives
        // "landmark". This assumes the last part ends with that suffix.
        String serviceAPIName = strings[strings.length - 1];
        return serviceAPIName.substring(0, 1).toLowerCase() +
                serviceAPIName.substring(1, serviceAPIName.length() - SERVICE_STR.length());
    }

    /**
     * For the method passed, get the name of the first service interface of its declaring class,
     * split into its parts.
     *
     * @param method to check
     * @return service name parts, or null if there is no service interface.
     */
    private String[] getServicePathAsArray(Method method) {
        String[] serviceAsArray = null;

        Class<?> serviceClass = null;
        // Only the interfaces directly implemented or extended by the declaring class are checked,
        // not that class itself. The first fully qualified name containing "Service" anywhere,
        // package included, wins.
        for (Class<?> clazz : method.getDeclaringClass().getInterfaces()) {
            if (clazz.getName().contains(SERVICE_STR)) {
                serviceClass = clazz;
                break;
            }
        }

        if (serviceClass != null) {
            // Splits on a literal dot, giving the package parts followed by the simple interface
            // name.
            serviceAsArray = serviceClass.getName().split("\\.");
        }
        return serviceAsArray;
    }

    private void throwServiceException(String errorMessage, Exception parent) throws ServiceException {
        String message = errorMessage;

        // A null message falls back to the parent's message, then to "Unknown Error".
        if (message == null) {
            if (parent != null) {
                message = parent.getMessage();
            }
            else {
                message = "Unknown Error";
            }
        }
        throw new ServiceException(message, parent);
    }

    private void throwServiceException(String errorMessage) throws ServiceException {
        throwServiceException(errorMessage, null);
    }
}
