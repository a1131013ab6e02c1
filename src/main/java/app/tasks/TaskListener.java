package app.tasks;

/**
 * Told by the callables a provider builds: first that a request arrived, then that its task ran.
 */
public interface TaskListener {

    /**
     * A provider delivered the request for the given action.
     */
    void onRequest(String action, TaskRequest request);

    /**
     * The task with this id has run its request's payload.
     */
    void onTaskCompleted(int taskId, TaskRequest request);
}
