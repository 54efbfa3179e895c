package com.cydalix.finder.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cydalix.finder.api.json.util.HttpRequestInvoker;
import com.cydalix.finder.api.json.util.RequestInvoker;
import com.cydalix.finder.core.api.exception.ServiceException;
import com.cydalix.finder.util.UrlEncode;
import com.cydalix.finder.util.gson.GsonUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the PreloadService by invoking HTTP calls to the FINDER server at the given URL.
 * 
 * This service is a HTTP invoker based service that make HTTP requests to the FINDER server as opposed to invoking the methods of
 * the JAVA API. Hence, all data transferred is in the form of JSON strings. This implementation also stores the JSON strings
 * received as HTTP response (mapped to the appropriate FinderApiRequest) in an externally provided data store. Also, this
 * implementation transparently handles the process of batching multiple JSON requests into one HTTP request.
 */
public class BatchHashedPreloadService implements PreloadService {

    /**
     * Every batch goes to one endpoint, and results are written into the caller's store.
     */
    private static final Log logger = new Log(BatchHashedPreloadService.class, "JsonApi");
    private static final String FINDER_API_BATCH_HASHED_JSON_SVC = "/finderApiBatchHashedJson.svc";
    private static final String SERVICE_STR = "Service";

    private String serviceURL;
    // Store for caching the JSON results provided for the FinderApiRequest
    // The service implementation is responsible for updating this data store.
    private DataStore<FinderApiRequest, ApiResponseAndHash> resultStore;

    // Dependent object that is responsible for making the HTTP request to the server and returning the response.
    private RequestInvoker<String, String> httpRequestInvoker;

    // Gson instance that knows how to convert Objects to the JSON string and vice-versa.
    private Gson gson;

    /**
     * Private constructor that is used by both the constructors to initialize the common fields of the objects
     * 
     * @param serverUrl
     *            URL of the server
     */
    private BatchHashedPreloadService(String serverUrl) {
        checkNullOrBlank(serverUrl);
        // Plain concatenation: a serverUrl ending in "/" yields a double slash before the path.
        this.serviceURL = serverUrl + FINDER_API_BATCH_HASHED_JSON_SVC;
        this.gson = GsonUtil.createGson();
    }

    /**
     * Constructor to initialize the instance with the URL of the server and the necessary store
     * 
     * @param serverUrl
     *            URL of the server
     * @param resultStore
     *            Store to hold the results
     */
    public BatchHashedPreloadService(String serverUrl, DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        this(serverUrl);
        this.resultStore = resultStore;
        // resultStore is not checked for null; lookups and puts will fail later if it is.
        this.httpRequestInvoker = new HttpRequestInvoker(this.serviceURL);
    }

    /**
     * Constructor to initialize the instance with the URL of the server, the necessary store and timeouts values for HTTP request
     * 
     * @param serverUrl
     *            URL of the server
     * @param connectionTimeout
     *            Time to wait before giving up on establishing connection
     * @param readTimeout
     *            Time to wait before giving up on receiving response
     * @param resultStore
     *            Store to hold the results
     */
    public BatchHashedPreloadService(String serverUrl, int connectionTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        this(serverUrl);
        this.resultStore = resultStore;
        this.httpRequestInvoker = new HttpRequestInvoker(this.serviceURL, connectionTimeout, readTimeout);
    }

    /**
     * Check to make sure that the passed string is not null or empty. An IllegalArgumentException is thrown if either of the
     * conditions are true.
     * 
     * @param input
     *            Input string to ensure is not null or empty
     */
    private void checkNullOrBlank(String input) {
        // Checking if the input String is null or empty.
        if (input == null || "".equals(input)) {
            throw new IllegalArgumentException("Blank or null input.");
        }
    }

    /**
     * @see com.cydalix.finder.api.json.PreloadService#preloadApiResults(List requestParams)
     * 
     */
    @Override
    public HashedDataStatus[] preloadApiResults(List<FinderApiRequest> requestParams) throws ServiceException {
        // Ensure that the inputs are valid
        if (isEmpty(requestParams)) {
            // An empty list is rejected up front, because getVersion reads element 0.
            throw new IllegalArgumentException("Blank or null input.");
        }

        // Make the HTTP request for the JSON data, parse the response and store it in the mapped data
        return prepareResonseAndUpdateStore(requestParams, invoke(requestParams));
    }

    private boolean isEmpty(List<FinderApiRequest> requestParams) {
        return requestParams == null || requestParams.size() <= 0;
    }

    /**
     * Method to process the JSON and update the store with the appropriate values for each API request
     * 
     * @param requests
     *            Finder API requests
     * @param json
     *            JSON string containing the JSON responses
     * @return HashedDataStatus[] denoting the HashedDataStatus of the cache for each of the request objects
     */
    private HashedDataStatus[] prepareResonseAndUpdateStore(List<FinderApiRequest> requests, String json) throws ServiceException {
        if (null == json) {
            throwServiceException("Cannot parse null output");
        }
        HashedDataStatus[] hashedDataStatus = null;
        try {

            // The reply must be a JSON array whose element i answers request i. A non-array fails
            // parsing. A shorter array throws IndexOutOfBoundsException, which is not caught here.
            List<Object> results = gson.fromJson(json, new TypeToken<List<Object>>() {
            }.getType()); // list of objects where results MAY not be String type
            if (results == null) {
                throwServiceException("Cannot parse null output");
            }
            int i = 0;
            hashedDataStatus = new HashedDataStatus[requests.size()];

            for (FinderApiRequest finderApiRequest : requests) {
                // result may not be a string. depending on the method return type
                Object result = results.get(i);

                // Check to see if the result is really not modified, in that case, do not store it
                if (!HashedDataStatus.NOT_MODIFIED.name().equals(result)) {
                    // Any element other than the string "NOT_MODIFIED" counts as MODIFIED. A null
                    // element is still marked MODIFIED but nothing is stored; a previous entry
                    // loses its result, so the next call asks the server.
                    putResultInStore(finderApiRequest.getMethod(), finderApiRequest.getArguments(), result);
                    hashedDataStatus[i++] = HashedDataStatus.MODIFIED;
                } else {
                    hashedDataStatus[i++] = HashedDataStatus.NOT_MODIFIED;
                }

            }
        } catch (JsonSyntaxException e) {
            throwServiceException("Error in parsing JSON", e);
        }
        return hashedDataStatus;
    }

    private void putResultInStore(Method method, Object[] args, Object dto) {
        // No need to put null objects to the cache, but a result cached before is no longer current.
        if (dto == null) {
            ApiResponseAndHash cached = resultStore.get(new FinderApiRequest(method, args));
            if (cached != null) {
                cached.clearJsonResult();
            }
            return;
        }
        FinderApiRequest finderApiRequest = new FinderApiRequest(method, args);
        // The stored hash is computed locally from the re-serialized DTO. That hash is the one
        // sent with the next request.
        resultStore.put(finderApiRequest, ApiResponseAndHash.fromDTO(dto));
        logger.d("Finder Api Invocation Results Cached. Api Request: " + finderApiRequest);
    }

    /**
     * A helper method that handles the invoking of the request
     * 
     * @param requestParams
     *            List of request parameters objects
     * @return JSON string containing the individual JSON response
     * 
     * @throws ServiceException
     */
    private String invoke(List<FinderApiRequest> requestParams) throws ServiceException {
        String json = "";
        try {
            json = invokeRequest(requestParams);
        } catch (Exception e) {
            // An existing ServiceException is rethrown unchanged; any other exception is wrapped
            // with its message.
            logger.d("ERROR: " + e.getClass().getName() + ": " + e.getMessage());
            if (e instanceof ServiceException) {
                throw (ServiceException) e;
            }
            throwServiceException(e.getMessage(), e);
        }
        return json;
    }

    /**
     * Helper method that invokes the request to the invoker that will actually make the HTTP request to the server. The method also
     * does minimal checking on the response to know whether the response returned from the server was was an actual data object or
     * not. If the server was not properly able to process the request received, an exception is thrown.
     * 
     * @param requestParams
     *            List of request parameters objects
     * @return JSON string containing the individual JSON response
     * 
     * @throws Exception
     */
    private String invokeRequest(List<FinderApiRequest> requestParams) throws Exception {
        // Only the response body is returned. A null response throws a NullPointerException in the
        // prefix checks below.
        String response = httpRequestInvoker.invokeRequest(getDataforHTTPRequest(requestParams), getMethodList(requestParams));

        // There are different kinds of errors that can happen on the server (that shows up as response to clients)
        if (response.startsWith("<html>") || response.startsWith("<?xml")
                || response.startsWith("<!DOCTYPE")) {
            // These prefixes mark a server error page, whatever the HTTP status was.
            throwServiceException(response);
        }
        return response;
    }

    /**
     * Method that returns the data for the HTTP request in the form of a string. The names of the requests (i.e, the short names),
     * version numbers of the API are returned as a result of this call.
     * 
     * @param requestParams
     *            List of request parameters objects
     * @return Content string that can be sent as parameter as part of the HTTP request
     * @throws Exception
     */
    private String getDataforHTTPRequest(List<FinderApiRequest> requestParams) throws Exception {

        String version = getVersion(requestParams);
        String content = "content=" + urlEncode(generateJSONForRequests(requestParams));
        if (version != null) {
            // For example, version "2" gives "v=2&content=<encoded JSON>". With no version, only
            // the content parameter is sent.
            content = "v=" + version + "&" + content;
        }
        return content;
    }

    /**
     * Method that calculates and returns the list of methods currently being invoked. This is passed to the request invoker to
     * indicate the list of methods being invoked as part of the current request.
     * 
     * @param requestParams
     *            Input request parameters
     * @return String denoting the finder method list
     */
    private String getMethodList(List<FinderApiRequest> requestParams) {

        StringBuilder methodList = new StringBuilder();

        // For example, two calls give "v0batch[getA,getB]", handed to the invoker alongside the
        // body.
        methodList.append("v0batch[");

        for (int i = 0; i < requestParams.size(); i++) {
            FinderApiRequest request = requestParams.get(i);

            if (i != 0) {
                methodList.append(",");
            }
            methodList.append(request.getMethod().getName());
        }

        methodList.append("]");
        return methodList.toString();
    }

    /**
     * Does URL encoding of a String.
     * 
     * @param content
     * @return String with URL encoding happening.
     */
    protected String urlEncode(String content) {
        return new UrlEncode(content).encode();
    }

    /**
     * Returns the version of the server to which the requests are being sent to.
     * 
     * @param requestParams
     *            List of request parameters objects
     * @return Version string denoting the version of the FINDER server this client is talking to
     */
    private String getVersion(List<FinderApiRequest> requestParams) {
        // The version of the whole batch is read from the first request only.
        FinderApiRequest tempRequestParam = requestParams.get(0);
        String[] servicePathPieces = getServicePathAsArray(tempRequestParam.getMethod());
        // Third-from-last package segment, e.g. "...v2.api.LocationService" gives "v2". A null
        // path array from getServicePathAsArray throws a NullPointerException here.
        String requestPath = servicePathPieces[servicePathPieces.length - 3]; // 3rd from last path item holds the version
        // number
        if (requestPath.startsWith("v")) {
            // Only one character is kept, so "v12" yields "1".
            String version = requestPath.substring(1, 2);
            return version;
        }
        return null;
    }

    /**
     * Core method that traverses the list of FinderApiRequest generates JSON string for each request , puts them in a list and
     * converts the list to string that is returned by this method.
     * 
     * @param requestParams
     *            List of request parameters objects
     * @return JSON string denoting all the JSON data pieces
     */
    private String generateJSONForRequests(List<FinderApiRequest> requestParams) throws Exception {
        java.util.List<BatchHashedFinderApiRequest> batchRequestList = new ArrayList<BatchHashedFinderApiRequest>();
        for (FinderApiRequest request : requestParams) {
            String[] servicePathPieces = getServicePathAsArray(request.getMethod());
            String service = getServiceName(servicePathPieces);
            String hash = getHashFromStore(request);
            String methodName = request.getMethod().getName();
            Object[] methodArgs = request.getArguments();
            BatchHashedFinderApiRequest batchRequest = new BatchHashedFinderApiRequest(service, methodName, methodArgs, hash);
            batchRequestList.add(batchRequest);
        }

        return buildJSON(batchRequestList.toArray());
    }

    /**
     * Builds the JSON string for the request using the GSON object.
     * 
     * @param obj
     *            Object for which the JSON is being generated.
     * @return JSON string for the object
     * @throws IOException
     */
    private String buildJSON(Object obj) throws IOException {
        return gson.toJson(obj);
    }

    /**
     * Method to retrieve the hash from the cache store.
     * 
     * @param request
     *            Finder API Requests for which the hash is needed
     * @return Hash retrieved from the store
     */
    private String getHashFromStore(FinderApiRequest request) {
        // The cached hash is sent so the server can answer NOT_MODIFIED. It is null when nothing
        // is cached.
        ApiResponseAndHash result = resultStore.get(request);
        return result == null ? null : result.getHash();
    }

    /**
     * Grab the name of the preload service that the FINDER API method corresponds to.
     * 
     * @param pieces
     *            Service path piece in array format
     * @return Name of the service
     */
    private String getServiceName(String[] pieces) {
        String className = pieces[pieces.length - 1];
        // "LocationService" becomes "location"; this assumes the name ends in "Service".
        String methodName = className.substring(0, 1).toLowerCase() + className.substring(1, className.length() - SERVICE_STR.length());
        return methodName;
    }

    /**
     * Get the service path as an array for the FINDER API method invoked by Invoke method.
     * 
     * @param method
     *            the method being invoked
     * @return the String array containing the information regarding the service path of the API method being invoked.
     */
    private String[] getServicePathAsArray(Method method) {
        Class interfaceClass = null;
        String[] servicePathAsArray = null;
        // Searches the interfaces extended or implemented by the method's declaring class, not the
        // declaring class itself. The first name containing "Service" wins.
        Class[] interfaceClasses = method.getDeclaringClass().getInterfaces();
        for (Class currentClass : interfaceClasses) {
            if (currentClass.getName().contains("Service")) {
                interfaceClass = currentClass;
                break;
            }
        }

        // Stays null when no such interface exists, which callers do not check.
        if (interfaceClass != null) {
            servicePathAsArray = interfaceClass.getName().split("\\.");
        }

        return servicePathAsArray;
    }

    /**
     * Throw a service exception.
     * 
     * @param msg
     *            string denoting the text of the message
     * @param cause
     *            the cause of the issue
     */
    private void throwServiceException(String msg, Exception cause) throws ServiceException {

        // A null message, e.g. from an exception without one, becomes "Unknown Error".
        if (msg == null) {
            msg = "Unknown Error";
        }

        throw new ServiceException(msg, cause);
    }

    /**
     * Throw a ServiceException exception.
     * 
     * @param msg
     *            string denoting the text of the message
     */
    private void throwServiceException(String msg) throws ServiceException {
        throwServiceException(msg, null);
    }
}
