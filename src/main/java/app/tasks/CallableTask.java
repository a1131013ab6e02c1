package app.tasks;

import java.util.concurrent.Callable;

/**
 * Runs a request's payload, then reports completion to the listener under the task id.
 */
public final class CallableTask implements Callable<Void> {

    private final TaskRequest request;
    private final TaskListener listener;
    private final int id;

    public CallableTask(TaskRequest request, TaskListener listener, int id) {
        this.request = request;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public Void call() {
        // A request without a payload has nothing to run, but its completion is still reported.
        if (request.payload != null) {
            request.payload.run();
        }
        listener.onTaskCompleted(id, request);
        return null;
    }
}
