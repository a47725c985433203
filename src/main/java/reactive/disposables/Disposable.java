/*
 * Releases a resource on dispose; fromRunnable runs its runnable on the first dispose only, and
 * empty returns a shared instance.
 */
package reactive.disposables;

import java.util.Objects;

public interface Disposable
{
    static Disposable fromRunnable(Runnable runnable)
    {
        Objects.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }

    static Disposable empty()
    {
        return EmptyDisposable.INSTANCE;
    }

    void dispose();
}
