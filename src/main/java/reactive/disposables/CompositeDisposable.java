/*
 * Holds a set of disposables under the object's lock and disposes them in bulk. dispose is
 * terminal: it marks the container and disposes what it held, after which add disposes its
 * argument at once and returns false. clear disposes the held items but leaves the container
 * usable. Items are disposed outside the lock, and failures are rethrown only after every item has
 * been tried.
 */
package reactive.disposables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer
{
    /**
     * Volatile so the quick checks outside the lock see a dispose made on another thread; it is
     * set only once, under the lock.
     */
    volatile boolean disposed;
    /**
     * Null until the first add, and null again after clear or dispose.
     */
    OpenHashSet<Disposable> resources;

    /**
     * Takes the argument out and disposes it only when it was held. Otherwise it is left
     * untouched and false is returned.
     */
    @Override
    public boolean remove(Disposable disposable)
    {
        Objects.requireNonNull(disposable, "disposable is null");
        synchronized (this) {
            // Returns false in three cases: the container is disposed, nothing was ever added, or
            // the item is not held.
            if (disposed || resources == null || !resources.remove(disposable)) {
                return false;
            }
        }
        // Disposing outside the lock keeps a slow dispose from holding up other threads that use
        // the container.
        disposable.dispose();
        return true;
    }

    @Override
    public void dispose()
    {
        // The unlocked volatile read is repeated under the lock, so exactly one caller detaches
        // the set.
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> resources;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            resources = this.resources;
            this.resources = null;
        }
        disposeItems(resources);
    }

    @Override
    public boolean contains(Disposable disposable)
    {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            OpenHashSet<Disposable> resources = this.resources;
            // A lookup only: the item stays held.
            return resources != null && Arrays.asList(resources.keys()).contains(disposable);
        }
    }

    @Override
    public boolean add(Disposable disposable)
    {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> ds = resources;
                    // The set is created on the first add, so a container that is never used
                    // allocates none.
                    if (ds == null) {
                        ds = new OpenHashSet<>();
                        resources = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }
        // Adding to a disposed container still releases the item, so the caller need not dispose
        // it separately.
        disposable.dispose();
        return false;
    }

    public void clear()
    {
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> resources;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Because the set is detached under the lock, items added while these are being
            // disposed go into a fresh set and survive the clear.
            resources = this.resources;
            this.resources = null;
        }

        disposeItems(resources);
    }

    void disposeItems(OpenHashSet<Disposable> list)
    {
        if (list == null)
        {
            return;
        }
        List<Throwable> errors = null;
        for (Object o : list.keys())
        {
            if (o instanceof Disposable)
            {
                try
                {
                    ((Disposable)o).dispose();
                }
                catch (Throwable ex)
                {
                    // Fatal errors propagate at once; other errors are collected so the remaining
                    // items still get disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null)
                    {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null)
        {
            // A single failure goes through wrapOrThrow on its own, while several are combined
            // into one CompositeException.
            if (errors.size() == 1)
            {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean isDisposed()
    {
        return disposed;
    }
}
