package com.fenlazo.util.android.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several api tasks and reports once, when all have answered. Each task is given its own
 * AggregatorCallback (notifyTaskCompleted), whose index keys its response in the aggregate. An
 * error in any task fails the aggregate with that error.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiTaskAggregator {
    public long taskCount;
    /** When set, the tasks run one after another in the order they were added. */
    public boolean executeSequential;
    public final List<AggregatorCallback> callbacks = new ArrayList<>();

    protected final Callback<ApiTaskAggregate> callback;
    protected final List<ApiTask> tasks = new ArrayList<>();
    protected final ApiTaskAggregate aggregate = new ApiTaskAggregate();
    protected int completed;
    protected boolean cancelled;
    protected boolean reported;
    protected int started;

    public ApiTaskAggregator(Callback<ApiTaskAggregate> callback) {
        this.callback = callback;
    }

    /** The callback that gets the aggregate. */
    public Callback<ApiTaskAggregate> getCallback() {
        return callback;
    }

    /** A new callback for the next task added. */
    public AggregatorCallback notifyTaskCompleted() {
        AggregatorCallback c = new AggregatorCallback(taskCount++);
        callbacks.add(c);
        return c;
    }

    public void addTask(ApiTask task) {
        tasks.add(task);
    }

    public void execute() {
        if (tasks.isEmpty()) {
            report(null);
        }
        if (executeSequential) {
            startNext();
            return;
        }
        for (ApiTask task : new ArrayList<>(tasks)) {
            task.execute2();
        }
    }

    protected void startNext() {
        if (started < tasks.size() && !cancelled) {
            tasks.get(started++).execute2();
        }
    }

    public void cancel() {
        cancelled = true;
        for (ApiTask task : tasks) {
            task.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected void report(Exception error) {
        if (reported || cancelled || callback == null) {
            return;
        }
        reported = true;
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(aggregate);
        }
    }

    /** The callback of one task, whose answer is an ApiTaskResponse of T. */
    public class AggregatorCallback<T> implements Callback<ApiTaskResponse<T>> {
        public final long index;
        public final long taskIndex;

        public AggregatorCallback(long index) {
            this.index = index;
            this.taskIndex = index;
        }

        @Override
        public void onSuccess(ApiTaskResponse<T> result) {
            aggregate.responses.put(index, (ApiTaskResponse) result);
            if (++completed >= callbacks.size()) {
                report(null);
            } else if (executeSequential) {
                startNext();
            }
        }

        @Override
        public void onError(Exception error) {
            aggregate.resultCode = ResultCode.RESULT_FAILED;
            report(error);
        }
    }
}
