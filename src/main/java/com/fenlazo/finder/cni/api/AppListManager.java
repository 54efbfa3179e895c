package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.InsightAdaptor;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.AppUtil;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.MathUtil;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a child's app list and merges usage into it. The static lock, inProgress and
 * loadingChildId are shared by all instances so only one fetch runs at a time.
 */
public class AppListManager
{
	
	private class AppListTask extends ApiTask
	{
		
		private Long childId;
        private boolean fetchDailyUsage;
		private ChildProfile profile;

		/**
		 * The profile is looked up when the task is built, not when it runs.
		 */
		private AppListTask(Callback<Map<Long, ChildApp>> callback, Long childId, boolean fetchDailyUsage)
		{
			super(callback);
			
			this.childId = childId;
            this.fetchDailyUsage = fetchDailyUsage;
			this.profile = ChildStateController.getChildProfile((android.content.Context) null, childId);
		}

		@Override
		protected final Object runInBackground()
		{
			return notifyTaskCompleted();
		}
		
		/**
		 * Returns cached apps unless they are empty, or daily usage is wanted and missing;
		 * otherwise fetches or waits for a running fetch.
		 */
		private Map<Long, ChildApp> notifyTaskCompleted()
		{
			// did we get valid apps and usage from before?
			Map<Long, ChildApp> apps;
			if (profile == null)
			{
				apps = new HashMap<Long, ChildApp>();
			}
			else
			{
				apps = profile.getApps();
                boolean needFetchDailyData = fetchDailyUsage && !profile.hasAppUsageDailyData();
				if (apps == null || apps.size() == 0 ||
                        needFetchDailyData)	// we might want to cache this at some point.
				{
					// this needs to be fetched
					synchronized (lock)
					{
						// fetchAppList is called while lock is held. Monitors are reentrant, so
						// its own synchronized blocks do not block, and other tasks wait at entry
						// until it returns.
						if ((inProgress) && (loadingChildId == childId))
						{
							// another task is getting the list of apps for this child, wait for them to finish
							try
							{
								// wait() releases lock until a fetch ends and calls notifyAll; it waits
								// again while this child's fetch still holds the slot.
								// On interrupt the whole check starts over.
								while ((inProgress) && (loadingChildId == childId))
									lock.wait();
							}
							catch (InterruptedException e)
							{
								// TODO: is there a better way to trigger a retry here?
								return notifyTaskCompleted();
							}
							apps = profile.getApps();
						}
						else
						{
							// we are fetching this list of apps
							Exception e = fetchAppList(childId, fetchDailyUsage);
							if(e != null)
							{
								// The error is stored on the task, but the apps already in the
								// profile are still returned.
								setException(e);
							}
							
							// from now, other tasks waiting will keep waiting,
							// until apps are done being fetched and usage assigned.
							
							
							// the apps are now fetched from the server and
							// stored in the child object
							apps = profile.getApps();
						}
					}
				}
			}

			return apps;
		}
		
	}
	
	// object for simple mutex
	protected static Object lock = new Object();
	
	/**
	 * Holds the last task started from the calling thread only.
	 */
	protected ThreadLocal<AppListTask> currentTask = new ThreadLocal<AppListTask>();
	
	/**
	 * inProgress and loadingChildId are read and written only under lock.
	 */
	protected static boolean inProgress = false;
	protected static long loadingChildId = -1;
	
	
	// get apps for child
    /** if fetchDailyUsage then fetch the actual usage per day (7 API calls for usage) */
	public final void loadApps(Long childId, boolean fetchDailyUsage, Callback<Map<Long, ChildApp>> callback)
	{
		AppListTask task = new AppListTask(callback, childId, fetchDailyUsage);
		currentTask.set(task);
		task.execute();
	}

    /** if fetchDailyUsage then fetch the actual usage per day (7 API calls for usage) */
	public static Exception fetchAppList(long childId, boolean fetchDailyUsage) {
		
		// If the same child is already loading this returns null without fetching, which the
		// caller cannot tell apart from success.
		boolean abortInsteadOfWait = false;
		synchronized(lock)
		{
			if ((inProgress)&&(loadingChildId == childId))
			{
				abortInsteadOfWait = true;				
			}
			else
			{
				inProgress = true;
				loadingChildId = childId;
			}
		}
		
		if(abortInsteadOfWait) return null;
		
		//Fetch list of apps from the server
		List<AppBase> apps = null;
		Exception linkError = null;
		try
		{
			apps = FinderApi.getConnection().getAppList(childId);
		}
		catch(OperationException.NoSuchAsset e)
		{
			linkError = e;
		}
		catch(AuthorizationException e)
		{
			linkError = e;
		}
		catch(GatewayException e)
		{
			linkError = e;
		}
		catch(ServiceException e)
		{
			linkError = e;
		}
		catch (MalformedURLException e)
		{
			linkError = e;
		}

		
		// Every failure path clears inProgress so a later call can try again.
		if(linkError != null)
		{
			synchronized (lock)
			{
				inProgress = false;
				lock.notifyAll();
			}
		}
		else
		{
			ChildProfile od = ChildStateController.getChildProfile((android.content.Context) null, childId);
	
			if (od == null)
			{
				Log.e("can't get the child's apps, the ChildProfile is missing.");
				synchronized (lock)
				{
					inProgress = false;
					lock.notifyAll();
				}
				linkError = new OperationException.NoSuchAsset();
			}
			else
			{
				// Usage is merged before setApps, so the profile never holds the new list without
				// its usage.
				Map<Long, ChildApp> appList = AppUtil.toChildApps(apps);
				linkError = applyUsageData(childId, appList, fetchDailyUsage);
				if (linkError != null)
				{
					synchronized (lock)
					{
						inProgress = false;
						lock.notifyAll();
					}
				}
				else
				{
					od.setApps(appList);
                    od.setHasAppUsageDailyData(fetchDailyUsage); // if didn't fetch, then no data
					synchronized (lock)
					{
						// Clears only if no other child's fetch has taken the slot meanwhile;
						// notifies either way, so this child's waiters go on.
						if (loadingChildId == childId)
						{
							inProgress = false;
						}
						lock.notifyAll();
					}
				}
			}
		}
		
		return linkError;
	}

    /** if fetchDailyUsage then fetch the actual usage per day (7 API calls for usage) */
	private static Exception applyUsageData(long childId, Map<Long, ChildApp> appList, boolean fetchDailyUsage)
	{
		Exception linkError= null;

        // At API level 2 no usage is merged and no error is returned.
        if (FinderApi.getApiLevel() == 2) {
            // At API level 2 the usage is not needed. Skip.
            return null;
        }

		// check if we trust activity api data
		if (Conf.getBoolean("TRUST_APP_ACTIVITY", false))
		{
            // we don't need to get/assign usage, just update hasUsageData
			ChildProfile cp = ChildStateController.getChildProfile((android.content.Context) null, childId);

            // Only marks the profile as having usage; no usage values are changed on this path.
            if(cp != null) {
                for (ChildApp app : appList.values()) {
	
                    if (app.getUsageInSeconds() > 0) {
                        cp.setHasAppUsageData(true);
                    }
                }
            }
		}
		else

        // do this only if we don't trust activity API
		{
			// Insight rows are matched by app name; with duplicate names the last app wins. Every
			// app first gets usage -1, which stays when no row matches.
			Map<String, ChildApp> appListByName = new HashMap<String, ChildApp>(appList.size());
			
			for (ChildApp app : appList.values() )
			{
				// give them all an uninitialized usage
				app.setUsageInSeconds(-1);
				appListByName.put(app.getName(), app);
			}
			
	
			String hourWindow = "ALL_HOUR_WINDOW";


            long secondsUsedTotal = 0;
            long secondsUsedUnnamed = 0;
	
			FinderConnection conn = FinderApi.getConnection();
	
			// is there a simpler way to get 1 week of usage?
			try
			{
				java.util.Date nowDate = DateUtil.getDateDaysAgo(6); // we need a 7 day range, so last 6 days + today
				java.util.Date nowWeek = DateUtil.getDateWeeksAgo(0);
				
				List<Map<String, String>> list;
	
				// 1 week range
				list = InsightAdaptor.getInsightData(conn.getInsight(childId, "APPLICATION_ACTIVITY", nowDate, nowWeek, hourWindow), "ApplicationList");
	
				for (Map<String, String> row : list)
				{
					String appName = row.get("APPLICATION_NAME");
					long usage = MathUtil.durationToSeconds(row.get("APPLICATION_USAGE_DURATION"), row.get("APPLICATION_USAGE_DURATION_UNITS"));
	
					// Rows whose duration converts to -1 are skipped and count toward no total.
					if(usage != -1)
					{
						ChildApp app = appListByName.get(appName);
						if(app != null)
						{
							app.setUsageInSeconds(usage);
						}
						else if(appName != null && !"null".equals(appName))
						{
							app = new ChildApp();
							app.setName(appName);
							app.setUsageInSeconds(usage);
							
							// create a new key
							long newkey = appList.size()+1;
							// The key starts at size+1 and doubles until free, e.g. size 5 with
							// key 6 taken tries 12. Apps added here are not in appListByName, so
							// they get no daily usage.
							while(appList.get(newkey) != null)
							{
								newkey *= 2;
							}
							appList.put(newkey, app);
							
						}
						else
						{
							secondsUsedUnnamed += usage;
						}

                        secondsUsedTotal += usage;
					}

				}

                // Daily usage costs 7 more requests, made only when the week showed any usage.
                if(fetchDailyUsage && secondsUsedTotal > 0) {
	
                    for (int i=0; i<7; i++) { // get information for each day of the week
                        nowDate = DateUtil.getDateDaysAgo(i); // i days in the past
                        nowWeek = DateUtil.getEndOfDay(nowDate); // end of that day
                        list = InsightAdaptor.getInsightData(conn.getInsight(childId, "APPLICATION_ACTIVITY", nowDate, nowWeek, hourWindow), "ApplicationList");

                        for (Map<String, String> row : list) {
                            String appName = row.get("APPLICATION_NAME");
                            long usage = MathUtil.durationToSeconds(row.get("APPLICATION_USAGE_DURATION"), row.get("APPLICATION_USAGE_DURATION_UNITS"));

                            if (usage != -1) {
                                ChildApp app = appListByName.get(appName);
                                if (app != null) {
                                    // Day offset 0 is today, 6 is six days ago.
                                    app.setUsageByDayOffset(i, usage);
                                }
                            }
                        }
                    }
                }
			}
			catch(OperationException.NoSuchAsset e) { linkError = e; }
			catch(OperationException.InvalidParameter e) { linkError = e; }
			catch(AuthorizationException e) { linkError = e; }
			catch(GatewayException e) { linkError = e; }
			catch(ServiceException e) { linkError = e; }
			catch (MalformedURLException e) { linkError = e; }

			if(linkError == null && secondsUsedUnnamed > 0)
			{
				// add an app for the usage without an app name
				ChildApp app = new ChildApp();
				app.setName("<unnamed apps>");
				app.setUsageInSeconds(secondsUsedUnnamed);
				// Long.MAX_VALUE is used as both key and id for the unnamed-usage entry.
				app.setId(Long.MAX_VALUE);
				appList.put(Long.MAX_VALUE, app);
			}

            if(linkError == null && secondsUsedTotal > 0)
            {
                ChildProfile cp = ChildStateController.getChildProfile((android.content.Context) null, childId);

                if(cp != null) {
                    cp.setHasAppUsageData(true);
                }
            }
		}

		return linkError;
	}

}
