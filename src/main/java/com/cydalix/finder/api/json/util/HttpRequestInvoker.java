package com.cydalix.finder.api.json.util;

import com.cydalix.finder.api.json.Log;
import com.cydalix.finder.util.CountingInputStream;
import com.cydalix.finder.util.CountingOutputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HttpRequestInvoker posts a JSON String to an HTTP server and returns the String response.<br/>
 */
public class HttpRequestInvoker implements RequestInvoker<String, String>
{
    private static final Log logger = new Log(HttpRequestInvoker.class, "JsonApi");

    private String url;
    /**
     * Zero unless the three-argument constructor is used; a zero connect timeout means wait
     * indefinitely.
     */
    private int connectTimeout;
    private int readTimeout;

    public HttpRequestInvoker(final String url)
    {
        this.url = url;
    }

    public HttpRequestInvoker(final String url, final int connectTimeout, final int readTimeout)
    {
        this(url);
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }


    /**
     * Serialize json command, send it through HTTP request to json service and get json response
     *
     * @param jsonReq - json command
     * @param methName - meth name
     * @return json response
     * @throws IOException throws when can't read/write through HTTP protocol, or when a failed
     *             status carries no JSON error object
     */
    public String invokeRequest(final String jsonReq, final String methName)
            throws IOException
    {
        OutputStream outs = null;
        InputStream ins = null;
        int rcode = 0;
        // [0] bytes sent, [1] bytes received
        int[] sizes = new int[2];
        // Holds the start time only under debug; otherwise it stays 0 and is never read.
        long rtt = 0;
        String jsonResp = null;

        if (Log.isDebugEnabled())
        {
            rtt = System.currentTimeMillis();
        }

        logger.d("URL: " + url);

        HttpURLConnection httpCon = getHTTPConnection(url, connectTimeout, readTimeout, "POST");
        if (Log.isDebugEnabled())
        {
            // Headers are counted before the connection opens, since request properties cannot be
            // read once connected.
            sizes[0] += countHeaders(httpCon.getRequestProperties());
        }

        try {
            //get the OutputStream
            outs = getOutputStream(httpCon);
            // and post
            postRequest(jsonReq, outs);

            // The cast inside relies on getOutputStream having wrapped the stream under the same
            // debug check.
            countDataPre(sizes, httpCon, outs);

            jsonResp = null;
            // This sends the request and reads the status; getInputStream then picks the stream
            // from this same code.
            rcode = httpCon.getResponseCode();
            //get the InputStream
            ins = getInputStream(httpCon);
            // no response body to read
            if (null == ins)
            {
                // A missing body yields "" rather than null.
                jsonResp = "";
            }
            else
            {
                // now get the response
                jsonResp = new BufferedReader(new InputStreamReader(ins, "UTF-8")).readLine();
            }
            // A failed status passes on only a JSON error object, which the handler throws.
            if (200 != rcode && (null == jsonResp || !jsonResp.matches("\\s*\\{\\s*\"error\":.*")))
            {
                throw new IOException("HTTP " + rcode + ": " + jsonResp);
            }

        }
        finally
        {
            if (null != outs)
            {
                outs.close();
            }

            if (null != ins)
            {
                ins.close();
            }
        }

        // Not reached if the exchange throws, so failed calls log no traffic stats.
        countDataPost(sizes, rtt, httpCon, ins, rcode, methName);

        logger.d("Response: " + jsonResp);
        return jsonResp;

    }


    private int countHeaders(Map<String, List<String>> requestProperties)
    {
        int size = 0;
        Iterator<Map.Entry<String, List<String>>> it;
        it = requestProperties.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            List<String> valList = entry.getValue();
            if (null != key && null != valList)
            {
                Iterator<String> valIt = valList.iterator();
                while (valIt.hasNext())
                {
                    String val = valIt.next();
                    if (null != val)
                    {
                        // Each header value counts as key + ": " + value + CRLF; Content-Type with
                        // its 47-char value counts 12 + 2 + 47 + 2 = 63. Null keys, lists or
                        // values add nothing.
                        size += key.length() + 2;
                        size += val.length() + 2;
                    }
                }
            }

        }
        return size;
    }

    /**
     * Open the HTTP connection to the specified url
     */
    private HttpURLConnection getHTTPConnection(String url, int timeout, int readTimeout, String httpMethod)
            throws IOException, MalformedURLException, ProtocolException
    {
        // 1 - open up the connection
        HttpURLConnection httpCon = (HttpURLConnection)(new URL(url).openConnection());

        // 2 - set the connect timeout, read time out, request type and headers
        httpCon.setConnectTimeout(timeout);
        // Zero or negative leaves the connection's own read timeout in place.
        if (readTimeout > 0)
        {
            httpCon.setReadTimeout(readTimeout);
        }
        httpCon.setRequestMethod(httpMethod);
        httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");

        httpCon.setDoOutput(true);   //sets the feature that allows us to send a "body" with the post request
        httpCon.setDoInput(true);    //sets the feature that lets us see the body results of this request
        return httpCon;
    }

    private void countDataPre(final int[] sizes, HttpURLConnection httpCon, OutputStream outs)
    {

        if (Log.isDebugEnabled())
        {
            // Four letters plus the following space.
            sizes[0] += 5; // The "POST" of the method
            String tmpString = "" + httpCon.getURL();
            sizes[0] += tmpString.length();

            sizes[0] += 11;
            // return characters
            sizes[0] += 2;

            sizes[0] += ((CountingOutputStream)outs).getBytesWritten();
        }
    }

    private void countDataPost(final int[] sizes, final long rtt, HttpURLConnection httpCon, final InputStream ins,
                                int rcode, final String methName)
            throws java.io.IOException
    {
        if (Log.isDebugEnabled())
        {
            sizes[1] += 9; // The "HTTP 1.1" + space
            sizes[1] += 4; // The status code + space
            String rStr = "" + httpCon.getResponseMessage();
            sizes[1] += rStr.length();
            // return characters
            sizes[1] += 2;

            if (null != ins)
            {
                // With no body stream only the status line is counted.
                sizes[1] += ((CountingInputStream)ins).getBytesRead();
            }

            long nrtt = System.currentTimeMillis();
            // Elapsed milliseconds; rtt holds the start time because both steps check the same
            // debug flag.
            long irtt = nrtt - rtt;
            logger.d("DATA Sent:" + sizes[0] + " Recv:" + sizes[1] + " RTT:" + irtt
                    + " Rcode:" + rcode + " meth:" + methName);
        }
    }

    /**
     * Post to url
     */
    private void postRequest(String jsonReq, OutputStream outs)
            throws IOException
    {
        OutputStreamWriter osw;
        osw = new OutputStreamWriter(outs, "UTF-8");
        logger.d("Body: " + jsonReq);
        osw.write(jsonReq);
        // Without the flush, chars could stay in the writer's buffer and never reach the
        // connection; the writer itself is not closed, as outs is closed later.
        osw.flush();
    }

    /**
     * Gets the OutputStream from the HttpURLConnection. Depending on if
     * the level is DEBUG it wraps the stream with a CountingOutputStream
     */
    private OutputStream getOutputStream(HttpURLConnection httpCon)
            throws IOException
    {
        OutputStream outs;
        outs = httpCon.getOutputStream();
        if (Log.isDebugEnabled())
        {
            outs = new CountingOutputStream(outs);
        }
        return outs;
    }

    /**
     * Gets the InputStream from the HttpURLConnection. Depending on if
     * the level is DEBUG it wraps the stream with a CountingInputStream
     */
    private InputStream getInputStream(HttpURLConnection httpCon)
            throws IOException
    {
        InputStream ins;
        // Any status other than 200, other 2xx codes included, reads the error stream, which may
        // be null when there is no body.
        if (200 == httpCon.getResponseCode())
            {
            ins = httpCon.getInputStream();
        }
        else
        {
            ins = httpCon.getErrorStream();
        }

        if (Log.isDebugEnabled() && ins != null)
        {
            ins = new CountingInputStream(ins);
        }

        return ins;

    }


}
