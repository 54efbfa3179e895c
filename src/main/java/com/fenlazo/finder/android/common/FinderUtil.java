/*
 * Finds the finder API base URL through a locator service, and builds API request objects from a
 * method name. initPathService turns the locator URL into a JSON query. It fetches the answer
 * through requestApiUrl as a string-to-string map and picks the entry keyed by the version.
 * getFinderApiRequest is separate and looks up a method on a service object by reflection.
 */
package com.fenlazo.finder.android.common;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenlazo.finder.android.common.util.GsonUtil;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;
import com.cydalix.finder.api.json.FinderApiRequest;

import android.net.Uri;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinderUtil {

    /**
     * initPathService
     * getting finderApi url path from locator
     *
     * @throws MalformedURLException
     */
    public static String initPathService(String apiLocatorUrl, String carrier, String version)  throws MalformedURLException {
        String url = null;
        String ver = version;
        String targetKey = ver;

        if(apiLocatorUrl == null || "".equals(apiLocatorUrl)){
            Log.e("null or empty api locator url; can't proceed.  check your subtype.");
            throw new MalformedURLException("null or empty api-locator URL");
        }

        if (carrier == null) {
            carrier = DeviceUtils.getOperatorName(FenlaZoApplication.getAppContext());
        }

        // Example: locator api/loc.svc, carrier X Y and version 4 give
        // api/loc.json?carrier=X%20Y&v=4. Only the carrier is URL-encoded, and the version is also
        // the key later read from the returned map.
        String targetUrl = apiLocatorUrl.replace(".svc", ".json") + "?carrier=" + Uri.encode(carrier) + "&v=" + ver;
        String errMsg = "getting service url from locator with input url: " + targetUrl + " looking up key via version: " + targetKey;
        Map<String, String> servicemap = null;

        // Parse failures are only logged, so they fall through to the empty-url check below. I/O
        // failures are rethrown at once as MalformedURLException, so callers only ever see that
        // exception.
        try {
            servicemap = requestApiUrl(targetUrl);
            if (servicemap != null) {
                url = servicemap.get(targetKey);
            }
        } catch (JsonIOException e1) {
            Log.e("Cannot parse response: " + e1);
        } catch (JsonSyntaxException e1) {
            Log.e("Cannot parse response: " + e1);
        } catch (IOException e2) {
            Log.e("Error accessing service url: " + e2);
            // finder base not found
            throw new MalformedURLException(e2.getClass().getName()
                    + " : " + e2.getMessage());
        }
        // A missing key, an empty value and a null map all end here, and the message shows the map
        // as returned.
        if (url == null || "".equals(url)) {
            // finder base not found
            throw new MalformedURLException(errMsg + " returned '" + servicemap + "'");
        } else {
            return url;
        }
    }

    private static Map<String, String> requestApiUrl(String domain)
            throws IOException
            , JsonIOException
            , JsonSyntaxException
    {

        // Runs a synchronous call on the calling thread and uses a new client each time.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(domain).build();
        Response response = client.newCall(request).execute();
        try {
            Gson gson = GsonUtil.getGson();
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Reader r = response.body().charStream();

            Map<String, String> map = gson.fromJson(r,type);
            return map;
        } finally {
            response.close();
        }

    }


    //Get FinderApiRequest by method & args
    public static FinderApiRequest getFinderApiRequest(Object service, String targetMethod, Object... args) {

        // Searches only methods declared on the runtime class of service, not inherited ones. For
        // an overloaded name the first match in reflection order wins, and that order is
        // unspecified. The args are not checked against parameter types.
        Class<?> api = service.getClass();
        Method[] allMethods = api.getDeclaredMethods();
        for (Method m : allMethods) {
            if (m.getName().equals(targetMethod)) {
                return new FinderApiRequest(m, args);
            }
        }
        Log.e("invalid method name '" + targetMethod + "' for service " + service);
        return null;
    }
}
