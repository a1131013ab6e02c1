package app.tasks;

import java.util.concurrent.Future;

/**
 * The one concrete DelegatingFuture: holds the future every call is forwarded to.
 */
public final class DelegatingFutureImpl<V> extends DelegatingFuture<V> {

    /** Read by DelegatingFuture's forwarding methods. */
    final Future<V> delegate;

    public DelegatingFutureImpl(Future<V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }
}
