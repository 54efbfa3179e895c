/*
 * Runs a subclass's doInBackground on whatever thread executes the target runnable. It then posts
 * onPostExecute, or onCancelled3 when cancelled is set, to the activity's UI thread and marks the
 * task FINISHED there. Static counters, updated under the class lock, track the runs in progress
 * and the total runs started and ended, for debug logging.
 */
package com.fenlazo.util.android;

import android.app.Activity;

import com.fenlazo.util.debug.Log;

public abstract class AsyncTask<Params, Progress, Result>
{
	static int threadCount = 0;
	static int createCount = 0;
	static int destroyCount = 0;

	Activity activity;
	boolean cancelled = false;
	public enum Status { PENDING, RUNNING, FINISHED }
	volatile Status status;
	volatile boolean done;

	public AsyncTask()
	{
		status = Status.PENDING;
		done = false;
		Log.debug("creating AsyncTask");
		activity = null;
		Log.debug("thread count/creates/destroys=" + threadCount + "/" + createCount + "/" + destroyCount);
	}

	/**
	 * The value returned here is discarded by target; only the callbacks observe completion.
	 */
	protected abstract Result doInBackground();

	/** called by new bgthreads */
	Runnable target = new Runnable()
	{
		/** current AsyncTask */
		AsyncTask task = AsyncTask.this;

		public void run()
		{
			Log.debug("bgthread: running");
			synchronized (AsyncTask.class)
			{
				createCount++;
				threadCount++;
			}
			Log.debug("thread count/creates/destroys=" + threadCount + "/" + createCount + "/" + destroyCount);
			task.doInBackground();
			task.done = true;

			Log.debug("bgthread: doInBackground done");
			Runnable postMethod = new Runnable()
			{
				public void run()
				{
					Log.debug("done=" + task.done);
					// cancelled is read only after the work has finished, so setting it during
					// doInBackground does not stop the work; it only swaps which callback runs.
					if (task.cancelled)
						onCancelled3();
					else
						onPostExecute();
					task.status = Status.FINISHED;
				}
			};

			// With no activity, neither callback ever runs and status never reaches FINISHED.
			if (task.activity != null)
			{
				task.activity.runOnUiThread(postMethod);
				Log.debug("bgthread: scheduled onPostExecute");
			}
			else
			{
				Log.error("XXX no-arg constructor is unsupported");
			}
			synchronized (AsyncTask.class)
			{
				destroyCount++;
				threadCount--;
			}
			Log.debug("thread count/creates/destroys=" + threadCount + "/" + createCount + "/" + destroyCount);
		}
	};

	protected void onPostExecute()
	{
		Log.debug("onPostExecute");
	}

	protected void onCancelled3()
	{
		Log.debug("onCancelled(result)");
		Log.debug("onCancelled");
	}
}
