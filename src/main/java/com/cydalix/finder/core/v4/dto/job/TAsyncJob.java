/*
 * Reports a server-side job by a String id and two flags that nothing ties together. An instance
 * may therefore read complete and failed together, or neither, and callers must check both. A new
 * empty instance reads neither complete nor failed.
 */
package com.cydalix.finder.core.v4.dto.job;

import java.io.Serializable;

/** A job the server runs after the call returns. */
public class TAsyncJob implements Serializable {
    private String id;
    private boolean complete;
    private boolean failed;

    public TAsyncJob() {
    }

    public TAsyncJob(String id, boolean complete, boolean failed) {
        this.id = id;
        this.complete = complete;
        this.failed = failed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
