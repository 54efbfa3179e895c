/*
 * Reads the account email address, or changes it, in a background task that returns the address
 * together with a ResultCode. Passing a null email makes the task fetch the address from the
 * account data; passing any other value sends it as the new address. The connection is obtained
 * when an EmailManager is constructed and used by that manager's tasks.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;

public class EmailManager {

    private FinderConnection connection;

    public EmailManager() {
        connection = FinderApi.getConnection();
    }

    /**
	 * Fetches the parent's email address, or changes it when one is given.
	 */
	public class EmailApiTask extends ApiTask {

		/**
		 * Serves as both input and output: null means "fetch", and on a fetch it is replaced with
		 * the address from the account data.
		 */
		private String email;
        	
	
		public EmailApiTask(String email, Callback<ApiTaskResponse<String>> callback ) {
			super(callback);
			this.email=email;
		}

		@Override
		protected final Object runInBackground() { 
	        return notifyTaskCompleted();
		}

		@Override
		protected final void onPostExecute2(Object response) {
	        // The result is cast to ApiTaskResponse before it is passed to the base class, so
	        // runInBackground must return that type.
	        super.onPostExecute2((ApiTaskResponse) response);
	    }
		
        private ApiTaskResponse<String> notifyTaskCompleted(){
        	// A null code marks success, because every catch below assigns a code.
        	ResultCode code=null;
        	try {
        		
        		if(email == null){
            		AccountDataBase accountData = connection.getAccountData();
            		// When getAccountData returns null, email stays null, yet the code still
            		// becomes RESULT_OK and the response carries a null address.
            		if(accountData!=null){
            			email = accountData.getEmail();
            		}
        		}else{
        			// After a successful change, the response returns the address that was passed
        			// in.
        			connection.changeEmail(email);
        		}
       		
        				
        	}  catch(OperationException.InvalidParameter e){
        		code = ResultCode.INVALID_PARAMETER;	      
        	} catch(AuthorizationException.InvalidToken e){
        		code = ResultCode.INVALID_TOKEN;
        	} catch(AuthorizationException e){
        		code = ResultCode.AUTHORIZATION_EXCEPTION;
        	} catch(OperationException.DuplicateEmail e){
        		code = ResultCode.DUPLICATE_EMAIL;
        	} catch (MalformedURLException e) {
		    	 code = ResultCode.MALFORMED_URL_EXCEPTION;
			} catch(GatewayException e){
                code = ResultCode.GATEWAY_EXCEPTION;
            } catch(ServiceException e){
                code = ResultCode.SERVICE_EXCEPTION;
            } 
        	ApiTaskResponse<String> response;
        	if(code == null){
        		code = ResultCode.RESULT_OK;
        		response = new ApiTaskResponse<>(code, email);  
        	}else{
        		response = new ApiTaskResponse<>(code,null);
        	}
        	return response;
        }

	}
}
