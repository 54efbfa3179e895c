package com.cydalix.finder.api.json.proxy;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cydalix.finder.api.json.FinderApiError;
import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.api.json.util.HttpRequestInvoker;
import com.cydalix.finder.api.json.util.RequestInvoker;
import com.cydalix.finder.util.UrlEncode;
import com.cydalix.finder.util.gson.GsonUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base handler that turns a proxied service call into a form-style request string and turns the
 * JSON reply into either the return value or a thrown exception.
 */
public abstract class AbstractJSONInvocationHandler implements InvocationHandler {

    private static Log log = new Log(AbstractJSONInvocationHandler.class, "JsonApi");

    private static final String SERVICE_STR = "Service";
    /**
     * matches() needs the whole body to fit. Without DOTALL, .* does not cross line terminators,
     * so only bodies with no line break after "error": match.
     */
    private Pattern ERROR_PATTERN = Pattern.compile("\\s*\\{\\s*\"error\":.*");

    private RequestInvoker<String, String> httpRequestInvoker;

    /**
     * Force derived classes to use a constructor that takes the parameters
     */
    @SuppressWarnings({ "unUsed" })
    private AbstractJSONInvocationHandler() {
    }

    protected RequestInvoker<String, String> getRequestInvoker() {
        return httpRequestInvoker;
    }

    private static Gson getGson() {
        return GsonUtil.createGson();
    }

    /**
     * @param finderUrl -
     *            the base URI of the finder host, e.g. http://finderFQDN/
     */
    public AbstractJSONInvocationHandler(String finderUrl) {
        this();
        this.httpRequestInvoker = new HttpRequestInvoker(finderUrl);
    }

    /**
     * @param finderUrl -
     *            the base URI of the finder host, e.g. http://finderFQDN/
     * @param connectTimeout -
     *            the connection establishment timeout for reads
     * @param readTimeout -
     *            the read timeout for reads
     */
    public AbstractJSONInvocationHandler(String finderUrl, int connectTimeout, int readTimeout) {
        this();
        this.httpRequestInvoker = new HttpRequestInvoker(finderUrl, connectTimeout, readTimeout);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return processResponse(method, invokeService(proxy, method, args));
    }

    protected abstract String getVersion();

    /**
     * Need to wrap the exception thrown by the service method
     *
     * @param message -
     *            the exception message
     * @throws Exception -
     *             the wrapped exception
     */
    protected void throwServiceException(String message) throws Exception {
        throwServiceException(message, null);
    }

    protected abstract void throwServiceException(String message, Throwable throwable) throws Exception;

    /**
     * This is the actual api call bypassing all encoding/decoding and intricacies of how the api is
     * called
     *
     * @param serviceName -
     *            the service name, e.g., auth or geo
     * @param methodName -
     *            the method being invoked
     * @param jsonArgs -
     *            the arguments in JSON format
     * @return the string representation of the JSON returned from the server without any processing
     * @throws Exception -
     *             in the case of any exception
     */
    private String apiCall(String serviceName, String methodName, String jsonArgs) throws Exception {
        // Only the arguments are URL-encoded; service and method names go in as they are. A null
        // version is concatenated as "null", e.g. service=auth&method=login&content=...&v=null.
        String requestStr = "service=" + serviceName + "&method=" + methodName + "&content=" + jsonArgs + "&v="
                + getVersion();
        String response = "";
        try {
            response = invokeRequest(requestStr, methodName);
        } catch (Exception ex) {
            log.e("ERROR: " + ex.getClass().getName() + ": " + ex.getMessage());
            // Any invoker failure is rethrown through the subclass's wrapper with the original
            // exception as cause.
            throwServiceException(ex.getMessage(), ex);
        }
        return response;
    }

    protected String invokeRequest(String requestStr, String methodName) throws Exception {
        String response = getRequestInvoker().invokeRequest(requestStr, methodName);
        // A body opening with an HTML or XML prologue is not JSON. Its whole text becomes the
        // exception message.
        if ((response.startsWith("<html>") || response.startsWith("<?xml") ||
                response.startsWith("<!DOCTYPE"))) {
            throwServiceException(response);
        }
        return response;
    }

    /**
     * Alternative invoke method to invokeService and processResponse in case invokeService
     * is insufficient.
     *
     * @param proxy -
     *            the proxy object
     * @param method -
     *            the method object
     * @param args -
     *            the arguments to be passed in
     * @return the response as returned by the server
     * @throws Exception -
     *             in the case of any exception
     */
    protected String invokeService(Object proxy, Method method, Object[] args) throws Exception {
        // Proxy passes null args for a no-argument method, and Gson serializes that as "null".
        // Otherwise args becomes a JSON array in parameter order.
        return apiCall(getServiceName(proxy), method.getName(), urlEncode(getGson().toJson(args)));
    }

    /**
     * Url encode the string
     *
     * @param content
     * @return encoded string
     */
    private String urlEncode(String content) {
        return new UrlEncode(content).encode();
    }

    /**
     * Uses the first interface on the proxy whose full name contains "Service", strips the package
     * and the trailing seven characters, and lower-cases the first letter. For example, GeoService
     * becomes "geo".
     */
    private String getServiceName(Object proxy) {
        Class[] interfaces = proxy.getClass().getInterfaces();
        Class interfaceClass = null;
        for (Class iface : interfaces) {
            String name = iface.getName();
            if (name.contains(SERVICE_STR)) {
                interfaceClass = iface;
                break;
            }
        }
        String[] names = interfaceClass.getName().split("\\.");
        String className = names[names.length - 1];
        String serviceName = className.substring(0, 1).toLowerCase() +
                className.substring(1, className.length() - SERVICE_STR.length());
        return serviceName;
    }

    protected Object processResponse(Method method, String json) throws Throwable {
        Object result = null;
        if (json == null) {
            throwServiceException("fatal: null json response");
        }
        // This check runs before any parsing, so a matching body is treated as an error whatever
        // the method's return type.
        Boolean error = ERROR_PATTERN.matcher(json).matches();
        if (error) {
            FinderApiError apiError;
            try {
                apiError = getGson().fromJson(json, FinderApiError.class);
            } catch (JsonSyntaxException e) {
                log.e("fatal: unable to parse error response" + e.getMessage());
                throwServiceException("fatal: unable to parse error response", e);
                return null;
            }
            if (apiError.getError() == null || apiError.getError().getCause() == null) {
                throwServiceException(json);
            } else {
                // cause is a class name loaded through this class's loader without being
                // initialised. An unknown name makes Class.forName throw ClassNotFoundException to
                // the caller.
                String exceptionName = apiError.getError().getCause();
                String msg = apiError.getError().getMessage();

                // only rethrow classes that really are exceptions
                Class<Throwable> tc = Throwable.class;
                Class<?> c = Class.forName(exceptionName, false,
                        AbstractJSONInvocationHandler.class.getClassLoader());
                if(!tc.isAssignableFrom(c)){
                    throwServiceException("exception received from server is not thrown by the called method");
                    return null;
                }

                // An empty or literal "null" message uses the no-argument constructor. Otherwise
                // the class needs a public (String) constructor, or a reflection exception is
                // thrown in place of the server's.
                if (msg == null || msg.equals("") || msg.equals("null")) {
                    throw (Throwable) c.newInstance();
                } else {
                    Constructor<?> cons = c.getConstructor(String.class);
                    throw (Throwable) cons.newInstance(msg);
                }
            }
        } else {
            result = createResponseObject(method, json);
        }
        return result;
    }

    /**
     * Parses into the generic return type, so List and Map results keep their element types. Void
     * methods return null without parsing.
     */
    protected Object createResponseObject(Method method, String json) throws Exception {
        Object result = null;
        Type returnType = method.getGenericReturnType();
        // nothing to do if the response is a void type
        if (!returnType.equals(Void.TYPE)) {
            // An empty body for a List or Map return is parsed as [] or {}, so callers get an
            // empty collection rather than the null Gson gives for empty input.
            if (List.class.isAssignableFrom(method.getReturnType()) &&
                    (json == null || "".equals(json))) {
                log.dw("Replacing null list response with empty list. PLEASE FILE THIS AS A CNI SERVER BUG.  (See bug 48416)");
                json = "[]";
            }
            if (Map.class.isAssignableFrom(method.getReturnType()) &&
                    (json == null || "".equals(json))) {
                log.dw("Replacing null map response with empty map. PLEASE FILE THIS AS A CNI SERVER BUG.  (See bug 48416)");
                json = "{}";
            }

            // convert json string into object
            long begintime = 0;
            if (log.isVerboseEnabled()) {
                log.v("Begin processing JSON response");
                begintime = System.currentTimeMillis();
            }
            try {
                result = getGson().fromJson(json, returnType);
            } catch (JsonSyntaxException e) {
                log.d("ERROR: " + e.getClass().getName() + ": " + e.getMessage());
                throwServiceException(e.getMessage(), e);
                return result;
            }
            // output other useful information to the log
            if (log.isVerboseEnabled()) {
                long endtime = System.currentTimeMillis();
                // Guards the division when parsing took under a millisecond. Example: 50000
                // characters in 25 ms logs 50000*1000/25 = 2000000 bytes/sec. The length counts
                // chars, not bytes.
                if (endtime > begintime) {
                    log.v("Processed " + json.length() + " byte JSON response using gson in "
                            + (endtime - begintime) + " ms ("
                            + (json.length() * 1000 / (endtime - begintime)) + " bytes/sec)");
                } else {
                    log.v("Processed " + json.length() + " byte JSON response using gson in "
                            + (endtime - begintime) + " ms (N/A bytes/sec)");
                }
            }
        }
        return result;
    }

}
