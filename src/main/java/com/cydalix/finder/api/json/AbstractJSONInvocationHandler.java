/*
 * Turns each call on a proxy interface into an HTTP POST and turns the reply into a return value
 * or a thrown exception. invoke takes the service name from the proxy's first interface whose name
 * contains "Service", writes the arguments as JSON with Gson and passes them to apiCall. apiCall
 * sends a form body and reads one line of the reply. invoke then either rebuilds and throws the
 * exception class named in a JSON error object, or parses the line into the method's generic
 * return type. Subclasses supply getVersion and the throwServiceException failure path; when debug
 * logging is on, apiCall also estimates traffic, using countHeaders for the request headers.
 */
package com.cydalix.finder.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cydalix.finder.util.CountingInputStream;
import com.cydalix.finder.util.CountingOutputStream;
import com.cydalix.finder.util.UrlEncode;
import com.cydalix.finder.util.gson.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

/**
 * Invocation handler for proxy interfaces. Each call becomes a form-encoded POST carrying service,
 * method, API version and the JSON arguments. A JSON error object in the reply is turned into a
 * thrown exception, any other reply with a status other than 200 is a service exception, and the
 * rest is parsed into the method's generic return type.
 */
public abstract class AbstractJSONInvocationHandler implements InvocationHandler {

    protected static Log log = new Log(AbstractJSONInvocationHandler.class, "JsonApi");
    /**
     * Matches a whole reply that, after optional whitespace, opens an object whose first key is
     * "error"; for example {"error":{...}} matches but {"data":1,"error":2} does not, because the
     * key must come first. The pattern's dot does not match a line end, which works here only
     * because apiCall returns a single line.
     */
    private Pattern ERROR_PATTERN = Pattern.compile("\\s*\\{\\s*\"error\":.*");

    /*
     * Prefixes of a response that carries HTML or XML instead of JSON,
     * which means the call failed.
     */
    public static final String HTML_START = "<html>";
    public static final String DOCTYPE = "<!DOCTYPE";
    public static final String XML_START = "<?xml";

    /**
     * One Gson instance serves both the outgoing arguments and the incoming replies of every
     * invocation.
     */
    private Gson gson = GsonUtil.createGson();
    protected String url;
    /**
     * Connect and read timeouts in milliseconds are applied only when greater than zero, so the
     * one-argument constructor leaves the connection defaults in place.
     */
    protected int connectTimeout;
    protected int readTimeout;

    /**
     * Reports a failure; implementations are expected to throw.
     */
    protected abstract void throwServiceException(String msg, Throwable t) throws Exception;

    /**
     * Passes a null cause to the two-argument form.
     */
    protected void throwServiceException(String msg) throws Exception {
        throwServiceException(msg, null);
    }

    public AbstractJSONInvocationHandler(String url) {
        this.url = url;
    }

    public AbstractJSONInvocationHandler(String url, int connectTimeout, int readTimeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Returns only the first line of the body. Returns "" when a 200 reply has no stream or an
     * empty body. Byte counting and timing happen only when debug logging is on.
     */
    private String apiCall(String service, String method, String json) throws Exception {
        String response = null;

        long startTime = 0L;
        // Holds two traffic counters, indexed by kSent and kRecvd, that are filled only while
        // debug logging is on.
        int[] dataBytes = new int[2]; /* [0] = sent; [1] = recvd */
        final int kSent = 0;
        final int kRecvd = 1;
        if (Log.isDebugEnabled()) {
            startTime = System.currentTimeMillis();
        }
        log.d("URL: " + url);
        // A new connection is opened for every call, always to the same handler URL.
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        if (connectTimeout > 0) {
            con.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            con.setReadTimeout(readTimeout);
        }
        con.setRequestMethod("POST");

        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");

        con.setDoOutput(true);

        con.setDoInput(true);

        if (Log.isDebugEnabled()) {
            // Counts only the properties set so far, so headers the HTTP library adds on its own
            // are not included.
            dataBytes[kSent] += countHeaders(con.getRequestProperties());
        }

        OutputStream out = null;
        InputStream in = null;
        int responseCode;
        try {
            // make request
            out = con.getOutputStream();

            if (Log.isDebugEnabled()) {
                // The stream is wrapped before the writer is built on top of it, so the count
                // covers the UTF-8 body bytes; the casts further down depend on this wrap being
                // made under the same debug check.
                out = new CountingOutputStream(out);
            }

            OutputStreamWriter wr = new OutputStreamWriter(out, "UTF-8");

            // Only the content field is URL-encoded; service, method and version are appended as
            // they are. Example: service user, method get, version 2, args [5] give
            // service=user&method=get&v=2&content= followed by the encoded [5].
            StringBuilder sb = new StringBuilder();
            sb.append("service=");
            sb.append(service);
            sb.append("&");
            sb.append("method=");
            sb.append(method);
            sb.append("&");
            sb.append("v=");
            sb.append(getVersion());
            sb.append("&");
            sb.append("content=");
            String urlEncode = urlEncode(json);
            sb.append(urlEncode);

            if (Log.isDebugEnabled()) {
                log.d("Body: " + sb.toString());
            }

            wr.write(sb.toString());
            wr.flush();

            // Estimates the request line from fixed counts plus the URL length, then adds the body
            // bytes counted by the wrapped stream.
            if (Log.isDebugEnabled()) {
                // request method
                dataBytes[kSent] += 5;
                // path
                dataBytes[kSent] += ("" + con.getURL()).length();
                // " HTTP/1.1"
                dataBytes[kSent] += 11;
                // CRLF
                dataBytes[kSent] += 2;
                dataBytes[kSent] += ((CountingOutputStream)out).getBytesWritten();
            }
            log.v("Content-length: " + con.getContentLength());

            // This call sends the request and waits for the status, so timeouts and connection
            // failures surface here as IOException.
            responseCode = con.getResponseCode();
            // A status other than 200 is read from the error stream, which can be null; the null
            // case is handled below.
            if (HttpURLConnection.HTTP_OK != responseCode) {
                in = con.getErrorStream();
                if (Log.isDebugEnabled() && (null != in)) {
                    in = new CountingInputStream(in);
                }
            } else {
                in = con.getInputStream();
                    if (Log.isDebugEnabled() && (null != in)) {
                        in = new CountingInputStream(in);
                    }
            }

            // No stream at all is treated the same as an empty body.
            if (in == null) {
                response = "";
            } else {
                // no string builder because response is usually only one line (for json)
                BufferedReader rd = null;
                rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                // Only the first line is kept, so a reply spread over several lines reaches the
                // caller cut down to that line.
                response = rd.readLine();

                // On a failed status, a first line that starts as HTML, XML or a doctype becomes
                // the exception message.
                if (responseCode != HttpURLConnection.HTTP_OK && response != null 
                        && (response.startsWith(HTML_START) 
                                || response.startsWith(XML_START) 
                                || response.startsWith(DOCTYPE))) {
                    // didn't really load
                    // instead, html with an error message found
                    throwServiceException(response);
                }
            }

            // readLine returns null for an empty body; normalising to "" keeps the pattern match
            // below from receiving null.
            if (null == response) {
                response = "";
            }
            // Only a JSON error object is passed on from a failed status; invoke throws it.
            if (responseCode != HttpURLConnection.HTTP_OK && !ERROR_PATTERN.matcher(response).matches()) {
                // Example: status 500 with body oops gives the message "HTTP 500: oops".
                throwServiceException("HTTP " + responseCode + ": " + response);
            }
        } catch (IOException e) {
            log.de("ERROR: " + e.getClass().getName() + ": " + e.getMessage());
            // Every IOException, including timeouts, is passed on with its cause; the return of ""
            // is reached only if an implementation does not throw.
            throwServiceException(e.getMessage(), e);
            return "";
        } finally {
            // Both streams are closed even when throwServiceException exits the try block.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }

        // Estimates the status line from fixed counts plus the reason phrase, then adds the body
        // bytes counted by the wrapped input stream.
        if (Log.isDebugEnabled()) {
            // Example output:
            // "HTTP/1.1 "
            dataBytes[kRecvd] += 9;
            // code
            dataBytes[kRecvd] += 4;
            // msg
            dataBytes[kRecvd] += ("" + con.getResponseMessage()).length();
            // CRLF
            dataBytes[kRecvd] += 2;
            if (null != in) {
                dataBytes[kRecvd] += ((CountingInputStream)in).getBytesRead();
            }
            long stop = System.currentTimeMillis();
            // Elapsed time covers connecting, sending, waiting and reading the single line.
            long elapsed = stop-startTime;

            log.d("DATA "
                  + "Sent:" + dataBytes[kSent]
                  + " Recv:" + dataBytes[kRecvd] 
                  + " RTT:" + elapsed
                  + " Rcode:" + responseCode
                  + " meth:" + method);
        }

        log.d("Response: " + response);
        // By this point response is never null: an empty or missing body has become "".
        return response;
    }

    /**
     * Value sent as the v form field of every request.
     */
    protected abstract String getVersion();

    private String urlEncode(String content) {
        String encodedContent = new UrlEncode(content).encode();
        return encodedContent;
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws Throwable {
        Object retval = null;
        String json = null;

        // Get called interface's class so we can determine "service"
        // type.
        Class iface = null;

        // For a proxy these are the interfaces it was created with. The proxy must implement at
        // least one interface whose full name contains "Service", otherwise iface stays null and
        // the split below fails.
        Class[] interfaces = object.getClass().getInterfaces();

        for (Class candidate : interfaces) {
            if (candidate.getName().contains("Service")) {
                iface = candidate;
                break;
            }
        }

        String[] serviceName = iface.getName().split("\\.");
        String interfaceName = serviceName[serviceName.length - 1];
        String methodName = method.getName();
        // Lowercases the first letter of the simple name and drops its last seven characters.
        // Example: com.x.UserAccountService gives userAccount; a name that does not end in Service
        // still loses seven characters.
        String service = interfaceName.substring(0, 1).toLowerCase() + interfaceName.substring(1, interfaceName.length() - "Service".length());
        // Convert arguments to a json string
        json = gson.toJson(args);

        // For a method without parameters the proxy passes null args, which Gson writes as the
        // JSON text null.
        String result = apiCall(service, methodName, json);

        if (null == result) {
            throwServiceException("fatal: null json response");
        }

        // Error objects can arrive here with status 200 as well as from the failed-status path
        // that apiCall lets through.
        if (ERROR_PATTERN.matcher(result).matches()) {
            FinderApiError error = null;
            try {
                error = gson.fromJson(result, FinderApiError.class);
            } catch (JsonSyntaxException jse) {
                log.e("fatal: unable to parse error response" + jse.getMessage());
                throwServiceException("fatal: unable to parse error response", jse);
                return retval; // never reached
            }
            // A reply that matches the pattern but has no cause is reported with the raw reply as
            // its message.
            if (error != null && error.getError() != null && error.getError().getCause() != null) {
                String exceptionClassName = error.getError().getCause();
                String message = error.getError().getMessage();
                // Because the expected type is Throwable, the check below only rejects names of
                // classes that are not throwables, such as java.lang.String.
                Class expectedExceptionClass = Throwable.class;
                // The class is loaded without being initialised, through this handler's class
                // loader; an unknown name makes Class.forName throw ClassNotFoundException out of
                // invoke.
                @SuppressWarnings("unchecked")
                Class<Throwable> thrownClass = (Class<Throwable>) Class.forName(exceptionClassName, false,
                        AbstractJSONInvocationHandler.class.getClassLoader());
                if (!expectedExceptionClass.isAssignableFrom(thrownClass)) {
                    throwServiceException("exception received from server is not thrown by the called method");
                    return retval; // never reached
                }
                // throwing the actual exception that the server threw ...
                if (null != message && !message.equals("") && !message.equals("null")) {
                    // The named class needs a public constructor taking a String, otherwise
                    // getConstructor throws NoSuchMethodException; an empty message or the text
                    // null takes the no-argument branch instead.
                    Constructor<Throwable> thrownClassConstructor = thrownClass.getConstructor(String.class);
                    throw thrownClassConstructor.newInstance(message);
                } else {
                    throw thrownClass.newInstance();
                }
            } else {
                // strangely formatted error
                throwServiceException(result);
            }
        } else {
            // Using the generic type lets Gson build element types such as List<Foo>; for a void
            // method nothing is parsed and null is returned.
            Type returnType = method.getGenericReturnType();
            if (!returnType.equals(Void.TYPE)) {

                Class returnClass = method.getReturnType();
                // An empty body for a List or Map return type is replaced by [] or {}, so the
                // caller receives an empty collection; other return types pass the empty string to
                // Gson as it is.
                if (List.class.isAssignableFrom(returnClass)
                    && (result == null || "".equals(result))) {
                    log.dw("Replacing null list response with empty list.  "
                            + "PLEASE FILE THIS AS A CNI SERVER BUG.  (See bug 48416)");
                    result = "[]";
                }
                if (Map.class.isAssignableFrom(returnClass)
                        && (result == null || "".equals(result))) {
                    log.dw("Replacing null map response with empty map.  "
                            + "PLEASE FILE THIS AS A CNI SERVER BUG.  (See bug 48416)");
                    result = "{}";
                }

                long startms = 0;
                // The flag is read once, so the start and end timing checks always agree.
                boolean verbFlag = Log.isVerboseEnabled();
                if (verbFlag) {
                    log.v("Begin processing JSON response");
                    startms = System.currentTimeMillis();
                }

                try {
                    retval = gson.fromJson(result, returnType);
                } catch (JsonSyntaxException jse) {
                    log.d("ERROR: " + jse.getClass().getName() + ": " + jse.getMessage());
                    throwServiceException(jse.getMessage(), jse);
                    return null;
                }

                if (verbFlag) {
                    long endms = System.currentTimeMillis();
                    // Guards against dividing by zero when parsing takes under a millisecond.
                    // Example: 5000 characters in 2 ms gives 2500000 per second; the count is of
                    // characters, not bytes.
                    if (endms > startms) {
                        long deltams = endms - startms;
                        long bytesPerSec = (result.length() * 1000) / deltams;
                        log.v("Processed " + result.length() + " byte JSON response using gson in " + deltams + " ms (" + bytesPerSec + " bytes/sec)");
                    } else {
                        long deltams = endms - startms;
                        log.v("Processed " + result.length() + " byte JSON response using gson in " + deltams + " ms (N/A bytes/sec)");
                    }
                }
            }
        }

        return retval;
    }
    
    
    // Count the headers to be added for this request
    //
    // Assumption: there will be no line folding
    private static int countHeaders(Map<String,List<String>> hdrs) {
        // Each value adds key, colon-space, value and CRLF. Example: Content-Type with its one
        // 47-character value adds 12 + 2 + 47 + 2 = 63.
        int rv = 0;
        
        for(Entry<String,List<String>>  entry: hdrs.entrySet()) {
            String key = entry.getKey();
            List<String> vals = entry.getValue();
            
            // A null key or value list is skipped, and a key with several values is counted once
            // for each value.
            if (key == null || vals == null) {
                continue;
            }
            
            for(String val: vals) {
                if (val == null) {
                    continue;
                }
                
                // "key: value\r\n"
                rv+=key.length() + 2;
                rv+=val.length() + 2;
            }
            
        }

        return rv;
    }
    
}
