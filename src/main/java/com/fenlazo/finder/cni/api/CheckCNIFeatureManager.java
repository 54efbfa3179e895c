/*
 * Asks the server to enable the CNI feature for a list of children on a background task, then
 * reports one ChildState per child id in input order. A child is reported activated only when the
 * feature request succeeded and its cached ChildProfile is activated. The calling thread's last
 * task is kept so cancelCheck can cancel it, and a cancelled task reports every child as
 * unactivated.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class CheckCNIFeatureManager
{

	/**
	 * Per calling thread, so cancelCheck only cancels a check started from that same thread.
	 */
	protected ThreadLocal<CheckCNIFeatureApiTask> currentTask = new ThreadLocal<CheckCNIFeatureApiTask>();
	



	protected class CheckCNIFeatureApiTask extends ApiTask
	{
		List<Long> childIds;
		

		protected CheckCNIFeatureApiTask(List<Long> childIds, Callback<List<ChildState>> callback )
		{
			super(callback);
			this.childIds = childIds;
		}
		
		@Override
		protected final void onPreExecute2()
		{
			super.onPreExecute2();
		}

		@Override
		protected final Object runInBackground()
		{
			boolean featureActivation;
			featureActivation = notifyTaskCompleted();
			
			List<ChildState> states = new ArrayList<ChildState>();
			for(Long child : childIds)
			{
				ChildProfile cp = ChildStateController.getChildProfile((android.content.Context) null, child);
				// A missing profile counts as unactivated, whatever the feature request returned.
				states.add(cp != null && cp.isSparkleActivated() && featureActivation ? ChildState.STATE_ACTIVATED : ChildState.STATE_UNACTIVATED );
			}
			
			return states;
		}

		@Override
		protected final void onPostExecute2(Object result)
		{
			List<ChildState> states = (List<ChildState>)result;
			// A cancelled task reports one STATE_UNACTIVATED per child id instead of its computed
			// states.
			if (isCancelled())
			{
				List<ChildState> stateError = new ArrayList<ChildState>();
				for(Long child : childIds)
				{
					stateError.add(ChildState.STATE_UNACTIVATED);
				}

				super.onPostExecute2(stateError);
			}
			else
			{
				super.onPostExecute2(states);
			}
		}
		
		private boolean notifyTaskCompleted()
		{
			FinderConnection connection = FinderApi.getConnection();
			
			// Starts true and becomes false on any caught failure, so one failure marks every
			// child in the batch unactivated.
			boolean featureActivation = true;

			try
			{
				// One request covers all given children at once.
				connection.requestAssetFeatures(childIds, FeatureType.CNI);
			}
			catch (OperationException.NoSuchAsset e)
			{
				featureActivation = false;
			}
			catch (OperationException.AlreadyAtMaximum e)
			{
				featureActivation = false;
			}
			catch (OperationException.Duplicate e)
			{
				featureActivation = false;
			}
			catch (OperationException.InvalidParameter e)
			{
				featureActivation = false;
			}
			catch (ServiceException e)
			{
				featureActivation = false;
			}
			catch (AuthorizationException e)
			{
				featureActivation = false;
			}
			catch (MalformedURLException e)
			{
				featureActivation = false;
			}
			catch (GatewayException e)
			{
				featureActivation = false;
			}

			// return CNI feature activation, not child status
			return featureActivation;
		}
	}
	
    /** 
     * get new list of children's CNI feature state from the server
     */
	public final void checkFeatures(List<Long> childIds, Callback<List<ChildState>> callback)
	{
		CheckCNIFeatureApiTask checkSparkleTask = new CheckCNIFeatureApiTask(childIds, callback);
		currentTask.set(checkSparkleTask);
		checkSparkleTask.execute();
	}


	// If we are in the process of doing something, cancel it. 
	public final void cancelCheck()
	{
		if(currentTask.get() != null)
		{
			currentTask.get().cancel();
		}
	}
	
}
