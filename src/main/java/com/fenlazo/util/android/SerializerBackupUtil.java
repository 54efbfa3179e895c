/*
 * Couples a blocking queue of key/value backup records with a context, and defines a worker that
 * takes each queued record and hands its value and key to Serializer.writeObjectAtomically with
 * that context.
 */
package com.fenlazo.util.android;

import android.content.Context;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.java.Serializer;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;

public class SerializerBackupUtil {
    private BlockingQueue<BackupData> queue;
    private Context                   context;

    private class BackupWorker implements Runnable {
        /**
         * run reads the queue and context through this field, not the enclosing instance, so it
         * must be set first.
         */
        SerializerBackupUtil        backupUtil;
        
        @Override
        @RequiresPermission
        public void run() {
            // Loops without end: take blocks until a record arrives, and an interrupt is swallowed
            // so waiting resumes.
            while (true) {
                try {
                
                    BackupData backupData   = backupUtil.queue.take();
                    Serializer.writeObjectAtomically(backupUtil.context, backupData.value ,backupData.key);
                    
                } catch (InterruptedException e) {
                    // ignore the interrupt and keep waiting for backups
                }
            }
            
        }
    }
    
    private static class BackupData {
        public String       key;
        public Serializable value;
    }
}
