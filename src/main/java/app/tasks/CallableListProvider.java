/*
 * Builds the list of callables to run for a task request. When the request has a payload and this
 * provider is enabled, a CallableTask for the request's id is added after the base class's
 * callables. Otherwise the base list is returned unchanged.
 */
package app.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallableListProvider extends BaseCallableProvider {

    public static final int DEFAULT_FLAGS = 0;

    public CallableListProvider(Context context, String action, boolean enabled) {
        super(context, action, enabled);
    }

    @Override
    public final List<Callable<Void>> buildCallables(TaskRequest taskRequest,
                                               Context context,
                                               TaskListener listener, TaskConfig config) {

        List<Callable<Void>> callables;
        // A non-null payload and the enabled flag are both needed; failing either one skips the
        // added task.
        if (taskRequest.payload != null && super.enabled) {
            int id = taskRequest.getTaskId();
            callables = new ArrayList<>();
            // Base callables go first, so the CallableTask sits last in the list. The config
            // argument is never passed on; the base always gets null.
            callables.addAll(super.buildCallables(taskRequest, context, listener, null));
            callables.add(new CallableTask(taskRequest, listener, id));
        } else {
            callables = super.buildCallables(taskRequest, context, listener, null);
        }

        return callables;
    }
}
