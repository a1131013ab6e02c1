/*
 * Checks that DelegatingFutureImpl forwards Future calls to a wrapped FutureTask. The done state,
 * both forms of get and toString follow the task. Cancelling through the wrapper cancels the task,
 * and a second cancel returns false because the task is already cancelled.
 */
package app.tasks;

import static org.junit.Assert.*;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DelegatingFutureTest {

    @Test
    public void forwardsToDelegate() throws Exception {
        FutureTask<String> task = new FutureTask<>(() -> "done");
        DelegatingFuture<String> future = new DelegatingFutureImpl<>(task);
        assertFalse(future.isDone());
        // Running the task on this thread completes it, so both get calls return at once.
        task.run();
        assertTrue(future.isDone());
        assertEquals("done", future.get());
        assertEquals("done", future.get(1, TimeUnit.SECONDS));
        assertEquals(task.toString(), future.toString());
    }

    @Test
    public void cancelsThroughDelegate() {
        FutureTask<String> task = new FutureTask<>(() -> "never");
        DelegatingFuture<String> future = new DelegatingFutureImpl<>(task);
        assertTrue(future.cancel(true));
        assertTrue(task.isCancelled());
        assertTrue(future.isCancelled());
        assertFalse(future.cancel(true));
    }
}
