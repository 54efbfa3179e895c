/*
 * A singleton LogHandler that formats each log line (time, padded pid and tid, level letter, tag,
 * message) and sends it to the named pipe at Log.pipeFile. Pipe writes run on a dedicated
 * HandlerThread, so callers do not wait on the pipe. While no writer is open, lines go into a ring
 * buffer and a blocking operation tries to open the pipe. Its timeout path opens and closes a
 * reader to release a stuck open. Once the writer is open, the next call posts a flush of the
 * buffered lines ahead of its own line. The handler runs posts in order, so older lines come out
 * first. writerLock guards writer and bufferLock guards pending.
 */
package com.fenlazo.util.debug;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.RequiresPermission;

import com.fenlazo.util.java.BlockingOperation;
import com.fenlazo.util.java.CircularBuffer;
import com.fenlazo.util.java.RunnableUtil;
import com.fenlazo.util.java.StrUtil;
import com.fenlazo.util.java.TimeUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A {@link LogHandler} that writes to a Linux named pipe. Recent log lines are buffered
 * while the pipe is not open and flushed once it becomes available.
 */
public class FifoLog implements LogHandler {
    /**
     * Indexed by the android.util.Log priority constants, which all fall below 10.
     */
    private static String[] levelNames = new String[10];

    static {
        levelNames[android.util.Log.VERBOSE] = "V";
        levelNames[android.util.Log.DEBUG] = "D";
        levelNames[android.util.Log.INFO] = "I";
        levelNames[android.util.Log.WARN] = "W";
        levelNames[android.util.Log.ERROR] = "E";
    }

    private final int bufferSize = 100;

    private final long retryIntervalMs = 1000;

    private final long timeoutMs = 1000;

    /**
     * Starts true so the first log call is never throttled. A failed pipe open sets it to false.
     */
    protected boolean fileAvailable = true;
    private Handler handler;
    final Object bufferLock = new Object();

    /** Non-blocking buffer for a small number of pending log statements */
    volatile CircularBuffer<String> pending;
    /**
     * The elapsedRealtime of the last call that was not dropped. It feeds the 10-second throttle
     * in log().
     */
    protected long lastLogTime = 0;

    private static final FifoLog INSTANCE = new FifoLog();

    /** This class should not be allocated except using its singleton factory. */
    private FifoLog() {
        HandlerThread thread = new HandlerThread("LOG_HANDLER_THREAD");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Ready before any log call. After a flush it is replaced with a new buffer rather than
        // cleared.
        pending = new CircularBuffer<String>();
    }

    public static FifoLog getInstance() {
        return INSTANCE;
    }

    /** true if we are currently waiting for the pipe to appear on disk */
    volatile boolean buffering = false;

    /** Lock guarding the pipe writer. */
    final Object writerLock = new Object();
    volatile FileOutputStream writer = null;

    @Override
    @RequiresPermission
    public final void log(int priority, String tag, String msg) {
        // Synchronize for any important checks on (or manipulations of) state
        synchronized (this) {
            // After a failed open, calls within 10 s of the last accepted one are dropped. For
            // example, with an accepted call at 5000 ms, a call at 12000 is dropped and one at
            // 16000 is accepted and retries the open.
            if (!fileAvailable && (SystemClock.elapsedRealtime() < (lastLogTime + (1000 * 10)))) {
                return;
            } else {
                lastLogTime = SystemClock.elapsedRealtime();
            }

            String dateString = TimeUtil.format(System.currentTimeMillis(),
                    11);
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            String line = dateString + " " + StrUtil.pad(String.valueOf(pid), -5) + " " + StrUtil.pad(String.valueOf(tid), -5)
                    + " " + levelNames[priority] + " " + tag + " : " + msg + "\n";
            if (!isPipeOpen()) {
                // Buffer the most recent buffer-ful of log lines
                buffering = true;
                // Appends until the buffer is full. After that the slot at start (the oldest line)
                // is overwritten and start advances with wraparound. With capacity 3 and start 2,
                // the new line lands in items[2] and start becomes 0.
                synchronized(bufferLock) {
                    CircularBuffer<String> buffer = pending;
                    if (buffer.count != buffer.capacity) {
                        buffer.items[buffer.count++] = line;
                    } else {
                        // Full: overwrite the oldest line
                        buffer.items[buffer.start] = line;
                        buffer.start = (buffer.start + 1) % buffer.capacity;
                    }
                }
                // Launch a thread to wait until the pipe is available
                RunnableUtil.runBlocking(new BlockingOperation() {
                        @Override
                        public final void perform() {
                            try {
                                // Opening a FIFO for writing blocks until some reader opens the
                                // other end. On success the stream becomes the shared writer. A
                                // missing pipe file raises FileNotFoundException and turns on
                                // throttling.
                                FileOutputStream newW = new FileOutputStream(Log.pipeFile);
                                synchronized (writerLock) {
                                    writer = newW;
                                }

                                fileAvailable = true;
                            } catch (FileNotFoundException e) {
                                fileAvailable = false;
                            }
                        }

                        @Override
                        public final void onComplete() {
                            synchronized (this) {
                                buffering = false;
                            }
                        }

                        @Override
                        public final void onTimeout(Semaphore s) {
                            try {
                                // Opening a reader unblocks the pending writer open
                                FileReader t = new FileReader(Log.pipeFile);
                                t.close();
                                try {
                                    // Waits up to 1000 ms for the semaphore, then closes any
                                    // writer that the unblocked open may have installed. The
                                    // permit is returned only if it was taken.
                                    boolean acquired = s.tryAcquire(1000, TimeUnit.MILLISECONDS);
                                    closePipe();
                                    if (acquired) {
                                        s.release();
                                    }
                                } catch (InterruptedException e) {
                                }
                            } catch (FileNotFoundException ignored) {
                            } catch (IOException e) {
                                android.util.Log.d(Log.getTag(),
                                        "FifoLog: IOException while closing temporary readers and writers");
                            }
                            synchronized (this) {
                                buffering = false;
                            }
                        }
                    });
            } else if (!Log.pipeFile.exists()) {
                closePipe();
            } else if (isPipeOpen()) {
                // Flush any older lines if necessary.
                if (pending.iterator().hasNext()) {

                    // Posted before the new line's write. The single handler thread runs posts in
                    // order, so buffered lines reach the pipe first.
                    handler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized(bufferLock) {
                                    for (String p : pending) {
                                        writeLine(p);
                                    }
                                    // Swapped under bufferLock, so log() never appends to a buffer
                                    // that is being drained.
                                    pending = new CircularBuffer<String>();
                                }
                            }
                        });
                }
                // Write out the new line asynchronously.
                final String l = line;
                handler.post(new Runnable() {
                        public void run() {
                            writeLine(l);
                        }
                    });
            }
        }
    }
    
    /** Blocking close that drops the pipe writer before returning. */
    final void closePipe() {
        synchronized (writerLock) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ioe) {
                    // EPIPE means the reader side has closed, which is expected, so only other
                    // close failures are logged.
                    if (!ioe.getMessage().contains("EPIPE")) {
                        android.util.Log.e(Log.getTag(),
                                            "Failed to close pipe writer.",
                                            ioe);
                    }
                }
                // Cleared even when close failed, so isPipeOpen reports the pipe as closed
                // afterwards.
                writer = null;
            }
        }
    }
    
    final void writeLine(String line) {
        try {
            synchronized(writerLock) {
                // A writer closed between posting and running makes this line drop silently.
                if (writer != null) {
                    writer.write(line.getBytes());
                }
            }
        } catch (IOException e) {
            if (!e.getMessage().contains("EPIPE")) {
                android.util.Log.e(Log.getTag(),
                                    "FifoLog.writeLine() : failed to write to pipe!",
                                    e);
            }
            
            // Any write failure drops the writer, so the next log call buffers and reopens the
            // pipe.
            closePipe();
        }
    }
    
    private boolean isPipeOpen() {
        synchronized(writerLock) {
            return (writer != null);
        }
    }
}
