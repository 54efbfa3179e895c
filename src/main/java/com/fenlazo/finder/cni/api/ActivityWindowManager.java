/*
 * Runs activity-window operations as background ApiTask subclasses: toggling a window's lock,
 * adding, updating and removing windows. Each task's runInBackground calls the FinderConnection
 * and turns every caught exception into a matching ResultCode, so the caller's callback gets an
 * ApiTaskResponse with a code instead of an exception. The task classes are non-static inner
 * classes, so they are created through a manager instance and use that instance's connection.
 * getDurationMinutes turns a start and end clock time into the duration that the add and
 * single-update paths put into a TimeWindow.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.TimeWindow;
import com.fenlazo.finder.android.common.model.Weekday;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityWindowManager
{

    /**
     * Fetched once when the manager is built, and shared by every task created from this instance.
     */
    protected FinderConnection connection = FinderApi.getConnection();


    /**
     * Toggle the Activity Window and fire and forget.
     */
    public final ToggleWindowApiTask toggleWindow(Callback<ApiTaskResponse<ActivityWindowBase>> callback, ActivityWindowBase window)
    {
        ToggleWindowApiTask task = new ToggleWindowApiTask(callback, window);
        // The task is started at once, and still returned so the caller keeps a handle to it.
        task.execute();
        return task;
    }

    /**
     * Create the task, but do not execute it.
     */
    public final ToggleWindowApiTask createToggleWindowTask(Callback<ApiTaskResponse<ActivityWindowBase>> callback, ActivityWindowBase window)
    {
        // Nothing runs until the caller calls execute on the returned task.
        return new ToggleWindowApiTask(callback, window);
    }

    /**
     * Gives the minutes from the start time to the end time, wrapping past midnight, and equal
     * times give 0 rather than a full day. Example: 22:30 to 06:15 gives 375 - 1350 = -975
     * minutes, plus 1440 = 465.
     */
    public static long getDurationMinutes(int startHour, int startMinute, int endHour, int endMinute) {
	    	Calendar startC = Calendar.getInstance();
	    	Calendar endC = Calendar.getInstance();
	    	
	    	// clear() drops the current date and time, so both calendars sit on the same base day
	    	// and differ only in the hour and minute set below.
	    	startC.clear();
	    	endC.clear();
	    	startC.set(Calendar.HOUR, startHour);
	    	endC.set(Calendar.HOUR, endHour);
	    	startC.set(Calendar.MINUTE, startMinute);
	    	endC.set(Calendar.MINUTE, endMinute);
	    	long startMillis = startC.getTimeInMillis();
	    	long endMillis = endC.getTimeInMillis();
	    	
	    	// Both instants have zero seconds and milliseconds after clear, so dividing by 60000
	    	// gives whole minutes exactly.
	    	long difference = (endMillis-startMillis)/(60*1000);
	    	// A negative gap means the end falls on the next day, so one day of minutes is added;
	    	// for hours 0 to 23 and minutes 0 to 59 the result lands in 0 to 1439.
	    	if (difference < 0) difference += 24*60;
	    	return difference;
	}


    /**
     * Flips the locked flag of one window, or of several windows in one batch request; the number
     * of map entries decides which path runs.
     */
    public class ToggleWindowApiTask extends ApiTask
    {

        /**
         * In the batch path each key is sent as the first argument of setActivityWindowLock; the
         * single path never reads the key, so the one-window constructor stores its window under
         * -1.
         */
        Map<Long,ActivityWindowBase> windows;

        public ToggleWindowApiTask(Callback<ApiTaskResponse<ActivityWindowBase>> callback, ActivityWindowBase window)
        {
            super(callback);

            windows = new HashMap<Long, ActivityWindowBase>();
            windows.put(-1L, window);
        }

        public ToggleWindowApiTask(Callback<ApiTaskResponse<ActivityWindowBase>> callback, Map<Long, ActivityWindowBase> windows)
        {
            super(callback);

            // The caller's map is stored as given, so entries it adds before the task runs are
            // part of the batch.
            this.windows = windows;
        }

        @Override
        protected final Object runInBackground()
        {
            // Two or more entries go through the batch builder, and exactly one goes through the
            // single-window call.
            if(windows.size() > 1) {
                return notifyTaskCompleted();
            }
            else {
                // if there is only one - just toggle it
                return getCallback();
            }
        }

        /**
         * Batch path. Only URL and service failures are mapped here; flags are flipped only after
         * the batch succeeds.
         */
        private ApiTaskResponse<ActivityWindowBase> notifyTaskCompleted()
        {
            ResultCode linkError = null;
            ApiTaskResponse<ActivityWindowBase> callBack = null;
            try
            {
                UpdatePreloadBuilder upb =  connection.updatePreloadBuilder();
                for(Map.Entry<Long, ActivityWindowBase> w : windows.entrySet())
                {
                    // Pass the toggled value, so the server receives the new state; the flag
                    // itself is flipped only once the server accepts the batch.
                    upb.setActivityWindowLock(w.getKey(), w.getValue().getId(), !w.getValue().isLocked());
                }
                // One request carries every lock change, and its ResultCode is what the callback
                // receives.
                ResultCode rc = upb.execute().getResult();
                // Local flags change only on RESULT_OK, so with any other code every window keeps
                // its old state.
                if(ResultCode.RESULT_OK.equals(rc))
                {
                    for(ActivityWindowBase window : windows.values())
                    {
                        window.setLocked(!window.isLocked());
                    }
                }
                // The batch response carries only the code, never a window.
                callBack = (new ApiTaskResponse<ActivityWindowBase>(rc));
            }
            catch (MalformedURLException e)
            {
                linkError = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            catch (ServiceException e)
            {
                linkError = ResultCode.SERVICE_EXCEPTION;
            }

            // linkError is set only when the try block threw, and then it replaces the still-null
            // response.
            if(linkError != null)
            {
                callBack = new ApiTaskResponse<ActivityWindowBase>(linkError);
            }

            return callBack;
        }

        private ApiTaskResponse<ActivityWindowBase> getCallback()
        {
            ResultCode linkError = null;
            ApiTaskResponse<ActivityWindowBase> callBack = null;


            // Takes the only entry; a null value is answered with RESULT_OK and no server call.
            ActivityWindowBase window = windows.values().iterator().next();
            if(window == null)
            {
                callBack = new ApiTaskResponse<ActivityWindowBase>(ResultCode.RESULT_OK);
            }
            else
            {
                try
                {
                    // The flag is flipped first, so isLocked() already holds the new state sent on
                    // the next line.
                    window.setLocked(!window.isLocked());

                    connection.setActivityWindowLock(window.getId(), window.isLocked());
                    // On success the caller gets the same window object, now carrying its new
                    // flag.
                    callBack = new ApiTaskResponse<ActivityWindowBase>(ResultCode.RESULT_OK, window);
                }
                catch (AuthorizationException.AccountSuspended e)
                {
                    linkError = ResultCode.ACCOUNT_SUSPENDED;
                }
                catch (AuthorizationException.InvalidToken e)
                {
                    linkError = ResultCode.INVALID_TOKEN;
                }
                catch (AuthorizationException.NotPermitted e)
                {
                    linkError = ResultCode.NOT_PERMITTED;
                }
                catch (OperationException.NotFound e)
                {
                    linkError = ResultCode.NOT_FOUND;
                }
                catch (ServiceException e)
                {
                    linkError = ResultCode.SERVICE_EXCEPTION;
                }
                catch (GatewayException e)
                {
                    linkError = ResultCode.GATEWAY_EXCEPTION;
                }
                catch (MalformedURLException e)
                {
                    linkError = ResultCode.MALFORMED_URL_EXCEPTION;

                }

                // Every mapped failure comes after the local flip, so this branch always has a
                // flip to undo before building the error response.
                if(linkError != null)
                {
                    // return activity window to prior value
                    window.setLocked(window.isLocked() ? false : true);
                    callBack = new ApiTaskResponse<ActivityWindowBase>(linkError);
                }
            }

            return callBack;

        }

    }



    // Remove AW Task
    public class RemoveWindowApiTask extends ApiTask
    {
        /**
         * Server id of the lock to delete; it is echoed back in the OK response.
         */
        long windowId;

        public RemoveWindowApiTask(Callback<ApiTaskResponse<Long>> callback, long windowId)
        {
            super(callback);
            this.windowId = windowId;
        }

        @Override
        protected final Object runInBackground()
        {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<Long> notifyTaskCompleted()
        {
            ResultCode linkError = null;
            ApiTaskResponse<Long> callBack = null;

            try
            {
                // On success the response's payload is the id, not a window object.
                connection.deleteCustomLock(windowId);
                callBack = new ApiTaskResponse<Long>(ResultCode.RESULT_OK, windowId);

            }
            catch (AuthorizationException.AccountSuspended e)
            {
                linkError = ResultCode.ACCOUNT_SUSPENDED;
            }
            catch (AuthorizationException.InvalidToken e)
            {
                linkError = ResultCode.INVALID_TOKEN;
            }
            catch (AuthorizationException.NotPermitted e)
            {
                linkError = ResultCode.NOT_PERMITTED;
            }
            catch (OperationException.NotFound e)
            {
                linkError = ResultCode.NOT_FOUND;
            }
            catch (GatewayException e)
            {
                linkError = ResultCode.GATEWAY_EXCEPTION;
            }
            catch (MalformedURLException e)
            {
                linkError = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            catch (ServiceException e)
            {
                linkError = ResultCode.SERVICE_EXCEPTION;
            }

            // Only a caught failure sets linkError, and it replaces the null response.
            if(linkError != null)
            {
                callBack = new ApiTaskResponse<Long>(linkError);
            }

            return callBack;
        }

    }


    // add
    public class AddWindowApiTask extends ApiTask
    {
        long childId;
        String name;
        List<Weekday> weekdays;
        int startHour;
        int endHour;
        int startMinute;
        int endMinute;


        /**
         * Argument order is startHour, endHour, startMinute, endMinute, unlike getDurationMinutes,
         * which takes each hour next to its minute; mixing the two orders swaps times silently.
         */
        public AddWindowApiTask(Callback<ApiTaskResponse<ActivityWindowBase>> callback, long childId, String name, List<Weekday> weekdays, int startHour, int endHour, int startMinute, int endMinute)
        {
            super(callback);
            this.childId = childId;
            this.name = name;
            this.weekdays = weekdays;
            this.startHour = startHour;
            this.endHour = endHour;
            this.startMinute = startMinute;
            this.endMinute = endMinute;


        }

        @Override
        protected final Object runInBackground()
        {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<ActivityWindowBase> notifyTaskCompleted()
        {

            ResultCode linkError = null;
            ApiTaskResponse<ActivityWindowBase> callBack = null;

            // The end time is kept only as a duration: 08:00 to 08:45 becomes start 08:00 with 45
            // minutes.
            long durationMinutes = ActivityWindowManager.getDurationMinutes(startHour, startMinute, endHour, endMinute);
            TimeWindow tw = new TimeWindow(weekdays, startHour, startMinute, durationMinutes);


            try
            {
                // The window handed to the callback is the server's returned copy, not one built
                // here.
                ActivityWindowBase aw = connection.addActivityWindow(childId, name, tw);
                callBack = new ApiTaskResponse<ActivityWindowBase>(ResultCode.RESULT_OK, aw);

            }
            catch (AuthorizationException.AccountSuspended e)
            {
                linkError = ResultCode.ACCOUNT_SUSPENDED;
            }
            catch (AuthorizationException.InvalidToken e)
            {
                linkError = ResultCode.INVALID_TOKEN;
            }
            catch (AuthorizationException.NotPermitted e)
            {
                linkError = ResultCode.NOT_PERMITTED;
            }
            catch (OperationException.InvalidParameter e)
            {
                linkError = ResultCode.INVALID_PARAMETER;
            }
            catch (OperationException.NotFound e)
            {
                linkError = ResultCode.NOT_FOUND;
            }
            catch (GatewayException e)
            {
                linkError = ResultCode.GATEWAY_EXCEPTION;
            }
            catch (MalformedURLException e)
            {
                linkError = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            catch (ServiceException e)
            {
                linkError = ResultCode.SERVICE_EXCEPTION;
            }
            catch (OperationException e)
            {
                linkError = ResultCode.OPERATION_EXCEPTION;
            }


            if(linkError != null)
            {
                callBack = new ApiTaskResponse<ActivityWindowBase>(linkError);
            }

            return callBack;
        }

    }


    // Update
    public class UpdateWindowApiTask extends ApiTask
    {
        /**
         * Created empty in the constructor; once it holds entries, runInBackground takes the batch
         * path.
         */
        Map<Long,ActivityWindowBase> windows;

        long childId;
        long windowId;
        String name;
        List<Weekday> weekdays;
        int startHour;
        int endHour;
        int startMinute;
        int endMinute;

        /**
         * Same hour and minute argument order as the add task's constructor.
         */
        public UpdateWindowApiTask(Callback<ApiTaskResponse<ActivityWindowBase>> callback, long childId, long windowId, String name, List<Weekday> weekdays, int startHour, int endHour, int startMinute, int endMinute)
        {
            super(callback);

            this.childId = childId;
            this.windowId = windowId;
            this.name = name;
            this.weekdays = weekdays;
            this.startHour = startHour;
            this.endHour = endHour;
            this.startMinute = startMinute;
            this.endMinute = endMinute;

            windows = new HashMap<Long, ActivityWindowBase>();
        }

        @Override
        protected final Object runInBackground()
        {
            // Any entry at all selects the batch path, while the toggle task needs more than one.
            if(windows.size() > 0) {
                return notifyTaskCompleted();
            }
            else {
                // update the single window
                return getCallback();
            }
        }

        private ApiTaskResponse<ActivityWindowBase> notifyTaskCompleted()
        {
            ResultCode linkError = null;
            ApiTaskResponse<ActivityWindowBase> callBack = null;
            try
            {
                UpdatePreloadBuilder upb =  connection.updatePreloadBuilder();
                for(Map.Entry<Long, ActivityWindowBase> w : windows.entrySet())
                {
                    ActivityWindowBase window = w.getValue();
                    // Each window's own name and time window are sent, not the single-window
                    // fields set in the constructor.
                    upb.updateActivityWindow(w.getKey(), window.getId(), window.getName(), window.getTimeWindow());
                }
                ResultCode rc = upb.execute().getResult();
                // No local object is changed here; only the batch's code goes back.
                callBack = (new ApiTaskResponse<ActivityWindowBase>(rc));
            }
            catch (MalformedURLException e)
            {
                linkError = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            catch (ServiceException e)
            {
                linkError = ResultCode.SERVICE_EXCEPTION;
            }

            if(linkError != null)
            {
                callBack = new ApiTaskResponse<ActivityWindowBase>(linkError);
            }

            return callBack;
        }


        private ApiTaskResponse<ActivityWindowBase> getCallback()
        {

            // Same duration rule as the add path, so an end before the start wraps to the next
            // day.
            long durationMinutes = ActivityWindowManager.getDurationMinutes(startHour, startMinute, endHour, endMinute);
            TimeWindow tw = new TimeWindow(weekdays, startHour, startMinute, durationMinutes);

            ResultCode linkError = null;
            ApiTaskResponse<ActivityWindowBase> callBack = null;
            try
            {
                ActivityWindowBase aw = connection.updateActivityWindow(childId, windowId, name, tw);
                // The cached profile gets the server's copy of the window, so later reads of the
                // profile see the update.
                ChildProfile cp = ChildStateController.getChildProfile((android.content.Context) null, childId);
                cp.setActivityWindow(aw);


                callBack = new ApiTaskResponse<ActivityWindowBase>(ResultCode.RESULT_OK, aw);

            }
            catch (AuthorizationException.AccountSuspended e)
            {
                linkError = ResultCode.ACCOUNT_SUSPENDED;
            }
            catch (AuthorizationException.InvalidToken e)
            {
                linkError = ResultCode.INVALID_TOKEN;
            }
            catch (AuthorizationException.NotPermitted e)
            {
                linkError = ResultCode.NOT_PERMITTED;
            }
            catch (OperationException.InvalidParameter e)
            {
                linkError = ResultCode.INVALID_PARAMETER;
            }
            catch (OperationException.NotFound e)
            {
                linkError = ResultCode.NOT_FOUND;
            }
            catch (GatewayException e)
            {
                linkError = ResultCode.GATEWAY_EXCEPTION;
            }
            catch (MalformedURLException e)
            {
                linkError = ResultCode.MALFORMED_URL_EXCEPTION;
            }
            catch (ServiceException e)
            {
                linkError = ResultCode.SERVICE_EXCEPTION;
            }
            catch (OperationException e)
            {
                linkError = ResultCode.OPERATION_EXCEPTION;
            }

            // Any mapped failure replaces the null response with its code and no window.
            if(linkError != null)
            {
                callBack = new ApiTaskResponse<ActivityWindowBase>(linkError);
            }

            return callBack;


        }

    }




}
