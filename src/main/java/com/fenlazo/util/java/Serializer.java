package com.fenlazo.util.java;

import android.content.Context;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.debug.Log;
import com.fenlazo.util.debug.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Nothing fancy, just wrappers around Java serialisation goo to make it easier
 * to use.
 */
public class Serializer {
    /**
     * Write some serialisable object to a file
     * 
     * @param context The context to write the object in
     * @param pathname The pathname of the object to write, relative to the base
     *        of Context.openFileOutput()
     * @return True if the file was saved successfully, false otherwise.
     */
    @RequiresPermission
    public static boolean writeObjectAtomically(final Context context, final Serializable o, final String pathname) {
        boolean ret = false;
        // A null object writes nothing and returns false.
        if (o != null) {
            // The object is written to a sibling ".tmp" file first and renamed over pathname
            // afterwards, so the destination only ever receives a closed file.
            String tmpName = pathname + ".tmp";
            // write the object to a temporary file first
            FileOutputStream output = null;
            try {
                // MODE_PRIVATE file under the app's files directory; getFileStreamPath below
                // resolves the same names, so the rename targets this file.
                output = context.openFileOutput(tmpName, Context.MODE_PRIVATE);
            } catch (FileNotFoundException e) {
                Test.failWithCause("Cannot open file \"" + pathname + "\", should never happen", e);
                return ret;
            }
            ObjectOutputStream objectOut = null;
            boolean writeFailed = false;
            try {
                objectOut = new ObjectOutputStream(output);
                if (o != null) {
                    objectOut.writeObject(o);
                }
            } catch (IOException e) {
                Log.logException("failed to write object " + o, e);
                writeFailed = true;
            } finally {
                if (objectOut != null) {
                    try {
                        // Closing the object stream flushes its buffered bytes into output before
                        // output is closed and renamed.
                        objectOut.close(); // autoflush
                    } catch (IOException e) {
                        // should never happen?
                    }
                }
            }
            try {
                // If closing fails, false is returned and the temporary file is left in place.
                output.close();
            } catch (IOException e) {
                return ret;
            }
            if (writeFailed) {
                context.deleteFile(tmpName);
                return ret;
            }
            File tmpFile = context.getFileStreamPath(tmpName);
            File destFile = context.getFileStreamPath(pathname);
            // renameTo reports failure by returning false rather than throwing; the temporary file
            // is then deleted.
            if (tmpFile.renameTo(destFile)) {
                ret = true;
            } else {
                Log.e("Rename to " + destFile + " failed");
                tmpFile.delete();
            }
        }
        return ret;
    }
}
