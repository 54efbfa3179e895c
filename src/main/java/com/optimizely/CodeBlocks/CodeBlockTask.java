/*
 * Raw AsyncTask whose background step ignores its parameters and returns null.
 */
package com.optimizely.CodeBlocks;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

class CodeBlockTask extends AsyncTask {
    @Override
    @Nullable
    protected Object doInBackground(Object[] params) {
        String result = null;

        return result;
    }
}
