/*
 * Stores a non-null value in an atomic reference and treats a null reference as disposed.
 */
package reactive.disposables;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable extends AtomicReference implements Disposable
{
    ReferenceDisposable(Object value)
    {
        super(value);
        Objects.requireNonNull(value, "value is null");
    }

    public final boolean isDisposed()
    {
        return get() == null;
    }

    @Override
    public final void dispose()
    {
        if (get() != null)
        {
            // getAndSet lets only one of several racing callers receive the value, so onDisposed
            // runs at most once.
            Object r = getAndSet(null);
            if (r != null)
            {
                onDisposed(r);
            }
        }
    }

    protected abstract void onDisposed(Object r);
}
