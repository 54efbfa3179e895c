package com.fenlazo.util.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.fenlazo.util.debug.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * SdFile is essentially a {@link FileWriter} but writes to the application directory on the SD card (if there is one).  The
 * file is append enabled by default.  If the SD card is unmounted, no file access will take place.
 * <p>
 * The file is placed at the top level of the user's application
 *  directory (e.g. SD card/wm/name1/...), if no subdirectory is specified.
 */
public class SdFile {

	private String subDir = null;
	private String fileName = null;
	private File file = null;

	private boolean append = false;
	private boolean writable = true;

	/**
	 * Null whenever the card is unmounted or the file could not be opened. Writes are only
	 * possible while it is set.
	 */
	BufferedWriter writer = null;
	
	/**
	 * unflushedCount is reset to 0 whenever the writer is flushed or reopened.
	 */
	public int bufferSize = 128;
	int unflushedCount = 0;

	private SdcardReceiver receiver = null;

    /**
     * Creates the instance of SdFile that appends to an existing file with the same name.
     * If the SD card is not mounted, writing will not be permitted.
     */
    public SdFile(final String fileName) {
        this(fileName, true, true);
    }

	/**
	 * Creates the instance of SdFile, with write enabled or not and append or not specified.
	 * If the SD card is mounted and the user has write permissions, the file will be initialized at this point.
	 * @param fileName the name of the file, cannot be null
	 * @param appendEnabled tells the instance to append if a file already exists with the provided name
	 * @param writeEnabled tells the instance that writes can take place
	 */
	private SdFile(final String fileName, final boolean appendEnabled, final boolean writeEnabled) {
		// subDir is always null here, so the file goes into the default application directory.
		this.subDir = null;
		this.fileName = fileName;
		this.append = appendEnabled;
		this.writable = writeEnabled;

        // set up the receiver for sdcard related broadcasts
        if(FenlaZoApplication.getAppContext() != null) {
            Log.info("Enabling receiving of SD card related intents");

            receiver = new SdcardReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.MEDIA_EJECT");
            intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
            // Media broadcasts carry a file: Uri as data. Without this scheme the filter matches
            // none of them.
            intentFilter.addDataScheme("file");

            // register the broadcast receiver for sdcard related broadcasts
            FenlaZoApplication.getAppContext().registerReceiver(receiver, intentFilter);
        } else {
            Log.warn("Application context not properly initialized, will not enable receiving of SD card related intents");
        }

		// attempt to open the file
		openFile();
	}

	/**
	 * The Broadcast receiver to handle sdcard related broadcast intents.
	 */
	private class SdcardReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			try {

				// The writer is flushed before closing so buffered lines are written before the
				// card goes away.
				if("android.intent.action.MEDIA_EJECT".equals(intent.getAction()) ||
						"android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {

					Log.info("SD card ejected or unmounted, will stop logging");

					// flush and close the writer
					if(writer != null) {
						try {
							if (writer != null) {
								writer.flush();
								unflushedCount = 0;
							}
						} catch (IOException ioe1) {
							Log.error("Exception caught flushing file writer", ioe1);
						}

						try {
							writer.close();
						} catch (IOException ioe2) {
							Log.error("Exception caught closing file writer", ioe2);
						}

						writer = null;
					}
				} else if("android.intent.action.MEDIA_MOUNTED".equals(intent.getAction())) {

					Log.info("SD card mounted, will start logging");

					// close any writer still open before reopening the file
					if(writer != null) {
						try {
							writer.close();
						} catch (IOException ioe3) {
							Log.error("Exception caught closing file writer", ioe3);
						}
						writer = null;
					}

					// Remounting reopens the file with the same append and write settings as at
					// construction.
					openFile();
				} else {
					Log.warn("Received unexpected (allegedy) SD card related broadcast intent: " +
							intent.getAction());
				}

			} catch(Throwable t) {
				Log.info("Caught exception in SD card receiver", t);
			}
		}
	}

	/**
	 * Opens the file for writing (or checks that it exists for reading) based on the state of
	 * the SD card.
	 */
	private void openFile() {

		try {

			String path = null;
			File pathFile = null;
			boolean fileExists = false;
			
			path = subDir;

			// if we are on an SD card, get the filepath
			if(FenlaZoApplication.getAppContext() == null) {
				Log.warn("Application context not properly initialized, can not get file path for application on SD card");
			} else if(FenlaZoApplication.getAppContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				Log.warn("Do not have permission to write to the SD card, can not get file path for application on SD card");
			} else {
                final String state = Environment.getExternalStorageState();

                if(!Environment.MEDIA_MOUNTED.equals(state)) {
					Log.warn("SD card must be present and mounted with read/write access, can not get file path for application on SD card: " + state);
				} else {
                    final File sdDir = Environment.getExternalStorageDirectory();
					if(sdDir.exists()) {

						// got a path
						if (path != null && !"".equals(path)) {
                            // The resulting path is <external storage>/wm/<subDir>, or <external
                            // storage>/wm/<application directory name> when subDir is empty.
                            pathFile = new File(sdDir.getPath() + "/wm/" + path);
						}

						// default path
						else {
                            pathFile = new File(sdDir.getPath() + "/wm/" + FenlaZoApplication.getName());
						}

					} else {
						Log.warn("Directory for SD card does not exist, can not get file path for application on SD card: " + sdDir.getPath());
					}
				}
			}

			if (pathFile != null) {
				// The result of mkdirs is ignored. If the directory is missing, createNewFile or
				// the FileWriter fails below.
				pathFile.mkdirs();
				file = new File(pathFile, fileName);

				// if writing is enabled
				if (writable) {
					if (file.exists()) {

						fileExists = true; // stop creating the file below

						// append is enabled, do so
						if (this.append == true) {
							Log.info("File already exists, will append: " + file.getPath());
						}

						// append not allowed, overwrite
						else {
							Log.info("File already exists, will overwrite: " + file.getPath());
							// Writing without append opens the file in truncate mode.
							fileExists = false; // start creating the file below
						}
					}

					// create the file (if necessary)
					if (file.exists() == false && file.createNewFile() == false) {
						Log.warn("Unable to create file: " + file.getPath());
						file = null;
					}

					// open a writer to the file
					if (file != null) {
						// FileWriter appends only when the file already existed and append is
						// enabled. Otherwise it starts the file empty.
						writer = new BufferedWriter(new FileWriter(file, fileExists));
						if (writer == null) {
							Log.warn("Unable to open writer to file: " + file.getPath());
							file = null;
						}
						else {
							unflushedCount = 0;
						}
					}

				} // writing not enabled, make sure the file exists
				else {
					// When writing is disabled, a missing file leaves file null and nothing is
					// created.
					if(!file.exists()) {
						Log.warn("cannot open file " + file.getPath() + " for reading: it does not exist.");
						file = null;
					}
				}
			} else {
				Log.warn("Unable to initialize file " + fileName);
			}
		}
		catch (IOException ioe) {
			Log.error("Unable to initialize file " + fileName, ioe);
		}
	}

}
