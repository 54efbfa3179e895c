/*
 * Runs family-member edits against the shared FinderConnection as background tasks: saving a name,
 * uploading a child image, removing a pending member, and renaming several assets in one call.
 * Each task's runInBackground makes its connection call and turns the checked exceptions it lists
 * into a ResultCode. Callers therefore get a code through their callback instead of an exception,
 * and name saving also gets a Boolean. The connection is looked up once, when the class is
 * initialized, and all tasks share it. newSaveNameTask only builds its task, while
 * startRenameAssets also executes it before returning.
 */
package com.fenlazo.finder.cni.api;

import android.app.Activity;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;
import java.util.Map;

public class EditFamilyMemberManager {

    /**
     * Set once in the static block below from FinderApi.getConnection; if the configured API
     * version is unsupported, that call throws and this class fails to initialize.
     */
    private static final FinderConnection connection;
	
    static {
        connection = FinderApi.getConnection();
    }

	/**
	 * @param nameCallback
	 * @param name
	 * @return
	 */
	public final SaveNameApiTask newSaveNameTask(Callback<ApiTaskResponse<Boolean>> nameCallback, long memberId, String name) {
		// The task is returned unstarted, so the caller must execute it; its callback later
		// receives the result code together with the Boolean the server returned.
		return new SaveNameApiTask(nameCallback, memberId, name);
	}
	
	/**
	 * @param callback
	 * @param assetNamesMap
	 * @return
	 */
	public final RenameAssetsApiTask startRenameAssets(Callback<ResultCode> callback,Map<Long,String> assetNamesMap) {
		RenameAssetsApiTask task = new RenameAssetsApiTask(callback, assetNamesMap);
		// Unlike newSaveNameTask, the task is started here, and the running task is returned so
		// the caller can keep hold of it.
		task.execute();
		return task;
	}
	
	public class SaveImageApiTask extends ApiTask {

		long childId;
		byte[] imageBytes;
		
		protected SaveImageApiTask(){
            super((Activity)null);
		}
		 
		@Override
		public final Object runInBackground() {
			// The ResultCode itself is the task result; no ApiTaskResponse wrapper is built here.
			return uploadImage(childId, imageBytes);
		}
		
	    /**
	     * Catch clauses are tried top to bottom, so the nested AuthorizationException.InvalidToken
	     * case is matched before the general AuthorizationException handler; exceptions not listed
	     * here are not caught and leave the method.
	     */
	    private static ResultCode uploadImage(long childId, byte[] imageBytes){
	        ResultCode code;
	        try {
	            connection.uploadChildImage(childId, imageBytes);
                code = ResultCode.RESULT_OK;
	        } catch(OperationException.NoSuchAsset e){
	            code = ResultCode.NO_SUCH_ASSET;
	        } catch(OperationException.NotFound e){
	            code = ResultCode.NOT_FOUND;
	        } catch(OperationException.UnsupportedImageFormat e){
	            code = ResultCode.UNSUPPORTED_IMAGE_FORMAT;
	        } catch(OperationException.NoDataFound e){
	            code = ResultCode.NO_DATA_FOUND;
	        } catch (MalformedURLException e) {
	            code = ResultCode.MALFORMED_URL_EXCEPTION;
	        } catch(AuthorizationException.InvalidToken e){
	            code = ResultCode.INVALID_TOKEN;
	        } catch(AuthorizationException e){
	            code = ResultCode.AUTHORIZATION_EXCEPTION;
	        } catch(GatewayException e){
	            code = ResultCode.GATEWAY_EXCEPTION;
	        } catch(ServiceException e){
	            code = ResultCode.SERVICE_EXCEPTION;
	        }  
	        return code;
	    }
	}
	
    public class SaveNameApiTask extends ApiTask
    {
        String name;
        long memberId;
        
       
        /**
         * Creates a task that saves the given name for the given family member
         * and, on completion, invokes the given callback.
         * 
         * @param callback a callback
         */
        public SaveNameApiTask(Callback<ApiTaskResponse<Boolean>> callback,long memberId,String childName) 
        {
            super(callback);
            name = childName;
            this.memberId = memberId;
        }
        
        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }
        
        private ApiTaskResponse<Boolean> notifyTaskCompleted() 
        {
        	// Stays null whenever the save throws, so a failed save yields a response with an
        	// error code and a null Boolean.
        	Boolean success = null;
        	ResultCode code;
        	try {
				success = connection.saveFamilyMemberName(memberId, name);
                code = ResultCode.RESULT_OK;
		    } catch(OperationException.DuplicateName e){
				code = ResultCode.DUPLICATE_NAME;
		    } catch(OperationException.InvalidParameter e){
				code = ResultCode.INVALID_PARAMETER;
		    } catch(OperationException.NoSuchAsset e){
				code = ResultCode.NO_SUCH_ASSET;
		    } catch(GatewayException e){
				code = ResultCode.GATEWAY_EXCEPTION;
		    } catch(ServiceException e){
				code = ResultCode.SERVICE_EXCEPTION;
		    } catch(AuthorizationException.NotPermitted e){
				code = ResultCode.NOT_PERMITTED;
		    } catch(AuthorizationException.InvalidToken e){
				code = ResultCode.INVALID_TOKEN;		  
		    } catch(AuthorizationException e){
				code = ResultCode.AUTHORIZATION_EXCEPTION;
			} catch (MalformedURLException e) {
				code = ResultCode.MALFORMED_URL_EXCEPTION;
			} 
        	
        	return new ApiTaskResponse<>(code, success);
        }
        
        
      
    }


	
	public class RemoveApiTask extends ApiTask{
		long childId;
		
		public RemoveApiTask(Callback<ResultCode> callback,long memberId) {

			super(callback);
			this.childId=memberId;
		}
		
		@Override
		protected final Object runInBackground() {
			return notifyTaskCompleted();
		}
		
		/**
		 * Removes the member only while its CNI status is still a request.
		 */
		private ResultCode notifyTaskCompleted(){
	        // If no profile is known for this id, the task reports NO_SUCH_ASSET without
	        // contacting the server.
	        final ChildProfile child = ChildStateController.getChildProfile(null, childId);
	        if(child == null){
	        	return ResultCode.NO_SUCH_ASSET;
	        }
	        // The member is removed on the server only while its CNI status is REQUESTED_ACTIVE or
	        // REQUESTED_UNAVAILABLE.
	        if(child.getStatus(FeatureType.CNI) == com.fenlazo.finder.android.common.model.Status.REQUESTED_ACTIVE || 
	        		child.getStatus(FeatureType.CNI) == com.fenlazo.finder.android.common.model.Status.REQUESTED_UNAVAILABLE ){

	        	ResultCode code;
	        	try {
	        		connection.removeFamilyMember(childId, FeatureType.CNI);
	        		code = ResultCode.RESULT_OK;
	        	} catch(OperationException.NoSuchAsset e){
	        		code = ResultCode.NO_SUCH_ASSET;
	        	} catch(OperationException.NotFound e){
	        		code = ResultCode.NOT_FOUND;
	        	} catch(GatewayException e){
	        		code = ResultCode.GATEWAY_EXCEPTION;
	        	} catch(ServiceException e){
	        		code = ResultCode.SERVICE_EXCEPTION;
	        	} catch(AuthorizationException.InvalidToken e){
	        		code = ResultCode.INVALID_TOKEN;	        
	        	} catch(AuthorizationException e){
	        		code = ResultCode.AUTHORIZATION_EXCEPTION;
	        	} catch(OperationException.InvalidParameter e){
	        		code = ResultCode.INVALID_PARAMETER;
	        	} catch (MalformedURLException e) {
	        		code = ResultCode.MALFORMED_URL_EXCEPTION;
	        	}
	        	return code;
	        }

	        // For any other CNI status nothing is removed, and RESULT_OK is still returned.
	        return ResultCode.RESULT_OK;
		}
	}
	
    public class RenameAssetsApiTask extends ApiTask {
    	/**
    	 * Maps each asset id to its new name and is sent to the server in a single renameAssets
    	 * call.
    	 */
    	Map<Long,String> assets;
    	
        public RenameAssetsApiTask(Callback<ResultCode> callback,
				Map<Long, String> assetNamesMap) {
			super(callback);
			assets = assetNamesMap;
		}

		@Override
        public final Object runInBackground() {
			return notifyTaskCompleted();
        }
        
        private ResultCode notifyTaskCompleted() {
        	
        	ResultCode code;
			try {
				connection.renameAssets(assets);
				// Runs only after renameAssets returns normally; a rename that throws skips it and
				// goes straight to the matching error code.
				AccountStateController.tryResumeChild(FenlaZoApplication.getAppContext());
				code = ResultCode.RESULT_OK;
			} catch (OperationException.NoSuchAsset e) {
				code = ResultCode.NO_SUCH_ASSET;
			} catch (OperationException.DuplicateName e) {
				code = ResultCode.DUPLICATE_NAME;
			} catch (GatewayException e) {
				code = ResultCode.GATEWAY_EXCEPTION;
			} catch (ServiceException e) {
				code = ResultCode.SERVICE_EXCEPTION;
			} catch (AuthorizationException.InvalidToken e) {
				code = ResultCode.INVALID_TOKEN;
			} catch (AuthorizationException e) {
				code = ResultCode.AUTHORIZATION_EXCEPTION;
			} catch (OperationException.InvalidParameter e) {
				code = ResultCode.INVALID_PARAMETER;
			} catch (MalformedURLException e) {
				code = ResultCode.MALFORMED_URL_EXCEPTION;
			} 
             return code;
        }
    }
}
