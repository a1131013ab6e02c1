/*
 * Tests how CallableListProvider turns a TaskRequest into callables for a TaskListener. Each
 * listener call and the request's payload are recorded in one events list, in order. With the
 * provider enabled and a payload present, two callables come back. Calling them in order gives the
 * request notice, then the payload run, then completion with the task id. With the provider
 * disabled, or a request without a payload, a single callable only reports the request.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallableListProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final TaskListener listener = new TaskListener() {
        @Override
        public void onRequest(String action, TaskRequest request) {
            events.add("request " + action + " " + request.getTaskId());
        }

        @Override
        public void onTaskCompleted(int taskId, TaskRequest request) {
            events.add("done " + taskId);
        }
    };
    /**
     * A request with action sync, a payload that records "ran", and task id 7.
     */
    private final TaskRequest request = new TaskRequest("sync", () -> events.add("ran"), 7);

    private List<String> callAll(List<Callable<Void>> callables) throws Exception {
        for (Callable<Void> callable : callables) {
            // Each callable must return null as a Callable<Void>. They run in list order, and the
            // expected event sequence relies on that.
            assertNull(callable.call());
        }
        return events;
    }

    @Test
    public void enabledProviderRunsRequestWithPayloadLast() throws Exception {
        List<Callable<Void>> callables = new CallableListProvider(context, "sync", true)
                .buildCallables(request, context, listener, null);
        assertEquals(2, callables.size());
        assertTrue(callables.get(1) instanceof CallableTask);
        assertEquals(List.of("request sync 7", "ran", "done 7"), callAll(callables));
    }

    @Test
    public void disabledProviderOrNoPayloadOnlyDelivers() throws Exception {
        List<Callable<Void>> disabled = new CallableListProvider(context, "sync", false)
                .buildCallables(request, context, listener, null);
        List<Callable<Void>> empty = new CallableListProvider(context, "sync", true)
                .buildCallables(new TaskRequest("sync", null, 8), context, listener, null);
        assertEquals(1, disabled.size());
        assertEquals(1, empty.size());
        callAll(disabled);
        // events is shared by both runs, so the list returned here also holds the entry from the
        // disabled run. That is why both requests appear.
        assertEquals(List.of("request sync 7", "request sync 8"), callAll(empty));
    }
}
