package app.tasks;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the callables that serve one action. Its own list holds a single callable that delivers
 * the request to the listener; subclasses may add to it.
 */
public class BaseCallableProvider {

    public final String action;
    /** Read by subclasses to decide whether they add their own work. */
    protected final boolean enabled;

    /**
     * The context is not kept; buildCallables receives one with each request.
     */
    public BaseCallableProvider(Context context, String action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }

    /**
     * Returns an unmodifiable list; config may be null.
     */
    public List<Callable<Void>> buildCallables(final TaskRequest taskRequest, Context context,
                                               final TaskListener listener, TaskConfig config) {
        Callable<Void> deliver = new Callable<Void>() {
            @Override
            public Void call() {
                listener.onRequest(action, taskRequest);
                return null;
            }
        };
        return Collections.singletonList(deliver);
    }
}
