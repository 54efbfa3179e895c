/*
 * Holds an Optimizely instance and defines an AsyncTask that loads its data file off the main
 * thread and passes the result to a callback.
 */
package com.optimizely.Core;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.optimizely.Optimizely;

public class OptimizelyLoader {
 private static final String TAG = OptimizelyLoader.class.getSimpleName();
  @NonNull
  private Optimizely optimizely;

  private class LoaderTask extends AsyncTask {

    OptimizelyDataFileResult dataFileResult;
    OptimizelyLoader loader;

    /**
     * Both dataFileResult and loader must be assigned before the task executes, or this throws a
     * NullPointerException.
     */
    @Override
    protected Object doInBackground(Object[] param) {
      dataFileResult.onDataFileLoaded(loader.optimizely.data.loadDataFile(false));
      return null;
    }
  }
}
