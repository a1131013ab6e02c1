/*
 * Exposes a wrapped future as a Future by reading the delegate field of DelegatingFutureImpl. Each
 * method casts this to that type, so any other subclass throws ClassCastException on its first
 * call.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every call is forwarded to the future held by the concrete subclass.
public abstract class DelegatingFuture<V> implements Future<V> {

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        // The result is cast to V without a check, so a delegate of the wrong type only fails
        // where the caller uses the value.
        return (V) ((DelegatingFutureImpl) this).delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return ((DelegatingFutureImpl) this).delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((DelegatingFutureImpl) this).delegate.isDone();
    }

    @Override
    public final String toString() {
        return ((DelegatingFutureImpl) this).delegate.toString();
    }

    @Override
    public final V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return (V) ((DelegatingFutureImpl) this).delegate.get(timeout, unit);
    }

}
