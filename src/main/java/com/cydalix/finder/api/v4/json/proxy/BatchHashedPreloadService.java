/*
 * Fetches the results of many API requests in one batched HTTP call and records the answers in a
 * shared result store. preloadApiResults checks the list, then invoke builds a form body of an
 * optional "v=" version and a URL-encoded JSON array of requests, and passes it with a method-list
 * label to the request invoker. Each request in that array carries the hash of any result already
 * stored for it. prepareResponseAndUpdateStore then reads the JSON array reply by position, writes
 * changed results into the store and returns one status per request. Only the public constructors
 * set the store and invoker, after the private one fixes the URL and Gson.
 */
package com.cydalix.finder.api.v4.json.proxy;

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
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.util.UrlEncode;
import com.cydalix.finder.util.gson.GsonUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatchHashedPreloadService implements PreloadService {

    /**
     * Used both to pick the service interface (its full name must contain this text) and as the
     * suffix length cut off in getServiceName.
     */
    private static final String SERVICE_STR = "Service";
    private static final String FINDER_API_BATCH_HASHED_JSON_SVC = "/finderApiBatchHashedJson.svc";

    private static final Log logger = new Log(BatchHashedPreloadService.class, "JsonApi");

    private String serviceURL;
    private RequestInvoker<String, String> httpRequestInvoker;
    private Gson gson;
    private DataStore<FinderApiRequest, ApiResponseAndHash> resultStore;

    /**
     * The public constructors chain here first because they need serviceURL to build their
     * invoker.
     */
    private BatchHashedPreloadService(String finderServerURL) {
        // Only null and "" are rejected; a whitespace-only URL passes and is concatenated as is.
        checkNullOrBlank(finderServerURL);
        serviceURL = finderServerURL + FINDER_API_BATCH_HASHED_JSON_SVC;
        gson = GsonUtil.createGson();
    }

    public BatchHashedPreloadService(String finderServerURL,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {

        this(finderServerURL);

        this.resultStore = resultStore;
        this.httpRequestInvoker = new HttpRequestInvoker(serviceURL);
    }

    /**
     * Both timeouts go straight to HttpRequestInvoker, which defines their units.
     */
    public BatchHashedPreloadService(String finderServerURL, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {

        this(finderServerURL);

        this.resultStore = resultStore;
        this.httpRequestInvoker = new HttpRequestInvoker(serviceURL, connectTimeout, readTimeout);
    }

    private void checkNullOrBlank(String input) {
        if (input == null || "".equals(input)) {
            throw new IllegalArgumentException("Blank or null input.");
        }
    }

    /**
     * Null or empty input fails with IllegalArgumentException before any network call; otherwise
     * the array has exactly one entry per request, in list order.
     */
    public HashedDataStatus[] preloadApiResults(List<FinderApiRequest> requests)
            throws ServiceException {
        if (isEmpty(requests)) {
            throw new IllegalArgumentException("Blank or null input.");
        }
        String output = invoke(requests);

        return prepareResponseAndUpdateStore(requests, output);
    }

    private boolean isEmpty(List<FinderApiRequest> requests) {
        return requests == null || requests.size() <= 0;
    }

    private HashedDataStatus[] prepareResponseAndUpdateStore(List<FinderApiRequest> requests,
            String responseString) throws ServiceException {
        // throwServiceException always throws, so parsing never sees a null reply.
        if (responseString == null) {
            throwServiceException("Cannot parse null output");
        }
        HashedDataStatus[] hashedDataStatuses = null;
        int index = 0;
        try {
            // Entries are parsed untyped because each one may be either the "NOT_MODIFIED" string
            // or a result object; malformed JSON surfaces as JsonSyntaxException and becomes a
            // ServiceException below.
            Type listType = new TypeToken<List<Object>>() {
            }.getType();
            List<Object> results = gson.fromJson(responseString, listType);
            if (results == null) {
                throwServiceException("Error in hash response; no results");
            }
            int numRequests = requests.size();
            // Surplus results are ignored, but too few fail: 3 requests with 2 results gives
            // "expected 3, got 2".
            if (numRequests > results.size()) {
                throwServiceException("Error in hash response; not enough results; expected " +
                        numRequests + ", got " + results.size());
            }

            hashedDataStatuses = new HashedDataStatus[numRequests];
            Iterator<FinderApiRequest> requestsItr = requests.iterator();
            while (requestsItr.hasNext()) {
                FinderApiRequest request = requestsItr.next();
                // Results are matched to requests purely by position, so the reply order must
                // follow the request order.
                Object result = results.get(index);
                // Any value other than the "NOT_MODIFIED" string counts as MODIFIED, including
                // null; putResultInStore stores nothing for null, and a previous entry loses its result.
                if (!HashedDataStatus.NOT_MODIFIED.name().equals(result)) {
                    putResultInStore(request.getMethod(), request.getArguments(), result);
                    hashedDataStatuses[index] = HashedDataStatus.MODIFIED;
                } else {
                    hashedDataStatuses[index] = HashedDataStatus.NOT_MODIFIED;
                }
                index++;
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            throwServiceException("Error in parsing JSON", jsonSyntaxException);
        }
        return hashedDataStatuses;
    }

    /**
     * A non-null result is converted with ApiResponseAndHash.fromDTO and put under a key rebuilt
     * from method and arguments, replacing any earlier entry; a null result keeps the existing
     * entry but calls clearJsonResult on it.
     */
    private void putResultInStore(Method method, Object[] args, Object result) {
        if (result != null) {
            FinderApiRequest request = new FinderApiRequest(method, args);
            ApiResponseAndHash responseAndHash = ApiResponseAndHash.fromDTO(result);
            resultStore.put(request, responseAndHash);
        } else {
            ApiResponseAndHash cached = resultStore.get(new FinderApiRequest(method, args));
            if (cached != null) {
                cached.clearJsonResult();
            }
        }
    }

    /**
     * Every failure leaves as a ServiceException: one is rethrown unchanged, anything else is
     * wrapped with its message. The "" start value is never returned on failure, because each
     * catch path throws.
     */
    private String invoke(List<FinderApiRequest> requests) throws ServiceException {

        String output = "";
        try {
            output = invokeRequest(requests);
        } catch (Exception exception) {
            logger.d("ERROR: " + exception.getClass().getName() + ": " + exception.getMessage());

            if (exception instanceof ServiceException) {
                throw (ServiceException) exception;
            }
            throwServiceException(exception.getMessage(), exception);
        }
        return output;
    }

    private String invokeRequest(List<FinderApiRequest> requests) throws Exception {

        String dataForHTTPRequest = getDataForHTTPRequest(requests);
        String methodList = getMethodList(requests);
        String output = httpRequestInvoker.invokeRequest(dataForHTTPRequest, methodList);

        // A reply beginning with one of these markup prefixes is not the expected JSON, so the
        // whole body becomes the exception message.
        if (output.startsWith("<html>") || output.startsWith("<?xml") ||
                output.startsWith("<!DOCTYPE")) {
            throwServiceException(output);
        }

        return output;
    }

    /**
     * With version "4" the body is "v=4&content=" plus the encoded JSON; with no version it is
     * only the content field.
     */
    private String getDataForHTTPRequest(List<FinderApiRequest> requests) throws Exception {
        String version = getVersion(requests);

        String content = "content=" + urlEncode(generateJSONForRequests(requests));
        if (version != null) {
            return "v=" + version + "&" + content;
        } else {
            return content;
        }
    }

    /**
     * For requests to methods getA and getB this yields "v4batch[getA,getB]"; an empty list would
     * give "v4batch[]".
     */
    private String getMethodList(List<FinderApiRequest> requests) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("v4batch[");
        for (int i = 0; i < requests.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            Method method = requests.get(i).getMethod();
            stringBuilder.append(method.getName());
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    protected String urlEncode(String string) {
        return new UrlEncode(string).encode();
    }

    /**
     * Only the first request is examined, so the batch is treated as if all requests share its
     * version. Example: interface com.a.api.v4.foo.BarService splits into segments ending
     * "v4","foo","BarService"; the third from the end is "v4", giving "4". Only one character
     * after the "v" is kept, so "v12" would give "1". The interface name needs at least three
     * segments and must be found by getServicePathAsArray.
     */
    private String getVersion(List<FinderApiRequest> requests) {

        String version = null;
        FinderApiRequest req = requests.get(0);
        String pathToInterface[] = getServicePathAsArray(req.getMethod());
        String interfaceIdentifier = pathToInterface[pathToInterface.length - 3];
        if (interfaceIdentifier.startsWith("v")) {
            version = interfaceIdentifier.substring(1, 2);
        }
        return version;
    }

    /**
     * Each request becomes a BatchHashedFinderApiRequest holding the service name, method name,
     * arguments and stored hash (null when nothing is stored). Gson then serialises the whole list
     * as one JSON array.
     */
    private String generateJSONForRequests(List<FinderApiRequest> requests) throws Exception {
        List<BatchHashedFinderApiRequest> batchRequests = new ArrayList<BatchHashedFinderApiRequest>();

        for (FinderApiRequest request : requests) {
            String[] servicePath = getServicePathAsArray(request.getMethod());
            String serviceInfo = getServiceName(servicePath);
            String hash = getHashFromStore(request);
            String methodName = request.getMethod().getName();
            BatchHashedFinderApiRequest hashedRequest = new BatchHashedFinderApiRequest(
                    serviceInfo, methodName, request.getArguments(), hash);
            batchRequests.add(hashedRequest);
        }

        return buildJSON(batchRequests.toArray());
    }

    private String buildJSON(Object[] requests) {
        return gson.toJson(requests);
    }

    /**
     * Returns null when the store has no entry for this request.
     */
    private String getHashFromStore(FinderApiRequest request) {
        String hash = null;
        ApiResponseAndHash apiResponseAndHash = resultStore.get(request);
        if (apiResponseAndHash != null) {
            hash = apiResponseAndHash.getHash();
        }
        return hash;
    }

    // Takes the simple interface name, drops the "Service" suffix and lower-cases the first letter
    private String getServiceName(String[] splitterName) {

        // Example: segment "UserService" gives "u" plus "ser", so "user". The last seven
        // characters are cut whether or not the segment really ends in "Service".
        String serviceName = splitterName[splitterName.length - 1];
        serviceName = serviceName.substring(0, 1).toLowerCase() + serviceName.substring(1,
                serviceName.length() - SERVICE_STR.length());
        return serviceName;
    }

    private String[] getServicePathAsArray(Method method) {
        String splitter[] = null;
        Class serviceInterface = null;
        // Only interfaces the declaring class implements directly are searched, and the first
        // whose package-qualified name contains "Service" wins. If none matches, null is returned.
        Class[] interfaces = method.getDeclaringClass().getInterfaces();
        for (Class iface : interfaces) {
            if (iface.getName().contains(SERVICE_STR)) {
                serviceInterface = iface;
                break;
            }
        }
        if (serviceInterface != null) {
            splitter = serviceInterface.getName().split("\\.");
        }
        return splitter;
    }

    /**
     * A null message falls back to the cause's message, then to "Unknown Error"; the method never
     * returns normally.
     */
    private void throwServiceException(String message, Exception e) throws ServiceException {
        if (message == null) {
            if (e != null) {
                message = e.getMessage();
            } else {
                message = "Unknown Error";
            }
        }
        throw new ServiceException(message, e);
    }

    private void throwServiceException(String message) throws ServiceException {
        throwServiceException(message, null);
    }

}
