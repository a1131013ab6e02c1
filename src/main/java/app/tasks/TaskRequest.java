package app.tasks;

/**
 * One request handed to a provider: the action it is for, the work it carries (its payload, may
 * be null) and the id its task reports under.
 */
public final class TaskRequest {

    public final String action;
    public final Runnable payload;
    private final int taskId;

    public TaskRequest(String action, Runnable payload, int taskId) {
        this.action = action;
        this.payload = payload;
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }
}
