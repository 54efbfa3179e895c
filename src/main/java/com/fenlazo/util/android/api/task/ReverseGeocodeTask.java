/*
 * Reverse-geocodes the location field's coordinates to at most one Address with Android's
 * Geocoder, run through the ApiTask background and post-execute cycle. The result code is
 * RESULT_FAILED with a null address when nothing matches or the lookup throws.
 */
package com.fenlazo.util.android.api.task;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;

import java.io.IOException;
import java.util.List;

public class ReverseGeocodeTask extends ApiTask  {

    Context con;
    /**
     * Must be non-null when the task runs, because its latitude and longitude are read without a
     * check.
     */
    Location location;

    @Override
    protected final Object runInBackground() {
        return this.notifyTaskCompleted();
    }

    @Override
    protected final void onPostExecute2(Object result) {
        super.deliverResponse((ApiTaskResponse<Address>) result);
    }

    private ApiTaskResponse<Address> notifyTaskCompleted() {

        List<Address> result = null;
        Address addy = null;
        ResultCode resultCode = ResultCode.RESULT_FAILED;

        Geocoder geocoder = new Geocoder(con);
        try {
            result = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
        } catch (IOException e) {
        }

        if (!(result == null || result.size() <= 0)) {
            addy = result.get(0);

            Bundle bundy = new Bundle();
            // The accuracy in metres is truncated to an int, so 12.7 becomes 12, and setExtras
            // replaces any extras the geocoder attached.
            bundy.putInt("LOCATION_ACCURACY", (int) location.getAccuracy());
            addy.setExtras(bundy);

            resultCode = ResultCode.RESULT_OK;
        }

             return new ApiTaskResponse<Address>(resultCode, addy);
    }

    protected ReverseGeocodeTask() {
        super((Activity) null);
    }

}
