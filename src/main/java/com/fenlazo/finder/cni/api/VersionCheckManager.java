/*
 * Asks the version arbiter service whether this app build is acceptable, from a background task
 * that reports the response to a callback.
 */
package com.fenlazo.finder.cni.api;

import android.content.Context;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.versionarbiter.api.VersionArbiterApi;
import com.fenlazo.versionarbiter.model.VersionCheckRequest;
import com.fenlazo.versionarbiter.model.VersionCheckResponse;

public class VersionCheckManager {
	
	public class VCApiRequest extends ApiTask<Void, Void, ApiTaskResponse<VersionCheckResponse>> {

		
		public VCApiRequest(Callback<ApiTaskResponse<VersionCheckResponse>> callback) {
			super(callback);
		}
		
		@Override
		protected final void onPreExecute2() {
			super.onPreExecute2();
		}
		
		@Override
		protected final ApiTaskResponse<VersionCheckResponse> runInBackground() {
			// Package and version name come from the application context, so they describe the
			// installed app.
			Context context = FenlaZoApplication.getAppContext();
			String packageName = context.getPackageName();
			String versionName = MiscUtil.getVersionName(context);
			// Build type and subtype are fixed values here rather than read from the build; the
			// subtype is lowercased before it is sent.
			String buildType = "release";
            String mBuildSubType = "exampleCarrierProd".toLowerCase();
			VersionCheckRequest vcr = new VersionCheckRequest();
			vcr.pkg = packageName;
			vcr.version = versionName;
			vcr.build_type = buildType;
			vcr.build_subtype = mBuildSubType;
	
			new VersionArbiterApi();
			VersionCheckResponse response = VersionArbiterApi.checkVersion(vcr);
			// The code is RESULT_OK whatever checkVersion returns, so any verdict has to be read
			// from the response object itself.
			return new ApiTaskResponse<VersionCheckResponse>(ResultCode.RESULT_OK, response);
		}
		
		@Override
		protected final void onPostExecute2(ApiTaskResponse<VersionCheckResponse> result) {
			super.onPostExecute2(result);
		}
	}
}
