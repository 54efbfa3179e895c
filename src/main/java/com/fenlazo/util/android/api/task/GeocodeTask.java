/*
 * Forward-geocodes a place through Android's Geocoder and hands the first match back through the
 * ApiTask cycle. runInBackground does the lookup and returns an ApiTaskResponse, which
 * onPostExecute2 casts back and delivers. The query is the location string when it is set,
 * otherwise text built from the address field, so con and one of those fields must be set before
 * the task runs.
 */
package com.fenlazo.util.android.api.task;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;

import java.io.IOException;
import java.util.List;

public class GeocodeTask extends ApiTask  {

    Context con;
    String location;
    /**
     * Input when location is null, and overwritten by the first match on success.
     */
    Address address;

    @Override
    protected final Object runInBackground() {
        return this.notifyTaskCompleted();
    }

    @Override
    protected final void onPostExecute2(Object result) {
        super.deliverResponse((ApiTaskResponse<Address>) result);
    }

    private ApiTaskResponse<Address> notifyTaskCompleted() {

        ResultCode resultCode = ResultCode.RESULT_FAILED;

        Geocoder geocoder = new Geocoder(con);
        List<Address> result = null;
        try {
            if (location != null) {
                result = geocoder.getFromLocationName(location, 1);
            } else {
                String addressString = "";
                if (address != null) {
                    // parts are space-separated so adjacent words don't run together
                    StringBuilder sb = new StringBuilder();
                    if (address.getAddressLine(0) != null) {
                        sb.append(address.getAddressLine(0)).append(' ');
                    }
                    if (address.getLocality() != null) {
                        sb.append(address.getLocality()).append(' ');
                    }
                    if (address.getAdminArea() != null) {
                        sb.append(address.getAdminArea()).append(' ');
                    }
                    if (address.getPostalCode() != null) {
                        sb.append(address.getPostalCode());
                    }
                    addressString = sb.toString().trim();
                }
                // When address is null this queries an empty string.
                result = geocoder.getFromLocationName(addressString, 1);
            }
        } catch (IOException e) {
            Log.e("IOException trying to get address " + e);
        }

        if (result != null && result.size() > 0) {
            address = result.get(0);
            resultCode = ResultCode.RESULT_OK;
        }

        // On failure the address field goes back unchanged, so it is the input address or null.
        return new ApiTaskResponse<Address>(resultCode, address);
    }

    protected GeocodeTask() {
        super((Activity) null);
    }

}
